/*
 * Runs the browsing screens against the backend, each test starting from MainActivity or the
 * splash and reaching a screen by tapping as a user would. Results arrive asynchronously, so tests
 * wait with waitFor on row counts or texts and only then assert. A tap's outcome is checked with
 * next(), which consumes the started intent and compares its class. server.failNext makes the next
 * "gamelist" request fail, so paging after an error can be checked. The @After step removes every
 * download task, because the download manager's list persists between tests and one test counts it
 * from zero.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.ui.activity.ActiveDetailActivity;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.activity.GiftActivity;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.RankActivity;
import com.quavizo.qqs7.ui.activity.SearchActivity;
import com.quavizo.qqs7.ui.activity.SplashActivity;
import com.quavizo.qqs7.ui.fragment.RankFragment;
import com.quavizo.qqs7.ui.widget.AdTextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browsing jobs, run from the screens a user reaches them on against the backend stand-in:
 * home, the games tab (mobile, H5, BT), the BT tab, the server schedule, search, ranking and activities.
 */
public class BrowsingJobsTest extends AppTestBase {

    @After
    public void removeDownloads() {
        // Iterates over a copy because removeTask changes the manager's own list during the loop.
        for (DownloadInfo info : new ArrayList<>(DownloadService.getDownloadManager().getAllTask())) {
            DownloadService.getDownloadManager().removeTask(info.getTaskKey(), true);
        }
    }

    @Test
    public void homeTabShowsItsListsAndItsBannersAndShortcutsLeadOn() {
        Hawk.put("guide", true);
        Activity splash = launch(SplashActivity.class);
        waitFor("the splash to move on", splash::isFinishing);
        MainActivity main = (MainActivity) follow(splash);
        View home = main.mainFragment.getView();
        // Both lists fill from separate replies, so the wait holds until each shows a known title.
        waitFor("the home lists", () -> texts(home.findViewById(R.id.rlv)).contains("战神觉醒")
                && texts(home.findViewById(R.id.rlv_h5)).contains("更多精彩"));
        assertTrue(texts(home.findViewById(R.id.rlv_hot)).startsWith("剑影奇缘"));
        assertTrue(texts(home.findViewById(R.id.rlv_h5)).startsWith("传奇霸主"));
        waitFor("the ticker", () -> texts(home.findViewById(R.id.adtv)).length() > 0);
        // The ticker's loaded texts must not contain "vip".
        assertFalse(texts(home.findViewById(R.id.adtv)).contains("vip"));
        AdTextView ticker = home.findViewById(R.id.adtv);
        // Starts the ticker with two entries and then swaps in an empty list while it runs; settle
        // lets it tick on the empty list, and the test only requires that nothing throws.
        ticker.setAds(new ArrayList<>(Arrays.asList("甲", "乙")));
        ticker.startRun();
        ticker.setAds(new ArrayList<>());
        settle();

        ViewPager banner = home.findViewById(R.id.vp);
        // The banner has 4 pages, and each tapped page below leads somewhere different.
        assertEquals(4, banner.getAdapter().getCount());
        // page() is used because the banner turns its own pages on a timer and may move off
        // position 0.
        page(banner, 0).performClick();
        // next() takes the start intent out of the queue, so each following check sees only the
        // start caused by the next tap.
        assertEquals("1", next(main, GameDetailActivity.class).getStringExtra("game"));
        page(banner, 1).performClick();
        // The second banner page does not start an activity; it switches MainActivity to the games
        // tab with the BT sub-tab checked.
        waitFor("the BT sub-tab", () -> main.gameFragment != null && main.gameFragment.isVisible()
                && texts(main.gameFragment.getView()).contains("龙城霸业"));
        assertTrue(checked(main.gameFragment.getView(), R.id.rb_bt));

        main.findViewById(R.id.rb_main).performClick();
        waitFor("home again", home::isShown);
        row(home.findViewById(R.id.rlv_h5), "更多精彩").performClick();
        // The "更多精彩" row switches to the games tab's H5 sub-tab rather than opening a screen.
        waitFor("the H5 sub-tab", () -> checked(main.gameFragment.getView(), R.id.rb_h5));
        main.findViewById(R.id.rb_main).performClick();
        // Each home shortcut starts one activity; the order of tap and next() keeps each intent
        // paired with its tap.
        home.findViewById(R.id.tv_gift1).performClick();
        next(main, GiftActivity.class);
        home.findViewById(R.id.tv_rank).performClick();
        next(main, RankActivity.class);
        home.findViewById(R.id.tv_mygame).performClick();
        next(main, GameDownloadActivity.class);
        home.findViewById(R.id.et_search).performClick();
        next(main, SearchActivity.class);
    }

