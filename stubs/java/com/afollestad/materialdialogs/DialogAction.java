// Stand-in for Material Dialogs 0.9.x: names the dialog button a SingleButtonCallback is for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    /**
     * The library also has NEUTRAL and NEGATIVE, but this stub names only the positive button.
     */
    POSITIVE
}
