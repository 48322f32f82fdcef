// Stand-in for AndroidAutoSize's CustomAdapt: a screen that names the side and design size it
// is laid out for. Nothing reads these values here, since no AutoSize runs.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** Whether the design size is the screen width (true) or height (false). */
    boolean isBaseOnWidth();

    /** The design size, in dp, of the side isBaseOnWidth names. */
    float getSizeInDp();
}
