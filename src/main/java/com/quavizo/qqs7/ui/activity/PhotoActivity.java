/*
 * Full-screen image viewer that reads a list of image addresses from the intent extra "photo" and
 * builds one stretched ImageView per entry up front. It pages through these with a ViewPager whose
 * position is shown by a CirclePageIndicator. The pager adapter hands out the prebuilt views by
 * index instead of creating new ones, and tapping any image closes the screen.
 */
package com.quavizo.qqs7.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;

import java.util.ArrayList;

/**
 * 查看照片
 */
public class PhotoActivity extends BaseActivity{

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        ArrayList<String> photo = getIntent().getStringArrayListExtra("photo");
        ArrayList<ImageView> ivs = getIvs(photo);
        ViewPager pagers = findViewById(R.id.vp);
        CirclePageIndicator civ = findViewById(R.id.civ);
        pagers.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count comes from the prebuilt list, so a missing extra gives an empty pager.
                return ivs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view== object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the same prebuilt view each time its page comes into range, and destroyItem
                // removes it again, so a view is never attached twice.
                ImageView view = ivs.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        civ.setViewPager(pagers);
    }

    @Override
    protected void initData() {

    }

    private ArrayList<ImageView> getIvs(ArrayList<String> photo) {
        ArrayList<ImageView> views = new ArrayList<>();
        // A null extra yields an empty list rather than failing.
        if (photo != null){
            for (String s:photo){
                ImageView view = createImageView(s);
                views.add(view);
            }
        }
        return views;
    }

    private ImageView createImageView(String res){
        ImageView view = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(this,res,view,3);
        view.setOnClickListener(v -> finish());
        return view;
    }

}
