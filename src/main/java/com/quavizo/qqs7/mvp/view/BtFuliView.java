/*
 * Callback contract taking a list of BtRecordTimes day entries, a list of history strings, and a
 * no-argument completion signal.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.bt.BtRecordTimes;

import java.util.List;

public interface BtFuliView extends IBaseView {
    void onRewardOk(List<BtRecordTimes.DataBean.DaysBean> days);

    void onHistoryOk(List<String> history);

    void requestOk();
}
