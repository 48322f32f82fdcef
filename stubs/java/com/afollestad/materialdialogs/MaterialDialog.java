// Stand-in for Material Dialogs 0.9.x (com.afollestad.materialdialogs.MaterialDialog): the
// builder calls the app makes, shown through an android.app.AlertDialog. Tapping a single-choice
// item calls its callback; the positive button hands typed input to the input callback and then
// calls onPositive; the negative button closes the dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * The library's MaterialDialog is itself a Dialog, but this stub only wraps an AlertDialog and
 * exposes nothing but show and dismiss, so it cannot be passed where a Dialog is expected.
 */
public class MaterialDialog {

    public interface ListCallbackSingleChoice {
        /** Return true to close the dialog. */
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    private final Builder builder;
    private final AlertDialog dialog;
    private EditText inputView;
    private TextView counterView;

    private MaterialDialog(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        if (builder.title != null) {
            alert.setTitle(builder.title);
        }
        if (builder.content != null) {
            alert.setMessage(builder.content);
        }
        if (builder.items != null) {
            alert.setSingleChoiceItems(builder.items, builder.selectedIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            onItemChosen(which);
                        }
                    });
        }
        if (builder.inputCallback != null) {
            alert.setView(buildInput(context));
        }
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    onPositive();
                }
            });
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, null);
        }
        dialog = alert.create();
    }

    private View buildInput(Context context) {
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding / 2, padding, 0);
        inputView = new EditText(context);
        if (builder.inputType != -1) {
            inputView.setInputType(builder.inputType);
        }
        inputView.setHint(builder.inputHint);
        if (builder.inputPrefill != null) {
            inputView.setText(builder.inputPrefill);
            inputView.setSelection(inputView.length());
        }
        box.addView(inputView);
        if (builder.inputMax > 0) {
            counterView = new TextView(context);
            box.addView(counterView);
        }
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInputRange();
            }
        });
        return box;
    }

    /**
     * With an input range set, the positive button works only while the text length is within
     * it, and the length counter shows in the error colour otherwise.
     */
    private void checkInputRange() {
        if (inputView == null || builder.inputMax <= 0) {
            return;
        }
        int length = inputView.length();
        boolean inRange = length >= builder.inputMin && length <= builder.inputMax;
        counterView.setText(length + "/" + builder.inputMax);
        counterView.setTextColor(inRange ? inputView.getCurrentHintTextColor() : builder.inputErrorColor);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setEnabled(inRange);
        }
    }

    private void onItemChosen(int which) {
        ListView list = dialog.getListView();
        View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
        if (builder.singleChoiceCallback.onSelection(this, itemView, which, builder.items[which])) {
            dialog.dismiss();
        }
    }

    private void onPositive() {
        if (builder.inputCallback != null) {
            builder.inputCallback.onInput(this, inputView.getText());
        }
        if (builder.onPositive != null) {
            builder.onPositive.onClick(this, DialogAction.POSITIVE);
        }
    }

    public void show() {
        dialog.show();
        checkInputRange();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence[] items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoiceCallback;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;
        private int inputType = -1;
        private int inputMin;
        private int inputMax;
        private int inputErrorColor;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(@NonNull CharSequence... items) {
            this.items = items;
            return this;
        }

        /** Shows the items as a single-choice list with selectedIndex checked (-1 for none). */
        public Builder itemsCallbackSingleChoice(int selectedIndex,
                                                 @NonNull ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        /** Adds a text field; its text goes to the callback when the positive button is tapped. */
        public Builder input(CharSequence hint, CharSequence prefill,
                             @NonNull InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /** Allowed input length, min to max characters; errorColor marks a length outside it. */
        public Builder inputRangeRes(int minLength, int maxLength, @ColorRes int errorColor) {
            this.inputMin = minLength;
            this.inputMax = maxLength;
            this.inputErrorColor = ContextCompat.getColor(context, errorColor);
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
