/*
 * Shows the dialog from dlg_get_card_ok with a received card key, in two variants: one given a
 * Context and one given a BaseFragment. Both wire the same three buttons: close dismisses, copy
 * puts the key on the clipboard and leaves the dialog open, and download dismisses and then clicks
 * the host screen's own download button. The download handler casts the host to a concrete type,
 * so each variant must be called only from that host.
 */
package com.quavizo.qqs7.ui.dlg;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavizo.mvplib.ui.fragment.BaseFragment;
import com.quavizo.mvplib.utils.CopyUtil;
import com.quavizo.mvplib.utils.DialogUtils;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.ui.fragment.GameDetailFragment;

public class DialogBox {

    // 变态服游戏
    public static void getBtCardDlg(Context context, String cardkey) {
        Dialog dialog = DialogUtils.showCustomDlg(context, R.layout.dlg_get_card_ok);
        TextView tvCarKey = dialog.findViewById(R.id.tv_active_code);
        // The label prefix is fixed, so an empty cardkey still shows the label with nothing after
        // it.
        tvCarKey.setText("激活码 : " + cardkey);
        dialog.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            CopyUtil.copy(context, cardkey);
            UIHelper.showToast("礼包兑换码已复制到粘贴板，请尽快使用。");
        });

        // The context is cast to BTGameDetailActivity here, so this variant must be called with
        // that activity as the context. Dismissing first closes the dialog before the host's
        // download flow runs.
        dialog.findViewById(R.id.btn_download).setOnClickListener(v -> {
            dialog.dismiss();
            ((BTGameDetailActivity) context).mBtn_rl_download.performClick();
        });

        dialog.show();
    }





    /**
     * 领取成功
     */
    public static void getCardDlg(BaseFragment fragment, String cardkey) {
        Dialog dialog = DialogUtils.showCustomDlg(fragment.getContext(), R.layout.dlg_get_card_ok);

        TextView tvCarKey = dialog.findViewById(R.id.tv_active_code);
        tvCarKey.setText("激活码 : " + cardkey);

        dialog.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            CopyUtil.copy(fragment.getContext(), cardkey);
            UIHelper.showToast("礼包兑换码已复制到粘贴板，请尽快使用。");
        });
        // The fragment is cast to GameDetailFragment, so this variant needs that fragment as its
        // argument.
        dialog.findViewById(R.id.btn_download).setOnClickListener(v -> {
            dialog.dismiss();
            ((GameDetailFragment) fragment).btnRlDownload.performClick();
        });

        dialog.show();
    }


}
