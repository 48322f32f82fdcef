package com.galmedex.label.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog listing items to choose one from.
 */
public class AlertDialogUtils {

    public interface SelectCallBack {
        void onClick(int which);
    }

    public static void showSelectDialog(Activity activity, String[] items, String title, final SelectCallBack selectCallBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectCallBack.onClick(which);
                    }
                })
                .show();
    }
}
