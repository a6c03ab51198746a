// Stand-in for OkGo 2.x (com.lzy.okgo), a library that no registry serves: only the members this app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Request builder; R is the concrete builder type returned by the chained setters. */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request this builder describes. */
    public abstract Request generateRequest();

    /** Runs the request in the background; the callback is called on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        OkGo.getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any status outside 200 to 299 counts as a failure here, whereas OkGo 2.x fails
                // only on 404 and 5xx and passes other codes, such as 401, on to convertSuccess.
                if (!response.isSuccessful()) {
                    response.close();
                    failed(call, response, new IOException("HTTP " + response.code() + " " + response.message()), callback);
                    return;
                }
                try {
                    Response result = response;
                    if (usesCache()) {
                        ResponseBody body = response.body();
                        MediaType type = body.contentType();
                        byte[] bytes = body.bytes();
                        try {
                            writeCache(type, bytes);
                        } catch (Exception ignored) {
                            // the answer still counts when it cannot be stored
                        }
                        result = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
                    }
                    final T data = callback.convertSuccess(result);
                    final Response delivered = result;
                    HANDLER.post(() -> callback.onSuccess(data, call, delivered));
                } catch (Exception e) {
                    response.close();
                    failed(call, response, e, callback);
                }
            }
        });
    }

    /** Hands the request and the converter to the adapter, e.g. RxAdapter for an Observable. */
    public <T, E> E getCall(Converter<T> converter, CallAdapter<E> adapter) {
        return adapter.adapt(OkGo.getOkHttpClient().newCall(generateRequest()), converter);
    }

    private <T> void failed(final Call call, final Response response, final Exception e, final AbsCallback<T> callback) {
        if (usesCache()) {
            try {
                Response cached = readCache(call.request());
                if (cached != null) {
                    final T data = callback.convertSuccess(cached);
                    HANDLER.post(() -> callback.onCacheSuccess(data, call));
                    return;
                }
            } catch (Exception ignored) {
                // an unreadable cache answers like no cache
            }
        }
        HANDLER.post(() -> callback.onError(call, response, e));
    }

    private boolean usesCache() {
        return cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null;
    }

    private File cacheFile() throws Exception {
        File dir = new File(OkGo.getContext().getCacheDir(), "okgo_cache");
        dir.mkdirs();
        byte[] md5 = MessageDigest.getInstance("MD5").digest(cacheKey.getBytes("UTF-8"));
        return new File(dir, String.format("%032x", new BigInteger(1, md5)));
    }

    /** Stores the body of the last good response under the cache key: content type, then the bytes. */
    private void writeCache(MediaType type, byte[] bytes) throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(cacheFile()))) {
            out.writeUTF(type == null ? "" : type.toString());
            out.write(bytes);
        }
    }

    private Response readCache(Request request) throws Exception {
        File file = cacheFile();
        if (!file.exists()) {
            return null;
        }
        String type;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            type = in.readUTF();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
        }
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(type.isEmpty() ? null : MediaType.parse(type), body.toByteArray()))
                .build();
    }
}
