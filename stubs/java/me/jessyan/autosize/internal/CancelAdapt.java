// Stand-in for AndroidAutoSize's CancelAdapt: marks a screen that keeps the system density
// (no AutoSize runs here, so every screen does).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
