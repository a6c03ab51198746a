/*
 * Single callback delivering a list of BtRecord.DataBean entries to the implementer.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtRecord;

import java.util.List;

public interface BtRecordView extends IBaseView {
    void onRecordOk( List<BtRecord.DataBean> bean);
}
