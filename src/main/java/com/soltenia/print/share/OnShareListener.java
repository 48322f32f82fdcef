/*
 * Callbacks that ShareDialog and its platform adapter make, each given the dialog, whose dismiss()
 * the receiver can call.
 */
package com.soltenia.print.share;

/**
 * What the share dialog reports: its close button, a platform tapped, a touch outside it, and its
 * closing.
 */
public interface OnShareListener {
    void onClickCloseBtn(ShareDialog shareDialog);

    /**
     * position is the index into the adapter's platform list, 0 to 4.
     */
    void onClickSharePlatform(ShareDialog shareDialog, SharePlatformAdapter.ViewHolder holder, int position);

    void onTouchOutSide(ShareDialog shareDialog);

    void onDismiss(ShareDialog shareDialog);
}
