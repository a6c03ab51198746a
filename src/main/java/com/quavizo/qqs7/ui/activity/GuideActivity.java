/*
 * Shows a swipeable series of full-screen images in a ViewPager, and a tap on the last image ends
 * the series. onCreate reads the "activity" extra. The value "splash" builds the pages from
 * guides, and their last page stores the "guide" flag in Hawk and opens MainActivity. Any other
 * value, or no value, builds them from zhekous, and their last page only closes the screen. Both
 * builders create every ImageView up front through createImageView, and the adapter only attaches
 * and detaches those same instances.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.R;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    /**
     * The pages used for the non-splash path. getZks indexes length-1, so this array must not be
     * empty.
     */
    int[] zhekous =new int[]{
            R.drawable.index1,
            R.drawable.index2,
            R.drawable.index3
    };
    int[] guides =new int[]{
            R.drawable.index1,
            R.drawable.index2,
            R.drawable.index3
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        Intent intent = getIntent();
        String extra = intent.getStringExtra("activity");
        ArrayList<ImageView> views;

        // The null check comes first, so a launch without the extra takes the zhekous branch
        // instead of throwing.
        if(extra != null && extra.equals("splash")){
            views = getPics();
        }else{
            views = getZks();
        }

        ((ViewPager)findViewById(R.id.guide_pager)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page object is the ImageView itself, so an identity check ties a view to
                // what instantiateItem returned.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Positions reuse prebuilt views. destroyItem has to detach a view before it is
                // added again, because a view can have only one parent.
                ImageView view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private ArrayList<ImageView> getZks() {
        ArrayList<ImageView> views = new ArrayList<>();
        for(int i=0;i<zhekous.length;i++){
            ImageView view = createImageView(zhekous[i]);
            views.add(view);
        }
        views.get(zhekous.length-1).setOnClickListener(v->{
            finish();
        });
        return views;

    }

    private ArrayList<ImageView> getPics() {
        ArrayList<ImageView> views = new ArrayList<>();
        for(int i=0;i<guides.length;i++){
            ImageView view = createImageView(guides[i]);
            views.add(view);
        }
        // Only the last page reacts to taps. The earlier pages are reached by swiping.
        views.get(guides.length-1).setOnClickListener(v->{

                Intent intent = new Intent(GuideActivity.this,MainActivity.class);
                // The flag is written before MainActivity starts. finish() then keeps the guide
                // off the back stack.
                Hawk.put("guide", true);
                startActivity(intent);
                finish();

        });
        return views;
    }

    private ImageView createImageView(int res) {
        ImageView view = new ImageView(this);
        // MATCH_PARENT in both directions, together with FIT_XY, stretches each drawable to fill
        // the page without keeping its aspect ratio.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(res);
        return view;
    }
}
