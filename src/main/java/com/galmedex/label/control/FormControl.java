/*
 * Models an editable table drawn on a LabelView. The table is a grid of cells whose texts live in
 * modes, indexed by row and then column, and whose rectangles live in childrenRectF under
 * "row,column" keys. Each rectangle carries its own TextControl. Row and column changes first
 * resize modes, then rebuild the rectangles from the table's content rectangle through
 * initLatticeRectF. Moves, resizes and divider drags shift those rectangles in place. A first tap
 * selects the table and a second tap selects one cell, which then supplies the text, the editing
 * fragment and the blue overlay.
 */
package com.galmedex.label.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import com.galmedex.label.R;
import com.galmedex.label.fragment.AttributeFormFragment;
import com.galmedex.label.fragment.BaseFragment;
import com.galmedex.label.labelView.LabelView;
import com.galmedex.label.utils.LogUtils;
import com.galmedex.label.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *为表格控件
 */
public class FormControl extends CenterControl {
    /**
     * 表格数据，描述了每一个位置的文本信息
     */
    private List<List<String>> modes = new ArrayList<>();
    /**
     * When true, drawContent skips the cell borders but still draws each cell's text.
     */
    private boolean isHiddenLines = false;
    /**
     * Semi-transparent overlay that drawContent stretches over the currently selected cell.
     */
    private Bitmap blueTransparent;
    public int lineWidth = 2;
    /**
     * 表格的行和列
     */
    private int row = 3, column = 3;

    /**
     * Called by setRow with the new row count after modes has been resized.
     */
    private RowChangeLister rowChangeLister = null;

    /**
     * Called by setColumn with the new column count after modes has been resized.
     */
    private ColumnChangeLister columnChangeLister = null;

    public interface RowChangeLister {
        void chang(int newRow);
    }

    public interface ColumnChangeLister {
        void chang(int newColumn);
    }

    /**
     * 内容值选中的key（值在childrenRectF当中）
     */
    private String currentSelectRectFKey = null;

    /**
     * key：序号  value 控制这个子格子
     */
    private HashMap<String, FromRectF> childrenRectF = new HashMap<>();

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public boolean isHiddenLines() {
        return isHiddenLines;
    }

    /**
     * Redraws at once so the borders appear or disappear immediately.
     */
    public void setHiddenLines(boolean hiddenLines) {
        isHiddenLines = hiddenLines;
        labelView.invalidate();
    }

    public void addRow() {
        // isCreate is true, so the cells are laid out again and each row's height becomes the
        // table height divided by the new row count.
        setRow(row + 1, true);
        labelView.invalidate();
    }

    public void addColumn() {
        setColumn(column + 1, true);
        labelView.invalidate();
    }

    /**
     * 减少一列
     */
    public void lessColumn() {
        // Keeps at least one column; on a single-column table the call does nothing.
        if (column > 1) {
            setColumn(column - 1, true);
            labelView.invalidate();
        }
    }

    /**
     * 减少一行
     */
    public void lessRow() {
        // Keeps at least one row; on a single-row table the call does nothing.
        if (row > 1) {
            setRow(row - 1, true);
            labelView.invalidate();
        }
    }

    /***
     * 用于直接设置表格的行
     * @param newRow：新的行
     */
    public void setRow(int newRow, boolean isCreate) {
        // An unchanged count does nothing, so the listener does not fire.
        if (row != newRow) {
            if (newRow < row) {
                // Drops trailing rows of text from modes, for example going from 5 to 3 removes
                // the last two lists; their rectangles stay in childrenRectF, while drawContent
                // and cell hit-testing walk modes and so skip them.
                for (int i = 0; i < row - newRow; i++) {
                    modes.remove(modes.size() - 1);
                }
            }
            row = newRow;
            // Pads any new rows with the default content text.
            initModes();
            if (rowChangeLister != null) {
                rowChangeLister.chang(newRow);
            }
            // With isCreate false the cell rectangles keep their old bounds until initLatticeRectF
            // runs.
            if (isCreate) {
                initLatticeRectF();
            }
        }
    }

    /***
     * 用于直接设置表格的列
     * @param newColumn：新的列
     */
    public void setColumn(int newColumn, boolean isCreate) {
        if (column != newColumn) {
            if (newColumn < column) {
                // Trims the same number of trailing columns from every row list.
                for (int i = 0; i < modes.size(); i++) {
                    for (int j = 0; j < column - newColumn; j++) {
                        modes.get(i).remove(modes.get(i).size() - 1);
                    }
                }
            }
            column = newColumn;
            // Pads any new columns in each row with the default content text.
            initModes();
            if (columnChangeLister != null) {
                columnChangeLister.chang(newColumn);
            }
            if (isCreate) {
                initLatticeRectF();
            }
        }
    }

