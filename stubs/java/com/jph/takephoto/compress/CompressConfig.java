// Stand-in for TakePhoto (com.jph.takephoto): how picked pictures are compressed.
package com.jph.takephoto.compress;

public class CompressConfig {
    /**
     * Both limits start at 0 here, unlike the library's defaults of 1200 pixels and 100 KB.
     */
    private int maxPixel;
    private int maxSize;

    private CompressConfig() {
    }

    /** Longest side in pixels; 0 keeps the size. */
    public int getMaxPixel() {
        return maxPixel;
    }

    /** Largest file in bytes; 0 for any. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
