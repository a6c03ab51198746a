/*
 * Contact screen that opens a chat with a support account and links to a download screen. The
 * account id starts at a built-in default and is replaced by one fetched from a server in
 * initData. initData builds a signed request, encodes it and posts it, then parses the reply on
 * the main thread and overwrites qq when the reply reports success. cs reads qq at tap time, so a
 * tap before the reply arrives uses the default.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;
import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.BaseD;

import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CustomerServiceActivity extends BaseActivity {

    /**
     * Written only by the initData success callback and read by cs on each tap.
     */
    private String qq = "123456789";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_blue);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        findViewById(R.id.header_download).setOnClickListener(v -> download());
        findViewById(R.id.btn_cs).setOnClickListener(v -> cs());
    }


    private void download() {
        startActivity(new Intent(this, GameDownloadActivity.class));
    }

    private void cs() {
        // The chat URI is rebuilt on every tap, so it reflects whatever qq holds at that moment.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            UIHelper.showToast("请先安装QQ");
        }
    }

    @Override
    protected void initData() {
        // TreeMap keeps the entries sorted by key; sign is computed before it is put, so the
        // signature covers only api and tgid.
        Map<String, String> map = new TreeMap<>();
        map.put("api", "get_qq");
        map.put("tgid", AppUtils.getTgid());
        map.put("sign", AppUtils.getSignKey(map));
        Logger.e("params:" + map);
        // The whole map, sign included, is turned into one string and encoded into a single data
        // parameter.
        Observable<String> call = OkGo.<String>post("http://api.example/index.php/zkapi/index/")
                .tag("splash")
                .params("data", Des.encode(AppUtils.MapToString(map)))
                .getCall(new StringConvert(), RxAdapter.create());
        call.doOnSubscribe(() -> {
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    Logger.e("json --- " + json);
                    Log.e("QQS7", "json --- " + json);
                    Gson gson = new Gson();
                    BaseD bean = gson.fromJson(json, new TypeToken<BaseD>() {
                    }.getType());
                    // On a reply that is not OK, or on a network error, qq keeps its current
                    // value.
                    if (bean.isOK()) {
                        qq = bean.getData();
                    }
                }, e -> Logger.e("onError"));
    }
}
