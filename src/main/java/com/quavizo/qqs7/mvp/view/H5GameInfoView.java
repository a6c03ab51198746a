/*
 * Single callback giving the implementer one H5GameInfo.DataBean.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.h5.H5GameInfo;

public interface H5GameInfoView extends IBaseView {
    void onH5GameInfo(H5GameInfo.DataBean data);
}
