/*
 * Part of the stand-in for the GalleryFinal library. The stand-in shows the system's picker, not
 * screens of its own, so the theme is accepted and not applied.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {

    public static class Builder {

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setIconBack(int resId) {
            return this;
        }

        public Builder setEditPhotoBgTexture(Drawable drawable) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
