/*
 * Part of the stand-in for the GalleryFinal library: the image view that an ImageLoader fills.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }
}
