// Stand-in for Aspose.Words (com.aspose.words): the save format codes the app passes to
// Document.save.
package com.aspose.words;

public final class SaveFormat {

    /** The app also passes this code as the literal 40. */
    public static final int PDF = 40;

    private SaveFormat() {
    }
}
