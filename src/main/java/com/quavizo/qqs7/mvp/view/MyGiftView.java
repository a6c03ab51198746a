/*
 * Two callbacks: one takes an ArrayList of GiftSaveData, the other a List of BtGift.DataBean
 * entries.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtGift;
import com.quavizo.qqs7.data.my_gfit.GiftSaveData;

import java.util.ArrayList;
import java.util.List;

public interface MyGiftView extends IBaseView{
    void ok(ArrayList<GiftSaveData> data);

    void btGiftok(List<BtGift.DataBean> data);
}
