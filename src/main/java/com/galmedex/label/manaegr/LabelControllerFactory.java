/*
 * Builds a new control of the kind chosen by an integer type, bound to the given label view and
 * context. Each constant in LabelControllerType selects one control class, and any other value
 * leaves the result null. Only the text control is given a name: the localized text string. The
 * extra data arguments are read only for the image type.
 */
package com.galmedex.label.manaegr;

import android.content.Context;
import android.graphics.Bitmap;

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
import com.galmedex.label.labelView.LabelView;

/**
 * LabelController创建工厂;
 */
public class LabelControllerFactory {
    public static BaseControl getBaseController(int type, LabelView label, Context context, Object... data) {
        BaseControl baseController = null;
        if (type == LabelControllerType.TEXT_TYPE) {
           baseController = new TextControl(label, context);
           ((TextControl) baseController).setName(context.getString(R.string.text));
        } else if (type == LabelControllerType.QR_TYPE) {
            baseController = new QrControl(label, context);
        } else if (type == LabelControllerType.BAR_TYPE) {
            baseController = new QcControl(label, context);
        } else if (type == LabelControllerType.IMAGE_TYPE) {
            // The image type needs a Bitmap as the first extra argument: passing none throws
            // ArrayIndexOutOfBoundsException, and passing another type throws ClassCastException.
            Bitmap bitmap = (Bitmap)data[0];
            baseController = new BitmapControl(label,context,bitmap);
        }else if (type == LabelControllerType.LINE_TYPE) {
            baseController = new LineControl(label, context);
        }else if (type == LabelControllerType.RECT_TYPE) {
            baseController = new RectangleControl(label, context);
        }else if (type == LabelControllerType.FORM_TYPE) {
            baseController = new FormControl(label, context);
        }else if (type == LabelControllerType.DATE_TYPE) {
            baseController = new DataControl(label, context);
        }
        return baseController;
    }

    /**
     * labelController的type;
     */
    public static class LabelControllerType {
        /**
         * These values are public static but not final, so they are not compile-time constants and
         * can be reassigned, which would change what the factory matches.
         */
        public static int TEXT_TYPE=1;
        public static int QR_TYPE=2;
        public static int BAR_TYPE=3;
        public static int IMAGE_TYPE=4;
        public static int LINE_TYPE=5;
        public static int RECT_TYPE=6;
        public static int FORM_TYPE=7;
        public static int DATE_TYPE=8;
    }
}
