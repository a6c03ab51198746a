/*
 * Drives the H5 game screens end to end. It launches activities, clicks views, and checks the
 * intents they start, the URL loaded into the web view, and the play history stored through
 * DBManager. All tests share the history database and the users counter, so the history is emptied
 * around each test and logIn registers a fresh name every time. The private helpers walk the view
 * tree: row waits for a shown list row containing a text, text finds a TextView by its exact text,
 * clickable climbs to the view that takes the click, and names reads the history list in display
 * order.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.DBManager;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.ui.activity.H5WebActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.RankActivity;
import com.quavizo.qqs7.util.UserUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * H5 games: the info screen, playing a game in the X5 web view, and the play history in my games.
 */
public class H5GamesTest extends AppTestBase {
    /**
     * Prefix of the play URL. The web view's URL must equal it plus the game id, "/tgid/" and the
     * current tgid; game 202 gives PLAY + "202/tgid/" + UserUtil.getTgid().
     */
    private static final String PLAY = "http://h5api.service.example/index.php/index/play/gameid/";
    /**
     * Counts registrations across tests in this JVM so each logIn uses a distinct account name,
     * e.g. the third call registers iss9user3.
     */
    private static int users;

    /** The history's database outlives a test (DBManager is a singleton); each test starts without one. */
    @Before
    @After
    public void clearHistory() {
        DBManager.getInstance(MyApplication.getInstance()).deleteHistoryBean();
    }