    public void setRowChangeLister(RowChangeLister rowChangeLister) {
        this.rowChangeLister = rowChangeLister;
    }

    public void setColumnChangeLister(ColumnChangeLister columnChangeLister) {
        this.columnChangeLister = columnChangeLister;
    }

    /**
     * 根据表格当中的数据，创建模型
     */
    public void initModelByChildrenRectFRowColumn() {
        // Rebuilds modes from the text held by each cell's TextControl. A missing cell throws
        // inside the try, and the whole rebuild is then dropped, so modes is never half replaced.
        List<List<String>> modeTemp = null;
        try {
            modeTemp = new ArrayList<List<String>>();
            for (int i = 0; i < row; i++) {
                List<String> temp = new ArrayList<>();
                for (int j = 0; j < column; j++) {
                    String key = getChildKey(i, j);
                    temp.add(childrenRectF.get(key).getTextControl().getText());
                }
                modeTemp.add(temp);
            }
        } catch (Exception e) {
            modeTemp = null;
        }
        if (modeTemp != null) {
            modes = modeTemp;
        }
    }

    @Override
    public BaseFragment getFragment() {
        // While a cell is selected, its own text fragment is shown instead of the table's
        // attribute fragment.
        return currentSelectRectFKey == null ? super.getFragment() : childrenRectF.get(currentSelectRectFKey).getTextControl().getFragment();
    }

    public FormControl(LabelView labelView, Context context) {
        super(labelView, context);
        // 设置控件的高度和宽度
        setH(labelView.getHeight() / 3 * 2);
        // The height set just above divides first, so a view height of 900 gives 300 * 2 = 600;
        // the width keeps four fifths of the view, so 1000 gives 1000 - 200 = 800.
        setW(labelView.getWidth() - labelView.getWidth() / 5);
        initData(context);
    }

    @Override
    protected void initSize() {
        super.initSize();
        // Re-lays out the grid whenever the base size is re-initialised, so the cells follow the
        // new content rectangle.
        initLatticeRectF();
    }

    public FormControl(LabelView labelView, Context context, float h, float w, RectF contentRect, RectF selectRect,
                       Integer row, Integer column, HashMap<String, FromRectF> childrenRectF) {
        // Restores a saved table whose cells, with their TextControls, are supplied ready-made in
        // childrenRectF.
        super(labelView, context,h,w,contentRect,selectRect);
        this.row = row;
        this.column = column;
        this.childrenRectF = childrenRectF;
        this.paint = labelView.getPaint();

        // initModes then fills modes with the default text for row by column; the supplied cells
        // keep their own text.
        initData(context);
    }

    private void initData(Context context) {
        fragment = new AttributeFormFragment();
        fragment.setBaseControl(this);
        setGeometric(false);
        // 得到蓝色半透明的位图
        blueTransparent = BitmapFactory.decodeResource(context.getResources(), R.drawable.blue_transparent);
        // The decoded drawable is made partly transparent before it is used as the selection
        // overlay.
        blueTransparent = imageManager.getTransparentBitmap(blueTransparent, 50);
        // 设置表格控件的名称
        setName(context.getString(R.string.table));

        initModes();
    }


    /***
     * 用于初始化表格值
     */
    private void initModes() {
        // Only adds entries: existing rows and their texts are reused, and missing rows or columns
        // get the default content text. Shrinking is done beforehand by setRow and setColumn.
        String text = context.getString(R.string.content);
        List<String> rowList =null;
        for (int i = 0; i < row; i++) {
            if(i<modes.size()){
                rowList = modes.get(i);
            }else {
                rowList = new ArrayList<>();
            }
            for (int j = 0; j < column; j++) {
                if(j>=rowList.size()){
                    rowList.add(text);
                }
            }
            if(i>=modes.size()){
                modes.add(rowList);
            }
        }
    }

