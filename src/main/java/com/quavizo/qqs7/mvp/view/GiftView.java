/*
 * Two callbacks, onNewData and onNewSearchOK, both taking a list of NewGiftData.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.gift_new.NewGiftData;

import java.util.List;

public interface GiftView extends IBaseView{
    void onNewData(List<NewGiftData> data);

    void onNewSearchOK(List<NewGiftData> data);
}
