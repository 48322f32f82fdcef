// Stand-in for OpenCV's Android loader (org.opencv.android): the install request of the OpenCV
// Manager app. Nothing is ever installed here (the natives come with org.openpnp:opencv), so the
// app only names this type.
package org.opencv.android;

/**
 * The library's interface declares package-name, install, cancel and wait methods; this one
 * declares none.
 */
public interface InstallCallbackInterface {
}
