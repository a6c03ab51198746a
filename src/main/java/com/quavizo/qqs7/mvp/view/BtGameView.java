package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtGameBean;

import java.util.List;

public interface BtGameView extends IBaseView {
    /**
     * The items are BtGameBean, whatever the parameter name suggests.
     */
    void gamelistok(List<BtGameBean> daysBeanList);
}
