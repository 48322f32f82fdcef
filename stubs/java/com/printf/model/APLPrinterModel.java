// Stand-in for the printer SDK (com.printf): the settings of an APL (label language) printer.
package com.printf.model;

/**
 * The app only builds the default settings and hands them to PrintfAPLManager.
 */
public class APLPrinterModel {
}