    @Override
    public boolean notifySelectChange(float viewChangeWidth, float viewChangeHeight, boolean refresh) {
        // The base call is told not to refresh, because this method invalidates once after the
        // cells have moved.
        super.notifySelectChange(viewChangeWidth, viewChangeHeight, false);
        if (viewChangeWidth != 0) {
            // Spreads the width change evenly: a 30px increase over 3 columns gives 10 per column,
            // so column 2's left moves by 20 and its right by 30, and the columns stay adjacent.
            float columnChangeWidth = viewChangeWidth / column;

            //对所有的列的right进行重新设置
            for (int _y = 0; _y < row; _y++) {
                for (int x = 0; x < column; x++) {
                    String key = getChildKey(_y, x);
                    RectF childRectF = childrenRectF.get(key);
                    childRectF.right = childRectF.right + columnChangeWidth * (x + 1);
                    childRectF.left = childRectF.left + columnChangeWidth * x;
                }
            }
        }
        if (viewChangeHeight != 0) {
            // Same spreading for rows: a 30px height increase over 3 rows moves row 1's top by 10
            // and its bottom by 20.
            float rowChangeHeight = viewChangeHeight / row;

            //对所有的行的top和bottom进行重新设置
            for (int x = 0; x < column; x++) {
                for (int _y = 0; _y < row; _y++) {
                    String key = getChildKey(_y, x);
                    RectF childRectF = childrenRectF.get(key);
                    childRectF.top = childRectF.top + rowChangeHeight * (_y);
                    childRectF.bottom = childRectF.bottom + rowChangeHeight * (_y + 1);
                }
            }
        }

        labelView.invalidate();
        return true;
    }

    @Override
    public float[] changLeftAndTop(float dx, float dy) {
        // Uses the offsets that the base class actually applied, so the cells stay aligned with
        // the content rectangle even when the requested move is cut down.
        float[] changValue = super.changLeftAndTop(dx, dy);
        dx = changValue[0];
        dy = changValue[1];
        if(dx == 0 && dy == 0){
            return changValue;
        }
        // Every cell shifts by the same offset, so the grid moves as one piece.
        for(Map.Entry<String,FromRectF> entry :childrenRectF.entrySet()){
            FromRectF fromRectF = entry.getValue();
            fromRectF.top+=dy;
            fromRectF.bottom+=dy;

            fromRectF.left+=dx;
            fromRectF.right+=dx;
        }
        return changValue;
    }

    /**
     * 初始化表格内部的格子
     */
    private void initLatticeRectF() {
        float height = getH();
        float width = getW();

        RectF contentRect = getContentRect();

        // Reuses the existing first cell, and with it its TextControl, when there is one.
        FromRectF latticeRectFTemp = childrenRectF.get("0,0");
        if (latticeRectFTemp == null) {
            latticeRectFTemp = new FromRectF(context.getString(R.string.content), context, labelView);
        }
        latticeRectFTemp.top = contentRect.top;
        latticeRectFTemp.left = contentRect.left;

        // Every cell gets an equal share: with content height 300 and 3 rows, the first cell is
        // 100 tall, and the cell at row 2 then starts 200 below the content top.
        latticeRectFTemp.bottom = contentRect.top + height / row;
        latticeRectFTemp.right = contentRect.left + width / column;

        childrenRectF.put("0,0", latticeRectFTemp);
        float rowHeight = latticeRectFTemp.height();
        float columnWidth = latticeRectFTemp.width();
        String text = context.getString(R.string.content);
        if (modes != null) {
            for (int _y = 0; _y < modes.size(); _y++) {

                // The column count is taken from the first row of modes.
                for (int x = 0; x < modes.get(0).size(); x++) {
                    try {
                        // If a row is shorter, the exception is logged and text keeps the value of
                        // the previous cell.
                        text = modes.get(_y).get(x);
                    } catch (Exception e) {
                        Log.e("TAG", "出现异常");
                        e.printStackTrace();
                    }
                    //生成对应的key
                    String key = getChildKey(_y, x);
                    FromRectF temp = childrenRectF.get(key);
                    // An existing cell keeps its TextControl; only its bounds and text are reset
                    // from the first cell and modes.
                    if (temp != null) {
                        temp.top = latticeRectFTemp.top + rowHeight * _y;
                        temp.bottom = latticeRectFTemp.bottom + rowHeight * _y;

                        temp.left = latticeRectFTemp.left + columnWidth * x;
                        temp.right = latticeRectFTemp.right + columnWidth * x;
                        temp.setText(text);
                    } else {
                        // A new cell copies the first cell's bounds and is then shifted by whole
                        // row heights and column widths.
                        FromRectF latticeRectF = new FromRectF(latticeRectFTemp, text, context, labelView);

                        latticeRectF.top += rowHeight * _y;
                        latticeRectF.bottom += rowHeight * _y;

                        latticeRectF.left += columnWidth * x;
                        latticeRectF.right += columnWidth * x;
                        childrenRectF.put(key, latticeRectF);
                    }
                }
            }
        }
    }