    @Test
    public void infoFromTheHomeGridShowsTheGameAndPlayAsksForALoginFirst() {
        // The info screen is reached by clicking a home-grid row; follow(main) yields the activity
        // that main started next, and the test asserts that it is the info screen.
        MainActivity main = launch(MainActivity.class);
        row(main, "传奇霸主").performClick();
        Activity info = follow(main);
        assertTrue(info instanceof H5GameInfoActivity);
        // The info text arrives later than the launch, so the test waits for "开服表" before reading
        // the whole screen.
        waitFor("the game info", () -> texts(info.getWindow().getDecorView()).contains("开服表"));
        String shown = texts(info.getWindow().getDecorView());
        // The expected string fixes the order of the shown fields up to the first server entry;
        // "67服" is checked on its own because it need not directly follow.
        assertTrue(shown, shown.contains("传奇霸主 | 角色扮演 | 手机页游 | 无需下载，点开即玩的经典传奇，一刀九九九。 | 3.00折 | "
                + "享受每笔自动充值3.00折扣优惠! | 开服表 | 66服 | "));
        assertTrue(shown, shown.contains("67服"));

        // Without a login, play starts the login dialog instead of the game, and the history stays
        // empty.
        info.findViewById(R.id.btn_rl_play).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DialogLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DBH5History.getH5HistoryList().isEmpty());
    }

    @Test
    public void playFromTheH5ListLoadsTheGamePageRecordsItAndBackLeaves() throws Exception {
        // The login comes first so that play goes on to the web screen and writes the history.
        logIn();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_game).performClick();
        // The H5 tab is there only once the game tab has opened, hence the wait before clicking
        // rb_h5.
        waitFor("the game tab", () -> main.findViewById(R.id.rb_h5) != null);
        main.findViewById(R.id.rb_h5).performClick();
        row(main, "仙侠问情").findViewById(R.id.tv_download).performClick();

        Activity web = follow(main);
        assertTrue(web instanceof H5WebActivity);
        assertTrue(texts(web.getWindow().getDecorView()).contains("仙侠问情"));
        WebView x5 = web.findViewById(R.id.web);
        // The X5 WebView wraps a platform WebView (getView), and that view's shadow records the
        // last URL loaded.
        String url = shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl();
        assertEquals(PLAY + "202/tgid/" + UserUtil.getTgid(), url);
        // Fetching the URL checks that the page served for game 202 names the game, not only that
        // the URL has the right shape.
        assertTrue(page(url).contains("仙侠问情"));
        // The history was empty at the start, so its first entry must be this game.
        assertEquals("仙侠问情", DBH5History.getH5HistoryList().get(0).getName());

        // The header back button finishes the web screen rather than starting another one.
        web.findViewById(R.id.header_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void myGamesListsThePlayedGamesNewestFirstOnceEachAndPlaysOneAgain() {
        logIn();
        // Only intents are checked here and no web screen is launched, so the test expects the
        // play clicks alone to write the history. The plays go 201, then 202 from the ranking,
        // then 201 again.
        playFromInfo("201");
        Activity rank = launch(RankActivity.class);
        waitFor("the H5 ranking", () -> texts(rank.getWindow().getDecorView()).contains("仙侠问情"));
        clickable(text(rank.getWindow().getDecorView(), "仙侠问情")).performClick();
        assertEquals("202", shadowOf(rank).getNextStartedActivity().getStringExtra("gameid"));
        playFromInfo("201");

        MainActivity main = launch(MainActivity.class);
        waitFor("the home tab", () -> main.findViewById(R.id.tv_mygame) != null);
        main.findViewById(R.id.tv_mygame).performClick();
        Activity mine = follow(main);
        assertTrue(mine instanceof GameDownloadActivity);
        // Game 201 was played last, so it tops the list, and its two plays give a single row.
        assertEquals("传奇霸主 仙侠问情", names(mine));

        row(mine, "仙侠问情").findViewById(R.id.btn_start).performClick();
        Intent play = shadowOf(mine).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("202", play.getStringExtra("gameid"));
        assertEquals("仙侠问情", play.getStringExtra("name"));
        // Playing 202 again from this screen moves it to the top of a newly launched list.
        assertEquals("仙侠问情 传奇霸主", names(launch(GameDownloadActivity.class)));
    }

    private static void playFromInfo(String gameid) {
        // Opens the info screen directly, with the id in the "gameid" extra, without going through
        // the lists.
        Activity info = launch(H5GameInfoActivity.class, new Intent().putExtra("gameid", gameid));
        waitFor("the game info", () -> texts(info.getWindow().getDecorView()).contains("开服表"));
        info.findViewById(R.id.btn_rl_play).performClick();
        // Checks only that the play intent carries the same id; the started activity is never
        // launched.
        assertEquals(gameid, shadowOf(info).getNextStartedActivity().getStringExtra("gameid"));
    }

    /** Registers a new account through the login dialog, which logs it in. */
    private static void logIn() {
        Activity login = launch(DialogLoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        // The pre-increment makes the first name iss9user1.
        String name = "iss9user" + (++users);
        ((EditText) login.findViewById(R.id.et_account)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret9");
        ((EditText) login.findViewById(R.id.et_pwd2)).setText("secret9");
        login.findViewById(R.id.btn_login).performClick();
        // Registration completes later than the click; UserUtil.isLogin turning true marks its
        // end.
        waitFor("the login", UserUtil::isLogin);
    }

    /** The names in my games' H5 history, top to bottom. */
    private static String names(Activity mine) {
        // Reads only the attached children of the RecyclerView, so only rows that have been laid
        // out are named, each through its tv_name.
        RecyclerView list = mine.findViewById(R.id.rlv_h5);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText());
        }
        return sb.toString();
    }

    /** The first shown list row whose texts contain text, once a list shows one. */
    private static View row(Activity activity, String text) {
        View[] found = new View[1];
        // The hit is kept in a one-element array because a lambda can capture only effectively
        // final locals; waitFor retries the search until a row appears.
        waitFor("a row with " + text, () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so a row on an inactive tab never matches.
        if (!v.isShown()) return null;
        // Inside a RecyclerView the result is the whole child row, not the matching TextView, so
        // callers can look up other views in that row. Lists nested inside a row are not searched
        // further.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static View text(View v, String text) {
        // Matches the whole text exactly, unlike find, which matches a substring of a row's texts;
        // visibility is not checked here.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = text(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** The page the stand-in serves at url (through the proxy every http:// request takes). */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // response as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
