// Stand-in for the printer SDK (com.printf): results of a print job made of groups of copies.
package com.printf.interfaceCall;

/**
 * Answers on the main thread. A result of 1 means printed, any other value means it failed.
 */
public interface MultiplePrintfResultCallBack {

    /** One copy (listIndex, from 1) of a group is printed. */
    void printfIndexResult(int result, int groupIndex, int listIndex);

    /** The whole job is done; the last call for a job. */
    void printfCompleteResult(int result);

    /** Every copy of a group is printed. */
    void printfGroupCompleteResult(int groupIndex, int result);
}
