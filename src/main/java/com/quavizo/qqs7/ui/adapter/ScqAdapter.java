/*
 * Binds coupon rows: amount, game name and title, the validity span as dates and a whole-day
 * count, and an exchange button whose state depends on whether a game account is already bound.
 * Exchanging opens an input dialog, and a non-empty account is sent to ScqPresenter. Only a true
 * reply closes that dialog and shows a confirmation dialog with the account.
 */
package com.quavizo.qqs7.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.utils.DialogUtils;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_scq.ScqDataData;
import com.quavizo.qqs7.mvp.presenter.ScqPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScqAdapter extends BaseRecycleViewAdapter<ScqDataData> {
    
    public ScqAdapter(Context context, List<ScqDataData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, ScqDataData s) {
        ViewHolder holder = (ViewHolder) recyclerHolder;
        holder.setText(R.id.tv,"￥"+s.getMoney()+"元"+s.getPlat_gamename()+s.getTitle());
        // Begin and end are Unix seconds held as strings. A non-numeric value makes Long.parseLong
        // throw NumberFormatException, and both values are scaled by 1000 for Date.
        long begintime = Long.parseLong(s.getBegintime());
        long endtime = Long.parseLong(s.getEndtime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String startt = sdf.format(new Date(begintime * 1000L));
        String endt = sdf.format(new Date(endtime*1000L));
        holder.setText(R.id.tv_time,startt+"--"+endt);
        // Integer division truncates to whole days: begin 0 and end 129600 give 129600/3600 = 36,
        // then 36/24 = 1 day.
        int days = (int) ((endtime-begintime)/3600/24);
        holder.setText(R.id.tv_data,"有效期:"+days+"天");
        // Both branches set the enabled state and the text because RecyclerView reuses holders;
        // without the reset, a row bound after an exchanged one would stay disabled.
        if (s.getPlat_account()==null||TextUtils.isEmpty(s.getPlat_account())){//未绑定账号
            holder.setBtnLisener(R.id.btn_exchange, v -> exchange(s.getCoupon_id()));
            holder.getView(R.id.btn_exchange).setEnabled(true);
            holder.setText(R.id.btn_exchange, "兑换");
        }else {//已经绑定
            Button btn = (Button) holder.getView(R.id.btn_exchange);
            btn.setEnabled(false);
            btn.setText("已兑换");
        }
    }

    /**
     * 兑换
     */
    private void exchange(String coupon_id) {
        Dialog dialog = DialogUtils.showCustomDlgs(mContext, R.layout.dlg_scq_exchange);
        EditText et = dialog.findViewById(R.id.et_gameaccount);
        dialog.findViewById(R.id.btn).setOnClickListener(v -> {
            String account = et.getText().toString().trim();
            // An empty or whitespace-only entry only shows a toast and keeps the dialog open;
            // nothing is sent.
            if (TextUtils.isEmpty(account)){
                UIHelper.showToast("请输入您的游戏账号.");
            }else {
                // bindAccount answers once the server has replied. On false the input dialog
                // stays open and only the presenter's toast is shown.
                new ScqPresenter().bindAccount(coupon_id,account, is_ok -> {
                if (is_ok){
                    dialog.dismiss();
                    Dialog okDialog = DialogUtils.showCustomDlg(mContext, R.layout.dlg_scq_ok);
                    TextView tv_gameaccount = okDialog.findViewById(R.id.tv_gameaccount);
                    tv_gameaccount.setText(account);
                    okDialog.findViewById(R.id.btn).setOnClickListener(v1 -> {
                        okDialog.dismiss();
                    });
                    okDialog.show();
                }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_scq;
    }
}
