/*
 * End-to-end account flows, driven through the real screens under Robolectric. They cover dialog
 * and full-screen registration and login, auto-login from the splash, password reset by phone code
 * and password change. They also cover binding and unbinding a phone, feedback sent with an
 * expired token, the customer-service chat link and the terms page. Most tests start the main
 * screen and open the Me tab, then move between screens by pausing the main activity, clicking,
 * and creating the activity that was started. Verification codes and received feedback are read
 * back from the server object inherited from AppTestBase.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.mvp.presenter.LoginPresenter;
import com.quavizo.qqs7.ui.activity.BindMobileActivity;
import com.quavizo.qqs7.ui.activity.ChangePwdActivity;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.ForgetPwdActivity;
import com.quavizo.qqs7.ui.activity.HasBindMobileActivity;
import com.quavizo.qqs7.ui.activity.LoginActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.RegisterActivity;
import com.quavizo.qqs7.ui.activity.ServiceTermActivity;
import com.quavizo.qqs7.ui.activity.SplashActivity;
import com.quavizo.qqs7.ui.activity.UnBindMobileActivity;
import com.quavizo.qqs7.ui.fragment.MeFragment;
import com.quavizo.qqs7.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs as a user does them, from the Me tab, the login dialog and the login screens,
 * against the backend stand-in. Account names and numbers are this class's own (the stand-in
 * lives for the whole JVM).
 */
