/*
 * Shows the logged-in user's gift packs in one vertical list built from two sources. fetchData
 * asks the presenter for both lists only when UserUtil.isLogin() is true. The presenter answers
 * through ok for items already in GiftSaveData form and through btGiftok for BtGift entries, which
 * are first copied into GiftSaveData. Both callbacks append to the single adapter built in
 * initView, so items appear in the order the replies arrive and nothing is cleared between
 * fetches.
 */
package com.quavizo.qqs7.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtGift;
import com.quavizo.qqs7.data.my_gfit.GiftSaveData;
import com.quavizo.qqs7.mvp.presenter.MyGiftPresenter;
import com.quavizo.qqs7.mvp.view.MyGiftView;
import com.quavizo.qqs7.ui.adapter.MyGiftAdapter;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseMvpActivity<MyGiftView,MyGiftPresenter> implements MyGiftView {

    /**
     * Created in initView with an empty list; both presenter callbacks append to it, so they
     * depend on initView having run first.
     */
    private MyGiftAdapter adapter;

    @Override
    protected MyGiftPresenter initPresenter() {
        return new MyGiftPresenter();
    }

    @Override
    protected void fetchData() {
        // When the user is not logged in, no request is made and the list stays empty.
        if (UserUtil.isLogin()){
            mPresenter.getGiftList();
            mPresenter.getBtGiftList();
        }

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_mygift;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        RecyclerView rlv = findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<GiftSaveData> data = new ArrayList<>();
        adapter = new MyGiftAdapter(this,data);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void ok(ArrayList<GiftSaveData> data) {
        onRlvData(data);
    }

    @Override
    public void btGiftok(List<BtGift.DataBean> data) {
        // A null list is ignored; an empty one adds nothing but still triggers a redraw.
        if (data!=null){
            ArrayList<GiftSaveData> list = new ArrayList<>();
            for (BtGift.DataBean bean:data){
                GiftSaveData dat = new GiftSaveData();
                dat.setPlat_gamename(bean.getGamename());
                dat.setPlat_gameicon(bean.getGameicon());
                dat.setCardstr(bean.getCard());
                dat.setPlat_cardname(bean.getCardname());
                dat.setExpiry("2018-6-12");
                list.add(dat);
            }
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored, and the list keeps whatever was already added.
     */
    @Override
    public void onError() {

    }

    private void onRlvData(ArrayList<GiftSaveData> data) {
        if (data!=null){
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
