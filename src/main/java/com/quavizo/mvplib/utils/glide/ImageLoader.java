package com.quavizo.mvplib.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载工具类 (Glide)
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param type 2 = banner (loaded as by the plain form), 3 = screenshot or photo, shown whole
     *             (fitCenter)
     */
    public static void load(Context context, String url, ImageView imageView, int type) {
        if (type == 3) {
            Glide.with(context).load(url).fitCenter().into(imageView);
        } else {
            load(context, url, imageView);
        }
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Loads without the memory and disk caches, so a changed image behind the same url shows.
     */
    public static void loadNo(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

}
