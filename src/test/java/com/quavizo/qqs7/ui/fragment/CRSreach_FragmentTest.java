/*
 * Checks the lookup screen. Once the server has supplied the buttons, a button opens its page in
 * the web view, and the entered number builds a lookup URL that depends on which line was chosen
 * last. The second test adds the button page with an empty argument bundle and checks that it
 * still builds its view.
 */
package com.quavizo.qqs7.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.quavizo.qqs7.AppTestBase;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.activity.CRSearchActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class CRSreach_FragmentTest extends AppTestBase {

    /** The lookup tool's pages and buttons come from the server; a button opens its page, a number is looked up on each line. */
    @Test
    public void buttonsAndLookupsOpenTheirPages() {
        CRSearchActivity activity = launch(CRSearchActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor("the buttons", () -> texts(root).contains("卡组推荐") && texts(root).contains("新手攻略"));
        // The pages are shown in the view with the id game_name.
        WebView web = root.findViewById(R.id.game_name);

        // The button grid sits inside iv_icon. The button at index 1 opens page 2, as the URL
        // below shows.
        GridView grid = (GridView) ((View) root.findViewById(R.id.iv_icon)).findViewById(R.id.info);
        grid.getChildAt(1).findViewById(R.id.pbwave).performClick();
        waitFor("the page", () -> web.getVisibility() == View.VISIBLE);
        assertEquals("http://www.server.example/app.php/server/page/2", web.getUrl());

        ((EditText) root.findViewById(R.id.tv_total)).setText("8YUCQ2");
        // With no line chosen, the lookup uses the first line, and the number 8YUCQ2 is placed
        // after "#".
        root.findViewById(R.id.tv_data).performClick();
        assertEquals("http://cr.duowan.com/baoxiang/#8YUCQ2", web.getUrl());
        // Choosing a line changes only the address of the next lookup, so each pair of clicks
        // checks one line.
        root.findViewById(R.id.tv_content).performClick();
        root.findViewById(R.id.tv_data).performClick();
        assertEquals("http://statsroyale.com/profile/8YUCQ2", web.getUrl());
        root.findViewById(R.id.tv_fanli).performClick();
        root.findViewById(R.id.tv_data).performClick();
        // This line's address does not include the number.
        assertEquals("https://starfi.re/", web.getUrl());

        // the third line needs no number
        root.findViewById(R.id.tv_detail).performClick();
        root.findViewById(R.id.tv_data).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void aButtonPageWithoutItsButtonsStillShows() {
        CRSearchActivity activity = launch(CRSearchActivity.class);
        CrBtnFragment page = new CrBtnFragment();
        page.setArguments(new Bundle());
        // commitNow adds the fragment at once, so its view exists for the check; the empty Bundle
        // passes no buttons.
        activity.getSupportFragmentManager().beginTransaction().add(page, "empty").commitNow();
        assertNotNull(page.getView());
    }
}
