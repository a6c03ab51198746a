/*
 * Checks the share flow from the home tab: btn_download opens a dialog of targets, and a chosen
 * target reports its result as a toast and closes the dialog. It also checks that the callback
 * activity finishes as soon as it is created.
 */
package com.quavizo.qqs7.share;

import android.app.Dialog;

import com.quavizo.qqs7.AppTestBase;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShareUtilsTest extends AppTestBase {

    /** The home tab's share button opens the targets; a target hands the share on and its result shows. */
    @Test
    public void shareFromTheHomeTabReportsTheServiceResult() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btn_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.share_wechat).performClick();
        // The result comes after the click, so the test waits until the latest toast is the
        // failure text "分享失败".
        waitFor("the share result", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void weChatCallbackStartsAndFinishes() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // The callback screen finishes during create alone, with no resume needed.
        assertEquals(true, entry.isFinishing());
    }
}
