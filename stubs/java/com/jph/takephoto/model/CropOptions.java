// Stand-in for TakePhoto (com.jph.takephoto): crop settings. Only the system's crop screen is
// played, which is what the app asks for (setWithOwnCrop(false)).
package com.jph.takephoto.model;

public class CropOptions {

    private CropOptions() {
    }

    public static class Builder {

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            // The argument is ignored here; the library keeps it.
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
