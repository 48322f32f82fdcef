// Stand-in for OpenCV's Android loader (org.opencv.android): told when the library is ready.
package org.opencv.android;

/**
 * Only SUCCESS and INIT_FAILED are defined here, while OpenCV's interface also defines
 * market-error, install-cancelled and manager-version statuses.
 */
public interface LoaderCallbackInterface {

    /** The native library is loaded. */
    int SUCCESS = 0;
    /** The native library could not be loaded. */
    int INIT_FAILED = 255;

    void onManagerConnected(int status);

    void onPackageInstall(int operation, InstallCallbackInterface callback);
}
