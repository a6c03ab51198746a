package com.quavizo.qqs7.util;

import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login state in Hawk: what a start's autoLogOut keeps for the auto-login, what a log out
 * removes, and what requests read from it (token, tgid) in each state.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @Test
    public void loginStateAcrossAutoLogOutAndLogOut() {
        assertEquals("", UserUtil.getToken());
        User user = user("i10util", "t0k3n", "77");
        user.setLogin(false);
        Hawk.put(Constant.USERLOGINKEY, user);
        assertFalse(UserUtil.isLogin());
        assertEquals("", UserUtil.getToken());

        user.setLogin(true);
        Hawk.put(Constant.USERLOGINKEY, user);
        Hawk.put(Constant.USERINFOKEY, user);
        Hawk.put(Constant.LASTLOGINKEY, user("i10util", null, null));
        assertTrue(UserUtil.isLogin());
        assertEquals("t0k3n", UserUtil.getToken());
        // a tgid of 2 characters or less is not the user's own channel
        assertEquals(AppUtils.getTgid(), UserUtil.getTgid());
        user.setTgid("1234");
        Hawk.put(Constant.USERLOGINKEY, user);
        assertEquals("1234", UserUtil.getTgid());

        UserUtil.autoLogOut();
        assertFalse(UserUtil.isLogin());
        assertNull(UserUtil.getUserInfo());
        assertEquals("i10util", UserUtil.getLastLoginUser().getUserName());

        Hawk.put(Constant.USERLOGINKEY, user);
        UserUtil.logOut();
        assertNull(UserUtil.getUser());
        assertNull(UserUtil.getLastLoginUser());
        assertEquals(AppUtils.getTgid(), UserUtil.getTgid());
    }

    private static User user(String name, String token, String tgid) {
        User u = new User();
        u.setUserName(name);
        u.setToken(token);
        u.setTgid(tgid);
        u.setLogin(true);
        return u;
    }
}
