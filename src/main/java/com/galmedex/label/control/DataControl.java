/*
 * Shows the current date and time, shifted by a whole number of days, as label text. The pattern
 * is totalFormat, normally the date format and time format joined by a space. Changing either
 * format, or the day offset, reformats the time through updateNewTime and changTime; these set the
 * text and rebuild the lines, size, rectangles and small label. When isUpdateTime is on,
 * nextTimeContent refreshes the text on each call and returns true. Listeners hear about changes
 * to the day, either format and the update flag, and save adds these values to the parent's JSON.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.RectF;

import com.galmedex.label.R;
import com.galmedex.label.fragment.AttributeDataFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataControl extends TextControl {
    /**
     * Offset in days added to the current time; it can go negative through lessDay.
     */
    private long day = 0;
    private boolean isUpdateTime = false;
    private DayChangLister dayChangLister;
    private CurrentTimeFormatChangLister currentTimeFormatChangLister;
    private CurrentDataFormatChangLister currentDataFormatChangLister;
    private UpdateTimeChangLister updateTimeChangLister;
    private String currentDataFormat = null;
    private String currentTimeFormat = null;
    /**
     * Pattern handed to Util.stampToDate; it is built from the two parts or restored directly.
     */
    private String totalFormat = null;
    private List<String> dataFormat = null;
    private List<String> timeFormat = null;

    public long getDay() {
        return day;
    }

    public void setDay(long day, boolean changTime) {
        this.day = day;
        // The text is reformatted only when changTime is true and the label is not in timed
        // update, but the listener is told either way.
        if (labelView != null && !labelView.isTimeUpdate() && changTime) {
            updateNewTime(true);
            labelView.invalidate();
        }
        if (dayChangLister != null) {
            dayChangLister.chang(day);
        }
    }

    public void addDay() {
        setDay(day + 1, true);
    }

    public void lessDay() {
        setDay(day - 1, true);
    }

    public void setDayChangLister(DayChangLister dayChangLister) {
        this.dayChangLister = dayChangLister;
    }

    public interface DayChangLister {
        void chang(long day);
    }

    public void setCurrentTimeFormatChangLister(CurrentTimeFormatChangLister currentTimeFormatChangLister) {
        this.currentTimeFormatChangLister = currentTimeFormatChangLister;
    }

    public void setCurrentDataFormatChangLister(CurrentDataFormatChangLister currentDataFormatChangLister) {
        this.currentDataFormatChangLister = currentDataFormatChangLister;
    }

    public void setUpdateTimeChangLister(UpdateTimeChangLister updateTimeChangLister) {
        this.updateTimeChangLister = updateTimeChangLister;
    }

    public interface CurrentTimeFormatChangLister {
        void timeFormatChang(String format);
    }

    public interface CurrentDataFormatChangLister {
        void dataFormatChang(String format);
    }

    public interface UpdateTimeChangLister {
        void updateTimeChang(boolean isUpdateTime);
    }

    public boolean isUpdateTime() {
        return isUpdateTime;
    }

    public void setUpdateTime(boolean updateTime) {
        // beginUpdate is called whether the flag is turned on or off.
        isUpdateTime = updateTime;
        labelView.beginUpdate();
        if (updateTimeChangLister != null) {
            updateTimeChangLister.updateTimeChang(updateTime);
        }
    }

    public String getCurrentDataFormat() {
        return currentDataFormat;
    }

    public String getCurrentTimeFormat() {
        return currentTimeFormat;
    }

    public void setCurrentDataFormat(String currentFormat) {
        currentDataFormat = currentFormat;
        // Example: date part A and time part B give "A B". If either part is null, string
        // concatenation puts the word null into the pattern.
        setTotalFormat(currentDataFormat + " " + currentTimeFormat, true);
        if (currentDataFormatChangLister != null) {
            currentDataFormatChangLister.dataFormatChang(currentFormat);
        }
    }

    public void setCurrentTimeFormat(String currentFormat) {
        currentTimeFormat = currentFormat;
        setTotalFormat(currentDataFormat + " " + currentTimeFormat, true);
        if (currentTimeFormatChangLister != null) {
            currentTimeFormatChangLister.timeFormatChang(currentFormat);
        }
    }

    public void setTotalFormat(String totalFormat, boolean changTime) {
        // A null pattern, or the same pattern again, does nothing, so choosing the current format
        // again neither reformats nor redraws.
        if (totalFormat != null && !totalFormat.equals(this.totalFormat)) {
            this.totalFormat = totalFormat;
            updateNewTime(true);
            // The text is always reformatted above; only the redraw depends on changTime and on
            // timed update being off.
            if (!labelView.isTimeUpdate() && changTime) {
                labelView.invalidate();
            }
        }

    }

    public List<String> getDataFormat() {
        return dataFormat;
    }

    public List<String> getTimeFormat() {
        return timeFormat;
    }

    public DataControl(LabelView labelView, Context context) {
        // Starts with the current time formatted by the one-argument stampToDate, with content and
        // size editing turned off.
        super(labelView, context, Util.stampToDate(System.currentTimeMillis()));
        setHasChangContentPermissions(false);
        setHasChangWHPermissions(false);
        setName(context.getString(R.string.data));
        initBaseData();
    }

    public DataControl(LabelView labelView, Context context, String timeFormat) {
        super(labelView, context, timeFormat);
        initBaseData();
    }

    protected void initBaseData() {
        // Fills 11 date choices and 3 time choices and picks year_month_day_4 and
        // hour_minute_second_1 as defaults. The text itself is not reformatted here.
        dataFormat = new ArrayList<>();
        dataFormat.add(context.getString(R.string.year_month_day_1));
        dataFormat.add(context.getString(R.string.year_month_day_2));
        dataFormat.add(context.getString(R.string.year_month_day_3));
        dataFormat.add(context.getString(R.string.year_month_day_4));
        dataFormat.add(context.getString(R.string.year_month_day_5));
        dataFormat.add(context.getString(R.string.year_month_day_6));
        dataFormat.add(context.getString(R.string.year_month_day_7));
        dataFormat.add(context.getString(R.string.year_month_day_8));
        dataFormat.add(context.getString(R.string.year_month_day_9));
        dataFormat.add(context.getString(R.string.year_month_day_10));
        dataFormat.add(context.getString(R.string.year_month_day_11));
        timeFormat = new ArrayList<>();
        timeFormat.add(context.getString(R.string.hour_minute_second_1));
        timeFormat.add(context.getString(R.string.hour_minute_second_2));
        timeFormat.add(context.getString(R.string.hour_minute_second_3));
        currentDataFormat = context.getString(R.string.year_month_day_4);
        currentTimeFormat = context.getString(R.string.hour_minute_second_1);
        totalFormat = currentDataFormat + " " + currentTimeFormat;
    }

    @Override
    public JSONObject save() {
        super.save();
        // A JSONException is printed, and the partly filled object is still returned.
        try {
            jsonObject.put("day", day);
            jsonObject.put("isUpdateTime", isUpdateTime);
            jsonObject.put("currentDataFormat", currentDataFormat);
            jsonObject.put("currentTimeFormat", currentTimeFormat);
            jsonObject.put("totalFormat", totalFormat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void createFragment() {
        fragment = new AttributeDataFragment();
        fragment.setBaseControl(this);
        fragment.setChangHW(false);
    }

    public DataControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect, int TEXT_SIZE,
                       int SPACING, float WORD_SPACE, String text, String format, int day, String currentDataFormat, String currentTimeFormat, boolean isUpdateTime) {
        super(labelView, context, h, w, contentRect, selectRect, TEXT_SIZE, SPACING, WORD_SPACE, text);
        // initBaseData must run first because it sets default formats, which the stored values
        // below then overwrite.
        initBaseData();
        totalFormat = format;
        this.day = day;
        this.currentDataFormat = currentDataFormat;
        this.currentTimeFormat = currentTimeFormat;
        // Called last, so beginUpdate runs once the restored values are in place; labelView must
        // not be null here.
        setUpdateTime(isUpdateTime);
    }

    @Override
    public boolean nextTimeContent() {
        super.nextTimeContent();
        // Returns true only when timed update is on and the text was refreshed.
        if (isUpdateTime()) {
            updateNewTime();
            return true;
        }
        return false;
    }

    private void updateNewTime() {
        updateNewTime(false);
    }

    private void updateNewTime(boolean changTime) {
        // Offset in milliseconds; day is a long, so the product is computed in long. Example: 2
        // days gives 172,800,000 ms.
        long newDay = day * 24 * 60 * 60 * 1000;
        String newTime = Util.stampToDate(System.currentTimeMillis() + newDay, totalFormat);
        // Applied without a redraw; setDay and setTotalFormat invalidate for themselves when
        // needed.
        changTime(newTime, false);
    }

    public void changTime(String newText, boolean changTime) {
        // The text is set first, then lines and dimensions are recomputed from it, and then the
        // content rect and selection rect bottom follow the new size.
        super.changContent(newText);
        changTexts();
        initDimension(false);
        initContentRectByWH();
        changSelectRectBottom();
        initSmallLabel();
        // Redraws only on request and only when a label view is attached.
        if(changTime&&labelView!=null){
            labelView.invalidate();
        }
    }
}
