/*
 * Builds a lookup screen from an auto-scrolling image banner, two paged rows of server-defined
 * buttons, a text box with three radio choices, and an embedded WebView that shows results. On
 * data load, three OkGo requests fetch the banner images and two button lists, falling back to
 * cached copies when the network fails. The parsed buttons are split into pages of three, each
 * hosted in a CrBtnFragment inside a NoScrollViewPager that two image views step through.
 * Searches, button taps delivered as EventBus URL strings, and the clear button all switch between
 * the banner and the WebView, so showing one hides the other. The last search text is stored with
 * Hawk and put back into the text box when the views are bound.
 */
package com.quavizo.qqs7.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.hawk.Hawk;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.ui.fragment.BaseFragment;
import com.quavizo.mvplib.ui.widget.AutoScrollViewPager;
import com.quavizo.mvplib.ui.widget.NoScrollViewPager;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.CrBtnEntity;
import com.quavizo.qqs7.data.cr_search.ButtonBean;
import com.quavizo.qqs7.data.cr_search.VpBean;
import com.quavizo.qqs7.ui.adapter.CR_VPAdapter;
import com.quavizo.qqs7.ui.adapter.CrVpAdapter;
import com.quavizo.qqs7.util.ApkUtils;
import com.quavizo.qqs7.util.DownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询页：轮播图、按钮面板和网页查询结果
 */
