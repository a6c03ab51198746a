/*
 * Renders activity entries as rows with a processed title, a description and a thumbnail loaded
 * from a URL. Tapping a row opens ActiveDetailActivity for that entry. The entry's id is passed as
 * the "id" extra.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.ArticleVIPUtils;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.ui.activity.ActiveDetailActivity;

import java.util.List;

public class ActiveAdapter extends BaseRecycleViewAdapter<ActiveList.DataBean> {

    public ActiveAdapter(Context context, List<ActiveList.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, ActiveList.DataBean s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The raw title goes through ArticleVIPUtils.getArticleTitle before display, so the shown
        // text can differ from the stored title.
        viewHolder.setText(R.id.tv_name, ArticleVIPUtils.getArticleTitle(s.getTitle()));
        viewHolder.setText(R.id.tv_content, s.getDes());
        viewHolder.setImgWithUrl(R.id.iv, s.getThumb());
        // The listener closes over this row's bean, so each rebind replaces it and the tap always
        // uses the entry now shown.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ActiveDetailActivity.class);
            intent.putExtra("id", s.getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_active;
    }
}
