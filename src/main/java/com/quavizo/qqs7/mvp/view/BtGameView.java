/*
 * Single callback handing the implementing view a list of BtGameBean entries.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtGameBean;

import java.util.List;

public interface BtGameView extends IBaseView {
    void gamelistok(List<BtGameBean> list);
}
