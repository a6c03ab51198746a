/*
 * Robolectric tests drive the gift-code and first-charge coupon screens by clicking through them,
 * and check the toasts, dialogs, clipboard text and stored codes that result. Tests open
 * activities through the base-class helpers, and call register for a new account whenever a screen
 * needs a login. They then wait with waitFor for each asynchronous load before asserting. The
 * private helpers find list rows by their visible text, open and read the code dialog, and fill in
 * the coupon account dialog. They read Robolectric's latest dialog and latest toast, so a test
 * resets the toast before it waits for a new one.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.activity.GiftActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.MyGiftActivity;
import com.quavizo.qqs7.ui.activity.ShouChongQuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gift codes on the game detail, my gifts, the gift centre and first-charge coupons, each run as a
 * new user would against the backend stand-in.
 */
public class GiftJobsTest extends AppTestBase {
    /**
     * Counts registrations in this JVM so that register gives each new account its own number,
     * even twice within one test; nothing resets it between tests.
     */
    private static int users;

    @Test
    public void claimAGiftCodeOnTheDetailGiftTab() {
        Activity detail = launch(GameDetailActivity.class, new Intent().putExtra("game", "1"));
        RecyclerView cards = giftTab(detail);
        // The pack's stock is read before anything is claimed, so the check at the end can expect
        // exactly one fewer.
        int stock = stock(row(cards, "剑影奇缘新手礼包"));

        // logged out: the login dialog opens first
        row(cards, "新手礼包").findViewById(R.id.rpb).performClick();
        // A logged-out click gives only this toast and no code; the login screen it starts is
        // picked up by follow and used to register.
        assertEquals("您还没有登录,请登录后再来领取吧!", ShadowToast.getTextOfLatestToast());
        register(follow(detail));

        // "新手礼包" is a substring of "剑影奇缘新手礼包", and row returns the first row whose texts contain
        // it, so this is the same row whose stock was read above.
        Dialog dialog = claim(cards, "新手礼包");
        String code = code(dialog);
        assertTrue(code, code.startsWith("JYQY-"));
        dialog.findViewById(R.id.tv_copy).performClick();
        assertEquals(code, clip());
        assertEquals("礼包兑换码已复制到粘贴板，请尽快使用。", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_close).performClick();

        // A fresh detail screen reloads the pack list, so the stock shown comes from the backend
        // after the claim and not from the old list.
        Activity again = launch(GameDetailActivity.class, new Intent().putExtra("game", "1"));
        assertEquals(stock - 1, stock(row(giftTab(again), "剑影奇缘新手礼包")));
    }

    /** Once per user and pack: the stand-in's refusal is shown, and only codes received go to Hawk gift_key. */
    @Test
    public void aPackIsClaimedOncePerUserAndEachCodeIsKeptUnderItsUser() {
        String first = register(launch(DialogLoginActivity.class));
        RecyclerView cards = giftTab(launch(GameDetailActivity.class, new Intent().putExtra("game", "3")));
        String code = claimCode(cards, "萌新礼包");

        // The toast is cleared so that waitFor below waits for the refusal, not for a toast left
        // from the first claim.
        ShadowToast.reset();
        row(cards, "萌新礼包").findViewById(R.id.rpb).performClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
        // A refused claim shows no code dialog, so codeDialog finds none that is showing.
        assertTrue(codeDialog() == null);

        // The new registration becomes the current user, and the same list is clicked again, so
        // the backend sees a different user claiming the same pack.
        String second = register(launch(DialogLoginActivity.class));
        String code2 = claimCode(cards, "萌新礼包");
        assertNotEquals(code, code2);

        // gift_key maps each user name to the codes that user received; two entries and one code
        // for the first user show that the refused click stored nothing.
        Map<String, List<?>> kept = Hawk.get("gift_key");
        assertEquals(2, kept.size());
        assertEquals(1, kept.get(first).size());
        assertTrue(new Gson().toJson(kept.get(first)).contains(code));
        assertTrue(new Gson().toJson(kept.get(second)).contains(code2));
    }

