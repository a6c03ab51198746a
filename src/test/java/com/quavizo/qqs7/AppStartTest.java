/*
 * Drives the app's start screens under Robolectric. Each test presets Hawk storage, launches
 * SplashActivity and lets waitFor run the main looper until the activity finishes. It then uses
 * follow to create the activity that was started. The first test sets no "guide" key and expects
 * GuideActivity; the others put "guide" true and expect MainActivity. The ad tests need a first
 * launch that saves splash_img.jpg in the files dir before a later launch can show the ad. show
 * prints a screen's visible texts and, once the window has a size, draws it to a PNG under
 * target/screens.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.data.splash.SplashAd;
import com.quavizo.qqs7.ui.activity.GuideActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashActivity, the guide on a first run, then MainActivity with the home tab filled
 * from the backend stand-in. Each screen's texts are printed and drawn to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void firstRunPassesTheGuideToTheFilledHomeTab() throws Exception {
        Activity splash = launch(SplashActivity.class);
        show("splash", splash);
        // The move on only happens while the main looper is driven; waitFor advances the looper's
        // clock until isFinishing turns true.
        waitFor("the splash to move on", () -> splash.isFinishing());

        Activity guide = follow(splash);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // Jumps straight to the last page, without smooth scrolling, so the page carrying the
        // start button is laid out and current.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        show("guide", guide);
        // Pager children need not be in page order, so the tappable page is found by its click
        // listener; the last child is the fallback.
        View last = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        last.performClick();

        Activity main = follow(guide);
        assertTrue(main instanceof MainActivity);
        // "热门" only appears once the backend's home reply has been bound, so the check waits for
        // it instead of reading the screen at once.
        waitFor("the home tab to fill", () -> texts(main.getWindow().getDecorView()).contains("热门"));
        String home = show("main", main);
        // Passing the texts as the message prints the whole screen if "首页" is missing.
        assertTrue(home, home.contains("首页"));
    }

    @Test
    public void nextStartShowsTheSavedAdThenMovesOn() throws Exception {
        // With "guide" stored as true, SplashActivity skips GuideActivity.
        Hawk.put("guide", true);
        Activity first = launch(SplashActivity.class);
        File img = new File(first.getFilesDir(), "splash_img.jpg");
        // Both conditions must hold: the first start must have saved the ad picture as well as
        // moved on, or the second start has no ad to show.
        waitFor("the ad picture and the move on", () -> img.exists() && first.isFinishing());

        Activity second = launch(SplashActivity.class);
        String ad = show("splash_ad", second);
        // A start that has a saved ad shows its countdown, here with "跳过 4" as the first value.
        assertTrue(ad, ad.contains("跳过 4"));
        // The countdown runs on looper time, which waitFor advances 50 ms per pass, so it ends
        // without 4 real seconds passing.
        waitFor("the ad's countdown", second::isFinishing);
        assertTrue(follow(second) instanceof MainActivity);
    }

    @Test
    public void aSavedAdWhoseTitleHoldsNoTimesIsSkipped() {
        Hawk.put("guide", true);
        // Gson's fromJson reads leniently, so unquoted names and single-quoted strings parse; the
        // test expects an ad with this title to be passed over and MainActivity to follow.
        Hawk.put("splash_ad", new Gson().fromJson("{pic:'p.jpg',title:'夏日活动',url:''}", SplashAd.class));
        Activity splash = launch(SplashActivity.class);
        waitFor("the move on", splash::isFinishing);
        assertTrue(follow(splash) instanceof MainActivity);
    }

    @Test
    public void aTapOnTheAdOpensItsPageOnceEvenWhenTheNewReplyDroppedIt() {
        Hawk.put("guide", true);
        Activity first = launch(SplashActivity.class);
        File img = new File(first.getFilesDir(), "splash_img.jpg");
        waitFor("the ad picture and the move on", () -> img.exists() && first.isFinishing());

        // an ad without a link leads home, once
        Hawk.put("splash_ad", new Gson().fromJson("{pic:'p.jpg',title:'',url:''}", SplashAd.class));
        Activity plain = launch(SplashActivity.class);
        // Drops the intents recorded so far, so the count below sees only what this launch
        // started.
        shadowOf(plain.getApplication()).clearNextStartedActivities();
        adPicture(plain.getWindow().getDecorView()).performClick();
        // SystemClock here follows the looper clock, so this wait lets 5 s of looper time pass and
        // the countdown run out after the tap.
        long end = SystemClock.uptimeMillis() + 5000;
        waitFor("the countdown's end", () -> SystemClock.uptimeMillis() > end);
        int homes = 0;
        // The tap and the countdown's end could each start MainActivity; the test counts
        // MainActivity intents and requires exactly one.
        for (Intent i; (i = shadowOf(plain).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) homes++;
        }
        assertEquals(1, homes);

        // the shown ad is opened though this start's reply has dropped it meanwhile
        Hawk.put("splash_ad", new Gson().fromJson("{pic:'p.jpg',title:'',url:'com.quavizo.qqs7.ui.activity.GameDetailActivity#game=3'}", SplashAd.class));
        Activity next = launch(SplashActivity.class);
        // Deleting the stored ad after the launch plays the part of this start's reply dropping
        // it; the tap must still open the ad that is on screen.
        Hawk.delete("splash_ad");
        adPicture(next.getWindow().getDecorView()).performClick();
        assertEquals("3", shadowOf(next).getNextStartedActivity().getStringExtra("game"));
    }

    /** The ad's picture, the one image that takes a tap. */
    private static View adPicture(View root) {
        // Depth-first in child order; returns the first clickable ImageView, or null if there is
        // none.
        if (root instanceof ImageView && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = adPicture(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String texts = texts(root);
        System.out.println("== " + name + ": " + texts);
        // A window that has not been laid out has width 0 and is not drawn; its texts are still
        // printed and returned.
        if (root.getWidth() > 0) {
            // Measures and lays out at the current size, exactly, so the drawing reflects any
            // change since the last layout pass.
            root.measure(MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(root.getHeight(), MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            // Drawing real pixels relies on the class's NATIVE graphics mode.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the test's working directory; mkdirs creates it on first use
            // and does nothing once it exists.
            File dir = new File("target/screens");
            dir.mkdirs();
            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return texts;
    }
}
