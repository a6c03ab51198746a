/*
 * Lists gift cards for a game, with each row showing the name, the remaining count and the
 * content. The row's rpb button claims a card. A logged-in user's tap goes to the
 * BTGameDetailActivity set through setCallBack. Otherwise it opens DialogLoginActivity and shows a
 * toast.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BTCardInfo;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.List;

public class BTCardAdapter extends BaseRecycleViewAdapter<BTCardInfo> {
    /**
     * Stays null until setCallBack is called, and while null a logged-in tap does nothing.
     */
    private BTGameDetailActivity callback = null;

    public BTCardAdapter(Context context, List<BTCardInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, BTCardInfo s) {
        ViewHolder holder = (ViewHolder) recyclerHolder;
        holder.setText(R.id.tv_name, s.getCardname());
        // Defaults apply when a count field is null: with both counts null the row shows 1
        // remaining. A non-numeric count makes Integer.parseInt throw.
        int all = 1;
        int get = 0;
        if (s.getCardcountall() != null)
            all = Integer.parseInt(s.getCardcountall());
        if (s.getCardcountget() != null)
            get = Integer.parseInt(s.getCardcountget());
        // Remaining is all minus get. For example, counts "10" and "3" give "<font color =
        // \"#ffa81b\">7</font>", which is rendered as HTML.
        holder.setTextWithHtml(R.id.tv_num, "礼包剩余 : <font color = \"#ffa81b\">" + (all - get) + "</font>个");
        holder.setText(R.id.tv_detail, s.getCardcontent());
        holder.setVisibility(R.id.iv, View.GONE);
        holder.setBtnLisener(R.id.rpb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs at tap time, not at bind time, so it reflects the login
                // state when the user presses.
                if (UserUtil.isLogin()) {
                    if (callback != null) {
                        callback.getCard(s.getCardid());
                    }
                } else {
                    mContext.startActivity(new Intent(mContext,DialogLoginActivity.class));
                    UIHelper.showToast("您还没有登录,请登录后再来领取吧!");
                }
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_gift;
    }

    /**
     * Must be called after construction for claims to work, because the adapter only stores this
     * reference.
     */
    public void setCallBack(BTGameDetailActivity btGameDetailActivity) {
        callback = btGameDetailActivity;
    }
}
