// Stand-in for Aspose.Words (com.aspose.words): this build cannot read or write Word documents,
// so loading and saving fail with an exception and the caller's error path runs.
package com.aspose.words;

import java.io.OutputStream;

public class Document {

    /** Always throws: there is no Word reader in this build. */
    public Document(String fileName) throws Exception {
        // Aspose.Words opens and parses the named file here, but this stub throws
        // IllegalStateException for every path, even one naming a valid Word file.
        throw new IllegalStateException("Aspose.Words is not available: cannot load " + fileName);
    }

    // The setters below are never reached, since no Document can be made.

    public void setShadeFormData(boolean value) {
    }

    public void setRemovePersonalInformation(boolean value) {
    }

    public void setTrackRevisions(boolean value) {
    }

    /** Always throws: there is no Word writer in this build. */
    public void save(OutputStream stream, int saveFormat) throws Exception {
        throw new IllegalStateException("Aspose.Words is not available: cannot save format "
                + saveFormat);
    }
}