    @Test
    public void myGiftsListsTheCodesThisUserClaimedNormalAndBt() {
        register(launch(DialogLoginActivity.class));
        String code = claimCode(giftTab(launch(GameDetailActivity.class, new Intent().putExtra("game", "2"))), "主公礼包");
        Activity bt = launch(BTGameDetailActivity.class, new Intent().putExtra("gameid", "101"));
        ((TabLayout) bt.findViewById(R.id.tab)).getTabAt(3).select();
        // The BT detail loads its packs only after tab 3 is selected, so the test waits until the
        // pack name appears anywhere on the screen.
        waitFor("the BT packs", () -> texts(bt.getWindow().getDecorView()).contains("BT专属礼包"));
        // The decor view is searched depth-first, and the first RecyclerView holding the pack name
        // gives the row.
        String btCode = claimCode(bt.getWindow().getDecorView(), "BT专属礼包");

        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        waitFor("the Me tab", () -> main.findViewById(R.id.tv_gift).isShown());
        main.findViewById(R.id.tv_gift).performClick();
        // The Me tab's gift entry starts an activity, and follow gives the one started.
        Activity mine = follow(main);
        assertTrue(mine instanceof MyGiftActivity);
        View root = mine.getWindow().getDecorView();
        // Both codes must be listed, which shows that MyGiftActivity merges normal and BT claims
        // for this user.
        waitFor("both codes", () -> texts(root).contains(code) && texts(root).contains(btCode));
        // The row begins with the game name joined to the pack name; the validity date that
        // follows is not checked.
        assertTrue(texts(root), texts(row(root, code)).startsWith("三国群英志主公礼包 | 礼包有效期 : "));

        // The BT code is copied first, so the later clipboard check proves that the second copy
        // replaced it.
        row(root, btCode).findViewById(R.id.btn_copy).performClick();
        assertEquals(btCode, clip());
        row(root, code).findViewById(R.id.btn_copy).performClick();
        assertEquals(code, clip());
        assertEquals("兑换码:" + code + "已复制到粘贴板.", ShadowToast.getTextOfLatestToast());
    }

