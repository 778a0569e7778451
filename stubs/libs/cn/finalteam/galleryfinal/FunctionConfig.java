/*
 * Part of the stand-in for the GalleryFinal library. The stand-in hands back the picture as it was
 * chosen, so these editing options are accepted and not applied.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
