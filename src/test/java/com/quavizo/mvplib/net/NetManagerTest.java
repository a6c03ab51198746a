/*
 * Checks that NetManager builds Retrofit services that post to the interface's BASE_URL and
 * deliver a plain-text reply as a String. For each test a local HttpServer on a free port is set
 * as the JVM's HTTP proxy, so the request addressed to the service host reaches it. The handler
 * records the Host header, path and body and answers "pong".
 */
package com.quavizo.mvplib.net;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

import static org.junit.Assert.assertEquals;

public class NetManagerTest {

    public interface PingService {
        String BASE_URL = "http://ping.service.example/index.php/zkapi/index/";

        @FormUrlEncoded
        @POST("qqs7")
        Observable<String> ping(@Field("data") String data);
    }

    private HttpServer server;
    private volatile String seenHost, seenPath, seenBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenHost = exchange.getRequestHeaders().getFirst("Host");
            seenPath = exchange.getRequestURI().getPath();
            seenBody = read(exchange.getRequestBody());
            // Plain text, not JSON: only a scalars converter ahead of Gson turns it into a String.
            byte[] reply = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Plain http requests are sent through this local server as a proxy, while their Host
        // header still names the service host checked in the test.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        // Clearing the properties keeps the proxy from carrying over into other tests in the same
        // JVM.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Loops until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void requestGoesToTheServiceBaseUrlAndAStringComesBack() {
        PingService service = NetManager.getInstance().create(PingService.class);

        // toBlocking().single() waits for exactly one value, so an error, no value or several
        // values all fail the test.
        String reply = service.ping("hello").toBlocking().single();

        assertEquals("pong", reply);
        assertEquals("ping.service.example", seenHost);
        // The expected path is the base URL's path plus the @POST path "qqs7", and the body is the
        // form-encoded field data=hello.
        assertEquals("/index.php/zkapi/index/qqs7", seenPath);
        assertEquals("data=hello", seenBody);
    }

}
