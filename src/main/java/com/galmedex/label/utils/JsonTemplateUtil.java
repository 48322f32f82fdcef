/*
 * Saves a LabelView as a JSON file and rebuilds its controls from such JSON. save does its work on
 * the application's cached thread pool: it writes the label-wide settings, groups each control's
 * own save() output into one array per control kind, and adds a drawn image of the view. It then
 * writes the file, stores its path in shared preferences and posts the callbacks.
 * analysisControlJson goes the other way: it derives a scale from the saved proportion and the
 * current one and passes it to one reader per kind, which loops over its array and calls a
 * matching ...Single builder. Every builder starts from getCommonAttribute's fixed-index array and
 * ends with supplementParameter.
 */
package com.galmedex.label.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galmedex.label.MyApplication;
import com.galmedex.label.R;
import com.galmedex.label.control.BaseControl;
import com.galmedex.label.control.BitmapControl;
import com.galmedex.label.control.DataControl;
import com.galmedex.label.control.FormControl;
import com.galmedex.label.control.LineControl;
import com.galmedex.label.control.QcControl;
import com.galmedex.label.control.QrControl;
import com.galmedex.label.control.RectangleControl;
import com.galmedex.label.control.TextControl;
import com.galmedex.label.labelView.Background.BitmapPaperBackground;
import com.galmedex.label.labelView.Background.DoublePaperBackground;
import com.galmedex.label.labelView.Background.LabelViewBackgroundInterface;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.manaegr.SharedPreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTemplateUtil {
    public static String TAG = "JsonTemplateUtil";
    /**
     * Static, so listeners added here are shared by every save in the process. Each successful
     * save calls all of them in the order they were added, and a listener added twice is called
     * twice.
     */
    private static List<SaveSuccessLister> saveSuccessListers = new ArrayList<>();
    public static void addSaveCallNameLister(SaveSuccessLister lister) {
        saveSuccessListers.add(lister);
    }

    /**
     * Receives the full path of the written file after a save succeeds. Nothing calls it when the
     * save fails, because the catch block only prints the trace.
     */
    public interface SaveSuccessLister{
        void success(String pathname);
    }
    /**
     * Per-call callback for save: name is the file id (reused or generated) and path is the
     * directory joined to that id with a slash.
     */
    public interface SaveCallName {
        void callName(String name, String path);
    }
    /**
     * Same as the four-argument save, writing into the default directory Cons.labelPath.
     */
    public static void save(final Context context, final LabelView labelView, final SaveCallName saveCallName) {
        save(context, labelView, Cons.labelPath,saveCallName);
    }
    /**
     * Returns at once, because the work runs on the cached thread pool. The file and the callbacks
     * arrive later, so the caller must not assume the file exists when this returns.
     */
    public static void save(final Context context, final LabelView labelView, final String path, final SaveCallName saveCallName) {
        MyApplication.getInstance(context).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "path:" + path);
                    JSONObject jsonObject = new JSONObject();

                    // Label-wide settings go in first as flat keys. The proportion written just
                    // below is the value analysisControlJson divides by the reading device's
                    // proportion to scale every length, and a file without it loads with no
                    // controls.
                    jsonObject.put("labelName", labelView.getName());
                    jsonObject.put("width", labelView.getLabelWidth());//标签宽
                    jsonObject.put("height", labelView.getLabelHeight());
                    //标签的比例
                    jsonObject.put("proportion", labelView.getProportion());
                    jsonObject.put("concentration", labelView.getPrintfConcentration());
                    jsonObject.put("printingDirection", labelView.getPrintingDirection());
                    jsonObject.put("bottomMargin", labelView.getBottomMarginInt());
                    jsonObject.put("rightMargin", labelView.getRightMarginInt());
                    LabelViewBackgroundInterface labelViewBackgroundInterface = labelView.getLabelViewBackgroundInterface();

                    // At most one background marker is written. A bitmap background stores "yes"
                    // under BitmapPaperBackground plus the image encoded as a string by
                    // ImageManager.bitmap2String. A double-paper background stores only its
                    // marker, and any other background writes neither key.
                    if (labelViewBackgroundInterface instanceof BitmapPaperBackground) {
                        BitmapPaperBackground backgroundInterface = (BitmapPaperBackground) labelViewBackgroundInterface;
                        jsonObject.put("BitmapPaperBackground", "yes");
                        ImageManager.getInstance(context);
                        jsonObject.put("backgroundBitmap", ImageManager.bitmap2String(backgroundInterface.getBitmap()));
                    } else if (labelViewBackgroundInterface instanceof DoublePaperBackground) {
                        jsonObject.put("DoublePaperBackground", "yes");
                    }
                    // Mirror mode, tail direction and tail length are stored exactly as the label
                    // view returns them; nothing is scaled on the save side.
                    jsonObject.put("mirror", labelView.isMirrorMode());
                    jsonObject.put("tailDirection", labelView.getTAIL_DIRECTION());
                    jsonObject.put("tailLength", labelView.getTailMm());
                    // PRINTER_PIXELS is stored as a string by concatenating with an empty string,
                    // while the other numeric settings go in as JSON numbers.
                    jsonObject.put("PRINTER_PIXELS", labelView.getPRINTER_PIXELS() + "");
                    JSONObject object = new JSONObject();
                    // One array per control kind; the keys they are stored under below are the
                    // same keys the get...Control readers look up.
                    JSONArray qrJsonArray = new JSONArray();
                    JSONArray qcJsonArray = new JSONArray();
                    JSONArray lineJsonArray = new JSONArray();
                    JSONArray rectangleJsonArray = new JSONArray();
                    JSONArray textJsonArray = new JSONArray();
                    JSONArray bitmapJsonArray = new JSONArray();
                    JSONArray formJsonArray = new JSONArray();
                    JSONArray dataJsonArray = new JSONArray();

                    List<BaseControl> baseControls = labelView.getControls();
                    // The instanceof chain stops at the first match, so its order decides where a
                    // control lands. A control that is both a DataControl and a TextControl goes
                    // to dataControls because that test comes first, and a control matching none
                    // of the eight kinds is left out of the file.
                    for (BaseControl control : baseControls) {
                        if (control instanceof QrControl) {
                            qrJsonArray.put(control.save());
                        } else if (control instanceof QcControl) {
                            qcJsonArray.put(control.save());
                        } else if (control instanceof DataControl) {
                            dataJsonArray.put(control.save());
                        } else if (control instanceof TextControl) {
                            textJsonArray.put(control.save());
                        } else if (control instanceof LineControl) {
                            lineJsonArray.put(control.save());
                        } else if (control instanceof RectangleControl) {
                            rectangleJsonArray.put(control.save());
                        } else if (control instanceof BitmapControl) {
                            bitmapJsonArray.put(control.save());
                        } else if (control instanceof FormControl) {
                            formJsonArray.put(control.save());
                        }
                    }
                    // Empty arrays are left out. The readers check has() before reading, so an
                    // absent key simply means no controls of that kind. The text array is stored
                    // under textControl, in the singular, and read back under the same key.
                    if (qrJsonArray.length() > 0)
                        jsonObject.put("qrControls", qrJsonArray);
                    if (qcJsonArray.length() > 0)
                        jsonObject.put("qcControls", qcJsonArray);
                    if (textJsonArray.length() > 0)
                        jsonObject.put("textControl", textJsonArray);
                    if (lineJsonArray.length() > 0)
                        jsonObject.put("lineControls", lineJsonArray);
                    if (rectangleJsonArray.length() > 0)
                        jsonObject.put("rectangleControls", rectangleJsonArray);
                    if (bitmapJsonArray.length() > 0)
                        jsonObject.put("bitmapControls", bitmapJsonArray);
                    if (formJsonArray.length() > 0)
                        jsonObject.put("formControls", formJsonArray);
                    if (dataJsonArray.length() > 0)
                        jsonObject.put("dataControls", dataJsonArray);

                    final String uuid;
                    // Reusing the current label's file name makes a second save of the same label
                    // overwrite its file. A new label gets a random UUID with the dashes removed,
                    // a 32-character hex string.
                    if (labelView.getCurrentLabelNameFile() != null) {
                        uuid = labelView.getCurrentLabelNameFile();
                    } else {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");

                    }
                    // The same id is written inside the JSON under fileName and is also the name
                    // of the file written below.
                    jsonObject.put("fileName", uuid);

                    //这里获得背景图片  //背景图片用的是将全部的view绘制上面去，所以保存标签之前，需要隐藏标签的边框
                    labelView.setDrawBorder(false);
                    // Selection is cleared before getViewString draws the view. Unlike the border,
                    // it is not turned back on afterwards, so the label has nothing selected after
                    // a save.
                    labelView.cancelSelect(false);
                    // labelViewBack holds the whole view as a string from
                    // ImageManager.getViewString, drawn while the border is off.
                    jsonObject.put("labelViewBack", ImageManager.getInstance(context).getViewString(labelView));
                    labelView.setDrawBorder(true);
                    File pathFile = new File(path);
                    if (!pathFile.exists()) {
                        // mkdirs also creates any missing parent folders of the target directory.
                        pathFile.mkdirs();
                    }

                    // The file name is the bare id, with no extension.
                    File file = new File(path + "/", uuid);
                    if (!file.exists())
                        file.createNewFile();
                    // append is false, so a reused file's earlier content is replaced by the new
                    // JSON, written with the utf8 charset.
                    FileUtils.writeStringToFile(file, jsonObject.toString(), "utf8", false);
                    final String pathname = path + "/" + uuid;
                    // The full path is stored in shared preferences as the last saved label file.
                    // This happens on the worker thread, before the callbacks are handed on.
                    SharedPreferencesManager.saveLabelNameFile(context, pathname);
                    // The callbacks are handed to Util.Post rather than run directly on the pool
                    // thread. saveCallName is optional, and every registered listener then gets
                    // the same pathname.
                    Util.Post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveCallName != null) {
                                saveCallName.callName(uuid, pathname);
                            }
                            for (int i = 0; i < saveSuccessListers.size(); i++) {
                                saveSuccessListers.get(i).success(pathname);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure ends here, from a control's save() to the file write. It is only
                    // printed, so neither the caller's callback nor the listeners hear about it.
                    e.printStackTrace();
                }

            }
        });


    }


    /**
     * Turns a saved label JSON into a list of new controls for labelView. proportionSys is the
     * current proportion; the scale is the file's proportion divided by it, and every saved length
     * is divided by that scale. Example: a file saved at proportion 8 and read where proportionSys
     * is 4 gives scale 2, so a saved H of 120 becomes 60. A JSONException from any reader
     * propagates, so one malformed control fails the whole load.
     */
    public static List<BaseControl> analysisControlJson(LabelView labelView, JSONObject paramsJson,
                                                   Context context, float proportionSys) throws JSONException {
        //比例
        Log.e("TAG","analysisControlJson");
        List<BaseControl> list = new ArrayList<BaseControl>();
        float proportion = 0;
        if (paramsJson.has("proportion")) {
            // proportion is read as a string and then parsed, so both a JSON number and a numeric
            // string work. A non-numeric value throws NumberFormatException, which is not a
            // JSONException.
            proportion = Float.valueOf(paramsJson.getString("proportion"));
        }
        else {
            // Without proportion nothing can be scaled, so an empty list is returned rather than
            // an error.
            return list;
        }
        //比例为参数文件里面的比例 除以 当前系统的比例
        proportion = proportion / proportionSys ;
        // Kinds are read in this fixed order, which is also the order of the returned list. All
        // lines come first, then bar codes, QR codes, text, bitmaps, rectangles, forms and dates,
        // whatever their order in the saved view.
        getLineControl(labelView, context, paramsJson, proportion, list);
        getQcControl(labelView, context, paramsJson, proportion, list);
        getQrControl(labelView, context, paramsJson, proportion, list);
        getTextControl(labelView, context, paramsJson, proportion, list);
        getBitmapControl(labelView, context, paramsJson, proportion, list);
        getRectangleControl(labelView, context, paramsJson, proportion, list);
        getFormControl(labelView, context, paramsJson, proportion, list);
        getDataControl(labelView, context, paramsJson, proportion, list);
        return list;
    }
    /**
     * Reads dataControls if present; each entry becomes one DataControl through
     * getDataControlSingle and is appended in array order.
     */
    private static void getDataControl(LabelView labelView, Context context, JSONObject jsonObject,
                                       float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("dataControls")) {
            JSONArray dataControls = jsonObject.getJSONArray("dataControls");

            for (int i = 0; i < dataControls.length(); i++) {
                JSONObject dataJson = dataControls.getJSONObject(i);
                BaseControl dataControl = getDataControlSingle(labelView, context, proportion, dataJson);
                list.add(dataControl);
            }
        }
    }

    /**
     * Builds a date/time control. TEXT_SIZE, SPACING, the rects, W and H are divided by
     * proportion, and int fields are truncated after that. WORD_SPACE is taken as stored, without
     * scaling. Missing style keys fall back to 0 or false.
     */
    private static BaseControl getDataControlSingle(LabelView labelView, Context context, float proportion, JSONObject dataJson) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(dataJson, proportion);
        RectF originalSelectRectF = null;
        int TEXT_SIZE = 0;
        int SPACING = 0;
        float WORD_SPACE = 0;
        String text = "";
        int bold = 0;
        int isItalic = 0;
        boolean isUnderline = false;
        boolean isStrikeThru = false;
        int day = 0;
        String currentDataFormat, currentTimeFormat, totalFormat;
        String defaultDateFormat = context.getString(R.string.year_month_day_4);
        String defaultTimeFormat = context.getString(R.string.hour_minute_second_1);
        // selectRect is scaled and then widened by 10 on the right; W gets the same +10 below.
        // Without selectRect, originalSelectRectF stays null and is passed to the constructor as
        // null.
        if (dataJson.has("selectRect")) {
            originalSelectRectF = getRectFByJson(dataJson.getString("selectRect"), proportion);
            originalSelectRectF.right = originalSelectRectF.right + 10;
        }

        if (dataJson.has("TEXT_SIZE")) {
            // The cast truncates after scaling: a TEXT_SIZE of 25 at scale 2 gives 12, not 12.5.
            TEXT_SIZE = (int) (dataJson.getInt("TEXT_SIZE") / proportion);
        }
        if (dataJson.has("SPACING")) {
            SPACING = (int) (dataJson.getInt("SPACING") / proportion);
        }
        if (dataJson.has("WORD_SPACE")) {
            WORD_SPACE = Float.valueOf(dataJson.getString("WORD_SPACE"));
        }
        if (dataJson.has("text")) {
            text = dataJson.getString("text");
        }
        if (dataJson.has("bold")) {
            bold = dataJson.getInt("bold");
        }
        if (dataJson.has("isItalic")) {
            isItalic = dataJson.getInt("isItalic");
        }
        if (dataJson.has("isUnderline")) {
            // Underline and strike-through are stored as ints, and only the value 1 counts as on.
            // Bold and italic stay as ints and are passed straight to their setters.
            isUnderline = dataJson.getInt("isUnderline") == 1;
        }
        if (dataJson.has("isStrikeThru")) {
            isStrikeThru = dataJson.getInt("isStrikeThru") == 1;
        }
        if (dataJson.has("day")) {
            day = dataJson.getInt("day");
        }

        // A missing date or time format falls back to the app's string resources year_month_day_4
        // and hour_minute_second_1.
        if (dataJson.has("currentDataFormat")) {
            currentDataFormat = dataJson.getString("currentDataFormat");
        } else {
            currentDataFormat = defaultDateFormat;
        }
        if (dataJson.has("currentTimeFormat")) {
            currentTimeFormat = dataJson.getString("currentTimeFormat");
        } else {
            currentTimeFormat = defaultTimeFormat;
        }
        totalFormat = currentDataFormat + " " + currentTimeFormat;
        // By default totalFormat is the date and time formats joined by one space. A stored
        // totalFormat replaces that default as it stands, even if it disagrees with the two parts.
        totalFormat = dataJson.has("totalFormat") ? dataJson.getString("totalFormat") : totalFormat;

        // isUpdateTime is read with getBoolean and is false when the key is absent.
        boolean isUpdateTime = dataJson.has("isUpdateTime") ? dataJson.getBoolean("isUpdateTime") : false;
        // W is widened by 10 before construction, matching the +10 given to the select rect above.
        objects[1] = ((Float) objects[1] + 10);
        // The style setters get false as their second argument. Rotation and pivot are set in the
        // same chain, before the move permission and isGeometric are applied.
        BaseControl dataControl = new DataControl(labelView, context,
                (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], originalSelectRectF, TEXT_SIZE, SPACING, WORD_SPACE, text,
                totalFormat, day, currentDataFormat, currentTimeFormat, isUpdateTime)
                .setIsBold(bold, false)
                .setIsItalic(isItalic, false)
                .setUnderline(isUnderline, false)
                .setStrikeThru(isStrikeThru, false)
                .setRotate((Double) objects[4])
                .setRotatePoint((PointF) objects[5]);
        //设置模型是否能移动
        dataControl.changHasMoveLabelPermissions((Integer) objects[6]);
        //补充一些参数拖动过后会改变的参数
        supplementParameter(dataControl, dataJson, proportion);
        return dataControl;
    }

    /**
     * Reads formControls. Unlike the other kinds, a form entry requires row, column and lattice,
     * and a missing one throws a JSONException out of analysisControlJson.
     */
    private static void getFormControl(LabelView labelView, Context context, JSONObject jsonObject,
                                       float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("formControls")) {
            JSONArray formControls = jsonObject.getJSONArray("formControls");
            for (int i = 0; i < formControls.length(); i++) {
                JSONObject formJson = formControls.getJSONObject(i);
                BaseControl formControl = getFormControlSingle(labelView, context, proportion, formJson);
                list.add(formControl);
            }
        }
    }

    /**
     * Builds a table control from its cells. Each lattice entry gives an index string, a scaled
     * coordinate rect, its content and a nested text control built by getTextControlSingle. Cell
     * text is therefore scaled and widened just like a standalone text control.
     */
    private static BaseControl getFormControlSingle(LabelView labelView, Context context, float proportion, JSONObject formJson) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(formJson, proportion);
        int row = formJson.getInt("row");
        int column = formJson.getInt("column");
        JSONArray ladderArray = formJson.getJSONArray("lattice");
        // Cells are keyed by their index string; if two entries share an index, only the later one
        // stays in the map.
        HashMap<String, FormControl.FromRectF> map = new HashMap<>();
        for (int j = 0; j < ladderArray.length(); j++) {
            JSONObject ladderJson = ladderArray.getJSONObject(j);
            String index = ladderJson.getString("index");
            RectF rectF = getRectFByJson(ladderJson.getString("coordinate"), proportion);
            String content = ladderJson.getString("content");
            JSONObject textControlJson = ladderJson.getJSONObject("textControl");
            BaseControl baseControl = getTextControlSingle(labelView, context, proportion, textControlJson);
            baseControl.setShowSelectPermission(false);//点击选中到formControl的时候必须不能选取到内部的，需要手动调整为false
            TextControl textControl = (TextControl) baseControl;
            map.put(index, new FormControl.FromRectF(rectF, content, context, labelView, textControl));
        }
        BaseControl baseControl = new FormControl(labelView, context, (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], (RectF) objects[3],
                row, column, map);
        baseControl.setRotate((Double) objects[4]);
        baseControl.setRotatePoint((PointF) objects[5]);
        //设置模型是否能移动
        baseControl.changHasMoveLabelPermissions((Integer) objects[6]);
        //补充一些参数拖动过后会改变的参数
        supplementParameter(baseControl, formJson, proportion);
        ((FormControl) baseControl).initModelByChildrenRectFRowColumn();
        // The cell model is rebuilt from the cell rects, row and column only after rotation,
        // pivot, move permission and isGeometric are all set.
        return baseControl;
    }

    /**
     * Reads bitmapControls; each entry becomes a BitmapControl, appended in array order.
     */
    public static void getBitmapControl(LabelView labelView, Context context, JSONObject jsonObject,
                                        float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("bitmapControls")) {
            JSONArray bitmapControls = jsonObject.getJSONArray("bitmapControls");

            for (int i = 0; i < bitmapControls.length(); i++) {
                JSONObject bitmapJson = bitmapControls.getJSONObject(i);
                BaseControl bitmapControl = getBitmapControlSingle(labelView, context, proportion, bitmapJson);
                list.add(bitmapControl);
            }
        }
    }

    /**
     * The image is stored as a string and decoded by ImageManager.string2Bitmap; without a bitmap
     * key the control is built with a null bitmap. Its size and position come only from the common
     * attributes W, H and the two rects.
     */
    @NonNull
    public static BaseControl getBitmapControlSingle(LabelView labelView, Context context, float proportion, JSONObject bitmapJson) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(bitmapJson, proportion);
        Bitmap bitmap = null;
        if (bitmapJson.has("bitmap")) {
            bitmap = ImageManager.getInstance(context).string2Bitmap(bitmapJson.getString("bitmap"));
        }
        BaseControl bitmapControl = new BitmapControl(labelView, context,
                (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], (RectF) objects[3], bitmap).setRotate((Double) objects[4]);
        bitmapControl.setRotatePoint((PointF) objects[5]);
        bitmapControl.changHasMoveLabelPermissions((Integer) objects[6]);
        supplementParameter(bitmapControl, bitmapJson, proportion);
        return bitmapControl;
    }

    /**
     * Reads the top-level text array. Form cells reach getTextControlSingle through
     * getFormControlSingle instead, so they never appear in this list on their own.
     */
    public static void getTextControl(LabelView labelView, Context context, JSONObject jsonObject,
                                      float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("textControl")) {
            JSONArray textControls = jsonObject.getJSONArray("textControl");

            for (int i = 0; i < textControls.length(); i++) {
                JSONObject textJson = textControls.getJSONObject(i);
                BaseControl textControl = getTextControlSingle(labelView, context, proportion, textJson);
                list.add(textControl);
            }
        }
    }

    /**
     * Same scaling and +10 widening as getDataControlSingle, plus SHOW_TYPE and a font. The
     * typeface path is Cons.fontPath followed by the font name. A file without fontType uses the
     * follow_system string resource as the name, so the path is then Cons.fontPath plus that text.
     */
    @NonNull
    public static BaseControl getTextControlSingle(LabelView labelView, Context context, float proportion, JSONObject textJson) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(textJson, proportion);
        RectF originalSelectRectF = null;
        int TEXT_SIZE = 0;
        int SPACING = 0;
        float WORD_SPACE = 0;
        String text = "";
        int bold = 0;
        int isItalic = 0;
        boolean isUnderline = false;
        boolean isStrikeThru = false;
        int SHOW_TYPE = 0;
        String fontType = "";
        if (textJson.has("selectRect")) {
            originalSelectRectF = getRectFByJson(textJson.getString("selectRect"), proportion);
            originalSelectRectF.right = originalSelectRectF.right + 10;
        }

        if (textJson.has("TEXT_SIZE")) {
            TEXT_SIZE = (int) (textJson.getInt("TEXT_SIZE") / proportion);
        }
        if (textJson.has("SPACING")) {
            SPACING = (int) (textJson.getInt("SPACING") / proportion);
        }
        if (textJson.has("WORD_SPACE")) {
            WORD_SPACE = Float.valueOf(textJson.getString("WORD_SPACE"));
        }
        if (textJson.has("text")) {
            text = textJson.getString("text");
        }
        if (textJson.has("bold")) {
            bold = textJson.getInt("bold");
        }
        if (textJson.has("isItalic")) {
            isItalic = textJson.getInt("isItalic");
        }
        if (textJson.has("isUnderline")) {
            isUnderline = textJson.getInt("isUnderline") == 1;
        }
        if (textJson.has("SHOW_TYPE")) {
            SHOW_TYPE = textJson.getInt("SHOW_TYPE");
        }
        if (textJson.has("isStrikeThru")) {
            isStrikeThru = textJson.getInt("isStrikeThru") == 1;
        }
        String defaultFontType = context.getString(R.string.follow_system);
        if (textJson.has("fontType")) {
            fontType = textJson.getString("fontType");
        } else {
            fontType = defaultFontType;
        }
        objects[1] = ((Float) objects[1] + 10);
        BaseControl textControl = new TextControl(labelView, context,
                (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], originalSelectRectF, TEXT_SIZE, SPACING, WORD_SPACE, text)
                .setIsBold(bold, false)
                .setIsItalic(isItalic, false)
                .setUnderline(isUnderline, false)
                .setStrikeThru(isStrikeThru, false)
                .changTextTypeface(Cons.fontPath + fontType, fontType)
                .setSHOW_TYPENoInvalidate(SHOW_TYPE)
                .setRotate((Double) objects[4]);
        // Text controls take their rotate centre from index 7, the same rotate_x_new and
        // rotate_y_new as index 5.
        textControl.setRotatePoint((PointF) objects[7]);//这里设置旋转中心
        //设置模型是否能移动
        textControl.changHasMoveLabelPermissions((Integer) objects[6]);
        //补充一些参数拖动过后会改变的参数
        supplementParameter(textControl, textJson, proportion);
        return textControl;
    }

    /**
     * Reads qrControls; each entry becomes a QrControl, appended in array order.
     */
    public static void getQrControl(LabelView labelView, Context context, JSONObject jsonObject,
                                    float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("qrControls")) {
            JSONArray qrControls = jsonObject.getJSONArray("qrControls");

            for (int i = 0; i < qrControls.length(); i++) {
                JSONObject qrJson = qrControls.getJSONObject(i);
                BaseControl qrControl = getQrControlSingle(labelView, context, proportion, qrJson);
                list.add(qrControl);
            }
        }
    }

    /**
     * Size and rects come from the common attributes. text and ERROR_LEVEL default to an empty
     * string and 0, and a missing CODE_TYPE becomes QR_CODE, so an entry without that key loads as
     * a QR code.
     */
    @NonNull
    public static BaseControl getQrControlSingle(LabelView labelView, Context context, float proportion, JSONObject qrJson) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(qrJson, proportion);
        String text = "";
        int errorLevel = 0;
        String CODE_TYPE = null;
        if (qrJson.has("text")) {
            text = qrJson.getString("text");
        }
        if (qrJson.has("ERROR_LEVEL")) {
            errorLevel = qrJson.getInt("ERROR_LEVEL");
        }
        if (qrJson.has("CODE_TYPE")) {
            CODE_TYPE = qrJson.getString("CODE_TYPE");
        }
        if (CODE_TYPE == null) {
            CODE_TYPE = "QR_CODE";
        }
        BaseControl qrControl = new QrControl(labelView, context,
                (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], (RectF) objects[3], errorLevel, text, CODE_TYPE).setRotate((Double) objects[4]);
        qrControl.setRotatePoint((PointF) objects[5]);//这里设置旋转中心
        //设置模型是否能移动
        qrControl.changHasMoveLabelPermissions((Integer) objects[6]);

        //补充一些参数拖动过后会改变的参数
        supplementParameter(qrControl, qrJson, proportion);
        return qrControl;
    }

    /**
     * Reads qcControls; each entry becomes a QcControl, the kind whose type defaults to CODE_128.
     */
    public static void getQcControl(LabelView labelView, Context context, JSONObject jsonObject,
                                    float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("qcControls")) {
            JSONArray qcControls = jsonObject.getJSONArray("qcControls");

            for (int i = 0; i < qcControls.length(); i++) {
                JSONObject qcJson = qcControls.getJSONObject(i);
                BaseControl qcControl = getQcControlSingle(labelView, context, proportion, qcJson);
                list.add(qcControl);
            }
        }
    }

    /**
     * Unlike the text and date builders, this one scales WORD_SPACE by proportion as well as
     * TEXT_SIZE. DRAW_TEXT_POSITION, ERROR_LEVEL and TEXT_STATE are plain ints passed on
     * unchanged, and a missing type becomes CODE_128.
     */
    @NonNull
    public static BaseControl getQcControlSingle(LabelView labelView, Context context, float proportion, JSONObject qcJson) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(qcJson, proportion);
        int DRAW_TEXT_POSITION = 0;
        int ERROR_LEVEL = 0;
        int TEXT_STATE = 0;
        int TEXT_SIZE = 0;
        float WORD_SPACE = 0;
        String text = "";
        String type = null;
        if (qcJson.has("DRAW_TEXT_POSITION")) {
            DRAW_TEXT_POSITION = qcJson.getInt("DRAW_TEXT_POSITION");
        }
        if (qcJson.has("ERROR_LEVEL")) {
            ERROR_LEVEL = qcJson.getInt("ERROR_LEVEL");
        }
        if (qcJson.has("TEXT_STATE")) {
            TEXT_STATE = qcJson.getInt("TEXT_STATE");
        }
        if (qcJson.has("TEXT_SIZE")) {
            TEXT_SIZE = (int) (qcJson.getInt("TEXT_SIZE") / proportion);
        }
        if (qcJson.has("WORD_SPACE")) {
            WORD_SPACE = Float.valueOf(qcJson.getString("WORD_SPACE")) / proportion;
        }
        if (qcJson.has("text")) {
            text = qcJson.getString("text");
        }
        if (qcJson.has("type")) {
            type = qcJson.getString("type");
        }
        if (type == null) {
            type = "CODE_128";
        }
        BaseControl qcControl = new QcControl(labelView, context,
                (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], (RectF) objects[3], DRAW_TEXT_POSITION, ERROR_LEVEL, TEXT_STATE,
                TEXT_SIZE, WORD_SPACE, text, type)
                .setRotate((Double) objects[4]);
        qcControl.setRotatePoint((PointF) objects[5]);//这里设置旋转中心
        //设置模型是否能移动
        qcControl.changHasMoveLabelPermissions((Integer) objects[6]);
        //补充一些参数拖动过后会改变的参数
        supplementParameter(qcControl, qcJson, proportion);
        return qcControl;
    }

    /**
     * Reads lineControls. Lines are the first kind analysisControlJson reads, so they head the
     * returned list.
     */
    public static void getLineControl(LabelView labelView, Context context, JSONObject jsonObject,
                                      float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("lineControls")) {
            JSONArray lineControls = jsonObject.getJSONArray("lineControls");

            for (int i = 0; i < lineControls.length(); i++) {
                JSONObject lineObject = lineControls.getJSONObject(i);
                BaseControl baseControl = getLineControlSingle(labelView, context, proportion, lineObject);
                list.add(baseControl);
            }
        }
    }

    /**
     * position defaults to LineControl.HORIZONTAL. The (float), (double) and (int) casts unbox the
     * Float, Double and Integer that getCommonAttribute stored, the same as the wrapper casts used
     * in the other builders.
     */
    @NonNull
    public static BaseControl getLineControlSingle(LabelView labelView, Context context, float proportion, JSONObject lineObject) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(lineObject, proportion);
        int position = LineControl.HORIZONTAL;
        if (lineObject.has("position")) {//水平、垂直 还是斜线 默认是 水平
            position = lineObject.getInt("position");
        }
        BaseControl baseControl = new LineControl(labelView, context,
                (float) objects[0], (float) objects[1],
                (RectF) objects[2], (RectF) objects[3], position).setRotate((double) objects[4]);
        baseControl.setRotatePoint((PointF) objects[5]);//这里设置旋转中心
        //设置模型是否能移动
        baseControl.changHasMoveLabelPermissions((int) objects[6]);
        //补充一些参数拖动过后会改变的参数
        supplementParameter(baseControl, lineObject, proportion);
        return baseControl;
    }

    /**
     * Parses a rect stored as text. It takes what lies between the first ( and the first ), splits
     * on commas and divides each of the four numbers by proportion. Example: "RectF(10.0, 20.0,
     * 110.0, 60.0)" with proportion 2 gives left 5, top 10, right 55, bottom 30. Float.valueOf
     * ignores the spaces after the commas.
     */
    public static RectF getRectFByJson(String rectFString, float proportion) {
        RectF rectF = new RectF();
        try {
            rectFString = rectFString.substring(rectFString.indexOf("(") + 1, rectFString.indexOf(")"));
            String[] rects = rectFString.split(",");
            rectF.left = Float.valueOf(rects[0]) / proportion;
            rectF.top = Float.valueOf(rects[1]) / proportion;
            rectF.right = Float.valueOf(rects[2]) / proportion;
            rectF.bottom = Float.valueOf(rects[3]) / proportion;
        } catch (Exception e) {
            // A parse failure is only printed. Fields set before the failure keep their values and
            // the rest stay 0, so a malformed string yields a partly or wholly zero rect rather
            // than an exception. A string with no ) makes substring throw, giving all zeros.
            e.printStackTrace();
        }
        return rectF;
    }

    /**
     * Reads rectangleControls; each entry becomes a RectangleControl, appended in array order.
     */
    public static void getRectangleControl(LabelView labelView, Context context, JSONObject jsonObject,
                                           float proportion, List<BaseControl> list) throws JSONException {
        if (jsonObject.has("rectangleControls")) {
            JSONArray rectangleControls = jsonObject.getJSONArray("rectangleControls");

            for (int i = 0; i < rectangleControls.length(); i++) {
                JSONObject rectObject = rectangleControls.getJSONObject(i);
                BaseControl rectControl = getRectangleControlSingle(labelView, context, proportion, rectObject);
                list.add(rectControl);
            }
        }
    }

    /**
     * A stored linkWidth is parsed from a string and scaled by proportion. The default of 3
     * applies unscaled when the key is missing.
     */
    @NonNull
    public static BaseControl getRectangleControlSingle(LabelView labelView, Context context, float proportion, JSONObject rectObject) throws JSONException {
        //公共属性 //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag
        Object[] objects = getCommonAttribute(rectObject, proportion);
        float linkWidth = 3;
        if (rectObject.has("linkWidth")) {
            linkWidth = Float.valueOf(rectObject.getString("linkWidth")) / proportion;
        }
        BaseControl rectControl = new RectangleControl(labelView, context,
                (Float) objects[0], (Float) objects[1],
                (RectF) objects[2], (RectF) objects[3], linkWidth).setRotate((Double) objects[4]);
        rectControl.setRotatePoint((PointF) objects[5]);//这里设置旋转中心
        //设置模型是否能移动
        rectControl.changHasMoveLabelPermissions((Integer) objects[6]);
        //补充一些参数拖动过后会改变的参数
        supplementParameter(rectControl, rectObject, proportion);
        return rectControl;
    }


    /**
     * Reads the attributes every control shares into a fixed array. Index 0 is H, 1 is W, 2 is
     * contentRect, 3 is selectRect, 4 is rotate (Double), 5 is the rotate point, 6 is the
     * move-permission int, and 7 is the rotate point again. Callers cast by index, so the slots and
     * their types must stay as they are.
     */
    private static Object[] getCommonAttribute(JSONObject jsonObject, float proportion) throws JSONException {
        //0 H,1 W,2 RectF contentRect,3 RectF selectRect,4 double rotate ,5 PointF rotatePoint ,6 int 能否移动的flag,7 PointF rotatePointNew
        Object[] objects = new Object[8];

        // H and W are scaled when present, but the 10f fallback is not, so a missing size gives 10
        // at any scale. The text and date builders then add 10 more to W.
        objects[0] = jsonObject.has("H") ? (Float.valueOf(jsonObject.getString("H")) / proportion) : 10f;
        objects[1] = jsonObject.has("W") ? (Float.valueOf(jsonObject.getString("W")) / proportion) : 10f;
        // A missing rect becomes null, and callers pass it on to the control constructors as it
        // is.
        objects[2] = jsonObject.has("contentRect") ? getRectFByJson(jsonObject.getString("contentRect"), proportion) : null;
        objects[3] = jsonObject.has("selectRect") ? getRectFByJson(jsonObject.getString("selectRect"), proportion) : null;
        // The rotation is an angle and is not scaled; the pivot is scaled like the rects. The
        // control turns about its rotatePoint, saved as rotate_x_new and rotate_y_new.
        objects[4] = jsonObject.has("rotate") ? jsonObject.getDouble("rotate") : 0d;
        // Each pivot coordinate is set only if its key exists, so a missing one stays 0. Slots 5
        // and 7 are filled by the same reads into two separate PointF objects, so a control that
        // changes one does not change the other.
        PointF rotatePoint = new PointF();
        if (jsonObject.has("rotate_x_new")) {
            rotatePoint.x = Float.parseFloat(jsonObject.getString("rotate_x_new")) / proportion;
        }
        if (jsonObject.has("rotate_y_new")) {
            rotatePoint.y = Float.parseFloat(jsonObject.getString("rotate_y_new")) / proportion;
        }
        objects[5] = rotatePoint;
        // The move permission defaults to 0 when the key is missing; the int goes to
        // changHasMoveLabelPermissions unchanged.
        objects[6] = jsonObject.has("isHasMoveLabelPermissions")
                ? jsonObject.getInt("isHasMoveLabelPermissions") : 0;
        PointF rotatePointNew = new PointF();
        if (jsonObject.has("rotate_x_new")) {
            rotatePointNew.x = Float.parseFloat(jsonObject.getString("rotate_x_new")) / proportion;
        }
        if (jsonObject.has("rotate_y_new")) {
            rotatePointNew.y = Float.parseFloat(jsonObject.getString("rotate_y_new")) / proportion;
        }
        objects[7] = rotatePointNew;
        return objects;
    }

    /**
     * isGeometric is applied only when present: 1 sets it true and any other int sets it false.
     * With no key, the control keeps whatever its constructor set.
     */
    public static void supplementParameter(BaseControl baseControl, JSONObject qrJson, float proportion) throws JSONException {
        if (qrJson.has("isGeometric")) {
            if (qrJson.getInt("isGeometric") == 1) {
                baseControl.setGeometric(true);
            } else {
                baseControl.setGeometric(false);
            }
        }
    }

    /**
     * Collects the key field of each object in a JSON array string, in array order. An empty array
     * gives an empty String[]. Bad JSON, a non-object element or an element without key prints the
     * trace and returns null, so callers must handle null.
     */
    public static String[] getJsonKey(String jsonString) {
        try {
            List<String> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String key = jsonObject.getString("key");
                list.add(key);
            }
            return list.toArray(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
