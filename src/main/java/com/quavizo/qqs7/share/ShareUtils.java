/*
 * Shows a bottom dialog with five platform buttons and a cancel button. Each platform button
 * closes the dialog and shares a web link made of SHARE_URL plus the current tgid. The link's
 * title and text come from the game info when it is given, otherwise from fixed app text. One
 * static listener turns every share outcome into a toast.
 */
package com.quavizo.qqs7.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_game_detail.GameInfoDataGameinfo;
import com.quavizo.qqs7.util.RebateUtils;
import com.quavizo.qqs7.util.UserUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享：选择平台后通过友盟分享。没有游戏信息时分享APP
 */
public class ShareUtils {
    /**
     * 分享出去的链接：带推广id的APP下载地址
     */
    private static final String SHARE_URL = "http://api.example/index.php/index/download/app/tgid/";

    /**
     * activity must be able to show a dialog. info may be null, which switches the share to the
     * app itself.
     */
    public static void showDlg(Activity activity, GameInfoDataGameinfo info) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_share);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width matches the screen and height wraps the content, so the dialog spans the bottom
        // edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each lambda captures the same dialog and info, so the chosen platform is the only thing
        // that varies between buttons.
        dialog.findViewById(R.id.share_wechat).setOnClickListener(v -> share(activity, dialog, info, SHARE_MEDIA.WEIXIN));
        dialog.findViewById(R.id.share_moments).setOnClickListener(v -> share(activity, dialog, info, SHARE_MEDIA.WEIXIN_CIRCLE));
        dialog.findViewById(R.id.share_qq).setOnClickListener(v -> share(activity, dialog, info, SHARE_MEDIA.QQ));
        dialog.findViewById(R.id.share_qzone).setOnClickListener(v -> share(activity, dialog, info, SHARE_MEDIA.QZONE));
        dialog.findViewById(R.id.share_weibo).setOnClickListener(v -> share(activity, dialog, info, SHARE_MEDIA.SINA));
        dialog.findViewById(R.id.share_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static void share(Activity activity, Dialog dialog, GameInfoDataGameinfo info, SHARE_MEDIA platform) {
        // The dialog is dismissed before sharing starts, so it is already gone even if the share
        // fails.
        dialog.dismiss();
        // The tgid is read when a button is tapped, not when the dialog opened.
        UMWeb web = new UMWeb(SHARE_URL + UserUtil.getTgid());
        if (info == null) {
            web.setTitle("圈圈手游");
            web.setDescription("好玩的手游、页游、BT游戏都在这里");
        } else {
            // 标题: 游戏名(充值X折)
            web.setTitle(info.getPlat_gamename() + RebateUtils.getShareDiscountString(info.getRebate_rate()));
            web.setDescription(info.getDescription());
            // A thumbnail is set only for game shares; the app share goes out without an image.
            web.setThumb(new UMImage(activity, info.getPlat_gameicon()));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Set when the class loads, so it is ready before share first uses it. One instance serves
     * every share.
     */
    private static UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // onStart does nothing; only these three outcomes show a toast.
            UIHelper.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UIHelper.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIHelper.showToast("分享已取消");
        }
    };
}
