package com.quavizo.mvplib.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求管理类
 * <p>
 * Every service interface declares its own {@code BASE_URL}; one Retrofit is built per base URL
 * and shared by the services on it.
 */
public class NetManager {

    private static final NetManager INSTANCE = new NetManager();

    private final OkHttpClient client = new OkHttpClient();

    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private NetManager() {
    }

    public static NetManager getInstance() {
        return INSTANCE;
    }

    public synchronized <S> S create(Class<S> service) {
        String baseUrl;
        try {
            baseUrl = (String) service.getField("BASE_URL").get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException(service.getName() + " has no public BASE_URL", e);
        }
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // Scalars first: Observable<String> replies are handed over as the raw body,
                    // everything else goes to Gson.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

}
