/*
 * Drives the BT game screens through Robolectric: opening a BT game from the main list, claiming
 * gift codes, filing rebate requests, reading the request records and opening an activity article.
 * Each test launches an activity, clicks views and then polls with waitFor until the asynchronous
 * replies have reached the UI. Activities opened by a click are picked up with follow. Login
 * happens by registering a fresh user in the login dialog that a guarded click has just started,
 * so register must come straight after such a click. Pages, rows and clickable views are found by
 * the text they show rather than by position.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.ui.activity.BtActiveActivity;
import com.quavizo.qqs7.ui.activity.BtRequestFuliActivity;
import com.quavizo.qqs7.ui.activity.BtRequestFuliRecordDetailActivity;
import com.quavizo.qqs7.ui.activity.BtRequestFuliRecordsActivity;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BT jobs against the stand-in: the game detail and its gift codes, a rebate request, the request
 * records with one record's detail, and the BT activity page.
 */
public class BtJobsTest extends AppTestBase {
    /**
     * Counts the users that register has created in this JVM, so each generated account name
     * differs from the ones before it.
     */
    private static int users;

    /**
     * Walks the path from the BT tab to a game's detail, checks all four pager pages, claims a
     * gift code while logged out and then logged in, and opens the share sheet.
     */
    @Test
    public void btRowOpensTheDetailAndAGiftCodeIsClaimed() {
        MainActivity main = launch(MainActivity.class);
        // Switches the main screen to the BT tab; the list then loads asynchronously, hence the
        // wait that follows.
        main.findViewById(R.id.rb_bt).performClick();
        waitFor("the BT list", () -> texts(root(main)).contains("龙城霸业BT版"));
        clickable(root(main), "龙城霸业BT版").performClick();
        // The row click started the detail activity, and follow returns that started activity.
        Activity detail = follow(main);
        waitFor("the game", () -> texts(root(detail)).contains("角色扮演 | 198.7MB"));
        String header = texts(detail.findViewById(R.id.appbar));
        assertTrue(header, header.contains("龙城霸业BT版 | 角色扮演 | 198.7MB | 申请福利 | BT版经典传奇"));
        // Besides the text, this requires the BT3 server to be listed before the BT4 server.
        assertTrue(header, header.contains("开服表 | BT3区 | ") && header.indexOf("BT3区") < header.indexOf("BT4区"));
        ViewPager vp = detail.findViewById(R.id.vp);
        // Page 0 is the rebate page. The check that no "<p>" remains shows that its HTML was
        // rendered rather than shown as raw markup.
        String perks = texts(page(detail, 0));
        assertTrue(perks, perks.contains("上线送VIP8") && perks.contains("充值返利最高100%") && !perks.contains("<p>"));
        // The text dump ends with a trailing separator, so this exact match of the two news titles
        // includes the final " | ".
        waitFor("the news", () -> texts(page(detail, 1)).equals("龙城霸业BT版开服活动 | 沙城争霸规则说明 | "));
        // Passing false for smooth scroll switches the page at once, so the page can be read on
        // the next line.
        vp.setCurrentItem(2, false);
        assertTrue(texts(page(detail, 2)).contains("BT版经典传奇，上线送VIP8、元宝十万，沙城每晚开战。"));
        // Screenshots load asynchronously; the first and third image slots must both have a
        // drawable before this continues.
        waitFor("three screenshots", () -> ((ImageView) page(detail, 2).findViewById(R.id.iv_img3)).getDrawable() != null
                && ((ImageView) page(detail, 2).findViewById(R.id.iv_img1)).getDrawable() != null);
        vp.setCurrentItem(3, false);
        // The regex allows a single-digit remaining count between the gift name and its content.
        waitFor("the cards", () -> texts(page(detail, 3)).matches(".*BT专属礼包 \\| 礼包剩余 : \\d个 \\| 元宝x50000.*"));

        // logged out: the login dialog first
        row(page(detail, 3), "BT专属礼包").findViewById(R.id.rpb).performClick();
        // The toast is checked right after the click; the same click has also started the login
        // dialog, which register follows next.
        assertEquals("您还没有登录,请登录后再来领取吧!", ShadowToast.getTextOfLatestToast());
        register(detail);
        // The same claim button, pressed again now that a user is logged in.
        row(page(detail, 3), "BT专属礼包").findViewById(R.id.rpb).performClick();
        waitFor("the code", () -> ShadowDialog.getLatestDialog() != null && texts(dialogRoot()).contains("激活码 : LCBT-"));
        Dialog dlg = ShadowDialog.getLatestDialog();
        // Strips the fixed label prefix, leaving only the code, so it can be compared with the
        // clipboard.
        String code = ((TextView) dlg.findViewById(R.id.tv_active_code)).getText().toString().substring("激活码 : ".length());
        dlg.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown code on the primary clip, with no label text.
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        dlg.findViewById(R.id.btn_close).performClick();
        assertFalse(dlg.isShowing());

        // The header button on the detail opens the share dialog, whose row of targets is checked
        // through the latest dialog.
        detail.findViewById(R.id.header_download).performClick();
        assertTrue(texts(dialogRoot()).contains("微信 | 朋友圈 | QQ | QQ空间 | 微博"));
    }

