package com.meldavia.housesense.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.meldavia.housesense.base.BaseApplication;

import java.io.File;

/**
 * Loads the gallery's pictures with Glide, showing the default drawable until a picture is ready or
 * when it fails.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity).load(new File(path)).placeholder(defaultDrawable).error(defaultDrawable)
                .override(width, height).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(BaseApplication.getApplication()).clearMemory();
    }
}
