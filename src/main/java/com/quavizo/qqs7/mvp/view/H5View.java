/*
 * Single callback handing the implementer one H5GameList.DataBean.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.h5.H5GameList;

public interface H5View extends IBaseView{
    void onH5GameList(H5GameList.DataBean data);
}
