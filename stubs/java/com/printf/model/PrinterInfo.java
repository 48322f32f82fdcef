// Stand-in for the printer SDK (com.printf): what the connected printer says about itself.
package com.printf.model;

public class PrinterInfo {

    private final String printerModel;
    private final String printerName;
    private final String printerMac;

    public PrinterInfo(String printerModel, String printerName, String printerMac) {
        this.printerModel = printerModel;
        this.printerName = printerName;
        this.printerMac = printerMac;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    @Override
    public String toString() {
        return "PrinterInfo{printerModel=" + printerModel + ", printerName=" + printerName
                + ", printerMac=" + printerMac + "}";
    }
}