    @Override
    public void drawContent(Canvas canvas) {

        RectF temp = contentRect;
        LogUtils.log("当前的FromControl 的坐标是：" + "top:" + temp.top + " left:" + temp.left + " bottom:" + temp.bottom + " right:" + temp.right);
        // Cells are visited through modes, so only cells within the current text grid are painted.
        for (int i = 0; i < modes.size(); i++) {
            for (int j = 0; j < modes.get(i).size(); j++) {
                FromRectF rectF = childrenRectF.get(getChildKey(i, j));
                if (rectF != null) {
                    if (!isHiddenLines) {
                        // The border uses the shared view paint; rectF.draw then clips the text to
                        // the cell.
                        canvas.drawRect(rectF, paint);
                    }
                    rectF.draw(canvas);
                }
            }
        }
        if (currentSelectRectFKey != null) {
            FromRectF fromRectF = childrenRectF.get(currentSelectRectFKey);
            if (fromRectF != null) {
                // The overlay is scaled to the selected cell's size and placed at its top-left
                // corner.
                imageManager.drawBitmap(canvas, blueTransparent, fromRectF.width(), fromRectF.height(),
                        fromRectF.left, fromRectF.top, paint);
            }
        }
    }

    /**
     * The keys have the form "row,column", for example "2,1". The literal "0,0" in
     * initLatticeRectF and the split in changContent depend on this format.
     */
    private String getChildKey(int i, int j) {
        return String.valueOf(i) + "," + String.valueOf(j);
    }

    @Override
    protected void drawSelect(Canvas canvas) {
        if (isSelect()) {
            float ox = (contentRect.left + contentRect.right) / 2;
            // Draws one drag handle on each inner row divider, taken from the bottom edge of the
            // first-column cell of every row but the last, and centred horizontally.
            for(int i = 0;i<row-1;i++){
                FromRectF dom = childrenRectF.get(getChildKey(i, 0));
                float oy = dom.bottom;
                imageManager.drawBitmap(canvas, bottomBitmap, SMALL_LABEL_SIZE, SMALL_LABEL_SIZE,
                        ox - SMALL_LABEL_SIZE / 2.0F, oy - SMALL_LABEL_SIZE / 2.0F, paint);
            }

            float oy = (contentRect.top + contentRect.bottom) / 2;

            // Draws one handle on each inner column divider, taken from the right edge of the
            // first-row cell, and centred vertically.
            for(int i = 0;i<column-1;i++) {
                FromRectF dom = childrenRectF.get(getChildKey(0, i));
                ox =  dom.right;
                imageManager.drawBitmap(canvas, rightBitmap, SMALL_LABEL_SIZE, SMALL_LABEL_SIZE,
                        ox - SMALL_LABEL_SIZE / 2.0F, oy - SMALL_LABEL_SIZE / 2.0F, paint);
            }
        }
        super.drawSelect(canvas);
    }

