// Stand-in for the yzq ZXing scanner library (com.yzq.zxinglibrary): the scanner's settings, sent
// to CaptureActivity as the "zxingConfig" extra. Only decodeBarCode matters without a camera view;
// beep, shake, colors and the scan area are kept as given.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private int reactColor;
    private int scanLineColor;
    private boolean fullScreenScan = true;

    /**
     * Stored but never read in this stub. The library's scanner beeps on a hit when this is true,
     * and vibrates when shake is true.
     */
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    /** False: only 2-D codes (QR, Aztec, Data Matrix, PDF417) are read. */
    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