    @Test
    public void mobileGamesShowNewGamesAndTheHallByLetterAndARowOpensItsGame() {
        MainActivity main = launch(MainActivity.class);
        View games = gamesTab(main);
        LRecyclerView newGames = games.findViewById(R.id.rlv_newgame);
        // The first page of new games holds 10 rows.
        waitFor("the new games", () -> rows(newGames) == 10);
        assertTrue(texts(newGames).startsWith("战神觉醒"));

        games.findViewById(R.id.tv_zimu).performClick();
        // Opening the letter grid and picking "X" filters the hall list down to games under that
        // letter.
        LRecyclerView hall = letter(games, "X");
        waitFor("the X games", () -> rows(hall) == 3);
        // The regex checks both the three titles and their order.
        assertTrue(texts(hall).matches("仙灵物语.*西游伏魔录.*星际指挥官.*"));
        row(hall, "星际指挥官").performClick();
        assertEquals("8", next(main, GameDetailActivity.class).getStringExtra("game"));
    }

    @Test
    public void newGamesAndTheHallPageOnAndARefreshStartsAgain() {
        MainActivity main = launch(MainActivity.class);
        View games = gamesTab(main);
        LRecyclerView newGames = games.findViewById(R.id.rlv_newgame);
        LRecyclerView hall = games.findViewById(R.id.rlv);
        waitFor("both lists", () -> rows(newGames) == 10 && rows(hall) == 10);

        loadMore(newGames);
        // Page 2 adds 3 rows to the first 10, giving 13, which is the last of the new games.
        waitFor("new games page 2", () -> rows(newGames) == 13);
        loadMore(newGames);
        // A further page has nothing, and the list reports this with the "没有更多数据了." toast.
        waitFor("the end of the new games", () -> "没有更多数据了.".equals(ShadowToast.getTextOfLatestToast()));
        newGames.refresh();
        // A refresh restarts at page 1, so the count drops back to 10, and paging continues from
        // page 2 after it.
        waitFor("the refreshed new games", () -> rows(newGames) == 10);
        loadMore(newGames);
        waitFor("new games page 2 after the refresh", () -> rows(newGames) == 13);

        games.findViewById(R.id.tv_type).performClick();
        games.findViewById(R.id.menu).performClick();
        // The next "gamelist" request fails; the wait below ends once the loading dialog is no
        // longer showing.
        server.failNext("gamelist");
        loadMore(hall);
        waitFor("the failed page", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The retry after the failure must still load page 2, giving 13 rows.
        loadMore(hall);
        waitFor("hall page 2", () -> rows(hall) == 13);
        hall.refresh();
        // The wait ends on any change from 13, and the assertion then requires exactly the first
        // page of 10.
        waitFor("the refreshed hall", () -> rows(hall) != 13);
        assertEquals(10, rows(hall));
    }

    @Test
    public void theHallFiltersByLetterAllAndGenre() {
        MainActivity main = launch(MainActivity.class);
        View games = gamesTab(main);
        LRecyclerView hall = games.findViewById(R.id.rlv);
        waitFor("the hall", () -> rows(hall) == 10);

        games.findViewById(R.id.tv_zimu).performClick();
        letter(games, "A");
        // No game is under "A": the list reports the end with the toast and shows 0 rows.
        waitFor("no A games", () -> "没有更多数据了.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(hall));
        games.findViewById(R.id.tv_zimu).performClick();
        letter(games, "全部");
        // "全部" drops the letter filter and restores the first page of 10.
        waitFor("all games", () -> rows(hall) == 10);

        games.findViewById(R.id.tv_type).performClick();
        // Lets the opened genre grid lay out so its rows can be found by text.
        settle();
        row(games.findViewById(R.id.rlv_type), "卡牌策略").performClick();
        // The "卡牌策略" genre holds 3 games, listed in the order the regex below checks.
        waitFor("the card games", () -> rows(hall) == 3);
        assertTrue(texts(hall).matches("三国群英志.*星际指挥官.*海岛奇谋.*"));
    }

    @Test
    public void h5AndBtSubTabsListTheirGames() {
        MainActivity main = launch(MainActivity.class);
        View games = gamesTab(main);
        games.findViewById(R.id.rb_h5).performClick();
        // Once the H5 sub-tab is added the child fragment manager holds 2 fragments, and index 1
        // is the H5 list.
        waitFor("the H5 list", () -> main.gameFragment.getChildFragmentManager().getFragments().size() == 2);
        LRecyclerView h5 = main.gameFragment.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rlv);
        waitFor("the H5 games", () -> rows(h5) == 10);
        row(h5, "传奇霸主").performClick();
        // An H5 row opens H5GameInfoActivity with the game's id in "gameid", 201 for this title.
        assertEquals("201", next(main, H5GameInfoActivity.class).getStringExtra("gameid"));
        server.failNext("gamelist");
        loadMore(h5);
        waitFor("the failed page", () -> !ShadowDialog.getLatestDialog().isShowing());
        loadMore(h5);
        // After the failed request, the retry loads page 2, which adds 1 row to the 10.
        waitFor("H5 page 2", () -> rows(h5) == 11);

        games.findViewById(R.id.rb_bt).performClick();
        waitFor("the BT games", () -> texts(games).contains("战神觉醒 | 觉醒神力"));
        // The BT sub-tab is the third child fragment, index 2, once it has been added.
        LRecyclerView bt = main.gameFragment.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.rlv);
        assertEquals(3, rows(bt));
        assertTrue(texts(bt).matches("龙城霸业.*西游伏魔录.*战神觉醒.*"));
    }