    ///onDown的时候已经确定对值类型进行改变，例如需要放大 （中间的放大）还是需要减少行或者列
    @Override
    public boolean judgeOnClickType(float y, float x) {
        // 判断是不是选中小的line控件，如果是，则进行操作
        if (super.judgeOnClickType(y, x)) {
            // A handle owned by the base control takes precedence over the row and column handles.
            return true;
        }
        // Hit-testing uses the coordinates of the view's current touch event rather than the
        // parameters.
        MotionEvent currentMotionEvent = labelView.getCurrentEvent();
        if (currentMotionEvent != null) {
            float ux = currentMotionEvent.getX();
            float uy = currentMotionEvent.getY();
            //判断x和y的想对位置距离
            float distance = Util.dip2px(context, 5f);

            // The type encodes ten times the handle kind plus the one-based row, so the divider
            // under row 1 (_y = 1) gets ONCLICK_BOTTOM_SMALL_LABEL * 10 + 2.
            int type = ONCLICK_BOTTOM_SMALL_LABEL * 10;
            //判断当前第一列点是否有在范围内
            for (int _y = 0; _y < row; _y++) {
                // The counter is raised before the null check, so the numbering stays tied to the
                // row index even when a cell is missing.
                type++;
                RectF childRectF = childrenRectF.get(getChildKey(_y, 0));
                if (childRectF == null) {
                    continue;
                }
                RectF clickRect = new RectF();

                //设置当前点击位置所在的区域是否需要改变
                clickRect.top = childRectF.bottom - distance;
                clickRect.bottom = childRectF.bottom + distance;

                float ox = (contentRect.left + contentRect.right) / 2;
                clickRect.left = ox - distance;
                clickRect.right = ox + distance;

                //判断是否在点击区域当中
                if (Util.isInTheInside(uy, ux, clickRect, context)) {
                    // The stored type tells handleSmallLabel which divider to drag.
                    setClickSmallLabelType(type);
                    return true;
                }
            }

            // Column handles use the same scheme: ONCLICK_RIGHT_SMALL_LABEL * 10 plus the
            // one-based column.
            type = ONCLICK_RIGHT_SMALL_LABEL * 10;
            //判断当前第一行点是否有在范围内
            for (int x_ = 0; x_ < column; x_++) {
                type++;
                RectF childRectF = childrenRectF.get(getChildKey(0, x_));
                RectF clickRect = new RectF();

                clickRect.left = childRectF.right - distance;
                clickRect.right = childRectF.right + distance;

                float oy = (contentRect.bottom + contentRect.top) / 2;
                clickRect.top = oy - distance;
                clickRect.bottom = oy + distance;

                if (Util.isInTheInside(uy, ux, clickRect, context)) {
                    setClickSmallLabelType(type);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean handleSmallLabel(float dy, float dx) {
        if (super.handleSmallLabel(dy, dx)) {
            return true;
        } else {
            int clickType = getClickSmallLabelType();
            // A type above 20 is treated as a row divider, and order becomes the one-based row
            // above it. Dragging by dy grows that row's bottoms and then moves the next row's tops
            // by the same amount, but only if no cell in the upper row would collapse to zero
            // height.
            if (clickType > 20) {
                //得到对应的序号
                int order = clickType % 20;
                if (changTopRectF(order, dy)) {
                    changBottomRectF(order, dy);
                }

                return true;
            } else if (clickType > 10) {
                //得到对应的序号
                int order = clickType % 10;

                if (changLeftRectF(order, dx)) {
                    changRightRectF(order, dx);
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void changContent(String newText) {
        /*把真是对象中的text设置成为新的对象*/
        super.changContent(newText);
        /*对于当选选中的键码不为null的时候*/
        if (currentSelectRectFKey != null) {
            FromRectF currentSelectRectF = childrenRectF.get(currentSelectRectFKey);
            // The key is split back into row and column so that modes and the cell's text both
            // change, which keeps initLatticeRectF and save in step with the edit.
            String [] temp = currentSelectRectFKey.split(",");
            modes.get(Integer.valueOf(temp[0])).set(Integer.valueOf(temp[1]),newText);

            currentSelectRectF.setText(newText);
            if (labelView!=null){
                labelView.invalidate();
            }
        }
    }

    /**
     * A cell rectangle that owns a TextControl; the text is drawn centred inside the cell's
     * bounds.
     */
    static public class FromRectF extends RectF {
        private String text;
        private Context context;
        private LabelView labelView;
        private TextControl textControl;

        public TextControl getTextControl() {
            return textControl;
        }

        public void setText(String text) {
            this.text = text;
            // Stores the text and pushes it to the TextControl, so the two stay equal.
            textControl.setText(text);
        }

        public String getText() {
            return text;
        }

        /**
         * Used when the TextControl already exists, as when a saved table is restored; initData is
         * not run.
         */
        public FromRectF(RectF rectF, String text, Context context, LabelView labelView,TextControl textControl) {
            super(rectF);
            this.text = text;
            this.context = context;
            this.labelView = labelView;
            this.textControl = textControl;
        }

        public FromRectF(RectF rectF, String text, Context context, LabelView labelView) {
            super(rectF);
            this.text = text;
            this.context = context;
            this.labelView = labelView;

            initData();
        }

        public FromRectF(String text, Context context, LabelView labelView) {
            this.context = context;
            this.text = text;
            this.labelView = labelView;

            initData();
        }

        /**
         * Each cell's text is centred, and selection permission is turned off for the inner
         * TextControl.
         */
        private void initData() {
            textControl = new TextControl(labelView,context);
            textControl.setText(text);
            textControl.setShowSelectPermission(false);
            textControl.setSHOW_TYPE(textControl.CENTER);
        }

        public void draw(Canvas canvas) {
            //移动的画布
            canvas.save();
            // Clipping to the cell stops long text from spilling into its neighbours.
            canvas.clipRect(this);
            // The TextControl is resized to the cell on every draw, because drags and resizes
            // change the cell's bounds without telling it.
            textControl.setH(height());
            textControl.setW(width());
            textControl.setContentRect( new RectF(this));
            textControl.initSelectRect();
            textControl.changTexts();
            textControl.drawContent(canvas);
            canvas.restore();
        }
    }

    private boolean changTopRectF(int order, float changHeight) {
        // order arrives one-based, so it becomes the zero-based row above the divider. The method
        // returns false as soon as a cell's bottom would reach or pass its top.
        order--;
        for (int x = 0; x < column; x++) {
            RectF childRect = childrenRectF.get(getChildKey(order, x));
            if (childRect.bottom + changHeight <= childRect.top) {
                return false;
            }
            childRect.bottom += changHeight;
        }
        return true;
    }

    @Override
    public JSONObject save() throws JSONException {
        // The base save fills the shared jsonObject; row, column and the per-cell entries are
        // added to it.
        super.save();
        jsonObject.put("row", row);
        jsonObject.put("column", column);

        JSONArray jsonArray = new JSONArray();

        // One entry per cell, keyed by its "row,column" index, with its bounds, its text and its
        // own TextControl's saved state.
        for(Map.Entry<String,FromRectF> entry: childrenRectF.entrySet()){
            JSONObject childJSONObject = new JSONObject();
            childJSONObject.put("index",entry.getKey());
            childJSONObject.put("coordinate",entry.getValue());
            childJSONObject.put("content",entry.getValue().getText());
            childJSONObject.put("textControl",entry.getValue().getTextControl().save());
            jsonArray.put(childJSONObject);
        }
        jsonObject.put("lattice",jsonArray);
        return jsonObject;
    }

    private boolean changBottomRectF(int order, float changHeight) {
        // order is not decremented here, so as a zero-based index it names the row below the
        // dragged divider, whose tops move down with it.
        for (int x = 0; x < column; x++) {
            RectF childRect = childrenRectF.get(getChildKey(order, x));
            childRect.top += changHeight;
        }
        return true;
    }

    private void changRightRectF(int order, float changWidth) {
        // As in changBottomRectF, the one-based order names the column to the right of the
        // divider, whose left edges move.
        for (int _y = 0; _y < row; _y++) {
            RectF childRect = childrenRectF.get(getChildKey(_y, order));
            childRect.left += changWidth;
        }
    }

    private boolean changLeftRectF(int order, float changWidth) {
        // Converts to the zero-based column left of the divider and refuses the drag once a cell's
        // right would reach or pass its left.
        order--;
        for (int _y = 0; _y < row; _y++) {
            RectF rectF = childrenRectF.get(getChildKey(_y, order));
            if (rectF.right + changWidth <= rectF.left) {
                return false;
            }
            rectF.right += changWidth;
        }
        return true;
    }

    @Override
    public String getText() {
        // While a cell is selected, its text stands for the control's text.
        return currentSelectRectFKey == null ? super.getText() : childrenRectF.get(currentSelectRectFKey).getText();
    }

    @Override
    public boolean judgeOnClickCurrentControl(float y, float x) {
        // The selection state is read before the base call, which may change it.
        boolean currentControlSelect = isSelect();
        boolean clickCurrentControl = super.judgeOnClickCurrentControl(y, x);
        // A cell is picked only when the tap hits a table that was already selected, so the first
        // tap selects the table and a second tap picks a cell.
        if (currentControlSelect && clickCurrentControl) {
            for (int _y = 0; _y < modes.size(); _y++) {
                for (int x_ = 0; x_ < modes.get(_y).size(); x_++) {
                    String key = getChildKey(_y, x_);
                    RectF childRectF = childrenRectF.get(key);
                    if (childRectF != null) {
                        if (Util.isInTheInside(y, x, childRectF, context)) {
                            //重新设置时候在显示的region当中点击的key的值
                            currentSelectRectFKey = key;
                            // Tells the view to swap fragments, so that getFragment's cell
                            // fragment is shown.
                            labelView.noticeChangeFragment();
                            return true;
                        }
                    }
                }
            }
        }
        // Any other tap clears the cell selection.
        currentSelectRectFKey = null;
        return clickCurrentControl;
    }

    public void createFromRectF(List<List<String>> modes) {
        // The row count comes from the number of lists and the column count from the first list,
        // so modes needs at least one row.
        this.row =  modes.size();
        this.column = modes.get(0).size();
        this.modes = modes;
        // The cells are rebuilt from the new modes, and each takes its text from it.
        initLatticeRectF();
    }
}
