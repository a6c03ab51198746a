/*
 * Binds each activity entry to a row with an icon and a title, and opens that entry's detail
 * screen when the row is tapped.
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

public class DetailActiveAdapter extends BaseRecycleViewAdapter<ActiveList.DataBean> {

    public DetailActiveAdapter(Context context, List<ActiveList.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(final RecyclerView.ViewHolder holder, final ActiveList.DataBean dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;

        String title = dataBean.getTitle();
        // The raw title picks the icon: when ArticleVIPUtils.isVip accepts it the row shows
        // detail_vip, otherwise detail_active.
        if (ArticleVIPUtils.isVip(title)) {
            viewHolder.setImgWithResId(R.id.iv, R.mipmap.detail_vip);
        } else {
            viewHolder.setImgWithResId(R.id.iv, R.mipmap.detail_active);
        }
        // The text shown is what getArticleTitle derives from the raw title, not the raw title
        // itself.
        viewHolder.setText(R.id.tv, ArticleVIPUtils.getArticleTitle(title));

        viewHolder.itemView.setOnClickListener(v -> {
            // The tapped entry's id goes under the extra key "id", so ActiveDetailActivity has to
            // read that same key.
            Intent intent = new Intent(mContext, ActiveDetailActivity.class);
            intent.putExtra("id", dataBean.getId());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_detail_actives;
    }
}
