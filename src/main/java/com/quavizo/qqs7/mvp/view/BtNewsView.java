/*
 * Single callback passing one BtNewsBean.DataBean to the implementing view.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtNewsBean;

public interface BtNewsView extends IBaseView {
    void onActiveOk(BtNewsBean.DataBean bean);

}
