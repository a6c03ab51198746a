/*
 * Checks the wire format of a login request. A local HttpServer, set as the HTTP proxy, captures
 * the request and answers with an error reply. The captured text holds the Host header plus the
 * path, then the body. The body must be a single data= field whose value, URL-decoded and passed
 * through Des.decode, is JSON of the params, including a sign that AppUtils.getSignKey recomputes
 * from the other params.
 */
package com.quavizo.qqs7.mvp.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.mvp.presenter.LoginPresenter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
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
import static org.junit.Assert.assertNotNull;

/** A request made through a model impl reaches the server as one `data` field that decodes to signed params. */
@RunWith(RobolectricTestRunner.class)
public class RequestWireTest {
    /**
     * Created inside the test, so stop expects the test to have reached server creation.
     */
    private HttpServer server;

    @After
    public void stop() {
        // Clearing the proxy properties keeps later tests in this JVM from sending their requests
        // to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void loginSendsSignedParamsInTheDataField() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        // Port 0 takes a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            // Through a proxy, the Host header names the server the app asked for, so joining it
            // with the path gives the full target.
            bodies.add(ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath() + "\n" + body.toString("UTF-8"));
            // Any reply will do; the test looks only at what was sent.
            byte[] reply = "{\"state\":\"error\",\"msg\":\"x\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        new LoginPresenter().login("player01", "secret1");

        // poll waits up to 10 seconds for the request and returns null if none arrives.
        String[] request = bodies.poll(10, TimeUnit.SECONDS).split("\n");
        assertEquals("appapi.service.example/index.php/zkuserapi/index/qqs7", request[0]);
        String form = request[1];
        assertEquals("data=", form.substring(0, 5));
        Map<String, String> params = new Gson().fromJson(Des.decode(URLDecoder.decode(form.substring(5), "UTF-8")),
                new TypeToken<TreeMap<String, String>>() {}.getType());
        assertEquals("login", params.get("api"));
        assertEquals("player01", params.get("username"));
        assertNotNull(params.get("tgid"));
        // The sign is removed and then compared with getSignKey of the remaining params, so it
        // must be computed over every other field.
        String sign = params.remove("sign");
        assertEquals(AppUtils.getSignKey(params), sign);
    }
}
