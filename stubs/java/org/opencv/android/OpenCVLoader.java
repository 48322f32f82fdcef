// Stand-in for OpenCV's Android loader (org.opencv.android): loads the desktop natives that
// org.openpnp:opencv ships (nu.pattern.OpenCV.loadLocally()) instead of the Android ones.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {

    /** Loads the natives; true when they are loaded. */
    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable e) {
            Log.e("OpenCVLoader", "cannot load the OpenCV natives", e);
            return false;
        }
    }

    /**
     * Loads the natives (the version asked for is ignored) and tells the callback SUCCESS or
     * INIT_FAILED before returning.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean loaded = initDebug();
        // OpenCV's initAsync binds to the OpenCV Manager service and calls back later, but this
        // stub calls back at once on the caller's thread.
        callback.onManagerConnected(loaded ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return loaded;
    }
}
