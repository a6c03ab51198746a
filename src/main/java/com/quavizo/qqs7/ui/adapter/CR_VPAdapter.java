/*
 * Backs a ViewPager with full-size ImageViews built once in the constructor. Later, pages are only
 * attached to and detached from the container. Each source item becomes one page, either from a
 * drawable resource id or from an image URL loaded through ImageLoader. The page count is the size
 * of that prebuilt list.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavizo.mvplib.utils.glide.ImageLoader;

import java.util.ArrayList;

public class CR_VPAdapter extends PagerAdapter {
    /**
     * Holds one prebuilt view per page in source order. instantiateItem reuses these views, and
     * destroyItem never removes them from this list.
     */
    private ArrayList<ImageView> pager = null;


    /**
     * Accepts a mixed list. Each Integer is used as a resource id and each String as a URL. The
     * view for any other element stays null and is still added, which keeps positions aligned with
     * the source list.
     */
    public CR_VPAdapter(ArrayList<?> res, Context context) {
        pager = new ArrayList<>();
        if (res != null) {
            for (Object re : res) {
                ImageView view = null;
                if (re instanceof Integer) {

                    view = createImageView((int) re, context);
                }

                if (re instanceof String) {
                    view = createImageView((String) re, context);
                }
                pager.add(view);

            }
        }

    }


    /**
     * Takes only URL strings. The type argument is not read.
     */
    public CR_VPAdapter(ArrayList<String> res, Context context, int type) {
        pager = new ArrayList<>();
        if (res != null) {
            for (String re : res) {
                ImageView view = createImageView(re, context);
                pager.add(view);

            }
        }

    }

    private ImageView createImageView(Integer re, Context context) {
        ImageView view = new ImageView(context);
        // MATCH_PARENT in both directions together with FIT_XY stretches every image to fill the
        // whole page.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setImageResource(re);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    private ImageView createImageView(String re, Context context) {
        ImageView view = new ImageView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        // The image is loaded asynchronously by ImageLoader, so the view can be shown empty until
        // loading finishes.
        ImageLoader.load(context, re, view, 3);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Override
    public int getCount() {
        return pager == null ? 0 : pager.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A destroyed page's view can be added again later, because destroyItem only removes it
        // from the container.
        View view = pager.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