    /**
     * Covers three refusals: a second claim of the same gift, the rebate button on a game that
     * does not accept requests, and a game id the backend does not know.
     */
    @Test
    public void detailRefusesASecondClaimARebateForAnAutoGameAndAnUnknownGame() {
        Activity detail = detail("102");
        // Logged out, this click starts the login dialog that register completes.
        detail.findViewById(R.id.iv_btn_request_fuli).performClick();
        register(detail);
        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(3, false);
        waitFor("the card", () -> row(page(detail, 3), "满V礼包") != null);
        // The view is kept so that the second claim presses the very same button.
        View claim = row(page(detail, 3), "满V礼包").findViewById(R.id.rpb);
        claim.performClick();
        waitFor("the code", () -> ShadowDialog.getLatestDialog() != null && texts(dialogRoot()).contains("激活码 : XYFM-"));
        ShadowDialog.getLatestDialog().dismiss();
        claim.performClick();
        // The second claim is refused by a toast rather than a new dialog; the wait allows for the
        // reply arriving later.
        waitFor("the refusal", () -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));

        Activity auto = detail("103");
        auto.findViewById(R.id.iv_btn_request_fuli).performClick();
        assertEquals("该游戏不能申请福利!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auto).getNextStartedActivity());

        // Id 999 is unknown to the backend. The page shows a toast and leaves the game name empty
        // rather than closing.
        Activity unknown = launch(BTGameDetailActivity.class, new Intent().putExtra("gameid", "999"));
        waitFor("the refusal", () -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) unknown.findViewById(R.id.tv_game_name)).getText().toString());
    }

    /**
     * Files a rebate request for game 101. It first checks the form's refusals on an empty form,
     * then submits one day's request, and finally reopens the form to see that the account is
     * remembered and the used day is gone.
     */
    @Test
    public void aRebateRequestGoesInForAPickedAccountAndDay() {
        Activity detail = detail("101");
        detail.findViewById(R.id.iv_btn_request_fuli).performClick();
        register(detail);
        // Now that the user is logged in, the same button opens the request form instead of the
        // login dialog.
        detail.findViewById(R.id.iv_btn_request_fuli).performClick();
        Activity form = follow(detail);
        assertTrue(form instanceof BtRequestFuliActivity);
        assertTrue(texts(root(form)).contains("游戏名称:  | 龙城霸业BT版"));
        // A new user has no stored accounts, so the history button answers with a toast instead of
        // a popup.
        form.findViewById(R.id.btn_history_account).performClick();
        assertEquals("对不起,您还没有历史账号!", ShadowToast.getTextOfLatestToast());
        // With no account filled in, the day picker reports that there are no matching recharge
        // records.
        form.findViewById(R.id.iv_times).performClick();
        assertEquals("您没有符合要求的充值记录哦!", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btn_sure).performClick();
        waitFor("the refusal", () -> "请填写游戏账号".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit leaves the form open, so the test can go on filling it.
        assertFalse(form.isFinishing());

        fill(form, "hero01", 0, "BT3区", "阿龙", "", "");
        // Picking day 0 copies that day's amount into the amount field. Here the first day is 98,
        // which the summary line repeats.
        assertEquals("98", text(form, R.id.et_num));
        assertTrue(texts(root(form)).contains("充值总金额为98元"));
        form.findViewById(R.id.btn_sure).performClick();
        // A successful submit closes the form; the success toast is checked once it has closed.
        waitFor("the form to close", form::isFinishing);
        assertEquals("申请福利成功!", ShadowToast.getTextOfLatestToast());

        // the account is now in the history; its applied day is gone from the list
        detail.findViewById(R.id.iv_btn_request_fuli).performClick();
        Activity again = follow(detail);
        // The history popup appears only after the stored accounts have loaded, so each poll
        // presses the button again until a popup exists.
        waitFor("the history", () -> {
            again.findViewById(R.id.btn_history_account).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        // The popup's content is searched depth first for its ListView.
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        waitFor("the history rows", () -> list.getChildCount() == 1);
        assertEquals("hero01 | ", texts(list));
        // Choosing the one history row writes its account into the account field of the new form.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("hero01", text(again, R.id.et_game_account));
        openDays(again, 0);
        // The day that was used (98) is no longer listed, so the first row now shows 30.
        assertEquals("¥30", ((TextView) ((ViewGroup) again.findViewById(R.id.rlv)).getChildAt(0).findViewById(R.id.tv_jine)).getText());
        assertFalse(texts(again.findViewById(R.id.rlv)).contains("¥98"));
    }

    /**
     * Files requests for two games. It then checks that the records list shows them newest first
     * and that each record's detail shows the values that were typed.
     */
    @Test
    public void recordsListTheRequestsNewestFirstAndTheDetailShowsEachField() {
        Activity first = detail("101");
        first.findViewById(R.id.iv_btn_request_fuli).performClick();
        register(first);
        // The role name contains '+' and "%20", so the detail check shows that it comes back
        // exactly as typed and not URL-decoded.
        request(first, "hero02", "BT3区", "a+b%20c", "r-7");
        Activity second = detail("104");
        // This second request has an empty role id; its detail later shows a placeholder for it.
        request(second, "hero03", "无双7服", "赵云", "");

        second.findViewById(R.id.iv_btn_request_fuli).performClick();
        Activity form = follow(second);
        // The records page is reached through the link on the request form.
        form.findViewById(R.id.tv_require_logs).performClick();
        Activity records = follow(form);
        assertTrue(records instanceof BtRequestFuliRecordsActivity);
        waitFor("the records", () -> texts(root(records)).contains("龙城霸业BT版"));
        String list = texts(records.findViewById(R.id.lrlv));
        // Records are dated with yesterday's date in yyyyMMdd form; for example, if today is the
        // 5th, the list shows the 4th.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // The game requested second is listed first, each row with its date, amount and detail
        // link.
        assertEquals("神将无双BT | " + yesterday + " | +10 | 详情 | 龙城霸业BT版 | " + yesterday + " | +98 | 详情 | ", list);

        row(records.findViewById(R.id.lrlv), "龙城霸业BT版").findViewById(R.id.tv_detail).performClick();
        Activity one = follow(records);
        assertTrue(one instanceof BtRequestFuliRecordDetailActivity);
        assertEquals("龙城霸业BT版", text(one, R.id.tv_game_name));
        assertEquals("hero02", text(one, R.id.tv_game_account));
        assertEquals("a+b%20c", text(one, R.id.tv_game_juese));
        assertEquals("BT3区", text(one, R.id.tv_game_area));
        assertEquals("r-7", text(one, R.id.tv_juese_id));
        assertEquals(yesterday, text(one, R.id.tv_time));
        assertEquals("98", text(one, R.id.tv_num));

        row(records.findViewById(R.id.lrlv), "神将无双BT").findViewById(R.id.tv_detail).performClick();
        Activity other = follow(records);
        assertEquals("无双7服", text(other, R.id.tv_game_area));
        // An empty role id is shown as a fixed placeholder rather than as blank.
        assertEquals("无", text(other, R.id.tv_juese_id));
    }

    @Test
    public void recordsNeedALogin() {
        Activity records = launch(BtRequestFuliRecordsActivity.class);
        assertTrue(records.isFinishing());
        assertEquals("您还没有到登录!请登录后重试.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewsRowOpensTheArticle() {
        Activity detail = detail("104");
        ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(1, false);
        waitFor("the news", () -> clickable(page(detail, 1), "神将无双返利档位") != null);
        clickable(page(detail, 1), "神将无双返利档位").performClick();
        Activity news = follow(detail);
        assertTrue(news instanceof BtActiveActivity);
        assertEquals("神将无双返利档位", text(news, R.id.header_title));
        WebView web = news.findViewById(R.id.web);
        // The article arrives asynchronously; the wait ends once the WebView has received data
        // through loadDataWithBaseURL.
        waitFor("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // '%' is text in the article, not an escape
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("充值10-99元返50%，100-499元返80%"));
    }

    // ---------------------------------------------------------------- helpers

    private static Activity detail(String gameid) {
        Activity detail = launch(BTGameDetailActivity.class, new Intent().putExtra("gameid", gameid));
        // A detail page counts as loaded once the game name is non-empty; an unknown id would
        // never pass this wait.
        waitFor("game " + gameid, () -> ((TextView) detail.findViewById(R.id.tv_game_name)).length() > 0);
        return detail;
    }

    /** Registers a new user in the login dialog that from has just started. */
    private static void register(Activity from) {
        // Requires that the click before the call started DialogLoginActivity, which is asserted
        // on the next line.
        Activity login = follow(from);
        assertTrue(login instanceof DialogLoginActivity);
        login.findViewById(R.id.tv_register).performClick();
        // The counter keeps names distinct within one run, and the time suffix of 0 to 9999 varies
        // them between runs; for example, a third user at a nanoTime ending in 1234 becomes
        // "btjob31234".
        String name = "btjob" + (++users) + (System.nanoTime() % 10000);
        ((EditText) login.findViewById(R.id.et_account)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret8");
        ((EditText) login.findViewById(R.id.et_pwd2)).setText("secret8");
        login.findViewById(R.id.btn_login).performClick();
        // register returns only once the login activity finishes, so the next click is made as the
        // new user.
        waitFor("the login", login::isFinishing);
    }

    /** Fills the form: account, then the day at dayIndex of the list, area, role, role id and remark. */
    private static void fill(Activity form, String account, int dayIndex, String area, String role, String roleId, String remark) {
        ((EditText) form.findViewById(R.id.et_game_account)).setText(account);
        // Day rows exist only after the account's days have loaded, so the list must be open and
        // filled before child dayIndex is clicked.
        openDays(form, dayIndex);
        ((ViewGroup) form.findViewById(R.id.rlv)).getChildAt(dayIndex).performClick();
        ((EditText) form.findViewById(R.id.et_game_area)).setText(area);
        ((EditText) form.findViewById(R.id.et_game_juese)).setText(role);
        ((EditText) form.findViewById(R.id.et_juese_id)).setText(roleId);
        ((EditText) form.findViewById(R.id.et_remark)).setText(remark);
    }

    /** Opens the list of days once the account's days have come in. */
    private static void openDays(Activity form, int dayIndex) {
        ViewGroup days = form.findViewById(R.id.rlv);
        waitFor("the days", () -> {
            // The picker is clicked only while the list is hidden, so a list that is already open
            // is not clicked again; while it stays hidden, each poll clicks again.
            if (days.getVisibility() != View.VISIBLE) form.findViewById(R.id.iv_times).performClick();
            // More than dayIndex children are required so that getChildAt(dayIndex) is not null;
            // for example, index 0 needs at least one row.
            return days.getVisibility() == View.VISIBLE && days.getChildCount() > dayIndex;
        });
    }

    /** One request for the newest day from the detail's rebate button (logged in). */
    private static void request(Activity detail, String account, String area, String role, String roleId) {
        // Requires a logged-in user; otherwise this click starts the login dialog and not the
        // form.
        detail.findViewById(R.id.iv_btn_request_fuli).performClick();
        Activity form = follow(detail);
        // Always picks day 0, the first day the list shows.
        fill(form, account, 0, area, role, roleId, "");
        form.findViewById(R.id.btn_sure).performClick();
        // The helper returns once the form closes, which happens only on a successful submit.
        waitFor("the request", form::isFinishing);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View dialogRoot() {
        // Requires that a dialog has been shown in this test; otherwise getLatestDialog returns
        // null.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail's pager page i (0 rebate, 1 activities, 2 intro, 3 gifts). */
    private static View page(Activity detail, int i) {
        // Each page is identified by a view only it contains, indexed by i. The pager's children
        // are searched for that view instead of indexing the pager directly, so the lookup works
        // whatever order the pager holds its pages in.
        int[] marks = {R.id.tv_fuli, R.id.rlv_actives, R.id.tv_des, R.id.rlv};
        ViewPager vp = detail.findViewById(R.id.vp);
        for (int c = 0; c < vp.getChildCount(); c++) {
            View p = vp.getChildAt(c);
            if (p.findViewById(marks[i]) != null) return p;
        }
        // A page the pager has not created yet fails the test here instead of returning null.
        throw new AssertionError("page " + i + " is not in the pager");
    }

    private static ListView findList(View v) {
        // This is a depth-first search that returns the first ListView found, or null if none is
        // found.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The row of a list under v that shows text. */
    private static View row(View v, String text) {
        // Subtrees whose text lacks the string are pruned at once. A null result lets callers such
        // as the gift-card wait keep polling.
        if (!(v instanceof ViewGroup) || !texts(v).contains(text)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            // The row is the direct child of a RecyclerView that holds the text; outside a
            // RecyclerView the search just descends.
            if (g instanceof RecyclerView && texts(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
            View r = row(g.getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The innermost view with a click listener that shows text. */
    private static View clickable(View v, String text) {
        // Invisible views and views without the text are skipped, so hidden copies of a title are
        // never returned.
        if (v.getVisibility() != View.VISIBLE || !texts(v).contains(text)) return null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i), text);
                if (c != null) return c;
            }
        }
        // Children are tried first, so a clickable descendant is chosen over a clickable parent;
        // the view itself is returned only when no descendant qualifies and it has a listener.
        return v.hasOnClickListeners() ? v : null;
    }
}