    @Test
    public void btTabListsBtGamesSearchesAsYouTypeAndARowOpensItsDetail() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_bt).performClick();
        waitFor("the BT tab", () -> main.btFragment != null && main.btFragment.getView() != null);
        View bt = main.btFragment.getView();
        LRecyclerView list = bt.findViewById(R.id.rlv);
        // rows counts only the inner adapter, so the banner header is not among the 4.
        waitFor("the BT games", () -> rows(list) == 4);
        ((EditText) bt.findViewById(R.id.et_search)).setText("龙城");
        // Typing alone filters the BT list; no button press is needed for "龙城".
        waitFor("the found game", () -> rows(list) == 1);
        row(list, "龙城霸业BT版").performClick();
        assertEquals("101", next(main, BTGameDetailActivity.class).getStringExtra("gameid"));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void btSearchByEnterAndButtonRefusesABlankWordAndTheBannerSpansTheList() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_bt).performClick();
        waitFor("the BT tab", () -> main.btFragment != null && main.btFragment.getView() != null);
        View bt = main.btFragment.getView();
        LRecyclerView list = bt.findViewById(R.id.rlv);
        waitFor("the BT games", () -> rows(list) == 4);
        View banner = list.getChildAt(0);
        // The banner is the list's first child, a header, and must be as wide as the list on this
        // larger screen.
        assertEquals(list.getWidth(), banner.getWidth());

        bt.findViewById(R.id.btn_search).performClick();
        // A blank word is refused with a toast and no request.
        assertEquals("请输入您想查询的关键字再点击查询.", ShadowToast.getTextOfLatestToast());
        EditText word = bt.findViewById(R.id.et_search);
        word.setText("不存在");
        waitFor("no match", () -> "没有查询到该变态服游戏!".equals(ShadowToast.getTextOfLatestToast()));
        // A word with no match gives a toast and leaves the earlier 4 rows in place.
        assertEquals(4, rows(list));
        word.setText("神将");
        waitFor("the game found as typed", () -> rows(list) == 1);
        // a refresh lists all again with the word still typed; Enter, then the button, search it
        list.refresh();
        waitFor("all BT games again", () -> rows(list) == 4);
        word.requestFocus();
        // Records the field as the activity's current focus for the Enter key handling that
        // follows.
        shadowOf(main).setCurrentFocus(word);
        // Both key down and key up are sent, so a handler that acts on either one is triggered.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the game found by Enter", () -> rows(list) == 1);
        list.refresh();
        waitFor("all BT games again", () -> rows(list) == 4);
        bt.findViewById(R.id.btn_search).performClick();
        // The button searches the word still in the field after the refresh, finding one game.
        waitFor("the game found by the button", () -> texts(list).contains("神将无双BT") && rows(list) == 1);
    }

    @Test
    public void serverScheduleShowsTodayAndTomorrowForMobileAndH5() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_server).performClick();
        waitFor("the server tab", () -> main.serverFragment != null && main.serverFragment.getView() != null);
        View server = main.serverFragment.getView();
        RecyclerView mobile = server.findViewById(R.id.rlv_mobile);
        // Waits for the adapter to exist as well as for its 7 items, because it is attached only
        // after the reply.
        waitFor("the mobile schedule", () -> mobile.getAdapter() != null && mobile.getAdapter().getItemCount() == 7);
        String shown = texts(mobile);
        // A mobile schedule row reads day, title, genre and size, then a server label and a "下载"
        // button.
        assertTrue(shown, shown.startsWith("今天 | 剑影奇缘 | 角色扮演 | 486.5MB | "));
        assertTrue(shown, shown.contains("15服 | 下载 | 三国群英志"));
        assertTrue(shown, shown.contains("明天 | 剑影奇缘"));
        row(mobile, "三国群英志").performClick();
        assertEquals("2", next(main, GameDetailActivity.class).getStringExtra("game"));

        // Switches to the H5 schedule, a separate list that fills from its own reply.
        server.findViewById(R.id.rb_h5).performClick();
        RecyclerView h5 = server.findViewById(R.id.rlv_h5);
        waitFor("the H5 schedule", () -> texts(h5).startsWith("今天 | 传奇霸主"));
        assertEquals(5, h5.getAdapter().getItemCount());
        row(h5, "仙侠问情").performClick();
        assertEquals("202", next(main, H5GameInfoActivity.class).getStringExtra("gameid"));
        // The "开始" button inside an H5 row starts DialogLoginActivity, unlike a tap on the row
        // itself, which opens H5GameInfoActivity.
        find(row(h5, "仙侠问情"), "开始").performClick();
        next(main, DialogLoginActivity.class);
    }

    @Test
    public void searchFindsMobileAndH5GamesAndAResultOpensItsGame() {
        SearchActivity search = searchFromHome();
        // Hot words come from a reply, so they are awaited before searching.
        waitFor("the hot words", () -> texts(search.findViewById(R.id.rlv_hot)).contains("剑影奇缘"));
        ((EditText) search.findViewById(R.id.et_search)).setText("神");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView mobile = search.findViewById(R.id.rlv_mobile);
        waitFor("the mobile results", () -> texts(mobile).matches("战神觉醒.*幻想神域录.*"));
        // "神" matches 2 mobile games, in the order the regex above checks.
        assertEquals(2, mobile.getAdapter().getItemCount());
        row(mobile, "幻想神域录").performClick();
        assertEquals("12", next(search, GameDetailActivity.class).getStringExtra("game"));

        // header_back leaves the results and shows the search choices again, where the H5 option
        // is picked.
        search.findViewById(R.id.header_back).performClick();
        search.findViewById(R.id.rb_h5).performClick();
        ((EditText) search.findViewById(R.id.et_search)).setText("仙");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView h5 = search.findViewById(R.id.rlv_h5);
        // Both the H5 result block being shown and the three titles in order are required.
        waitFor("the H5 results", () -> search.findViewById(R.id.ll_h5).isShown()
                && texts(h5).matches("仙侠问情.*修仙日记.*大话神仙.*"));
    }

    @Test
    public void searchHistoryIsNewestFirstRefusesABlankWordAndIsClearedOnRequest() {
        SearchActivity search = searchFromHome();
        EditText word = search.findViewById(R.id.et_search);
        search.findViewById(R.id.btn_search).performClick();
        // A blank search is refused with a toast and adds no history, so the history block stays
        // hidden.
        assertEquals("请输入您想查询的关键字再点击查询.", ShadowToast.getTextOfLatestToast());
        assertFalse(search.findViewById(R.id.ll_history).isShown());

        RecyclerView mobile = search.findViewById(R.id.rlv_mobile);
        for (String w : new String[]{"神", "龙", "神"}) {
            word.setText(w);
            search.findViewById(R.id.btn_search).performClick();
            // Each word is awaited by the first title it yields, so the searches cannot overlap.
            waitFor("the results for " + w, () -> texts(mobile).startsWith(w.equals("龙") ? "龙城霸业" : "战神觉醒"));
        }
        // Three searches into the same list must leave only one item decoration on it.
        assertEquals(1, mobile.getItemDecorationCount());
        search.findViewById(R.id.header_back).performClick();
        search.findViewById(R.id.rb_h5).performClick();
        word.setText("仙");
        search.findViewById(R.id.btn_search).performClick();
        waitFor("the H5 results", () -> search.findViewById(R.id.ll_h5).isShown());
        search.findViewById(R.id.header_back).performClick();
        // The open screen lists 仙, 龙, 神 after the "手机页游" label, with the repeated 神 listed once.
        assertEquals("手机页游 | 仙 | 龙 | 神 | ", texts(search.findViewById(R.id.rlv_history)));

        SearchActivity again = launch(SearchActivity.class);
        // A fresh SearchActivity reads the stored history as 仙, 神, 龙, the order of latest use with
        // the repeated 神 counted once.
        assertEquals("手机页游 | 仙 | 神 | 龙 | ", texts(again.findViewById(R.id.rlv_history)));
        row(again.findViewById(R.id.rlv_history), "龙").performClick();
        waitFor("the history word searched", () -> texts(again.findViewById(R.id.rlv_mobile)).startsWith("龙城霸业"));
        // Searching from a history row also checks the mobile option.
        assertTrue(checked(again.getWindow().getDecorView(), R.id.rb_mobile));
        again.findViewById(R.id.tv_clear).performClick();
        assertFalse(again.findViewById(R.id.ll_history).isShown());
        // Clearing is stored, not only hidden: a new SearchActivity shows no history text at all.
        assertEquals("", texts(launch(SearchActivity.class).findViewById(R.id.rlv_history)));
    }

    @Test
    public void rankingShowsTheTopThreeAndTheRestForMobileAndH5() {
        MainActivity main = launch(MainActivity.class);
        waitFor("the home tab", () -> main.mainFragment.getView() != null);
        main.mainFragment.getView().findViewById(R.id.tv_rank).performClick();
        Activity rank = follow(main);
        ViewPager pages = rank.findViewById(R.id.rank_vp);
        // The ranking pager must have both pages and each must have its list bound, seen by the
        // "下载游戏" and "开始游戏" buttons.
        waitFor("both rankings", () -> pages.getChildCount() == 2 && texts(pages.getChildAt(0)).contains("下载游戏")
                && texts(pages.getChildAt(1)).contains("开始游戏"));
        String mobile = texts(pages.getChildAt(0));
        // The top three read "第N名", title, "genre|size", then a discount such as "4.80折" for first
        // place.
        assertTrue(mobile, mobile.startsWith("第1名 | 剑影奇缘 | 角色扮演|486.5M | 4.80折 | 第2名 | 龙城霸业 | "));
        // From rank 4 on, a row shows only its number and title, as "4 | 仙灵物语".
        assertTrue(mobile, mobile.contains("第3名 | 三国群英志 | 卡牌策略|215.2M | 4 | 仙灵物语 | "));
        assertTrue(texts(pages.getChildAt(1)).matches("第1名 \\| 传奇霸主 .*第2名 \\| 仙侠问情 .*第3名 \\| 天剑缘 .*4 \\| 三国计 .*"));
        // The H5 page's list below the top three holds 7 items.
        assertEquals(7, ((RecyclerView) pages.getChildAt(1).findViewById(R.id.rlv)).getAdapter().getItemCount());
        // The mobile page's ll2 block starts GameDetailActivity for game 4.
        pages.getChildAt(0).findViewById(R.id.ll2).performClick();
        assertEquals("4", next(rank, GameDetailActivity.class).getStringExtra("game"));

        // a ranking of two games: no top three to show
        RankFragment ranking = (RankFragment) ((RankActivity) rank).getSupportFragmentManager().findFragmentById(R.id.rank_fragment);
        // Feeds a two-game ranking straight to the fragment; Gson reads the lenient JSON into the
        // list type given by the TypeToken.
        ranking.onDownloadRank(new Gson().fromJson("[{gameid:'1',plat_gamename:'剑影奇缘'},{gameid:'2',plat_gamename:'龙城霸业'}]",
                new TypeToken<ArrayList<com.quavizo.qqs7.data.page_rank.RankDataDownload_ranking>>() {
                }.getType()));
        // With fewer than three games, the list under the top three gets no items.
        assertEquals(0, ((RecyclerView) pages.getChildAt(0).findViewById(R.id.rlv)).getAdapter().getItemCount());
    }

    @Test
    public void activitiesListOpensAnArticleWithItsGameAndDownloadsIt() {
        MainActivity main = launch(MainActivity.class);
        waitFor("the home tab", () -> main.mainFragment.getView() != null);
        main.mainFragment.getView().findViewById(R.id.adtv).performClick();
        Activity active = follow(main);
        LRecyclerView list = active.findViewById(R.id.rlv);
        // The first page of activities holds 5 rows.
        waitFor("the activities", () -> rows(list) == 5);
        assertTrue(texts(list).startsWith("战神觉醒首发福利"));
        loadMore(list);
        settle();
        // Loading more adds nothing, so the count stays at 5.
        assertEquals(5, rows(list));
        row(list, "龙城霸业充值返利活动").performClick();
        Activity detail = follow(active);
        assertTrue(detail instanceof ActiveDetailActivity);
        // The article shows its game's card, read as title, discount, genre and size.
        waitFor("the game card", () -> texts(detail.findViewById(R.id.ll_game)).startsWith("龙城霸业 | 3.00折 | 角色扮演 | 198.7MB"));
        assertEquals("龙城霸业充值返利活动", ((TextView) detail.findViewById(R.id.header_title)).getText().toString());
        // The list starts empty thanks to the @After cleanup; one tap on download adds exactly one
        // task.
        assertEquals(0, DownloadService.getDownloadManager().getAllTask().size());
        detail.findViewById(R.id.tv_download).performClick();
        assertEquals(1, DownloadService.getDownloadManager().getAllTask().size());
    }

    // ---- helpers

    private static View gamesTab(MainActivity main) {
        main.findViewById(R.id.rb_game).performClick();
        // The fragment, its view and the letter button are all awaited, since the tab is built
        // after the click.
        waitFor("the games tab", () -> main.gameFragment != null && main.gameFragment.getView() != null
                && main.gameFragment.getView().findViewById(R.id.tv_zimu) != null);
        return main.gameFragment.getView();
    }

    private static SearchActivity searchFromHome() {
        MainActivity main = launch(MainActivity.class);
        waitFor("the home tab", () -> main.mainFragment.getView() != null);
        main.mainFragment.getView().findViewById(R.id.et_search).performClick();
        // Reaches SearchActivity by tapping the home search field, so it starts with the intent
        // MainActivity sent.
        return (SearchActivity) follow(main);
    }

    /** Picks a letter in the open letter grid; returns the hall list. */
    private static LRecyclerView letter(View games, String letter) {
        // Lets the letter grid lay out after it was opened, so the letter's row exists to be
        // tapped.
        settle();
        row(games.findViewById(R.id.rlv_zm), letter).performClick();
        return games.findViewById(R.id.rlv);
    }

    private static int rows(LRecyclerView list) {
        // Counts the wrapped inner adapter, leaving out the rows LRecyclerViewAdapter adds around
        // it, such as headers.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    private static void loadMore(LRecyclerView list) {
        // Scrolling to the top first makes the downward scroll always move, even when the list
        // already sits at its end.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    /** Lets the main looper run for a moment (layout, animations). */
    private static void settle() {
        // Waits 300 ms of real time while waitFor keeps driving the looper in 50 ms steps.
        long end = System.currentTimeMillis() + 300;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    private static boolean checked(View root, int id) {
        // A null root gives false, so a wait can poll before the fragment's view exists.
        return root != null && ((CompoundButton) root.findViewById(id)).isChecked();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing intent is compared as null, so the failure names the expected class instead of
        // throwing a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The page of a pager at position, made current (again, if the banner's own timer moved on meanwhile). */
    private static View page(ViewPager pager, int position) {
        // The banner's timer can turn the page during settle, so the position is set again until
        // it holds.
        do {
            pager.setCurrentItem(position, false);
            settle();
        } while (pager.getCurrentItem() != position);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pager children are not in page order; the current page is the child whose left edge
            // equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + position);
    }

    /** The row of a list that shows text. */
    private static View row(View list, String text) {
        View v = find(list, text);
        if (v == null) throw new AssertionError("no row " + text + " in " + texts(list));
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View root, String text) {
        // Hidden views are skipped, and text must match exactly; the first match depth-first is
        // returned, or null if none.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