    /** A short screen, so that the grid scrolls and loads more at its end. */
    @Test
    @Config(qualifiers = "w360dp-h280dp-xhdpi")
    public void giftCentreShowsNewPacksSearchesAndOpensAPacksGame() {
        Activity main = launch(MainActivity.class);
        waitFor("the home tab", () -> main.findViewById(R.id.tv_gift1).isShown());
        main.findViewById(R.id.tv_gift1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), started.getComponent().getClassName());
        // The gift centre is built with a controller rather than launch so that the test can pause
        // and resume it later, as when coming back from the detail.
        ActivityController<GiftActivity> controller = Robolectric.buildActivity(GiftActivity.class, started).setup();
        GiftActivity centre = controller.get();
        RecyclerView grid = centre.findViewById(R.id.rlv);
        // A first page of exactly five packs is expected.
        waitFor("the packs", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        View first = grid.getChildAt(0);
        assertEquals("剑影奇缘 | 礼包数量 : 2款 | ", texts(first));
        // Children 0 and 2 share a top edge while child 3 sits lower, so the grid lays out three
        // packs per row.
        assertEquals(first.getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > first.getTop());

        ShadowToast.reset();
        // Scrolling 2000 pixels on the 280dp-high screen reaches the end of the grid and triggers
        // loading page 2, which is empty: a toast appears and the count stays at 5.
        grid.scrollBy(0, 2000);
        waitFor("page 2", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据了.", ShadowToast.getTextOfLatestToast());
        assertEquals(5, grid.getAdapter().getItemCount());

        centre.findViewById(R.id.btn_search).performClick();
        // With the search field empty the search is refused at once with a toast, and no load is
        // made.
        assertEquals("请输入您想查询的关键字再点击查询.", ShadowToast.getTextOfLatestToast());
        ((EditText) centre.findViewById(R.id.et_search)).setText("仙灵");
        centre.findViewById(R.id.btn_search).performClick();
        // The child count is awaited as well as the adapter count, because getChildAt(0) is only
        // valid once the grid has laid out the single result.
        waitFor("the search", () -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        assertEquals("仙灵物语 | 礼包数量 : 1款 | ", texts(grid.getChildAt(0)));

        grid.getChildAt(0).performClick();
        Activity detail = follow(centre);
        // Opening from the gift centre passes the gift extra, and the detail starts on page 2, the
        // gift page.
        assertEquals("gift", detail.getIntent().getStringExtra("gift"));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView packs = detail.findViewById(R.id.rlv_card);
        waitFor("its packs", () -> packs.getAdapter() != null && packs.getAdapter().getItemCount() == 1);

        // back from the detail: the new packs again, each once
        controller.pause().resume();
        // Resuming reloads the default list, so the wait ends once the single search result has
        // been replaced.
        waitFor("the packs again", () -> grid.getAdapter().getItemCount() != 1);
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void firstChargeCouponsListAndRedeemToAGameAccount() {
        register(launch(DialogLoginActivity.class));
        Activity scq = launch(ShouChongQuanActivity.class);
        View root = scq.getWindow().getDecorView();
        waitFor("the coupons", () -> texts(root).contains("龙城霸业"));
        // The row must show the amount and game name, two non-blank parts joined by "--", a 30-day
        // validity and the 兑换 button, in that order.
        assertTrue(texts(root), texts(row(root, "剑影奇缘")).matches("￥10元剑影奇缘首充券 \\| \\S+--\\S+ \\| 有效期:30天 \\| 兑换 \\| "));

        Dialog input = exchange(row(root, "￥6元龙城霸业首充券"), "lcby_role1");
        // Success opens a second dialog, so the wait ends when the latest dialog is no longer the
        // input dialog.
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != input);
        Dialog ok = ShadowDialog.getLatestDialog();
        assertFalse(input.isShowing());
        assertEquals("兑换成功 | 游戏账号： | lcby_role1 | 确定 | ", texts(ok.getWindow().getDecorView()));
    }

    /** An empty account is refused on the spot; a coupon the stand-in refuses keeps the input dialog and shows its msg. */
    @Test
    public void aCouponRedeemsOnceAndNeedsAnAccount() {
        register(launch(DialogLoginActivity.class));
        Activity scq = launch(ShouChongQuanActivity.class);
        View root = scq.getWindow().getDecorView();
        waitFor("the coupons", () -> texts(root).contains("剑影奇缘"));
        View row = row(root, "剑影奇缘");

        // An account of only spaces counts as empty: a toast appears, no request is made, and the
        // input dialog stays open.
        Dialog input = exchange(row, "  ");
        assertEquals("请输入您的游戏账号.", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_gameaccount)).setText("jyqy_role1");
        input.findViewById(R.id.btn).performClick();
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != input);
        // Closing the confirmation leaves the row's coupon redeemed for the next attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();

        ShadowToast.reset();
        Dialog again = exchange(row, "jyqy_role2");
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该首充券已兑换", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        // On refusal no confirmation dialog opens; the input dialog is still the latest one and
        // still showing.
        assertTrue(ShadowDialog.getLatestDialog() == again);

        View reopened = launch(ShouChongQuanActivity.class).getWindow().getDecorView();
        waitFor("the coupons", () -> texts(reopened).contains("剑影奇缘"));
        // A fresh list reflects the redemption on the backend: the button reads 已兑换 and cannot be
        // clicked.
        TextView button = row(reopened, "剑影奇缘").findViewById(R.id.btn_exchange);
        assertEquals("已兑换", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    private static RecyclerView giftTab(Activity detail) {
        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(2).select();
        RecyclerView cards = detail.findViewById(R.id.rlv_card);
        // The wait ends at the first laid-out card, not at a known count, so callers must look up
        // rows that are already on screen.
        waitFor("the gift tab", () -> cards.getChildCount() > 0);
        return cards;
    }

    private static int stock(View row) {
        String num = ((TextView) row.findViewById(R.id.tv_num)).getText().toString();
        // Every non-digit is removed and the remaining digits are kept in order, so the label must
        // hold one number; a label with no digit makes parseInt throw.
        return Integer.parseInt(num.replaceAll("\\D", ""));
    }

    /** Clicks 领取 on the row naming pack and waits for the code dialog. */
    private static Dialog claim(View list, String pack) {
        row(list, pack).findViewById(R.id.rpb).performClick();
        waitFor("the code of " + pack, () -> codeDialog() != null);
        return codeDialog();
    }

    /** Claims pack on the list and closes the code dialog; gives the code. */
    private static String claimCode(View list, String pack) {
        Dialog dialog = claim(list, pack);
        String code = code(dialog);
        dialog.findViewById(R.id.btn_close).performClick();
        return code;
    }

    private static Dialog codeDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has the code field counts, so a login dialog, a closed code
        // dialog or no dialog at all gives null.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_active_code) != null ? d : null;
    }

    private static String code(Dialog dialog) {
        String text = ((TextView) dialog.findViewById(R.id.tv_active_code)).getText().toString();
        assertTrue(text, text.startsWith("激活码 : "));
        // The prefix is asserted first so that a changed label fails here with the full text,
        // instead of cutting the code at the wrong place.
        return text.substring("激活码 : ".length());
    }

    /** Clicks 兑换 on a coupon row, types the account into the dialog and confirms. */
    private static Dialog exchange(View row, String account) {
        row.findViewById(R.id.btn_exchange).performClick();
        // The account dialog is taken as the latest dialog right after the click, so it must open
        // synchronously.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_gameaccount)).setText(account);
        input.findViewById(R.id.btn).performClick();
        // The input dialog is returned even if the confirm click closed it, so callers can check
        // isShowing or compare it with later dialogs.
        return input;
    }

    /** The row of the first list under root whose texts contain text. */
    private static View row(View root, String text) {
        // A RecyclerView is searched only through its own children; if none match, the
        // AssertionError below is thrown and a caller higher up moves to the next sibling.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        } else if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    return row(((ViewGroup) root).getChildAt(i), text);
                } catch (AssertionError notHere) {
                    // next child
                }
            }
        }
        // A leaf view, a hidden group or a list with no match each end here, and the error is what
        // the recursion above catches.
        throw new AssertionError("no row with " + text);
    }

    /** Registers a new account in the login dialog and waits for it to close. */
    private static String register(Activity login) {
        // Counter plus clock keeps names apart: with users at 0 and nanoTime ending in 1234567,
        // the name is "issue7u" + "1" + "34567".
        String name = "issue7u" + (++users) + System.nanoTime() % 100000;
        login.findViewById(R.id.tv_register).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret7");
        ((EditText) login.findViewById(R.id.et_pwd2)).setText("secret7");
        login.findViewById(R.id.btn_login).performClick();
        // The login activity finishes only once registration has succeeded, so its closing marks
        // the new user as logged in.
        waitFor("the registration", login::isFinishing);
        return name;
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read, and this fails if nothing has been copied yet.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
