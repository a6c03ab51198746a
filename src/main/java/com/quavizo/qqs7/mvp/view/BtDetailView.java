/*
 * Callback contract with two result hooks: one takes a BtDetailBean, the other a
 * BtCardStrBean.DataBean.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtCardStrBean;
import com.quavizo.qqs7.data.bt.BtDetailBean;

public interface BtDetailView extends IBaseView {
    void  gameInfoOk(BtDetailBean data);

    void getGiftOk(BtCardStrBean.DataBean data);
}
