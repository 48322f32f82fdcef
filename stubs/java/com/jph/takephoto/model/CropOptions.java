// Stand-in for TakePhoto (com.jph.takephoto): crop settings. Only the system's crop screen is
// played, which is what withOwnCrop false asks for.
package com.jph.takephoto.model;

public class CropOptions {
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