public class CRSreach_Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "CRSearch_Fragment";
    /**
     * Second-row button data; the same instance goes into the arguments of every page built by
     * setFrag2, and each page picks its own slice of it.
     */
    private CrBtnEntity crBtnEntity;
    private RadioButton one;
    private RadioButton twe;
    private RadioButton three;

    private ImageView delete;
    private EditText edit;
    private TextView sreach;
    private ImageView mNext;
    private ImageView mNext2;
    private RadioGroup group;
    /**
     * Buttons of the first row gathered by renderButtons1; its size, not entity's, decides how
     * many pages setFrag builds.
     */
    private List<CrBtnEntity.ListBean> list;
    /**
     * First-row counterpart of crBtnEntity, passed whole to every page from setFrag.
     */
    private CrBtnEntity entity;
    private Activity mContext;
    private ProgressBar progressBar1;
    private NoScrollViewPager mVp;
    private NoScrollViewPager mVp2;
    private List<Fragment> frag;
    private ArrayList<Fragment> frag2;
    private AutoScrollViewPager tu;
    private WebView webview;
    private View qq;
    private List<CrBtnEntity.ListBean> list2;

    /**
     * Index of the page mVp shows and the page count setFrag computed; page2 and maxPage2 do the
     * same for mVp2, and onClick wraps each index back to 0 past the last page.
     */
    int page = 0;
    int maxPage = 0;
    int page2 = 0;
    int maxPage2 = 0;
    /**
     * Three GET endpoints: banner images, the first button row, and the second row selected by the
     * row/2 path.
     */
    private final String url_vp = "http://www.server.example/app.php/server/get_huangshi";
    private final String url_btns1 = "http://www.server.example/app.php/server/button_list";
    private final String url_btns2 = "http://www.server.example/app.php/server/button_list/row/2";

    /**
     * 处理图片链接json：1 显示轮播图，2 隐藏轮播图和网页
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("获取图片链接json", msg.obj.toString());
                    try {
                        // Expects an object whose "data" key is a JSON array of strings; a missing
                        // or malformed key lands in the catch block, which hides both the banner
                        // and the WebView.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ArrayList<String> strings = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            String o = (String) data.get(i);
                            strings.add(o);
                        }
                        tu.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                        CR_VPAdapter adapter = new CR_VPAdapter(strings, getContext());
                        tu.setAdapter(adapter);
                        tu.startAutoScroll();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tu.setVisibility(View.GONE);
                        webview.setVisibility(View.GONE);
                    }
                    break;
                // Hides both views without touching their adapters or content.
                case 2:
                    tu.setVisibility(View.GONE);
                    webview.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.item_rlv_active_else;
    }

    @Override
    protected void initView() {
        // Kept for onClick, which needs the host Activity's window token to close the soft
        // keyboard.
        mContext = getActivity();
        // Both lists exist before any network callback can append to them.
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        // Views must be bound first, because initdata1 configures the WebView and the text box
        // found here.
        initview1(mRootView);
        initdata1();
    }

    @Override
    protected void initData() {
        // Subscribes setWeb to the bus; onDestroy unregisters, and the two must stay paired or the
        // bus keeps a reference to this fragment.
        EventBus.getDefault().register(this);
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        //获取竖图
        OkGo.<String>get(url_vp)
                .tag(this)
                .cacheKey("cache_vp")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {

                    // Each request is tagged with the fragment and uses REQUEST_FAILED_READ_CACHE:
                    // OkGo tries the network first and serves the copy stored under the cache key
                    // only when that fails, so onSuccess and onCacheSuccess parse the same JSON
                    // shape and feed the same render method.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("CRSreach_Fragment_vp", s);
                        Gson gson = new Gson();
                        VpBean vpBean = gson.fromJson(s, new TypeToken<VpBean>() {
                        }.getType());
                        renderVp(vpBean);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Log.e("vp_cache", s);
                        Gson gson = new Gson();
                        VpBean vpBean = gson.fromJson(s, new TypeToken<VpBean>() {
                        }.getType());
                        renderVp(vpBean);
                    }
                });
        //获取start面板数据
        OkGo.<String>get(url_btns1)
                .tag(this)
                .cacheKey("cache_btns1")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    // Same pattern as the banner request, ending in renderButtons1 for the first
                    // row.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("CRSreach_Fragment_btn1", s);
                        Gson gson = new Gson();
                        ButtonBean buttonBean = gson.fromJson(s, new TypeToken<ButtonBean>() {
                        }.getType());
                        renderButtons1(buttonBean);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Log.e("btn1_cache", s);
                        Gson gson = new Gson();
                        ButtonBean buttonBean = gson.fromJson(s, new TypeToken<ButtonBean>() {
                        }.getType());
                        renderButtons1(buttonBean);
                    }
                });

        //获取第二行面板数据
        OkGo.<String>get(url_btns2)
                .tag(this)
                .cacheKey("cache_btns2")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    // Same pattern for the second row, ending in renderButtons2 and thus mVp2.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("CRSreach_Fragment_btn2", s);
                        Gson gson = new Gson();
                        ButtonBean buttonBean = gson.fromJson(s, new TypeToken<ButtonBean>() {
                        }.getType());
                        renderButtons2(buttonBean);
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Log.e("btn2_cache", s);
                        Gson gson = new Gson();
                        ButtonBean buttonBean = gson.fromJson(s, new TypeToken<ButtonBean>() {
                        }.getType());
                        renderButtons2(buttonBean);
                    }
                });
    }


    /**
     * 渲染面板数据
     */
    private void renderButtons2(ButtonBean buttonBean) {
        // A null or empty list returns early, so mVp2 keeps whatever adapter it had, or none.
        if (buttonBean.getList() == null || buttonBean.getList().size() == 0) {
            return;
        }
        ArrayList<CrBtnEntity.ListBean> listBeen = new ArrayList<>();
        // Copies each server item field by field into the CrBtnEntity.ListBean type the page
        // fragments read, keeping server order.
        for (int i = 0; i < buttonBean.getList().size(); i++) {
            CrBtnEntity.ListBean listBean = new CrBtnEntity.ListBean();
            ButtonBean.ButtonData data2 = buttonBean.getList().get(i);
            listBean.setName(data2.getName());
            listBean.setUrl(data2.getUrl());
            listBean.setStatus(data2.getStatus());
            listBean.setId(data2.getId());
            listBean.setSort(data2.getSort());
            listBeen.add(listBean);
        }
        // crBtnEntity holds just this batch while list2 grows with addAll; setFrag2 takes the page
        // count from list2 and the page contents from crBtnEntity.
        crBtnEntity = new CrBtnEntity();
        crBtnEntity.setList(listBeen);
        list2.addAll(listBeen);
        setFrag2();
    }


    /**
     * 渲染面板数据
     */
    private void renderButtons1(ButtonBean body) {
        // Only a null list returns; an empty one still reaches setFrag, which then builds zero
        // pages and gives mVp an empty adapter.
        if (body.getList() == null) {
            return;
        }
        ArrayList<CrBtnEntity.ListBean> listBeen = new ArrayList<>();
        for (int i = 0; i < body.getList().size(); i++) {
            CrBtnEntity.ListBean listBean = new CrBtnEntity.ListBean();
            ButtonBean.ButtonData data2 = body.getList().get(i);
            listBean.setName(data2.getName());
            listBean.setUrl(data2.getUrl());
            listBean.setStatus(data2.getStatus());
            listBean.setId(data2.getId());
            listBean.setSort(data2.getSort());
            listBeen.add(listBean);
        }
        // entity holds this batch for the page arguments, while list accumulates entries for the
        // page count read in setFrag.
        entity = new CrBtnEntity();
        entity.setList(listBeen);
        list.addAll(listBeen);
        // 加载标签页的Fragment
        setFrag();
    }

    /**
     * 渲染vp数据
     */
    private void renderVp(VpBean vpBean) {
        // Called for both network and cached data; it shows the banner and hides the WebView even
        // if a search result was on screen.
        tu.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        // Uses the constructor with a trailing int 1, unlike the handler path above, which passes
        // only the strings and context.
        CR_VPAdapter adapter = new CR_VPAdapter(vpBean.getData(), getContext(), 1);
        tu.setAdapter(adapter);
        tu.startAutoScroll();
    }


    /**
     * 初始化界面
     */
    private void initview1(View v) {
        // View fields are bound by layout id, and onClick switches on the ids of sreach (tv_data),
        // delete (tv_detail), mNext (tv_state), mNext2 (progress) and qq (iv_active), so renaming
        // an id means changing both places.
        edit = v.findViewById(R.id.tv_total);
        sreach = v.findViewById(R.id.tv_data);
        delete = v.findViewById(R.id.tv_detail);
        group = v.findViewById(R.id.rank_tab_layout);
        one = v.findViewById(R.id.rank_vp);
        twe = v.findViewById(R.id.tv_content);
        three = v.findViewById(R.id.tv_fanli);
        tu = v.findViewById(R.id.rebate);
        mNext = v.findViewById(R.id.tv_state);
        mNext2 = v.findViewById(R.id.progress);
        webview = v.findViewById(R.id.game_name);
        mVp = v.findViewById(R.id.iv_icon);
        mVp2 = v.findViewById(R.id.tv_progress);
        // The first radio button starts checked, so a search without a choice uses the first URL
        // pattern in onClick.
        one.setChecked(true);

        //加载webview的加载进度条
        progressBar1 = v.findViewById(R.id.card_count);
        //加载qq客服图片
        qq = v.findViewById(R.id.iv_active);

        //设置监听
        sreach.setOnClickListener(this);
        delete.setOnClickListener(this);
        qq.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mNext2.setOnClickListener(this);
        // 取出缓存
        String yuanshi = Hawk.get("hawk_cr_search", "");
        // 显示缓存
        edit.setText(yuanshi);
    }


    /**
     * 初始化webview
     */
    private void initdata1() {
        // 配置webview
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.e(TAG, url);
                // URLs with this custom scheme are not loaded in the page: if the app with the
                // fixed package name is installed, an ACTION_VIEW intent hands the URL to it,
                // otherwise a toast is shown and the WebView steps back. Returning true in both
                // branches stops the WebView, while false lets it load any other URL itself.
                if (url.startsWith("douyutvtest:")) {
                    boolean available = ApkUtils.isAvailable(getContext(), "air.tv.douyu.android");
                    if (available) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        UIHelper.showToast("您的手机未安装斗鱼TV.");
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
        // 进度条的监听事件
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is made INVISIBLE; below 100 an INVISIBLE bar is shown again and
                // its value set, so the bar reappears for each new load.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar1.getVisibility()) {
                        progressBar1.setVisibility(View.VISIBLE);
                    }
                    progressBar1.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            /**
             * 全屏播放配置
             */
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Replaces the layout's rpb frame with the full-screen view in the same parent,
                // and keeps both views and the callback so onHideCustomView can undo the swap.
                FrameLayout normalView = mRootView.findViewById(R.id.rpb);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {

                // Tells the WebView the custom view is gone, then swaps the saved normal frame
                // back in; addView appends it at the end of the parent rather than at its old
                // index.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }
        });

        //设置下载监听事件,当点击链接的时候调用该方法执行下载功能
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // For matching hosts, an installer file is downloaded only when the fixed package
                // is not installed; it is saved under the app's folder on external storage, and
                // MyApplication is then asked to install from the path in Constant. If the package
                // is installed, nothing happens. Other URLs go to DownloadUtils.downloadByBrowser.
                TbsLog.d(TAG, "url: " + url);
                if (isDouyuCdnUrl(url)) {
                    boolean available = ApkUtils.isAvailable(getContext(), "air.tv.douyu.android");
                    if (!available) {
                        OkGo.<File>get(url)
                                .tag(this)
                                .execute(new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqs7/update/", "douyutv.apk") {

                                    @Override
                                    public void onSuccess(File file, Call call, Response response) {
                                        MyApplication.getInstance().installApk(Constant.DOUYUPATH);
                                    }
                                });
                    }
                } else {
                    DownloadUtils.downloadByBrowser(getContext(), url);
                }
            }


        });
        // 使用软件绘制
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 开启绘图缓存
        webview.setDrawingCacheEnabled(true);
        // 继续配置
        WebSettings webSetting = webview.getSettings();
        // Enables file access, zoom with built-in controls, a wide viewport, DOM storage and
        // JavaScript for every page this WebView loads.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache without a practical size cap; the cache, database
        // and geolocation paths are private app directories from getDir, which needs the fragment
        // attached to an Activity at this point.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getActivity().getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //cookie在加载相关网页的时候使用的
        CookieSyncManager.createInstance(this.getActivity());
        // The manager is created on the line above before getInstance is used, so these two lines
        // keep their order.
        CookieSyncManager.getInstance().sync();
        // 文本框的变化
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit shows the clear button; afterTextChanged hides it again once the text
                // is empty, so clearing via the button also hides it.
                delete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 填充fragment
     */
    private void setFrag() {

        // Pages hold three buttons each, rounding up: 7 buttons give i=2 and j=1, so maxPage=3 and
        // pages typed 0, 1 and 2, the last showing one button; 6 give i=2, j=0 and maxPage=2; 0
        // give no pages.
        frag = new ArrayList<>();
        // 设置fragment
        int i = list.size() / 3;
        int j = list.size() % 3;
        Log.e("你猜猜", i + "");
        if (j != 0) {
            maxPage = i + 1;
            //动态生成Fragment
            for (int y = 0; y < i + 1; y++) {
                CrBtnFragment cr = new CrBtnFragment();
                Bundle budle = new Bundle();
                budle.putInt("type", y);
                // Every page gets the whole entity plus its index as "type", and CrBtnFragment
                // slices items type*3 to type*3+2 from it.
                budle.putSerializable("cr", entity);
                cr.setArguments(budle);
                frag.add(cr);
            }
        } else {
            maxPage = i;
            //动态生成Fragment
            for (int y = 0; y < i; y++) {
                CrBtnFragment cr = new CrBtnFragment();
                Bundle budle = new Bundle();
                budle.putSerializable("cr", entity);
                budle.putInt("type", y);
                cr.setArguments(budle);
                frag.add(cr);
            }
        }
        // Uses the child fragment manager because the pages live inside this fragment; a new
        // adapter replaces any earlier set of pages.
        CrVpAdapter adapter = new CrVpAdapter(getChildFragmentManager(), frag);
        mVp.setAdapter(adapter);
    }

    /**
     * 填充fragment
     */
    private void setFrag2() {

        // Same paging as setFrag, driven by list2 and crBtnEntity for mVp2.
        frag2 = new ArrayList<>();
        // 设置fragment
        int i = list2.size() / 3;
        int j = list2.size() % 3;
        Log.e("你猜猜", i + "");
        if (j != 0) {
            maxPage2 = i + 1;
            //动态生成Fragment
            for (int y = 0; y < i + 1; y++) {
                CrBtnFragment cr = new CrBtnFragment();
                Bundle budle = new Bundle();
                budle.putInt("type", y);
                budle.putSerializable("cr", crBtnEntity);
                cr.setArguments(budle);
                frag2.add(cr);
            }
        } else {
            maxPage2 = i;
            //动态生成Fragment
            for (int y = 0; y < i; y++) {
                CrBtnFragment cr = new CrBtnFragment();
                Bundle budle = new Bundle();
                budle.putSerializable("cr", crBtnEntity);
                budle.putInt("type", y);
                cr.setArguments(budle);
                frag2.add(cr);
            }
        }
        CrVpAdapter adapter = new CrVpAdapter(getChildFragmentManager(), frag2);
        mVp2.setAdapter(adapter);
    }

    /**
     * 设置点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                // The clear button empties the text, brings back the banner, and hides the WebView
                // and its progress bar; the stored Hawk text is left as it was.
                edit.setText("");
                tu.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                progressBar1.setVisibility(View.GONE);
                break;
            case R.id.tv_data:
                // 软键盘隐藏
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, so the keyboard is hidden only when the
                // manager exists.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
                }
                // 获取文本框的信息
                String s = edit.getText().toString();
                // 判断选中的线路
                if (three.isChecked()) {
                    // The third choice loads a fixed page without using the text, and runs before
                    // the empty check, so it works with an empty box.
                    webview.loadUrl("https://starfi.re/");
                }
                // For the first two choices, empty text shows a toast and returns before anything
                // is saved or shown.
                if (s.equals("") && !three.isChecked()) {
                    UIHelper.showToast("请输入编号");
                    return;
                }
                // The typed text is appended as-is to the chosen base URL.
                if (one.isChecked()) {
                    webview.loadUrl("http://cr.duowan.com/baoxiang/#" + s);
                }
                if (twe.isChecked()) {
                    webview.loadUrl("http://statsroyale.com/profile/" + s);
                }
                // Saved under the key initview1 reads back, even for the third choice where the
                // text was not used; the banner is then hidden for the result page.
                Hawk.put("hawk_cr_search", s);
                tu.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_state:
                // Steps mVp forward and wraps: with maxPage 3 the index goes 0, 1, 2, 0; with
                // maxPage 0, 1 > -1, so it stays 0.
                page++;
                if (page > maxPage - 1) {
                    page = 0;
                    mVp.setCurrentItem(page);
                } else {
                    mVp.setCurrentItem(page);
                }
                break;
            case R.id.progress:
                // Same wrap-around for mVp2, using page2 and maxPage2.
                page2++;
                if (page2 > maxPage2 - 1) {
                    page2 = 0;
                    mVp2.setCurrentItem(page2);
                } else {
                    mVp2.setCurrentItem(page2);
                }
                break;
            case R.id.iv_active:
                // 判断qq是否安装
                boolean qqInstalled = checkApkExist(getActivity(), "com.tencent.mobileqq");
                if (qqInstalled) {
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    UIHelper.showToast("本机未安装QQ应用");
                }
                break;
        }
    }


    /**
     * 接收EventBus传来的网址并在webview中打开
     *
     * @param url 传来的网址
     */
    @Subscribe
    public void setWeb(String url) {
        // 监听事件
        Log.e("mhy", "url" + url);
        // EventBus delivers this in its default POSTING mode, on the poster's thread; it touches
        // views, so posts must come from the main thread. Any posted String reaches it.
        tu.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
        webview.loadUrl(url);
    }

    /**
     * 判断下载地址的主机是否属于斗鱼的下载域名
     */
    private boolean isDouyuCdnUrl(String url) {
        // A null URL, or a URL without a host, returns false.
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lowercases and splits the host on dots, then compares the label before the last one with
        // the fixed label: for host a.b.c it checks b, and a single-label host returns false.
        String[] labels = host.toLowerCase().split("\\.");
        return labels.length >= 2 && "douyucdn".equals(labels[labels.length - 2]);
    }

    /**
     * 判断手机是否安装了指定应用
     */
    public boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false without querying.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which
            // becomes false; GET_UNINSTALLED_PACKAGES also counts apps uninstalled with their data
            // kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 注销evenBus
     */
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no URL event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