public class AccountJobsTest extends AppTestBase {
    /**
     * Holds the controller of the main screen built by the latest meTab call; open pauses it and
     * back resumes it.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void loginDialogRegistersLogsInPicksSavedAccountsAndLogsOut() {
        View me = meTab();
        assertTrue(texts(me).startsWith("未登录"));
        Activity d = open(me, R.id.iv_user);
        assertTrue(d instanceof DialogLoginActivity);
        click(d, R.id.tv_register);
        fill(d, R.id.et_account, "i10dlg_a", R.id.et_pwd, "secret1", R.id.et_pwd2, "secret2");
        // Mismatched passwords must show the toast, empty both password fields and keep the typed
        // account.
        expectToast("您两次输入的密码不一致!请重新输入.", () -> click(d, R.id.btn_login));
        assertEquals("", text(d, R.id.et_pwd) + text(d, R.id.et_pwd2));
        assertEquals("i10dlg_a", text(d, R.id.et_account));
        fill(d, R.id.et_pwd, "secret1", R.id.et_pwd2, "secret1");
        click(d, R.id.btn_login);
        // Registration also logs the user in, so the wait needs both the dialog finishing and user
        // info being present.
        waitFor("registration", () -> d.isFinishing() && UserUtil.getUserInfo() != null);
        back();
        assertEquals("i10dlg_a", text(me, R.id.user_name));
        assertEquals(View.VISIBLE, me.findViewById(R.id.btn_login_logout).getVisibility());

        // Logging out updates the same Me tab view in place, without rebuilding the screen.
        click(me, R.id.btn_login_logout);
        assertEquals("未登录", text(me, R.id.user_name));
        register(me, "i10dlg_b", "secret2");
        click(me, R.id.btn_login_logout);
        assertFalse(UserUtil.isLogin());

        Activity l = open(me, R.id.iv_user);
        fill(l, R.id.et_account, "i10dl", R.id.et_pwd, "secret1");
        // A five-character account is refused with a toast, and the account field is emptied.
        expectToast("您输入至少6位字符的账号!", () -> click(l, R.id.btn_login));
        assertEquals("", text(l, R.id.et_account));
        RecyclerView accounts = l.findViewById(R.id.rlv_accounts);
        click(l, R.id.iv_account);
        // Both registered accounts appear in the saved list, the later one first.
        waitFor("the saved accounts", () -> accounts.getChildCount() == 2);
        assertEquals("i10dlg_b | i10dlg_a | ", texts(accounts));
        // Choosing the second row fills in that account name and hides the list again.
        accounts.getChildAt(1).performClick();
        assertEquals("i10dlg_a", text(l, R.id.et_account));
        assertEquals(View.GONE, accounts.getVisibility());
        EditText pwd = l.findViewById(R.id.et_pwd);
        // Each click on iv_pwd switches between showing the password in clear and masking it.
        click(l, R.id.iv_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(l, R.id.iv_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        fill(l, R.id.et_pwd, "secret2");
        expectToast("密码错误", () -> click(l, R.id.btn_login));
        // After a wrong password the login button is enabled again, so the user can retry.
        assertTrue(l.findViewById(R.id.btn_login).isEnabled());
        fill(l, R.id.et_pwd, "secret1");
        click(l, R.id.btn_login);
        waitFor("the login", l::isFinishing);
        back();
        assertEquals("i10dlg_a", text(me, R.id.user_name));
        // Logging in with an already saved account adds no duplicate and leaves the earlier order
        // unchanged.
        assertEquals("[i10dlg_b, i10dlg_a]", UserUtil.getAccounts().toString());
    }

    @Test
    public void fullScreenRegisterAndLoginAndTheForgetLink() {
        Activity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity reg = follow(login);
        assertTrue(reg instanceof RegisterActivity);
        fill(reg, R.id.et_account, "i10full_a", R.id.et_pwd, "abc12", R.id.et_pwd2, "abc12");
        // A five-character password is refused; the six-character one below is accepted.
        expectToast("您输入6-30位字符的密码!", () -> click(reg, R.id.btn_register));
        fill(reg, R.id.et_pwd, "abc123", R.id.et_pwd2, "abc123");
        click(reg, R.id.btn_register);
        waitFor("registration", reg::isFinishing);
        // Full-screen registration also logs in. logOut then clears that, so the next login starts
        // from a logged-out state.
        assertEquals("i10full_a", UserUtil.getUser().getUserName());
        UserUtil.logOut();

        Activity again = launch(LoginActivity.class);
        fill(again, R.id.et_account, "i10full_a", R.id.et_pwd, "abc124");
        // The full-screen login button has the id btn_lgoin, unlike the dialog's btn_login.
        expectToast("密码错误", () -> click(again, R.id.btn_lgoin));
        assertTrue(again.findViewById(R.id.btn_lgoin).isEnabled());
        fill(again, R.id.et_pwd, "abc123");
        click(again, R.id.btn_lgoin);
        waitFor("the login", again::isFinishing);
        assertTrue(UserUtil.isLogin());

        Activity third = launch(LoginActivity.class);
        click(third, R.id.tv_forget);
        assertTrue(follow(third) instanceof ForgetPwdActivity);
    }

    @Test
    public void splashLogsTheLastUserInAgainUntilLogOut() {
        register(meTab(), "i10auto_a", "abc123");
        String before = UserUtil.getToken();
        Hawk.put("guide", true);

        Activity splash = launch(SplashActivity.class);
        waitFor("the auto-login", () -> UserUtil.getUserInfo() != null && splash.isFinishing());
        // A new token shows that the splash really logged in again instead of reusing the stored
        // session.
        assertNotEquals(before, UserUtil.getToken());
        assertTrue(follow(splash) instanceof MainActivity);
        View me = meTab();
        assertEquals("i10auto_a", text(me, R.id.user_name));

        click(me, R.id.btn_login_logout);
        // Logging out clears the last-login user, so the next splash start finishes without
        // logging anyone in.
        assertNull(UserUtil.getLastLoginUser());
        Activity next = launch(SplashActivity.class);
        waitFor("the splash to move on", next::isFinishing);
        assertFalse(UserUtil.isLogin());
        assertEquals("未登录", text(meTab(), R.id.user_name));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToTheBoundPhone() {
        View me = meTab();
        register(me, "i10forget_a", "first1");
        bindPhone(me, "13900100001");
        click(me, R.id.btn_login_logout);

        Activity d = open(me, R.id.iv_user);
        click(d, R.id.tv_forget);
        Activity f = follow(d);
        fill(f, R.id.et_username, "i10forget_a");
        click(f, R.id.btn_code);
        // Once a code is requested the button shows a seconds countdown such as "59秒"; the pattern
        // accepts 0 to 59.
        waitFor("the countdown", () -> text(f, R.id.btn_code).matches("[1-5]?[0-9]秒"));
        String code = server.issuedCodes().get("13900100001");
        // The wrong code is chosen so it can never equal the issued one: "222222" if the issued
        // code is "111111", otherwise "111111".
        fill(f, R.id.et_code, code.equals("111111") ? "222222" : "111111", R.id.et_pwd, "second2", R.id.et_pwd2, "second2");
        expectToast("验证码错误", () -> click(f, R.id.btn_commit));
        // A wrong code keeps the reset screen open.
        assertFalse(f.isFinishing());
        fill(f, R.id.et_code, code);
        click(f, R.id.btn_commit);
        waitFor("the reset", f::isFinishing);

        // The login dialog d is still open under the finished reset screen, so the old password is
        // tried there first and must fail.
        fill(d, R.id.et_account, "i10forget_a", R.id.et_pwd, "first1");
        expectToast("密码错误", () -> click(d, R.id.btn_login));
        fill(d, R.id.et_pwd, "second2");
        click(d, R.id.btn_login);
        waitFor("the login", d::isFinishing);
        back();
        assertEquals("i10forget_a", text(me, R.id.user_name));
    }

    @Test
    public void changedPasswordLeadsToLoginAndRetiresTheOldOne() {
        View me = meTab();
        register(me, "i10pwd_a", "old123");
        Activity c = open(me, R.id.tv_changepwd);
        assertTrue(c instanceof ChangePwdActivity);
        fill(c, R.id.et_pwd_old, "old124", R.id.et_pwd, "new123", R.id.et_pwd2, "new123");
        // A wrong old password is refused with a toast and the screen stays on the change form.
        expectToast("原密码错误", () -> click(c, R.id.btn_commit));
        fill(c, R.id.et_pwd_old, "old123");
        click(c, R.id.btn_commit);
        waitFor("the change", c::isFinishing);
        // A successful change logs the user out and clears the last-login user, then opens the
        // login screen.
        assertFalse(UserUtil.isLogin());
        assertNull(UserUtil.getLastLoginUser());

        Activity login = follow(c);
        assertTrue(login instanceof LoginActivity);
        fill(login, R.id.et_account, "i10pwd_a", R.id.et_pwd, "old123");
        expectToast("密码错误", () -> click(login, R.id.btn_lgoin));
        fill(login, R.id.et_pwd, "new123");
        click(login, R.id.btn_lgoin);
        waitFor("the login", login::isFinishing);
        back();
        assertEquals("i10pwd_a", text(me, R.id.user_name));
    }

    @Test
    public void phoneIsBoundShownUnboundAndTheCodeButtonCountsDown() {
        View me = meTab();
        register(me, "i10phone_a", "abc123");
        Activity b = open(me, R.id.tv_bindmobile);
        assertTrue(b instanceof BindMobileActivity);
        fill(b, R.id.et_phone, "13900200001");
        TextView get = b.findViewById(R.id.tv_get_code);
        click(b, R.id.tv_get_code);
        waitFor("the countdown", () -> get.getText().toString().matches("[1-5]?[0-9]秒"));
        // While the countdown runs the button cannot be clicked again.
        assertFalse(get.isClickable());
        // Moving the main looper on 61 seconds outlasts the countdown, whose labels stay under 60.
        // The label and clickability are then back to their starting state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", get.getText().toString());
        assertTrue(get.isClickable());
        // Committing with an empty code field is refused before any binding happens.
        expectToast("请输入验证码！", () -> click(b, R.id.btn_commit));
        fill(b, R.id.et_code, server.issuedCodes().get("13900200001"));
        click(b, R.id.btn_commit);
        waitFor("the binding", b::isFinishing);
        Activity has = follow(b);
        assertTrue(has instanceof HasBindMobileActivity);
        // The bound number has to appear somewhere among the texts of the has-bound screen.
        assertTrue(texts(has.getWindow().getDecorView()).contains("13900200001"));
        back();

        click(me, R.id.btn_login_logout);
        register(me, "i10phone_b", "abc123");
        Activity other = open(me, R.id.tv_bindmobile);
        fill(other, R.id.et_phone, "13900200001");
        // A number already bound to another account is refused at the code request.
        expectToast("该手机号已被其他账号绑定", () -> click(other, R.id.tv_get_code));
        back();
        click(me, R.id.btn_login_logout);
        Activity d = open(me, R.id.iv_user);
        fill(d, R.id.et_account, "i10phone_a", R.id.et_pwd, "abc123");
        click(d, R.id.btn_login);
        waitFor("the login", () -> d.isFinishing() && UserUtil.getUserInfo() != null);
        back();

        // With a phone bound, the same Me tab entry now opens HasBindMobileActivity instead of the
        // bind screen.
        Activity shown = open(me, R.id.tv_bindmobile);
        assertTrue(shown instanceof HasBindMobileActivity);
        click(shown, R.id.btn_commit);
        Activity un = follow(shown);
        assertTrue(un instanceof UnBindMobileActivity);
        assertEquals("13900200001", text(un, R.id.tv_phone));
        click(un, R.id.tv_get_code);
        waitFor("the countdown", () -> text(un, R.id.tv_get_code).endsWith("秒"));
        fill(un, R.id.et_code, server.issuedCodes().get("13900200001"));
        click(un, R.id.btn_commit);
        waitFor("the unbinding", un::isFinishing);
        back();
        // After unbinding, the entry leads to the bind screen again.
        assertTrue(open(me, R.id.tv_bindmobile) instanceof BindMobileActivity);
    }

    @Test
    public void feedbackReachesTheStandInAndAnExpiredLoginIsReported() {
        View me = meTab();
        register(me, "i10feed_a", "abc123");
        Activity f = open(me, R.id.tv_feedback);
        fill(f, R.id.et_method, "QQ 10001", R.id.et_feedback, "下载很快");
        expectToast("感谢您的反馈", () -> click(f, R.id.btn_commit));
        waitFor("the screen to close", f::isFinishing);
        // The last feedback entry the server received must carry the user name, contact and
        // content as typed.
        JsonObject last = server.feedbackReceived().get(server.feedbackReceived().size() - 1);
        assertEquals("i10feed_a|QQ 10001|下载很快", last.get("username").getAsString() + "|"
                + last.get("contact").getAsString() + "|" + last.get("content").getAsString());
        back();

        // The same account logs in again elsewhere, so the token this app holds is retired.
        User held = UserUtil.getUser();
        // A fresh presenter logs in again as the same account, which gives a new token and retires
        // the one held above.
        new LoginPresenter().autoLogin("i10feed_a", "abc123");
        waitFor("the other login", () -> !held.getToken().equals(UserUtil.getToken()));
        // Putting the old user back under USERLOGINKEY makes the app send the retired token on the
        // next request.
        Hawk.put(Constant.USERLOGINKEY, held);
        Activity again = open(me, R.id.tv_feedback);
        fill(again, R.id.et_feedback, "再试一次");
        expectToast("登录已过期，请重新登录", () -> click(again, R.id.btn_commit));
        // The expired-login toast leaves the screen open and keeps the typed feedback.
        assertFalse(again.isFinishing());
        assertEquals("再试一次", text(again, R.id.et_feedback));
    }

    @Test
    public void customerServiceChatsWithTheQqNumberFromTheStandIn() {
        View me = meTab();
        register(me, "i10cs_a", "abc123");
        Activity cs = open(me, R.id.tv_service);
        String chat = "mqqwpa://im/chat?chat_type=wpa&uin=800826688";
        // The click is repeated until the QQ number has loaded, because before then the started
        // intent does not match.
        waitFor("the QQ number", () -> {
            click(cs, R.id.btn_cs);
            Intent i = shadowOf(cs).getNextStartedActivity();
            return Intent.ACTION_VIEW.equals(i.getAction()) && chat.equals(i.getDataString());
        });
        back();

        // The number can't be had and no chat app is there: the screen stays and says so.
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on the test thread are collected instead of ending the test at once.
        // The handling of the failed request can then be checked below as an empty list of
        // crashes.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // failNext makes the server fail the next get_qq request, so this screen never receives a
        // number.
        server.failNext("get_qq");
        Activity failed = open(me, R.id.tv_service);
        long end = System.currentTimeMillis() + 1000;
        // Waits a full second to give the failed request time to be handled.
        waitFor("the failed request", () -> System.currentTimeMillis() > end);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertEquals(new ArrayList<>(), crashes);
        // With checkActivities(true), Robolectric throws when no activity can handle a started
        // intent, as on a device without a chat app. The screen must then show the toast.
        shadowOf(failed.getApplication()).checkActivities(true);
        expectToast("请先安装QQ", () -> click(failed, R.id.btn_cs));
        // Reset so that later tests start activities without this resolution check.
        shadowOf(failed.getApplication()).checkActivities(false);
    }

    @Test
    public void termsLinkShowsServicesHtml() throws Exception {
        View me = meTab();
        Activity d = open(me, R.id.iv_user);
        click(d, R.id.tv_register);
        click(d, R.id.tv_user_server);
        Activity terms = follow(d);
        assertTrue(terms instanceof ServiceTermActivity);
        assertEquals("服务条款", text(terms, R.id.header_title));
        WebView web = terms.findViewById(R.id.web);
        // The terms page loads a bundled asset. The file is then opened through the asset manager
        // by its path after the asset prefix and checked for the terms heading.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/services.html", url);
        try (InputStream in = terms.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户服务条款"));
        }
    }

    // ------------------------------------------------------------ helpers

    /** Starts the main screen and opens the Me tab; returns the tab's view. */
    private View meTab() {
        // Builds a new MainActivity on every call and replaces any earlier one held in main.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_me);
        // Once its tab is selected, the Me fragment is found among the added fragments and its
        // view is returned.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView();
        }
        throw new AssertionError("no Me tab");
    }

    /** Registers (and so logs in) through the login dialog of a logged-out Me tab. */
    private void register(View me, String name, String pwd) {
        Activity d = open(me, R.id.iv_user);
        click(d, R.id.tv_register);
        fill(d, R.id.et_account, name, R.id.et_pwd, pwd, R.id.et_pwd2, pwd);
        click(d, R.id.btn_login);
        // Waiting for both the dialog to finish and user info to exist keeps back from running
        // before the login state is stored.
        waitFor("registration of " + name, () -> d.isFinishing() && UserUtil.getUserInfo() != null);
        back();
    }

    private void bindPhone(View me, String mobile) {
        Activity b = open(me, R.id.tv_bindmobile);
        fill(b, R.id.et_phone, mobile);
        click(b, R.id.tv_get_code);
        // Waits until the server has issued a code for this number, then enters that code.
        waitFor("the code", () -> server.issuedCodes().containsKey(mobile));
        fill(b, R.id.et_code, server.issuedCodes().get(mobile));
        click(b, R.id.btn_commit);
        waitFor("the binding", b::isFinishing);
        back();
    }

    /** Clicks an entry of a Me tab and creates the screen it starts, as the user leaves the tab. */
    private Activity open(View me, int id) {
        // Pausing first acts like the user leaving the main screen, and back resumes it
        // afterwards.
        main.pause();
        click(me, id);
        return follow(main.get());
    }

    /** Back on the main screen from the one on top. */
    private void back() {
        main.resume();
        // Idling runs the main-thread work posted during the resume.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void expectToast(String text, Runnable action) {
        // Clearing the last toast first means a toast from an earlier step cannot satisfy the
        // wait.
        ShadowToast.reset();
        action.run();
        waitFor("the toast " + text, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void click(Object in, int id) {
        find(in, id).performClick();
        // Idling after each click runs the main-thread work the click posted, before the next step
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types values into fields: id, text, id, text... */
    private static void fill(Activity a, Object... idsAndTexts) {
        // Arguments must come in id, text pairs.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static View find(Object in, int id) {
        // Accepts either an activity or a view, so the helpers work on whole screens and on the Me
        // tab's view alike.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }
}
