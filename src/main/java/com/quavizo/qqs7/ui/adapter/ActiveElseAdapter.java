/*
 * Lists the same activity entries as ActiveAdapter, but in a compact layout showing only the
 * processed title, with no click handling.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.ArticleVIPUtils;
import com.quavizo.qqs7.data.h5.ActiveList;

import java.util.List;

public class ActiveElseAdapter extends BaseRecycleViewAdapter<ActiveList.DataBean> {

    public ActiveElseAdapter(Context context, List<ActiveList.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, ActiveList.DataBean dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The title is passed through ArticleVIPUtils.getArticleTitle, as in ActiveAdapter, so
        // both lists show the same text for an entry.
        viewHolder.setText(R.id.tv, ArticleVIPUtils.getArticleTitle(dataBean.getTitle()));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_active_else;
    }
}
