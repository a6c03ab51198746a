/*
 * Checks what the rebate request sends. A local HttpServer acting as the HTTP proxy queues each
 * request body, and sent decodes the data field into params and verifies their sign. start also
 * stores a logged-in User in Hawk, and the expected username, token and tgid come from that user.
 * The test makes two requests and reads them back from the queue in the order they arrived.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.data.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The rebate request's fields as they reach the server: the free-text ones URL-encoded, empty optional ones left out. */
@RunWith(RobolectricTestRunner.class)
public class BtFuliPresenterTest {
    /**
     * A capacity of 4 holds both requests of the test; add throws if the queue is full.
     */
    private final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
    private HttpServer server;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            bodies.add(body.toString("UTF-8"));
            byte[] reply = "{\"state\":\"error\",\"msg\":\"x\"}".getBytes(StandardCharsets.UTF_8);
            // Asks the client to close the connection after each reply, so each request comes on
            // its own connection.
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        User user = new User();
        user.setUserName("wire01");
        user.setToken("tok01");
        user.setTgid("t1001");
        user.setLogin(true);
        // The username, token and tgid asserted below are the ones stored here.
        Hawk.put("user_login_key", user);
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void requestSendsEveryFieldWithTheFreeTextOnesUrlEncoded() throws Exception {
        // As the assertions show, the arguments go to gameid, account, servername, rolename,
        // role_id, total, payday and user_beizhu.
        new BtFuliPresenter().requestFuli("101", "hero 01", "1+1区", "阿 龙", "7%", "98", "20240101", "快 点");
        Map<String, String> p = sent();
        assertEquals("appeal_reward", p.get("api"));
        assertEquals("wire01", p.get("username"));
        assertEquals("tok01", p.get("token"));
        assertEquals("t1001", p.get("tgid"));
        assertEquals("101", p.get("gameid"));
        // account is sent as given: "hero 01" keeps its space.
        assertEquals("hero 01", p.get("account"));
        // The free-text fields are URL-encoded in UTF-8. "+" becomes %2B, each Chinese character
        // becomes three %XX bytes, a space becomes "+" as in rolename, and "%" becomes %25, so
        // "7%" is sent as "7%25".
        assertEquals("1%2B1%E5%8C%BA", p.get("servername"));
        assertEquals("%E9%98%BF+%E9%BE%99", p.get("rolename"));
        assertEquals("7%25", p.get("role_id"));
        assertEquals("%E5%BF%AB+%E7%82%B9", p.get("user_beizhu"));
        assertEquals("20240101", p.get("payday"));
        assertEquals("98", p.get("total"));
        // 12 is api, username, token and tgid plus the eight arguments.
        assertEquals(12, p.size());

        // The empty role_id and remark are left out, which drops the count by two to 10. "S1" has
        // no characters that need encoding, so it is sent unchanged.
        new BtFuliPresenter().requestFuli("101", "hero01", "S1", "R", "", "30", "20240102", "");
        p = sent();
        assertEquals(null, p.get("role_id"));
        assertEquals(null, p.get("user_beizhu"));
        assertEquals("S1", p.get("servername"));
        assertEquals(10, p.size());
    }

    /** The decoded params of the next request, without the sign, which must cover all of them. */
    private Map<String, String> sent() throws Exception {
        // Requests are read in arrival order; poll gives null if none arrives within 10 seconds.
        String form = bodies.poll(10, TimeUnit.SECONDS);
        assertEquals("data=", form.substring(0, 5));
        Map<String, String> p = new Gson().fromJson(Des.decode(URLDecoder.decode(form.substring(5), "UTF-8")),
                new TypeToken<TreeMap<String, String>>() {}.getType());
        String sign = p.remove("sign");
        assertEquals(AppUtils.getSignKey(p), sign);
        return p;
    }
}
