/*
 * Binds each saved gift pack to a list row showing the game icon, the game name joined directly to
 * the card name, the expiry and the redeem code. The copy button of a row passes that row's code
 * to copy, which places it on the clipboard through CopyUtil and then confirms with a toast.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.utils.CopyUtil;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.my_gfit.GiftSaveData;

import java.util.List;

public class MyGiftAdapter extends BaseRecycleViewAdapter<GiftSaveData>{
    
    public MyGiftAdapter(Context context, List<GiftSaveData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, GiftSaveData s) {
        ViewHolder holder = (ViewHolder) recyclerHolder;
        holder.setImgWithUrl(R.id.iv,s.getPlat_gameicon());
        holder.setText(R.id.tv_gamename,s.getPlat_gamename()+s.getPlat_cardname());
        holder.setText(R.id.tv_data,"礼包有效期 : "+s.getExpiry());
        holder.setTextWithHtml(R.id.tv_cdkey,"兑换码 : <font color=\"#f2af2b\">"+s.getCardstr()+"</font>");
        // The lambda captures this row's item, so each button copies the code of the gift it was
        // bound with.
        holder.setBtnLisener(R.id.btn_copy, v -> copy(s.getCardstr()));
    }

    /**
     * 复制
     * @param cardstr key
     */
    private void copy(String cardstr) {
        CopyUtil.copy(mContext,cardstr);
        UIHelper.showToast("兑换码:"+cardstr+"已复制到粘贴板.");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_mygift;
    }
}
