/*
 * Provides the text element of a label canvas. It holds a string, breaks it into display lines in
 * texts, measures them with a TextPaint to size the control, and draws each line with line spacing
 * and left, right or centre alignment. Style setters (bold, italic, underline, strike-through,
 * font file, alignment) store the field at once and apply the paint change, listener call and
 * redraw inside a runnable handed to Util.Post. Size, line-spacing and letter-spacing changes go
 * through handleAllSelectTextControl, so every selected TextControl is changed. Layout needs this
 * order: fill texts and maxText, set the text size so fontMetrics and textHeight exist, then
 * initDimension.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.galmedex.label.R;
import com.galmedex.label.actvity.TextInputActivity;
import com.galmedex.label.fragment.AttributeTextFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TextControl extends BaseControl {
    /**
     * Values for SHOW_TYPE, which drawContent compares against when placing each line
     * horizontally.
     */
    public int LEFT = 0;
    public int RIGHT = 1;
    public int CENTER = 2;

    /**
     * Letter spacing in ems. It reaches the paint only through changWordSpace; the constructors
     * just store it.
     */
    private float WORD_SPACE = 0.01f;//字与字之间的距离
    /**
     * Paint text size in pixels; textSize mirrors it after every setTextSize call.
     */
    private float TEXT_SIZE = 60;
    private int isBold, isItalic;
    private boolean isUnderline, isStrikeThru;
    private float textSize;
    private float textWidth;
    /**
     * Height of one line, set by setTextSize. drawContent and initDimension both use it as the
     * line pitch, so it must be set before either runs.
     */
    private float textHeight = 0 ;
    private Paint.FontMetrics fontMetrics;
    private Typeface currentTypeface = Typeface.DEFAULT;
    private FontTypeChangeLister fontTypeChangeLister;
    private String fontType = "";
    /**
     * LEFT is declared earlier, so its value 0 is already assigned when this initializer runs.
     */
    private int SHOW_TYPE = LEFT;
    private ShowPositionChangeLister showPositionChangeLister;
    /**
     * Widest entry of texts by measured width. initDimension takes the control width from it.
     */
    private String maxText = "";
    /**
     * Display lines after splitting on newlines and wrapping.
     */
    private List<String> texts = new ArrayList<>();
    private String TAG = "TextControl";
    /**
     * Extra pixels between consecutive lines. A negative value pulls the lines together.
     */
    private float SPACING = 0f;
    private float SPACING_ORIGINAL = SPACING;
    /**
     * Stays null until initTextPaint runs, and every measuring method needs it, so both
     * constructor paths create it first.
     */
    private TextPaint textPaint = null;
    private TextBoldLister textBoldLister;
    private TextItalicLister textItalicLister;
    private UnderlineLister underlineLister;
    private StrikeThruLister strikeThruLister;

    @Override
    public JSONObject save() {
        try {
            super.save();
            jsonObject.put("SPACING", SPACING);
            jsonObject.put("WORD_SPACE", WORD_SPACE);
            jsonObject.put("TEXT_SIZE", TEXT_SIZE);
            jsonObject.put("text", text);
            jsonObject.put("bold", isBold);
            jsonObject.put("isItalic", isItalic);
            jsonObject.put("isUnderline", isUnderline ? 1  : 0);
            jsonObject.put("isStrikeThru", isStrikeThru ? 1  : 0);
            jsonObject.put("fontType", fontType);
            jsonObject.put("SHOW_TYPE", SHOW_TYPE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The listener interfaces below are called from the posted runnables once the paint has
     * changed, each receiving the new value.
     */
    public interface TextBoldLister {
        void boldChang(int bold);
    }

    public interface TextItalicLister {
        void italicChang(int italic);
    }

    public interface UnderlineLister  {
        void underlineLister(boolean isUnderline );
    }

    public interface StrikeThruLister  {
        void strikeThruLister(boolean isStrikeThru);
    }

    /**
     * initData builds the paint and lines from the given text. Lines here are split by character
     * count, not by the select rectangle width.
     */
    public TextControl(LabelView labelView, Context context, String text) {
        super(labelView, context);
        this.text = text;
        initData(context);
    }

    /**
     * Used when sizes and rectangles are already known. Lines are wrapped against the given select
     * rectangle, W and H are not recomputed here, and fontType is reset to the follow-system
     * label.
     */
    public TextControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect,
                       int TEXT_SIZE, int SPACING, float WORD_SPACE, String text) {
        super(labelView, context, h, w, contentRect,selectRect);
        this.TEXT_SIZE = TEXT_SIZE;
        this.SPACING = SPACING;
        this.WORD_SPACE = WORD_SPACE;
        this.text = text;
        initTextPaint();
        setTextSize(TEXT_SIZE);
        setHasTensileButtonPermissions(false);
        setGeometric(false);
        createFragment();
        setName(context.getString(R.string.text));
        changTexts();
        fontType = context.getString(R.string.follow_system);
    }

    /**
     * SPACING is still 0 here, so the dip conversion keeps it 0. The placeholder string becomes
     * the initial text.
     */
    public TextControl(LabelView labelView, Context context) {
        super(labelView, context);
        SPACING = Util.dip2px(context,SPACING) ;
        text = context.getString(R.string.please_enter_content);
        initData(context);
    }

    public String getFontType() {
        return fontType;
    }


    public int getSHOW_TYPE() {
        return SHOW_TYPE;
    }

    /**
     * The field changes immediately. The listener call and redraw happen in the posted runnable,
     * which captures the final parameter.
     */
    public void setSHOW_TYPE(final int SHOW_TYPE) {
        this.SHOW_TYPE = SHOW_TYPE;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                if (showPositionChangeLister != null) {
                    showPositionChangeLister.change(SHOW_TYPE);
                }
                labelView.invalidate();
            }
        });
    }

    /**
     * Skips the listener and the redraw, and returns this so calls can be chained while restoring
     * state.
     */
    public TextControl setSHOW_TYPENoInvalidate(int SHOW_TYPE) {
        this.SHOW_TYPE = SHOW_TYPE;
        return this;
    }

    public void setFontTypeChangeLister(FontTypeChangeLister fontTypeChangeLister) {
        this.fontTypeChangeLister = fontTypeChangeLister;
    }

    public void setShowPositionChangeLister(ShowPositionChangeLister showPositionChangeLister) {
        this.showPositionChangeLister = showPositionChangeLister;
    }

    public float getSPACING() {
        return SPACING;
    }


    public void setWORD_SPACE(float WORD_SPACE) {
        this.WORD_SPACE = WORD_SPACE;
    }

    public float getTEXT_SIZE() {
        return TEXT_SIZE;
    }

    @Override
    public boolean doubleClick(MotionEvent e) {
        if (super.doubleClick(e)) {
            return true;
        }
        TextInputActivity.setContentCallBackLister(new TextInputActivity.ContentCallBackLister() {
            @Override
            public void callBack(String s) {
                changContent(s);
            }
        });
        Intent intent = new Intent(context, TextInputActivity.class);
        String hint = context.getString(R.string.please_enter_content);
        //提示文字不作为已有内容传入
        if (!getText().equals(hint)) {
            intent.putExtra("content", getText());
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public void setText(String s) {
        super.setText(s);
        initTexts();
    }

    /**
     * Each newline-separated line longer than 30 chars loses 15-char chunks until 30 or fewer
     * remain. For 70 chars the steps are 70→55→40→25, giving lines of 15, 15, 15 and 25. Empty
     * text still yields one empty line, because splitting "" returns [""].
     */
    private void initTexts(){
        texts.clear();
        String[] split = text.split("\n");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            while (s.length() > 30) {//超过30字符的行按15个字符拆分
                String substring = s.substring(0, 15);
                texts.add(substring);
                int length = s.length();
                s = s.substring(15, length);
            }
            texts.add(s);
        }
        seekMaxText();
    }

    /**
     * Uses a strict greater-than, so on equal widths the first line wins. An empty list leaves "",
     * which measures as 0.
     */
    private void seekMaxText() {
        maxText = "";
        for (int i = 0; i < texts.size(); i++) {
            String s = texts.get(i);
            if (textPaint.measureText(s) > textPaint.measureText(maxText)) {
                maxText = s;
            }
        }
    }

    /**
     * 对text中的\n作处理，和把内容延伸到表格之外后自动加上\n，
     */
    public void changTexts() {
        //内容只能在标签中显示
        RectF displacedRect = getSelectRect();
        /**加3，以防止有些机器显示不准*/
        float finalWith = displacedRect.right - displacedRect.left + Util.px2dip(context,3);

        // For a line wider than finalWith, length shrinks from the full string until the prefix
        // fits, or until it reaches 1. That prefix is added and the rest is tried again. With
        // finalWith 100 and 30 px per char, "abcdefg" yields "abc", then "def", then "g".
        texts.clear();
        String[] split = text.split("\n");
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            while (true) {
                if (textPaint.measureText(s) > finalWith) {
                    int length = s.length();
                    do {
                        float v = textPaint.measureText(s, 0, length);
                        if (v <= finalWith) {
                            break;
                        }
                        length--;
                    } while (length != 1);
                    String substring = s.substring(0, length);
                    texts.add(substring);
                    if (length < s.length()) {
                        s = s.substring(length, s.length());
                        // A remainder of one character skips the fit check and falls through to
                        // the add below, even when it is wider than finalWith.
                        if (s.length() != 1) {
                            continue;//继续做长度预测
                        }
                    } else {
                        // The whole string fit and was already added at the substring step, so
                        // leaving here avoids adding it twice.
                        break;//长度刚刚好，跳出
                    }
                }
                texts.add(s);
                break;
            }
        }
        seekMaxText();
    }

    @Override
    public boolean notifySelectChange(float dx, float dy, boolean invalidate) {
        super.notifySelectChange(dx, dy, false);
        changTexts();
        initDimension(false);
        initContentRectByWH();
        changSelectRectBottom();
        if (invalidate)
            labelView.invalidate();
        return true;
    }

    public float getWORD_SPACE() {
        return WORD_SPACE;
    }

    public void lessWordSize() {
        handleAllSelectTextControl(new HandleControl<TextControl>() {
            @Override
            public void handle(TextControl control) {
                // Calls are ignored once the size is below 10, so repeated decreases from 10 stop
                // at 9.
                if (control.TEXT_SIZE < 10) return;
                control.changTextSize(control.TEXT_SIZE - 1);
            }
        });
    }

    public void addWordSize() {
        handleAllSelectTextControl(new HandleControl<TextControl>() {
            @Override
            public void handle(TextControl control) {
                control.changTextSize(control.TEXT_SIZE + 1);
            }
        });
    }

    /**
     * 设置字间距
     */
    public void addWordSpace() {
        //安卓版本高于21才能设置字间距
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            handleAllSelectTextControl(new HandleControl<TextControl>() {
                @Override
                public void handle(TextControl control) {
                    control.changWordSpace(control.WORD_SPACE + 0.01f);
                }
            });
        }else {
            Util.ToastVersionToLow(context);
        }
    }

    /**
     * 设置字间距
     */
    public void lessWordSpace() {
        //安卓版本高于21才能设置字间距
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            handleAllSelectTextControl(new HandleControl<TextControl>() {
                @Override
                public void handle(TextControl control) {
                    control.changWordSpace(control.WORD_SPACE - 0.01f);
                }
            });
        }else {
            Util.ToastVersionToLow(context);
        }
    }

    public void changWordSpace(float v) {
        // Values at or below 0.01 are ignored. The stored value passes through Util.twoDecimal,
        // while the paint receives v itself.
        if (v > 0.01 && android.os.Build.VERSION.SDK_INT >= 21) {
            setWORD_SPACE(Util.twoDecimal(v));
            textPaint.setLetterSpacing(v);
            initDimension(false);
            initSize();
        }
    }
    @Override
    public void noticeProportionChange() {
        // setTextSize below recomputes fontMetrics and textHeight for the scaled size.
        super.noticeProportionChange();
        float proportion = labelView.getProportion();
        float lastProportion = labelView.getLastProportion();
        // ratio is getLastProportion() over getProportion(), so dividing by it scales size and
        // spacing by the new ratio: with 2 and 3, ratio is 0.667 and TEXT_SIZE 60 becomes 90.
        float ratio = lastProportion/ proportion;
        TEXT_SIZE = TEXT_SIZE/ratio;
        SPACING = SPACING/ratio ;
        setTextSize(TEXT_SIZE);
    }
    /**
     * Converts SPACING from pixels to millimetres by dividing by the view proportion and by
     * PRINTER_PIXELS. SPACING 24, proportion 1.5 and PRINTER_PIXELS 8 give 2 before rounding. The
     * sign is dropped.
     */
    public String getSpacingIsMM() {
        float proportion = labelView.getProportion();
        float PRINTER_PIXELS = labelView.getPRINTER_PIXELS();
        float spacing = Math.abs(SPACING);
        spacing = spacing / proportion / PRINTER_PIXELS ;
        return Util.twoDecimal(spacing) + " mm";
    }

    /**
     * 自定义设置行距
     */
    public void changSpacingByCustom(float v) {
        // Turns millimetres into pixels, then into a multiple of this control's line height. v 2,
        // proportion 1.5, PRINTER_PIXELS 8 and textHeight 60 give 24 px, then 1.4. textHeight must
        // be nonzero.
        float PRINTER_PIXELS = labelView.getPRINTER_PIXELS();
        float proportion = labelView.getProportion();
        float doubleV = v * proportion * PRINTER_PIXELS ;
        doubleV = doubleV/textHeight + 1;
        changSpacingByDouble(doubleV);
    }

    /**
     * 设置行距,
     */
    public void changSpacingByDouble(final float doubleV) {
        // Each selected control uses its own textHeight, so a multiple from changSpacingByCustom
        // matches the requested millimetres only for controls with this one's line height. A
        // multiple of 1 means no extra gap.
        handleAllSelectTextControl(new HandleControl<TextControl>() {
            @Override
            public void handle(TextControl control) {
                control.SPACING =  control.textHeight * (doubleV - 1);
                control.initDimension(false);
                control.initSize();
            }
        });
    }

    /**
     * Limits the base selection walk to TextControl instances.
     */
    protected void handleAllSelectTextControl(HandleControl<TextControl> handleControl){
        handleAllSelectControl(handleControl, TextControl.class);
    }

    /**
     * The paint must exist before initTexts measures lines. setTextSize must run before
     * initDimension, which reads textHeight and maxText.
     */
    private void initData(Context context) {
        initTextPaint();
        initTexts();
        setTextSize(TEXT_SIZE);
        initDimension(false);
        setHasTensileButtonPermissions(false);
        setGeometric(false);
        createFragment();
        setName(context.getString(R.string.text));
    }

    /**
     * Creates the attribute panel bound to this control, with width and height editing turned off.
     */
    protected void createFragment() {
        fragment = new AttributeTextFragment();
        fragment.setBaseControl(this);
        fragment.setChangHW(false);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // inTotal uses the same formula as initDimension. When the content rectangle is more than
        // 0.3 px taller than that, the block is centred vertically.
        float fontHeight = contentRect.height();
        float inTotal = textHeight * texts.size() + SPACING * (texts.size() - 1);
        float oldTop = contentRect.top;
        float newTop = fontHeight - inTotal;
        if(newTop > 0.3) {
            oldTop = contentRect.top + newTop/2f;
        }
        for (int i = 0; i < texts.size(); i++) {
            float newSpace = i > 0 ? 1f * i * SPACING : 0 ;
            // The baseline of line i is oldTop + textHeight*(i+1) - descent, plus i*SPACING added
            // at draw time.
            float v =textHeight * (i+1) + oldTop  - fontMetrics.descent;
            String  s = texts.get(i);
            float width = textPaint.measureText(s);
            float widthNoUse = contentRect.width() - width;
            boolean isAdd = true;
            //剩余宽度差不多为0时就按照靠左对齐
            if (SHOW_TYPE != LEFT && !(widthNoUse < 0.3 && widthNoUse > -0.3)) {
                isAdd = false;
                if (SHOW_TYPE == RIGHT) {
                    float left = contentRect.left + widthNoUse;
                    canvas.drawText(s, left, v + newSpace, textPaint);
                } else if (SHOW_TYPE == CENTER) {
                    float left = contentRect.left + widthNoUse / 2f;
                    canvas.drawText(s, left, v + newSpace, textPaint);
                }
            }
            if(isAdd){
                canvas.drawText(s, contentRect.left  , v + newSpace, textPaint);
            }
        }
    }

    @Override
    public void changContent(String content) {
        super.changContent(content);
        this.text = content;
        changTexts();
        initDimension(false);
        initContentRectByWH();
        changSelectRectBottom();
        initSmallLabel();
        if(labelView!=null){
            labelView.invalidate();
        }
    }

    /**
     * Everything runs in the posted runnable. It returns quietly if the paint is null, the path is
     * not an existing file, or no typeface is created, and fontType changes only on success. The
     * current bold and italic flags are reapplied to the new face.
     */
    public TextControl changTextTypeface(final String path, final String fontType) {
       Util.Post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (textPaint == null) return;
                    File file = new File(path);
                    if (!file.exists() || !file.isFile()) return;
                    Typeface typeface = Typeface.createFromFile(path);
                    if (typeface == null) return;
                    currentTypeface = typeface;
                    setTextPaintTypeface();
                    TextControl.this.fontType = fontType;
                    if (fontTypeChangeLister != null) {
                        fontTypeChangeLister.change(TextControl.this.fontType);
                    }
                    labelView.invalidate();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        return this;
    }

    /**
     * Density comes from the display metrics. The size is set later by setTextSize.
     */
    private void initTextPaint() {
        this.textPaint = new TextPaint();
        this.textPaint.density = context.getResources().getDisplayMetrics().density;
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(Color.BLACK);
    }


    public boolean isStrikeThru() {
        return isStrikeThru;
    }

    public void setStrikeThru(boolean strikeThru) {
        setStrikeThru(strikeThru, true);
    }

    /**
     * The field updates now and the paint later. Passing invalidate false lets a caller restoring
     * several styles draw once.
     */
    public TextControl setStrikeThru(final boolean strikeThru, final boolean invalidate) {
        this.isStrikeThru = strikeThru;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                textPaint.setStrikeThruText(strikeThru);
                if(invalidate)
                    labelView.invalidate();
                if (strikeThruLister != null) {
                    strikeThruLister.strikeThruLister(strikeThru);
                }
            }
        });
        return this;
    }


    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        setUnderline(underline, true);
    }

    /**
     * Same pattern as setStrikeThru, for the underline flag.
     */
    public TextControl setUnderline(final boolean underline, final boolean invalidate) {
        isUnderline = underline;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                textPaint.setUnderlineText(underline);
                if(invalidate)
                    labelView.invalidate();

                if (underlineLister != null) {
                    underlineLister.underlineLister(underline);
                }
            }
        });
        return this;
    }

    public void setIsItalic(final int isItalic) {
        setIsItalic(isItalic, true);
    }
    public int getIsItalic(){
        return isItalic;
    }
    public int getIsBold(){
        return isBold;
    }
    public void setIsBold(int isBold) {
        setIsBold(isBold, true);
    }

    /**
     * Bold and italic share boldAndItalicChang, which reads both fields when it runs, so the paint
     * gets the latest pair.
     */
    public TextControl setIsItalic(final int isItalic, final boolean invalidate) {
        this.isItalic = isItalic;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                boldAndItalicChang(invalidate);
                if (textItalicLister != null) {
                    textItalicLister.italicChang(isItalic);
                }
            }
        });
        return this;
    }

    public TextControl setIsBold(final int isBold, final boolean invalidate) {
        this.isBold = isBold;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                boldAndItalicChang(invalidate);
                if (textBoldLister != null) {
                    textBoldLister.boldChang(isBold);
                }
            }
        });
        return this;
    }

    /**
     * Maps the 0/1 bold and italic flags to a style derived from currentTypeface. Any other value
     * matches no branch and leaves the paint's typeface as it was.
     */
    private void setTextPaintTypeface(){
        if (isBold == 0
                && isItalic == 0
                ) {
            textPaint.setTypeface(currentTypeface);
        } else if (isBold == 1
                && isItalic == 0) {
            textPaint.setTypeface(Typeface.create(currentTypeface, android.graphics.Typeface.BOLD));
        } else if (isBold == 1
                && isItalic == 1
                ) {
            Typeface typeface = Typeface.create(currentTypeface, android.graphics.Typeface.BOLD_ITALIC);
            textPaint.setTypeface(typeface);
        } else if (isBold == 0
                && isItalic == 1
                ) {
            Typeface typeface = Typeface.create(currentTypeface, android.graphics.Typeface.ITALIC);
            textPaint.setTypeface(typeface);
        }
    }

    private void boldAndItalicChang(boolean invalidate) {
        setTextPaintTypeface();
        if(invalidate)
            labelView.invalidate();
    }

    /**
     * Recomputes W and H from the new metrics without rewrapping texts.
     */
    public void changTextSize(float TEXT_SIZE) {
        setTextSize(TEXT_SIZE);
        initDimension(false);
        initSize();
    }

    /**
     * textHeight is the bottom-to-top span minus TEXT_SIZE / dip2px(3). If dip2px returns 6 and
     * TEXT_SIZE is 60, 10 px is trimmed.
     */
    private void setTextSize(float text_size) {
        this.TEXT_SIZE = text_size;
        this.textSize = TEXT_SIZE;
        textPaint.setTextSize(textSize);
        fontMetrics = textPaint.getFontMetrics();
        float dip2px = TEXT_SIZE / Util.dip2px(context, 3);
        textHeight = 1F * (fontMetrics.bottom - fontMetrics.top - dip2px);
    }

    public void initDimension(boolean invalidate){
        // H is n*textHeight + (n-1)*SPACING. Three lines with textHeight 70 and SPACING 10 give
        // 230.
        textWidth = textPaint.measureText(maxText);
        setW(textWidth);
        float textHeightTemp = textHeight * texts.size() + (texts.size() - 1) * SPACING;
        setH(textHeightTemp);
        if(invalidate){
            labelView.invalidate();
        }
    }

    /**
     * Notified with the new SHOW_TYPE from setSHOW_TYPE's runnable.
     */
    public interface ShowPositionChangeLister {
        public void change(int type);
    }

    public interface FontTypeChangeLister {
        public void change(String fonyType);
    }

    public void changText(String s) {
        // The measured width change plus 10 is passed as dx, so the selection is resized before
        // the rectangles are rebuilt. changTexts also runs again inside notifySelectChange.
        float width = textPaint.measureText(s) - textPaint.measureText(text) + 10;
        this.text = s;
        changTexts();
        notifySelectChange(width, 0, false);
        initContentRectByWH();
        initSelectRect();
        initSmallLabel();
    }

    public void setTextBoldLister(TextBoldLister textBoldLister) {
        this.textBoldLister = textBoldLister;
    }

    public void setTextItalicLister(TextItalicLister textItalicLister) {
        this.textItalicLister = textItalicLister;
    }

    public void setUnderlineLister(UnderlineLister underlineLister) {
        this.underlineLister = underlineLister;
    }

    public void setStrikeThruLister(StrikeThruLister strikeThruLister) {
        this.strikeThruLister = strikeThruLister;
    }


}
