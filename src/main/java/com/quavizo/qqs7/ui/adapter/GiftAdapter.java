/*
 * Renders gift-pack records as rows showing game and pack name, the remaining count, pack content
 * and icon, with a claim button. When a logged-in user claims, the pack's card id goes to the
 * GameDetailFragment given through setCallback. A logged-out user is sent to the login dialog
 * activity and shown a toast.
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
import com.quavizo.qqs7.data.page_gfit.GiftData;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.fragment.GameDetailFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.util.List;

public class GiftAdapter extends BaseRecycleViewAdapter<GiftData> {
    /**
     * Stays null until setCallback is called; while it is null, claims from logged-in users do
     * nothing.
     */
    private GameDetailFragment callback=null;
    public GiftAdapter(Context context, List<GiftData> datas) {
        super(context, datas);
    }


    public void setCallback(GameDetailFragment callback) {
        this.callback = callback;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_gift;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GiftData s) {
        ViewHolder viewHolder=(ViewHolder) holder;
        viewHolder.setText(R.id.tv_name,s.getPlat_gamename()+s.getCardname());
        // A missing total defaults to 1 and a missing claimed count to 0, so a pack with neither
        // shows 1 left; with "50" and "12" it shows 38.
        int all=1,get=0;
        if(s.getCardcountall()!=null){
            all=Integer.parseInt(s.getCardcountall());
        }
        if(s.getCardcountget()!=null){
            get=Integer.parseInt(s.getCardcountget());
        }
        viewHolder.setTextWithHtml(R.id.tv_num,"礼包剩余 : <font color = \"#ffa81b\">"+(all-get)+"</font>个");
        viewHolder.setText(R.id.tv_detail,s.getCardcontent());
        viewHolder.setImgWithUrl(R.id.iv,s.getPlat_gameicon());
        viewHolder.setBtnLisener(R.id.rpb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserUtil.isLogin()){
                    if(callback!=null){
                        callback.getCard(s.getCardid());
                    }
                }else{
                    mContext.startActivity(new Intent(mContext, DialogLoginActivity.class));
                    UIHelper.showToast("您还没有登录,请登录后再来领取吧!");
                }

            }
        });
    }
}
