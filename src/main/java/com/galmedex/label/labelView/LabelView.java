/*
 * Edits and displays a label as a view: an ordered list of BaseControl objects is drawn over a
 * white rounded card and a replaceable background, and touches select, move or resize them
 * according to one of three selection modes held in MODE. Label size is kept in millimetres and
 * turned into view pixels through proportion × PRINTER_PIXELS; initSize and changSize compute that
 * scale from the largest area seen so far and push the result into the layout params. Setting
 * changes such as margins, tail, mirror, density and name are reported to listener interfaces,
 * mostly through posted runnables. save writes the settings, the controls and a snapshot to a JSON
 * file, and getStorageLabel parses such JSON on a pool thread before swapping in the parsed
 * controls. Deleted controls go onto a stack that undo pops.
 */
package com.galmedex.label.labelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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
import com.galmedex.label.fragment.AttributeFragment;
import com.galmedex.label.labelView.Background.BitmapPaperBackground;
import com.galmedex.label.labelView.Background.DefaultBackground;
import com.galmedex.label.labelView.Background.DoublePaperBackground;
import com.galmedex.label.labelView.Background.LabelViewBackgroundInterface;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.manaegr.PopupWindowManager;
import com.galmedex.label.manaegr.SharedPreferencesManager;
import com.galmedex.label.utils.HandleUtils;
import com.galmedex.label.utils.JsonTemplateUtil;
import com.galmedex.label.utils.ToastUtils;
import com.galmedex.label.utils.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class LabelView extends View {
    /**
     * Selection-mode values stored in MODE; onTouchEvent, initMode and triggerFocusChang compare
     * MODE against them by value.
     */
    public static int MANY_MODE = 100;
    public static int ALL_SELECT_MODE = 101;
    public static int SINGLE_MODE = 102;
    private DisplayMetrics metrics;
    /**
     * Both margins are whole millimetre values, and the String getters append " mm", so 3 is
     * reported as "3 mm".
     */
    private int bottomMargin = 0;
    private int rightMargin = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                boolean isUpdate = false;
                for (int i = 0; i < controls.size(); ++i) {
                    BaseControl baseControl = controls.get(i);
                    // The loop does not stop at the first true result, so every control advances
                    // on each tick; the check below only ever raises isUpdate to true and never
                    // lowers it.
                    boolean isCurrentUpdate = baseControl.nextTimeContent();
                    if (isCurrentUpdate) isUpdate = isCurrentUpdate;
                }
                if (!isUpdate) {
                    isTimeUpdate = false;
                    return;
                }
                invalidate();
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    /**
     * Guards against a second tick chain: beginUpdate queues a message only while this is false,
     * and the handler sets it back to false when it stops.
     */
    private boolean isTimeUpdate = false;
    private UndoLister undoLister = null;
    private String path = null;
    private Context context = null;
    private float currentLeft;
    private float currentTop;
    /**
     * Tail length in millimetres; getTail turns it into view pixels and getTailMm returns the raw
     * value.
     */
    private float tail = 0;
    public static final int TAIL_LEFT = 0;
    public static final int TAIL_RIGHT = 1;
    public static final int TAIL_TOP = 2;
    public static final int TAIL_BOTTOM = 3;
    //拖尾方向 0-左 1-右 2-上 3-下
    private int TAIL_DIRECTION = TAIL_LEFT;
    private boolean isMirrorMode = false;
    private int printingDirection = 0;
    private TailChangLister tailChangLister;
    private MirrorChangLister mirrorChangLister;
    private PrintingDirectionLister printingDirectionLister = null;
    private WHChangLister wHChangLister;
    private RightChangLister rightChangLister;
    private BottomChangLister bottomChangLister;
    private ConcentrationChangLister concentrationChangLister;
    private InitCompleteLister initCompleteLister;
    private CloseInputLister closeInputLister;
    /**
     * Starts at 128 but is replaced by the stored threshold in the constructor; a loaded label's
     * "concentration" key also falls back to 128.
     */
    private int printfConcentration = 128;//头浓度
    private BaseControl.HasMoveLabelPermissionsLister hasMoveLabelPermissionsLister;
    //是否需要保存
    private volatile boolean isNeedSave = false;
    private boolean drawRotate = false;
    private boolean isDrawBorder = true;
    //名字是否是新的或者改变了？
    private volatile boolean isNameChang = false;
    private volatile String name = "";
    /**
     * When false, onTouchEvent hands every event straight to View and does no selecting, moving or
     * dirty marking; clear sets it back to true.
     */
    private boolean isOperationPermission = true;

    @Override
    public void saveHierarchyState(SparseArray<Parcelable> container) {
        super.saveHierarchyState(container);
    }

    public void setBottomChangLister(BottomChangLister bottomChangLister) {
        this.bottomChangLister = bottomChangLister;
    }

    public void setRightChangLister(RightChangLister rightChangLister) {
        this.rightChangLister = rightChangLister;
    }

    public String getBottomMargin() {
        return bottomMargin + " mm";
    }

    public int getBottomMarginInt() {
        return bottomMargin;
    }

    public int getRightMarginInt() {
        return rightMargin;
    }

    public String getRightMargin() {
        return rightMargin + " mm";
    }

    /**
     * The value is stored at once, but the listener hears of it later through Util.Post and
     * receives the formatted text, for example "3 mm" for 3.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                if (bottomChangLister != null) bottomChangLister.chang(getBottomMargin());
            }
        });
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        Util.Post(new Runnable() {
            @Override
            public void run() {
                if (rightChangLister != null) rightChangLister.chang(getRightMargin());
            }
        });
    }

    public boolean isTimeUpdate() {
        return isTimeUpdate;
    }

    /**
     * Starts the tick loop only when none is running, so repeated calls do not stack messages; the
     * first tick comes about one second later.
     */
    public void beginUpdate() {
        if (!isTimeUpdate) {
            handler.sendEmptyMessageDelayed(1, 1000);
            isTimeUpdate = true;
        }
    }

    public void setUndoLister(UndoLister undoLister) {
        this.undoLister = undoLister;
    }

    public String getPath() {
        return path;
    }

    /**
     * 清除背景
     */
    public void clearBitmap() {
        // Replaces any bitmap or double-paper background with a fresh DefaultBackground, which
        // save then records with neither background key.
        labelViewBackgroundInterface = new DefaultBackground(context);
        invalidate();
    }

    public void setInitCompleteLister(InitCompleteLister initCompleteLister) {
        this.initCompleteLister = initCompleteLister;
    }

    public int getTAIL_DIRECTION() {
        return TAIL_DIRECTION;
    }

    /**
     * The value should be one of TAIL_LEFT to TAIL_BOTTOM. The redraw happens only inside the
     * posted runnable, so without a tail listener this setter does not invalidate the view.
     */
    public void setTAIL_DIRECTION(int TAIL_DIRECTION) {
        this.TAIL_DIRECTION = TAIL_DIRECTION;
        if (tailChangLister != null) {
            Util.Post(new Runnable() {
                @Override
                public void run() {
                    tailChangLister.changDirection(TAIL_DIRECTION);
                    invalidate();
                }
            });
        }
    }

    /**
     * Adds one 0.1 mm step per call, so two calls on 0 give about 0.2; the listener call and the
     * redraw run on the calling thread, unlike setTail.
     */
    public void addTail() {
        tail += 0.1;
        if (tailChangLister != null) {
            tailChangLister.changLength(tail);
            invalidate();
        }
    }

    /**
     * Pops the most recently deleted control and appends it to the end of the list, so it is drawn
     * on top and is the first one SingleModeDown tests. The selection is cleared without a redraw,
     * and the invalidate below covers both. The undo listener is told false only once the stack is
     * empty; an empty stack shows a toast instead.
     */
    public void undo() {
        if (deleteStack.size() > 0) {
            BaseControl baseControl = deleteStack.pop();
            controls.add(baseControl);
            cancelSelect(false);
            invalidate();
            if (deleteStack.size() <= 0) {
                if (undoLister != null) undoLister.chang(false);
            }
        } else {
            Util.ToastText(context, "没有可以撤销的了");
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public void redo() {

    }

    public void lessTail() {
        tail -= 0.1;
        if (tailChangLister != null) {
            tailChangLister.changLength(tail);
            invalidate();
        }
    }

    /**
     * Stores millimetres at once; the listener callback and the redraw are posted through
     * Util.Post.
     */
    public void setTail(float tail) {
        this.tail = tail;
        if (tailChangLister != null) {
            Util.Post(new Runnable() {
                @Override
                public void run() {
                    tailChangLister.changLength(tail);
                    invalidate();
                }
            });
        }
    }

    public float getTail() {
        // Converts the stored millimetres with getTruePx; for example 2 mm at proportion 1.5 and
        // PRINTER_PIXELS 8 gives 2 × 1.5 × 8 = 24 px.
        return getTruePx(tail);
    }

    public float getTailMm() {
        return tail;
    }

    /**
     * 设置拖尾监听
     */
    public void setTailChangLister(TailChangLister tailChangLister) {
        this.tailChangLister = tailChangLister;
    }

    public boolean isMirrorMode() {
        return isMirrorMode;
    }

    /**
     * As with the tail direction, the redraw is inside the posted runnable, so it happens only
     * when a mirror listener is set.
     */
    public void setMirrorMode(boolean mirrorMode) {
        isMirrorMode = mirrorMode;
        if (mirrorChangLister != null) {
            Util.Post(new Runnable() {
                @Override
                public void run() {
                    mirrorChangLister.chang(isMirrorMode);
                    invalidate();
                }
            });
        }
    }

    /**
     * 镜像
     */
    public void setMirrorChangLister(MirrorChangLister mirrorChangLister) {
        this.mirrorChangLister = mirrorChangLister;
    }

    /**
     * 设置打印方向监听
     */
    public void setPrintingDirectionLister(PrintingDirectionLister printingDirectionLister) {
        this.printingDirectionLister = printingDirectionLister;
    }

    /**
     * Stores the direction at once; the listener is notified later through Util.Post, and no
     * redraw is requested.
     */
    public void setPrintingDirection(int printingDirection) {
        this.printingDirection = printingDirection;
        if (printingDirectionLister != null) {
            Util.Post(new Runnable() {
                @Override
                public void run() {
                    printingDirectionLister.chang(printingDirection);
                }
            });
        }
    }

    public int getPrintingDirection() {
        return printingDirection;
    }

    public void setCloseInputLister(CloseInputLister closeInputLister) {
        this.closeInputLister = closeInputLister;
    }

    public void closeInput() {
        if (closeInputLister != null) closeInputLister.close();
    }

    public void setPrintfConcentration(int printfConcentration) {
        this.printfConcentration = printfConcentration;
        if (concentrationChangLister != null) {
            Util.Post(new Runnable() {
                @Override
                public void run() {
                    concentrationChangLister.changConcentration(printfConcentration);
                }
            });
        }
    }

    public int getPrintfConcentration() {
        return printfConcentration;
    }

    private LabelViewBackgroundInterface labelViewBackgroundInterface;

    public void setLabelViewBackgroundInterface(LabelViewBackgroundInterface labelViewBackgroundInterface) {
        this.labelViewBackgroundInterface = labelViewBackgroundInterface;
    }

    public LabelViewBackgroundInterface getLabelViewBackgroundInterface() {
        return labelViewBackgroundInterface;
    }

    public void setDrawRotate(boolean drawRotate) {
        this.drawRotate = drawRotate;
    }

    public synchronized boolean isNeedSave() {
        return isNeedSave;
    }

    /**
     * Marking the label dirty also sets path to null, so getPath returns null after any edit.
     */
    public synchronized void setNeedSave(boolean needSave) {
        isNeedSave = needSave;
        if (isNeedSave) path = null;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.isDrawBorder = drawBorder;
    }

    private LabelNameChangeLister labelNameChangeLister;

    public void setLabelNameChangeLister(LabelNameChangeLister labelNameChangeLister) {
        this.labelNameChangeLister = labelNameChangeLister;
    }

    /**
     * The posted runnable reads the name field when it runs, not the argument, so two quick calls
     * both report the later name.
     */
    public void setName(String name) {
        isNameChang = true;
        this.name = name;
        post(new Runnable() {
            @Override
            public void run() {
                if (labelNameChangeLister != null)
                    labelNameChangeLister.changName(LabelView.this.name);
            }
        });
    }

    public String getName() {
        return name;
    }

    public void setOperationPermission(boolean operationPermission) {
        isOperationPermission = operationPermission;
    }

    /**
     * Factor of the millimetre-to-pixel conversions (px = mm × proportion × PRINTER_PIXELS),
     * starting at 8; save writes it as a string and getStorageLabel restores it before initSize.
     */
    private float PRINTER_PIXELS = 8f;

    public float getPRINTER_PIXELS() {
        return PRINTER_PIXELS;
    }

    /**
     * The Float parameter is unboxed on assignment, so a null argument throws
     * NullPointerException.
     */
    public void setPRINTER_PIXELS(Float PRINTER_PIXELS) {
        this.PRINTER_PIXELS = PRINTER_PIXELS;
    }

    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setWHChangLister(WHChangLister wHChangLister) {
        this.wHChangLister = wHChangLister;
    }

    public void setConcentrationChangLister(ConcentrationChangLister concentrationChangLister) {
        this.concentrationChangLister = concentrationChangLister;
    }

    public interface LabelNameChangeLister {
        void changName(String name);
    }

    public interface CloseInputLister {
        void close();
    }

    public interface ConcentrationChangLister {
        void changConcentration(int concentration);
    }

    public interface WHChangLister {
        void changW(float w);

        void changH(float h);
    }

    public interface TailChangLister {
        void changLength(float length);

        void changDirection(int direction);
    }

    public interface PrintingDirectionLister {
        void chang(int printerDirection);
    }

    public interface MirrorChangLister {
        void chang(boolean isMirror);
    }

    public interface UndoLister {
        void chang(boolean isCanUndo);
    }

    public interface RightChangLister {
        void chang(String rightMargin);
    }

    public interface BottomChangLister {
        void chang(String bottomMargin);
    }

    public interface InitCompleteLister {
        void complete();
    }

    /**
     * Listeners accumulate: setFocusChangLister adds to this list instead of replacing, skips
     * null, and nothing shown here removes entries.
     */
    private List<FocusChangLister> focusChangListers = new ArrayList<>();

    public void setFocusChangLister(FocusChangLister focusChangLister) {
        if (focusChangLister != null) focusChangListers.add(focusChangLister);
    }

    public void setHasMoveLabelPermissionsLister(BaseControl.HasMoveLabelPermissionsLister hasMoveLabelPermissionsLister) {
        this.hasMoveLabelPermissionsLister = hasMoveLabelPermissionsLister;
    }

    public interface FocusChangLister {
        void chang(BaseControl currentControl);

        void changOfMore();

        void changOfSingle();

        void changOfAll();
    }


    /**
     * Scale from label millimetres to view pixels, divided by PRINTER_PIXELS. firstProportion is
     * the scale set by the most recent initSize, and lastProportion is the scale before the latest
     * change in changSize.
     */
    private float firstProportion = 0;
    private float lastProportion = 0;
    private float proportion = 0;
    private String TAG = "LabelView";
    /**
     * Label width and height in millimetres, 48 × 30 until the constructor replaces them with the
     * stored default paper size.
     */
    private float width = 48;//不是真实的宽度，这里仅仅用来存值的
    private float height = 30;//这里也是
    /**
     * Target view size in pixels, computed by initSize or changSize and applied to the layout
     * params; zero until one of them runs.
     */
    private int W = 0;
    private int H = 0;
    /**
     * Controls collected by taps in MANY_MODE and used by the align methods; each tap on a
     * control's select area adds it again, so a control tapped twice appears twice.
     */
    private List<BaseControl> selectControl = new ArrayList<>();
    /**
     * Corner radius of the white card, 20 dp turned into pixels in the constructor.
     */
    private float fillet = 0;
    private int MODE = SINGLE_MODE;
    private BaseControl currentControl = null;
    private Paint paint = null;
    private Paint myPaint = null;
    private List<BaseControl> controls = new ArrayList<>();
    private RectF rectF = new RectF();
    /**
     * Deleted controls, newest on top; undo pops from here, and clear and a label load empty it.
     */
    private Stack<BaseControl> deleteStack = new Stack<>();

    public void save(SaveSuccessLister saveSuccessLister) {
    }

    /**
     * Writes the label as JSON to a file under path. The bitmap argument is encoded as
     * "backBitmap", and the label settings, the background kind, each control's own save() output
     * grouped by type, a file name and a snapshot of the view are added. Success is reported
     * through HandleUtils.handler, and any exception reports saveFail.
     */
    public void save(Bitmap bitmap, Context context, LabelView labelView, String path, SaveSuccessLister saveSuccessLister) {
        // Posted to the UI thread, where the label is drawn and edited, as the save reads the
        // controls and changes the view's border and selection; the caller does not wait for it.
        labelView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("backBitmap", ImageManager.bitmap2String(bitmap));
                    object.put("saveTime", System.currentTimeMillis());
                    object.put("labelName", labelView.getName());
                    object.put("width", labelView.getLabelWidth());
                    object.put("height", labelView.getLabelHeight());
                    object.put("proportion", labelView.getProportion());
                    object.put("concentration", labelView.getPrintfConcentration());
                    object.put("printingDirection", labelView.getPrintingDirection());
                    object.put("bottomMargin", labelView.getBottomMarginInt());
                    object.put("rightMargin", labelView.getRightMarginInt());
                    LabelViewBackgroundInterface background = labelView.getLabelViewBackgroundInterface();
                    // Only a bitmap background carries image data; a double-paper background is
                    // stored as a flag, and a default background writes neither key, which
                    // getStorageLabel reads back as DefaultBackground.
                    if (background instanceof BitmapPaperBackground) {
                        BitmapPaperBackground bitmapPaperBackground = (BitmapPaperBackground) background;
                        object.put("BitmapPaperBackground", "yes");
                        ImageManager.getInstance(context);
                        object.put("backgroundBitmap", ImageManager.bitmap2String(bitmapPaperBackground.getBitmap()));
                    } else if (background instanceof DoublePaperBackground) {
                        object.put("DoublePaperBackground", "yes");
                    }
                    object.put("mirror", labelView.isMirrorMode());
                    object.put("tailDirection", labelView.getTAIL_DIRECTION());
                    object.put("tailLength", labelView.getTailMm());
                    object.put("PRINTER_PIXELS", String.valueOf(labelView.getPRINTER_PIXELS()));
                    JSONArray qrArray = new JSONArray();
                    JSONArray qcArray = new JSONArray();
                    JSONArray lineArray = new JSONArray();
                    JSONArray rectangleArray = new JSONArray();
                    JSONArray textArray = new JSONArray();
                    JSONArray bitmapArray = new JSONArray();
                    JSONArray formArray = new JSONArray();
                    JSONArray dataArray = new JSONArray();
                    // Each control goes into the array of the first instanceof test it passes, so
                    // a control matching several of these types lands in the earliest one; a
                    // control matching none is not written.
                    for (BaseControl control : labelView.getControls()) {
                        if (control instanceof QrControl) {
                            qrArray.put(control.save());
                        } else if (control instanceof QcControl) {
                            qcArray.put(control.save());
                        } else if (control instanceof DataControl) {
                            dataArray.put(control.save());
                        } else if (control instanceof TextControl) {
                            textArray.put(control.save());
                        } else if (control instanceof LineControl) {
                            lineArray.put(control.save());
                        } else if (control instanceof RectangleControl) {
                            rectangleArray.put(control.save());
                        } else if (control instanceof BitmapControl) {
                            bitmapArray.put(control.save());
                        } else if (control instanceof FormControl) {
                            formArray.put(control.save());
                        }
                    }
                    // Empty groups are left out entirely. The key names, including the singular
                    // "textControl", must match what the loader reads.
                    if (qrArray.length() > 0) object.put("qrControls", qrArray);
                    if (qcArray.length() > 0) object.put("qcControls", qcArray);
                    if (textArray.length() > 0) object.put("textControl", textArray);
                    if (lineArray.length() > 0) object.put("lineControls", lineArray);
                    if (rectangleArray.length() > 0) object.put("rectangleControls", rectangleArray);
                    if (bitmapArray.length() > 0) object.put("bitmapControls", bitmapArray);
                    if (formArray.length() > 0) object.put("formControls", formArray);
                    if (dataArray.length() > 0) object.put("dataControls", dataArray);
                    String fileName;
                    // Reusing the current file name makes the save overwrite the same file; a
                    // label without one gets a 32-character UUID with its dashes removed.
                    if (labelView.getCurrentLabelNameFile() != null) {
                        fileName = labelView.getCurrentLabelNameFile();
                    } else {
                        fileName = UUID.randomUUID().toString().replaceAll("-", "");
                    }
                    object.put("fileName", fileName);
                    //截图前去掉边框和选中状态
                    labelView.setDrawBorder(false);
                    labelView.cancelSelect(false);
                    object.put("labelViewBack", ImageManager.getInstance(context).getViewString(labelView));
                    labelView.setDrawBorder(true);
                    File directory = new File(path);
                    // mkdirs creates any missing parent folders too; writeStringToFile with append
                    // set to false replaces any old content of the file.
                    if (!directory.exists()) directory.mkdirs();
                    File file = new File(path + "/", fileName);
                    if (!file.exists()) file.createNewFile();
                    FileUtils.writeStringToFile(file, object.toString(), "utf8", false);
                    String filePath = path + "/" + fileName;
                    // Success is reported through HandleUtils.handler; failure below is reported
                    // directly.
                    HandleUtils.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveSuccessLister != null) saveSuccessLister.saveSuccess();
                        }
                    });
                    // Stores the full path of the written file in preferences as the current label
                    // file.
                    SharedPreferencesManager.saveLabelNameFile(context, filePath);
                } catch (Exception e) {
                    // Failure is reported on the thread running this runnable, while success goes
                    // through HandleUtils.handler.
                    if (saveSuccessLister != null) saveSuccessLister.saveFail();
                }
            }
        });
    }

    public void save(String path) {
        save(path, null);
    }

    /**
     * Asks SharedPreferencesManager.updateNewName only while isNameChang is false, that is, when
     * neither setName nor setCurrentLabelNameFile has run since the last clear.
     */
    private void save(String path, SaveSuccessLister saveSuccessLister) {
        if (!isNameChang) SharedPreferencesManager.updateNewName(context);
    }

    public interface SaveSuccessLister {
        void saveSuccess();

        void saveFail();
    }

    /**
     * Reports only the current control, with no mode callback; currentControl is read when the
     * posted runnable runs, not at call time.
     */
    public void noticeChangeFragment() {
        Util.Post(new Runnable() {
            @Override
            public void run() {
                for (FocusChangLister focusChangLister : focusChangListers) {
                    if (focusChangLister == null) continue;
                    if (focusChangLister != null) {
                        focusChangLister.chang(currentControl);
                    }

                }
            }
        });

    }

    /**
     * Each listener gets chang with the current control and then the one mode callback that
     * matches MODE; both values are read when the posted runnable runs.
     */
    public void triggerFocusChang() {
        Util.Post(new Runnable() {
            @Override
            public void run() {
                for (FocusChangLister focusChangLister : focusChangListers) {
                    if (focusChangLister == null) continue;
                    if (focusChangLister != null) {
                        focusChangLister.chang(currentControl);

                        if (MODE == SINGLE_MODE) {
                            focusChangLister.changOfSingle();
                        } else if (MODE == MANY_MODE) {
                            focusChangLister.changOfMore();
                        } else if (MODE == ALL_SELECT_MODE) {
                            focusChangLister.changOfAll();
                        }
                    }

                }
            }
        });
    }


    /**
     * Assigning the same reference, including null over null, returns before listeners are
     * notified, so they are not told the same thing twice.
     */
    public void setCurrentControl(BaseControl currentControl) {
        if (currentControl == this.currentControl) return;
        this.currentControl = currentControl;
        triggerFocusChang();
    }

    public Paint getPaint() {
        return paint;
    }


    public List<BaseControl> getControls() {
        return controls;
    }

    public void setControls(List<BaseControl> controls) {
        // The given list becomes the live list as it is; the caller's later changes to it show up
        // in drawing and hit testing.
        this.controls = controls;
    }

    public RectF getRectF() {
        return rectF;
    }

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Converts the corner radius from dp, builds the paints, marks the view clickable so
     * View.onTouchEvent keeps receiving the gesture, and loads the stored density and default
     * paper size (index 0 width, index 1 height, whole millimetres).
     */
    public LabelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        fillet = 20;
        fillet = Util.dip2px(context, fillet);
        initPaint();
        setClickable(true);
        fragment = new AttributeFragment();
        printfConcentration = SharedPreferencesManager.getThreshold(context);
        labelViewBackgroundInterface = new DefaultBackground(context);
        Integer[] defaultPaperSize = SharedPreferencesManager.getDefaultPaperSize(context);
        width = defaultPaperSize[0].intValue();
        height = defaultPaperSize[1].intValue();
        printfConcentration = SharedPreferencesManager.getThreshold(context);
    }

    public boolean isCanDelete() {
        return currentControl != null;
    }

    /**
     * With no current control, the last control in the list, which is drawn on top, is deleted.
     * The removed control is pushed for undo, and the new last control becomes current and
     * selected; with none left, the current control is cleared. An empty list changes nothing.
     */
    public void deleteCurrent() {
        if (currentControl == null) {
            if (controls.size() > 0) currentControl = controls.get(controls.size() - 1);
        }
        if (currentControl != null) {
            deleteStack.add(currentControl);
            if (undoLister != null) undoLister.chang(true);
            this.controls.remove(currentControl);
            if (controls.size() > 0) {
                setCurrentControl(controls.get(controls.size() - 1));
                currentControl.setSelect(true);
            } else {
                setCurrentControl(null);
            }
            invalidate();
        }
    }

    /**
     * After the user enters a name, a fresh UUID file name is set before saving, so the save
     * targets a new file instead of the loaded one.
     */
    public void saveAs(View view, String path) {
        PopupWindowManager popupWindowManager = PopupWindowManager.getInstance(context);
        popupWindowManager.changOrdinaryInputType();
        popupWindowManager.showPopupWindow(context.getString(R.string.prompt), context.getString(R.string.please_input_name),
                context.getString(R.string.name), view);
        popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
            @Override
            public void callBack(String inputName) {
                LabelView.this.setCurrentLabelNameFile(Util.getUUID());
                LabelView.this.setName(inputName);
                LabelView.this.save(path);
            }
        });
    }

    public void printf(){

    }

    /**
     * True only with at most 15 controls and no FormControl among them; 16 controls, or a single
     * form, give false.
     */
    private boolean isCanSmallPrintf() {
        if (controls.size() > 15) return false;
        for (int i = 0; i < controls.size(); ++i) {
            BaseControl baseControl = controls.get(i);
            if (baseControl instanceof FormControl) {
                return false;
            }
        }
        return true;
    }

    /**
     * index is zero-based and shown one-based, so index 0 gives the text for sheet 1.
     */
    private static String createPrintNow(Context context, int index) {
        return context.getString(R.string.print_now_NO) + " " + (index + 1) + " " + context.getString(R.string.zhang);
    }

    /**
     * paint is a black 2.5 dp anti-aliased stroke shared by every control through addControl;
     * myPaint is the white fill of the card.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(Util.dip2px(context, 2.5f));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setColor(Color.WHITE);
    }

    /**
     * SINGLE_MODE clears every selection, ALL_SELECT_MODE selects every control, and MANY_MODE
     * keeps the current selection; the first two redraw.
     */
    private void initMode() {
        if (MODE == SINGLE_MODE) {
            cancelSelect();
        } else if (MODE == ALL_SELECT_MODE) {
            simpleCancelSelect(true);
            invalidate();
        } else if (MODE == MANY_MODE) {

        }
    }

    public void addControl(BaseControl baseControl) {
        addControl(baseControl, true);
    }

    /**
     * Each call moves the start point a further 5 dp right and 10 dp down, and clear does not
     * reset it. At density 2 the first control is offset by (10, 20) px and the second by (20,
     * 40).
     */
    public void addControl(BaseControl baseControl, boolean refresh) {
        currentLeft += Util.dip2px(context, 5);
        currentTop += Util.dip2px(context, 10);
        addControl(baseControl, currentLeft, currentTop, refresh);
    }

    /**
     * Gives the control the shared stroke paint, offsets it by left and top, and appends it on top
     * of the drawing order; pass reFresh false to batch several adds before one redraw.
     */
    public void addControl(BaseControl baseControl, float left, float top, boolean reFresh) {
        baseControl.setPaint(paint);
        baseControl.addLeftAndTop(left, top);
        controls.add(baseControl);
        if (reFresh) invalidate();
    }


    public void changWidth(float width) {
        changSize(getLabelHeight(), width);
    }

    public void changHeight(float height) {
        changSize(height, getLabelWidth());
    }

    /**
     * Parameters come height first. If the new width at the current scale would exceed
     * primordial_W, the scale is refit by width; otherwise, if the height would exceed
     * primordial_H, by height; otherwise the label is scaled up to fill the area on its tighter
     * side. For example, with area 800 × 500 px, PRINTER_PIXELS 8, scale 2 and a 60 × 30 mm label,
     * 2 × 60 × 8 = 960 > 800, so the scale becomes min(500/8/30, 800/8/60) ≈ 1.667, giving W = 800
     * and H = 400.
     */
    public void changSize(float height, float width) {
        if (height == getLabelHeight() && width == getLabelWidth()) return;
        float proWidth = proportion * width * PRINTER_PIXELS / 1;
        float proHeight = proportion * height * PRINTER_PIXELS / 1;
        if (proWidth > primordial_W) {
            operationProportionByWidth(width);
        } else if (proHeight > primordial_H) {
            operationProportionByHeight(height);
        } else {
            lastProportion = proportion;
            // Aspect test for the fit-to-area case: with area 800 × 500 and a 40 × 30 label, 1.33
            // < 1.6, so height limits and the scale is 500 / 8 / 30 ≈ 2.083, giving W ≈ 666 and H
            // = 500.
            if (width / height > primordial_W / primordial_H) {
                proportion = primordial_W / PRINTER_PIXELS / width;
            } else {
                proportion = primordial_H / PRINTER_PIXELS / height;
            }
            noticeProportionChange();
        }
        // The new size is stored only after controls have been told of the new scale. The pixel
        // size is then recomputed from it with truncation to int.
        setLabelWidth(width);
        setLabelHeight(height);
        W = (int) (this.width * proportion * PRINTER_PIXELS);
        H = (int) (this.height * proportion * PRINTER_PIXELS);
        setSizeLabelView();
    }


    public boolean isBY_W() {
        return BY_W;
    }

    public float getLastProportion() {
        return lastProportion;
    }

    public float getProportion() {
        return proportion;
    }

    public float getFirstProportion() {
        return firstProportion;
    }

    /**
     * Stores millimetres at once; the listener receives the argument through View.post.
     */
    public void setLabelWidth(float width) {
        this.width = width;
        if (wHChangLister != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    wHChangLister.changW(width);
                }
            });
        }
    }

    public void setLabelHeight(float height) {
        this.height = height;
        if (wHChangLister != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    wHChangLister.changH(height);
                }
            });
        }
    }


    public float getLabelHeight() {
        return height;
    }

    public float getLabelWidth() {
        return width;
    }

    public List<BaseControl> getSelectControl() {
        return selectControl;
    }

    public void setSelectControl(List<BaseControl> selectControl) {
        this.selectControl = selectControl;
    }

    public float getFillet() {
        return fillet;
    }

    public void setFillet(float fillet) {
        this.fillet = fillet;
    }

    public int getMODE() {
        return MODE;
    }

    public void setMode(int MODE) {
        this.MODE = MODE;
        //初始化模式
        initMode();
    }

    public BaseControl getCurrentControl() {
        return currentControl;
    }

    public void clear() {
        controls.clear();
        setCurrentControl(null);
        selectControl.clear();
        deleteStack.clear();
        if (undoLister != null) undoLister.chang(false);
        isOperationPermission = true;
        setName(SharedPreferencesManager.getNewName(context));
        isNameChang = false;
        currentLabelNameFile = null;
        invalidate();
    }

    /**
     * primordial_W and primordial_H hold the largest drawing area seen by initSize, in pixels, and
     * are zero until it runs. BY_W records which side the last fit was based on.
     */
    private boolean BY_W;
    private float primordial_W;
    private float primordial_H;

    /**
     * The most recent event passed to onTouchEvent while editing is permitted.
     */
    private MotionEvent currentEvent;

    public MotionEvent getCurrentEvent() {
        return currentEvent;
    }

    /**
     * Millimetres to view pixels; at proportion 1.5 and PRINTER_PIXELS 8, 10 mm gives 120 px.
     * getTrueMM is the inverse, and while proportion is still 0 its float division yields infinity
     * or NaN instead of throwing.
     */
    public float getTruePx(float mm) {
        return getProportion() * PRINTER_PIXELS * mm;
    }

    public float getTrueMM(float px) {
        return px / getProportion() / PRINTER_PIXELS;
    }

    /**
     * Fits the label into the larger of the current view size and the stored area. If the area is
     * wider than the label's aspect, the height is filled and BY_W is set true; otherwise the
     * width is filled. Adding 0.7 before the int cast rounds up fractions of 0.3 or more. For
     * example, with a 1000 × 500 view and a 48 × 30 label, 2.0 > 1.6, so H = 500, W = 800 and
     * proportion = 800 / 48 / 8 ≈ 2.083.
     */
    private void initSize(float width, float height) {
        setLabelWidth(width);
        setLabelHeight(height);
        float w = getWidth() > primordial_W ? getWidth() : primordial_W;
        float h = getHeight() > primordial_H ? getHeight() : primordial_H;
        float proportion = width / height;
        if (w / h > proportion) {
            H = (int) (h + 0.7);
            W = (int) (proportion * H + 0.7);
            BY_W = true;
        } else {
            W = (int) (w + 0.7);
            H = (int) (height / width * W + 0.7);
            BY_W = false;
        }
        initProportion();
        firstProportion = this.proportion;
        // The stored area grows only when the view is larger in both directions.
        if (getWidth() > primordial_W && getHeight() > primordial_H) {
            primordial_W = getWidth();
            primordial_H = getHeight();
        }
    }

    /**
     * Posted so getWidth and getHeight reflect a finished layout before the fit is computed and
     * applied.
     */
    public void initSize() {
        post(new Runnable() {
            @Override
            public void run() {
                initSize(getLabelWidth(), getLabelHeight());
                setSizeLabelView();
            }
        });
    }

    /**
     * Derives the scale from the pixel width just computed: W / width / PRINTER_PIXELS.
     */
    private void initProportion() {
        proportion = W / width / PRINTER_PIXELS;
    }


    /**
     * Fits with the new width and the stored height, taking the smaller of the two candidate
     * scales so both sides stay within the area. The previous scale is kept in lastProportion and
     * controls are notified.
     */
    private void operationProportionByWidth(float width) {
        BY_W = true;
        lastProportion = proportion;
        float proHeight = primordial_H / PRINTER_PIXELS / height / 1;
        float proWidth = primordial_W / PRINTER_PIXELS / width;
        proportion = proHeight < proWidth ? proHeight : proWidth;
        noticeProportionChange();
    }

    /**
     * Same as the width case, but with the new height and the stored width.
     */
    private void operationProportionByHeight(float height) {
        BY_W = false;
        lastProportion = proportion;
        float proHeight = primordial_H / PRINTER_PIXELS / height;
        float proWidth = primordial_W / PRINTER_PIXELS / this.width;
        proportion = proHeight < proWidth ? proHeight : proWidth;
        noticeProportionChange();
    }

    /**
     * Lets each control react to a changed scale; changSize calls this before it stores the new
     * millimetre size.
     */
    private void noticeProportionChange() {
        for (BaseControl baseControl : controls) {
            baseControl.noticeProportionChange();
        }
    }

    /**
     * Applied on the UI thread and skipped once the view is stopped; it relies on layout params
     * already being set, as they are once the view sits in a parent.
     */
    public void setSizeLabelView() {
        post(new Runnable() {
            @Override
            public void run() {
                if (LabelView.this.isStop()) return;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = H;
                layoutParams.width = W;
                setLayoutParams(layoutParams);
            }
        });
    }

    public void setSizeLabelViewNoPost() {
        if (isStop()) return;
        // A zero size means no fit has been computed yet, so only a redraw is requested.
        if (H == 0 || W == 0) {
            invalidate();
        } else {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = H;
            layoutParams.width = W;
            setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawRotate) {
            canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        }
        rectF.bottom = getHeight();
        rectF.right = getWidth();
        canvas.drawRoundRect(rectF, fillet, fillet, myPaint);
        if (isDrawBorder && labelViewBackgroundInterface != null) {
            labelViewBackgroundInterface.drawBackground(canvas, this);
        }
        for (BaseControl baseControl : controls) {
            if (baseControl != null) baseControl.draw(canvas);
        }
    }

    private float lastX;
    private float lastY;

    /**
     * Each event is recorded, marks the label dirty and goes to the gesture detector for double
     * taps before the mode-specific handling. Every path ends in View.onTouchEvent; the mode
     * methods' results only decide whether that happens early.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOperationPermission) {
            return super.onTouchEvent(event);
        }
        currentEvent = event;
        setNeedSave(true);
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float y = event.getY();
                float x = event.getX();
                lastY = y;
                lastX = x;
                Log.e("当前的状态", "" + MODE);
                if (MODE == SINGLE_MODE) {
                    if (SingleModeDown(y, x)) {

                    } else return super.onTouchEvent(event);
                } else if (MODE == ALL_SELECT_MODE) {
                    if (AllSelectModeDown(y, x)) {
                        return super.onTouchEvent(event);
                    }
                } else if (MODE == MANY_MODE) {
                    if (ManyModeDown(y, x)) {
                        invalidate();
                        return super.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float ty = event.getY();
                float tx = event.getX();
                // Deltas are measured from the previous event, not from the down point, and lastX
                // and lastY are updated before the mode handlers run.
                float dx = tx - lastX;
                float dy = ty - lastY;
                lastX = tx;
                lastY = ty;
                if (MODE == SINGLE_MODE) {
                    // SingleModeMove takes its deltas as (dy, dx), while the other two take (dx,
                    // dy); each call here matches its own method's order.
                    if (SingleModeMove(ty, tx, dy, dx)) {
                        return super.onTouchEvent(event);
                    }
                } else if (MODE == ALL_SELECT_MODE) {
                    if (AllSelectModeMove(ty, tx, dx, dy)) {
                        return super.onTouchEvent(event);
                    }
                } else if (MODE == MANY_MODE) {
                    if (ManyModeMove(ty, tx, dx, dy)) {
                        return super.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_UP:
                if (MODE == SINGLE_MODE) {
                    SingleModeUp();
                } else if (MODE == ALL_SELECT_MODE) {
                    AllSelectModeUp();
                } else if (MODE == MANY_MODE) {
                    // MANY_MODE ends the gesture on every control, as ALL_SELECT_MODE does.
                    AllSelectModeUp();
                }
                lastY = 0;
                lastX = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A grabbed bottom handle resizes every selected control by the vertical delta only, and a
     * right handle by the horizontal delta only; otherwise all selected controls move together.
     * With no current control, it returns true at once.
     */
    private boolean ManyModeMove(float ty, float tx, float dx, float dy) {
        if (getCurrentControl() == null) return true;
        Log.e(TAG, "dx：" + dx + " dy：" + dy);
        int clickSmallLabelType = currentControl.getClickSmallLabelType();
        if (clickSmallLabelType != BaseControl.NO_ONCLICK) {
            if (clickSmallLabelType == BaseControl.ONCLICK_BOTTOM_SMALL_LABEL) {
                changControlSelect(0, dy);
                return true;
            } else if (clickSmallLabelType == BaseControl.ONCLICK_RIGHT_SMALL_LABEL) {
                changControlSelect(dx, 0);
                return true;
            }
        }
        changControlTopAndLeft(dx, dy);
        return false;
    }

    /**
     * Scans in list order, bottom-most first. Handles are tested only on controls already
     * selected, with 10 dp of slack. A hit in a select area adds that control to the selection and
     * makes it current. A touch that hits nothing clears the whole selection.
     */
    private boolean ManyModeDown(float y, float x) {
        final float touchX = x;
        final float touchY = y;
        for (BaseControl baseControl : controls) {
            // The touch point is reset on each pass because a rotated control of an earlier pass
            // replaced x and y with its own rotated copy.
            x = touchX;
            y = touchY;
            // For a rotated control, the touch point is turned back by the control's angle around
            // its middle, so it can be tested against the control's unrotated rectangles.
            double angle = baseControl.getRotate();
            if (angle % 360 != 0) {
                PointF point = new PointF();
                point.x = x;
                point.y = y;
                PointF rotateMid = baseControl.getMidPoint();
                point = Util.getRotatePointF(rotateMid, point, -angle);
                x = point.x;
                y = point.y;
            }

            if (baseControl.isSelect()) {
                if (isInTheInside(y, x, baseControl.getRightRect())) {
                    //用来记录当前标签是什么类型要改变
                    setCurrentControl(baseControl);
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                    return true;
                } else if (isInTheInside(y, x, baseControl.getBottomRect())) {
                    setCurrentControl(baseControl);
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                    return true;
                }
            }
            if (Util.isInTheInside(y, x, baseControl.getSelectRect(), context)) {
                baseControl.setSelect(true);
                selectControl.add(baseControl);
                setCurrentControl(baseControl);
                return true;
            }
        }
        cancelSelect();
        return false;
    }

    /**
     * Every control is selected in this mode, so the handles of every control are tested, with no
     * prior select check. A miss returns false and leaves the selection as it is.
     */
    private boolean AllSelectModeDown(float y, float x) {
        final float touchX = x;
        final float touchY = y;
        for (BaseControl baseControl : controls) {
            x = touchX;
            y = touchY;
            double angle = baseControl.getRotate();
            if (angle % 360 != 0) {
                PointF point = new PointF();
                point.x = x;
                point.y = y;
                PointF rotateMid = baseControl.getMidPoint();
                point = Util.getRotatePointF(rotateMid, point, -angle);
                x = point.x;
                y = point.y;
            }
            if (Util.isInTheInside(y, x, baseControl.getRightRect(), context)) {
                //用来记录当前标签是什么类型要改变
                setCurrentControl(baseControl);
                currentControl.setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                return true;
            } else if (Util.isInTheInside(y, x, baseControl.getBottomRect(), context)) {
                setCurrentControl(baseControl);
                currentControl.setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                return true;
            }
            if (Util.isInTheInside(y, x, baseControl.getSelectRect(), context)) {
                setCurrentControl(baseControl);
                return true;
            }
        }
        return false;
    }

    /**
     * Works like ManyModeMove but resizes or moves every control, whether or not it is marked
     * selected.
     */
    private boolean AllSelectModeMove(float ty, float tx, float dx, float dy) {
        if (getCurrentControl() == null) return true;
        int clickSmallLabelType = currentControl.getClickSmallLabelType();
        if (clickSmallLabelType != BaseControl.NO_ONCLICK) {
            if (clickSmallLabelType == BaseControl.ONCLICK_BOTTOM_SMALL_LABEL) {
                changAllControlSelect(0, dy);
                return true;
            } else if (clickSmallLabelType == BaseControl.ONCLICK_RIGHT_SMALL_LABEL) {
                changAllControlSelect(dx, 0);
                return true;
            }
        }
        changAllControlTopAndLeft(ty, tx, dx, dy);
        return false;
    }

    private void changControlTopAndLeft(float dx, float dy) {
        for (BaseControl control : controls) {
            if (control.isSelect()) {
                control.changLeftAndTop(dx, dy);
            }
        }
        invalidate();
    }

    private void changAllControlTopAndLeft(float y, float x, float dx, float dy) {
        for (BaseControl control : controls) {
            control.changLeftAndTop(dx, dy);
        }
        invalidate();
    }

    private void changControlSelect(float dx, float dy) {
        for (BaseControl control : controls) {
            if (control.isSelect()) {
                control.notifySelectChange(dx, dy, false);
            }
        }
        invalidate();
    }


    private void changAllControlSelect(float dx, float dy) {
        for (BaseControl control : controls) {
            control.notifySelectChange(dx, dy, false);
        }
        invalidate();
    }

    /**
     * Only the current control's move ends here; the other two modes end the move on every
     * control.
     */
    private void SingleModeUp() {
        if (currentControl != null) {
            currentControl.cancelMove();
        }
    }

    private void AllSelectModeUp() {
        for (BaseControl baseControl : controls) {
            baseControl.cancelMove();
        }
    }


    /**
     * Acts only on a current control that is selected. If handleSmallLabel reports that a handle
     * took the delta, the control is resized by it; otherwise it is moved. It returns false, so
     * onTouchEvent always falls through to its final call.
     */
    private boolean SingleModeMove(float ty, float tx, float dy, float dx) {
        if (currentControl != null && currentControl.isSelect()) {
            if (!currentControl.handleSmallLabel(dy, dx)) {
                currentControl.changLeftAndTop(dx, dy);
            }
            invalidate();
        }
        return false;
    }

    /**
     * Each selected control is deselected and given move permission !isLock; unselected controls
     * are left unchanged. The permission listener hears only about the current control.
     */
    public void locking(boolean isLock) {
        for (BaseControl baseControl : controls) {
            if (baseControl.isSelect()) {
                baseControl.setSelect(false);
                baseControl.setHasMoveLabelPermissions(!isLock);
                if (baseControl == currentControl && hasMoveLabelPermissionsLister != null) {
                    hasMoveLabelPermissionsLister.chang(!isLock);
                }
            }
        }
        invalidate();
    }

    /**
     * Toggles: the current control's permission is passed as isLock, so a movable control gets
     * permission false and a locked one gets true.
     */
    public void lock() {
        BaseControl baseControl = getCurrentControl();
        if (baseControl != null) {
            locking(baseControl.isHasMoveLabelPermissions());
        }
    }

    /**
     * Scans from the last control down, so the one drawn on top is tested first. On every pass the
     * selected current control is checked before the control at index i, so a hit on it or its
     * handles wins over controls drawn above it. A hit on another control deselects the old
     * current one and makes the new one current; a miss everywhere clears all selection.
     */
    private boolean SingleModeDown(float y, float x) {
        float tx, ty;
        for (int i = controls.size() - 1; i >= 0; --i) {
            BaseControl baseControl = controls.get(i);
            double angle = baseControl.getRotate();
            if (angle % 360 != 0) {
                PointF point = new PointF();
                point.x = x;
                point.y = y;
                point = Util.getRotatePointF(baseControl.getRotatePoint(), point, -angle);
                ty = point.y;
                tx = point.x;
            } else {
                ty = y;
                tx = x;
            }

            if (currentControl != null && currentControl.isSelect()) {
                if (currentControl.judgeOnClickType(ty, tx)) {
                    return true;
                }
            }
            if (baseControl.judgeOnClickCurrentControl(ty, tx)) {
                if (currentControl != null && currentControl != baseControl) {
                    currentControl.setSelect(false);
                }
                setCurrentControl(baseControl);
                invalidate();
                return true;
            }
        }
        cancelSelect();
        return false;
    }

    /**
     * The rectangle is widened by 10 dp on every side and the comparisons are strict. At 3 px per
     * dp, a rectangle spanning x 100 to 200 accepts x = 75 but not x = 70.
     */
    private boolean isInTheInside(float y, float x, RectF rectF) {
        float relaxationY = Util.dip2px(context, 10);
        float relaxationX = Util.dip2px(context, 10);
        if (y > rectF.top - relaxationY && y < rectF.bottom + relaxationY) {
            if (x > rectF.left - relaxationX && x < rectF.right + relaxationX) {
                return true;
            }
        }
        return false;
    }

    private boolean isInTheInside(float y, float x, Rect rectF) {
        float relaxationY = Util.dip2px(context, 10);
        float relaxationX = Util.dip2px(context, 10);
        if (y > rectF.top - relaxationY && y < rectF.bottom + relaxationY) {
            if (x > rectF.left - relaxationX && x < rectF.right + relaxationX) {
                return true;
            }
        }
        return false;
    }

    public void cancelSelect() {
        cancelSelect(true);
    }

    /**
     * Deselects every control and clears the current control, which notifies focus listeners if it
     * changed; it also empties the selection list, and the redraw is optional.
     */
    public void cancelSelect(boolean isInvalidate) {
        simpleCancelSelect(false);
        setCurrentControl(null);
        if (isInvalidate)
            invalidate();
        selectControl.clear();
    }

    /**
     * Sets every control's select flag to the same value, so true selects all of them, as
     * ALL_SELECT_MODE needs.
     */
    private void simpleCancelSelect(boolean isSelect) {
        for (BaseControl baseControl : controls) {
            baseControl.setSelect(isSelect);
        }
    }


    /**
     * A double tap in SINGLE_MODE goes to the current control's doubleClick, but only when that
     * control may have its content changed.
     */
    private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (MODE == SINGLE_MODE && currentControl != null) {
                if (currentControl.isHasChangContentPermissions())
                    currentControl.doubleClick(e);
                return super.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }
    });

    private volatile String currentLabelNameFile = null;

    /**
     * Also counts as a name change, so a later save(path) does not ask for a new default name.
     */
    public void setCurrentLabelNameFile(String dataName) {
        isNameChang = true;
        currentLabelNameFile = dataName;
    }

    public String getCurrentLabelNameFile() {
        return currentLabelNameFile;
    }

    public void getStorageLabel(String string) {
        getStorageLabel(string, false);
    }

    /**
     * Shared between the UI thread and the label-loading thread; cancel sets it so an unfinished
     * load drops its result and layout updates are skipped.
     */
    private AtomicBoolean isStop = new AtomicBoolean(false);

    public boolean isStop() {
        return isStop.get();
    }

    public void setStop(boolean stop) {
        isStop.set(stop);
    }

    public void cancel() {
        setStop(true);
        clear();
    }

    /**
     * A read failure clears the stored current-label path and shows a data-error toast; readable
     * content is loaded as an existing label.
     */
    public void getStorageLabel(File file) {
        String data = null;
        try {
            data = FileUtils.readFileToString(file, "utf8");
        } catch (IOException e) {
            SharedPreferencesManager.saveLabelNameFile(context, null);
            e.printStackTrace();
        }
        if (data == null) {
            ToastUtils.ToastText(context.getString(R.string.data_error), context);
        } else {
            getStorageLabel(data);
        }
    }

    /**
     * Resets the stop flag, then parses on the application's cached thread pool. fileName, width,
     * height and labelName are required, and a missing one goes to the catch, which only refits
     * the current size; the other keys fall back to defaults or to the current values. Settings
     * are applied first, then the size is fitted, and the controls are built with the resulting
     * scale.
     */
    public void getStorageLabel(String json, boolean isNewLabel) {
        setStop(false);
        post(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance(context).getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(json);
                            String fileName = object.getString("fileName");
                            // Width and height are read as strings and parsed, so both a number
                            // and numeric text in the JSON work.
                            float width = Float.valueOf(object.getString("width"));
                            float height = Float.valueOf(object.getString("height"));

                            String name = object.getString("labelName");
                            int concentration = 128;
                            if (object.has("concentration")) concentration = object.getInt("concentration");
                            if (object.has("printingDirection")) {
                                Integer integer = object.getInt("printingDirection");
                                setPrintingDirection(integer);
                            }
                            if (object.has("bottomMargin"))
                                setBottomMargin(object.getInt("bottomMargin"));
                            if (object.has("rightMargin"))
                                setRightMargin(object.getInt("rightMargin"));


                            if (object.has("mirror")) setMirrorMode(object.getBoolean("mirror"));
                            if (object.has("tailDirection"))
                                setTAIL_DIRECTION(object.getInt("tailDirection"));
                            if (object.has("tailLength"))
                                setTail((float) object.getDouble("tailLength"));
                            // A stored bitmap takes priority over the double-paper flag; with
                            // neither key present the default background is used.
                            if (object.has("backgroundBitmap")) {
                                String backgroundBitmap = object.getString("backgroundBitmap");
                                Bitmap bitmap = ImageManager.getInstance(context).string2Bitmap(backgroundBitmap);
                                labelViewBackgroundInterface = new BitmapPaperBackground(context, bitmap);
                            } else if (object.has("DoublePaperBackground")) {
                                labelViewBackgroundInterface = new DoublePaperBackground(context);
                            } else {
                                labelViewBackgroundInterface = new DefaultBackground(context);
                            }
                            setPrintfConcentration(concentration);
                            if (object.has("PRINTER_PIXELS")) {
                                String pixels = object.getString("PRINTER_PIXELS");
                                // A malformed value is ignored and the current PRINTER_PIXELS
                                // stays in force.
                                try {
                                    setPRINTER_PIXELS(Float.valueOf(pixels));
                                } catch (Exception e) {
                                }
                            }
                            // Has to follow the PRINTER_PIXELS update, since the scale depends on
                            // it and is passed on to the control parser.
                            initSize(width, height);
                            setName(name);

                            float proportion = getProportion();
                            // These stop checks come before and after the slow parse, so cancel()
                            // during loading discards the result before any old state is replaced.
                            if (isStop()) return;

                            List<BaseControl> controls = JsonTemplateUtil.analysisControlJson(LabelView.this, object, context, proportion);
                            if (isStop()) return;
                            LabelView.this.currentLabelNameFile = fileName;
                            // The loaded label replaces the old one, so no control of the old label
                            // stays current, selected or on the undo stack.
                            setCurrentControl(null);
                            selectControl.clear();
                            deleteStack.clear();
                            setControls(controls);
                            // Runs on the UI thread after the swap: undo is reported unavailable,
                            // and the completion listener handles sizing if set; otherwise the
                            // view is resized directly.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (undoLister != null) undoLister.chang(false);
                                    if (initCompleteLister != null) initCompleteLister.complete();
                                    else setSizeLabelViewNoPost();
                                }
                            });
                        } catch (Exception e) {
                            Log.e("TAG", "解析时出错了啊");
                            e.printStackTrace();
                            initSize();

                        }
                    }
                });
            }
        });
    }

    /**
     * 左对齐所有选中的控件
     */
    public void leftAlign() {
        // The first pass finds the smallest left edge among selected controls; the bool flag makes
        // the first control seed the minimum. The second pass shifts each select and content
        // rectangle so its left edge meets that value and rebuilds the handles. For example, lefts
        // 40, 25 and 60 all become 25, by shifts of 15, 0 and 35. An empty selection only redraws.
        int bool = 1;
        float small = 0;
        for (BaseControl control : selectControl) {
            float currentLeft = control.selectRect.left;
            if (bool == 1) {
                bool = 0;
                small = currentLeft;
            }
            if (currentLeft < small) small = currentLeft;
        }
        for (BaseControl control : selectControl) {
            float dx = control.selectRect.left - small;
            control.selectRect.left -= dx;
            control.selectRect.right -= dx;
            control.getContentRect().left -= dx;
            control.getContentRect().right -= dx;
            control.initSmallLabel();
        }
        invalidate();

    }

    /**
     * 右对齐所有选中的控件
     */
    public void rightAlign() {
        // Same pattern with the largest right edge; rights of 100 and 130 both become 130, the
        // first moving by +30.
        int bool = 1;
        float lager = 0;
        for (BaseControl control : selectControl) {
            float currentRight = control.selectRect.right;
            if (bool == 1) {
                bool = 0;
                lager = currentRight;
            }
            if (currentRight > lager) lager = currentRight;
        }
        for (BaseControl control : selectControl) {
            float dx = lager - control.selectRect.right;
            control.selectRect.left += dx;
            control.selectRect.right += dx;
            control.getContentRect().left += dx;
            control.getContentRect().right += dx;
            control.initSmallLabel();
        }
        invalidate();
    }

    /**
     * 顶部对齐所有选中的控件
     */
    public void topAlign() {
        // Same pattern with the smallest top edge; each control's select and content rectangles
        // move up by their distance from it.
        int bool = 1;
        float small = 0;
        for (BaseControl control : selectControl) {
            float currentTop = control.selectRect.top;
            if (bool == 1) {
                bool = 0;
                small = currentTop;
            }
            if (currentTop < small) small = currentTop;
        }
        for (BaseControl control : selectControl) {
            float dy = control.selectRect.top - small;
            control.selectRect.top -= dy;
            control.selectRect.bottom -= dy;
            control.getContentRect().top -= dy;
            control.getContentRect().bottom -= dy;
            control.initSmallLabel();
        }
        invalidate();
    }

    /**
     * 底部对齐所有选中的控件
     */
    public void bottomAlign() {
        // Same pattern with the largest bottom edge; each control moves down until its bottom
        // meets it.
        int bool = 1;
        float lager = 0;
        for (BaseControl control : selectControl) {
            float currentBottom = control.selectRect.bottom;
            if (bool == 1) {
                bool = 0;
                lager = currentBottom;
            }
            if (currentBottom > lager) lager = currentBottom;
        }
        for (BaseControl control : selectControl) {
            float dy = lager - control.selectRect.bottom;
            control.selectRect.top += dy;
            control.selectRect.bottom += dy;
            control.getContentRect().top += dy;
            control.getContentRect().bottom += dy;
            control.initSmallLabel();
        }
        invalidate();
    }

    /**
     * 水平对齐所有选中的控件
     */
    public void horizontallyAlign() {
        // Uses the centre of the widest selected control (the first one on a tie) as the target
        // and moves each control through changLeftAndTop, not by editing rectangles as the edge
        // alignments do. For example, a widest control at left 10, width 80 gives centre 50, so a
        // control spanning 30 to 50 moves by 10.
        int bool = 1;
        float lager = 0;
        float left = 0;
        for (BaseControl control : selectControl) {
            float currentWidth = control.selectRect.width();
            if (bool == 1) {
                bool = 0;
                lager = currentWidth;
                left = control.selectRect.left;
            }
            if (currentWidth > lager) {
                lager = currentWidth;
                left = control.selectRect.left;
            }
        }
        lager /= 2;
        lager += left;
        for (BaseControl control : selectControl) {
            RectF rectF = control.selectRect;
            float dx = (rectF.right + rectF.left) / 2;
            dx = lager - dx;
            control.changLeftAndTop(dx, 0);
        }
        invalidate();
    }

    /**
     * 垂直对齐所有选中的控件
     */
    public void verticalAlign() {
        // Same as the horizontal case, but with the tallest selected control's vertical centre and
        // vertical moves only.
        int bool = 1;
        float lager = 0;
        float top = 0;
        for (BaseControl control : selectControl) {
            float currentHeight = control.selectRect.height();
            if (bool == 1) {
                bool = 0;
                lager = currentHeight;
                top = control.selectRect.top;
            }
            if (currentHeight > lager) {
                lager = currentHeight;
                top = control.selectRect.top;
            }
        }
        lager /= 2;
        lager += top;
        for (BaseControl control : selectControl) {
            RectF rectF = control.selectRect;
            float dy = (rectF.top + rectF.bottom) / 2;
            control.changLeftAndTop(0, lager - dy);
        }
        invalidate();
    }

    /**
     * 对齐所有选中控件的内容居中
     * 水平居中
     */
    public void contentHorizontally() {
        // Each selected control centres its own content horizontally.
        for (BaseControl control : selectControl) {
            control.horizontalCenter();
        }
    }

    /**
     * 对齐所有选中控件的内容居中
     * 垂直居中
     */
    public void contentVertical() {
        // Each selected control centres its own content vertically.
        for (BaseControl control : selectControl) {
            control.verticalCenter();
        }
    }


}
