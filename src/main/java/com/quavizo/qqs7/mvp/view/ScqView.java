/*
 * Single callback, ok, handing the implementer an ArrayList of ScqDataData.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.page_scq.ScqDataData;

import java.util.ArrayList;

public interface ScqView  extends IBaseView {
    void ok(ArrayList<ScqDataData> list);
}
