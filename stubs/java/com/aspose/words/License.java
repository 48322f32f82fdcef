// Stand-in for Aspose.Words (com.aspose.words): this build has no Aspose licence, so every
// licence is refused, as the real library refuses an invalid or missing one.
package com.aspose.words;

import java.io.InputStream;

public class License {

    /** Always throws: no licence can be set in this build. */
    public void setLicense(InputStream stream) throws Exception {
        // Aspose.Words accepts a valid licence stream, but this stub refuses every stream.
        throw new IllegalStateException("Aspose.Words licence refused: this build has no Aspose.Words");
    }
}
