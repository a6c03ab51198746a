/*
 * Lists downloaded games with their icon, name, state labels and an action button, and keeps each
 * stored record's state in step with what is installed on the device. At tap time the button
 * decides whether to launch the app or to install the saved APK file.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.DownBean;
import com.quavizo.qqs7.data.DownState;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseRecycleViewAdapter<DownBean> {

    public DownloadAdapter(Context context, List<DownBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_download;
    }

    @Override
    protected void convert(final RecyclerView.ViewHolder holder, final DownBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every bind rechecks the device and stores an installed package as INSTALL in the
        // database, so the saved state follows installs made outside this list.
        if (MyApplication.getInstance().isInstalled(bean.getPackageName())) {
            bean.setState(DownState.INSTALL);
            MyApplication.liteOrm.update(bean);
        }

        // The icon URL and the name come straight from the stored record.
        viewHolder.setImgWithUrl(R.id.iv_icon, bean.getIcon());
        viewHolder.setText(R.id.tv_name, bean.getName());
        // Only FINISH shows the install labels; any other state, INSTALL too, shows the play
        // labels.
        if (bean.getState() == DownState.FINISH) {
            viewHolder.setText(R.id.btn_download, "安装");
            viewHolder.setText(R.id.tv_state, "已下载");
        } else {
            viewHolder.setText(R.id.btn_download, "开始玩");
            viewHolder.setText(R.id.tv_state, "已安装");
        }
        // The bar is set to 100 out of 100 on every bind, so it shows as full whatever the
        // record's state is.
        final ProgressBar pb = (ProgressBar) viewHolder.getView(R.id.progress);
        pb.setMax(100);
        pb.setProgress(100);
        viewHolder.setBtnLisener(R.id.btn_download, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installation is checked again when the button is tapped rather than going by the
                // label bound earlier, so an app that was removed after binding goes to the
                // install branch.
                if (MyApplication.getInstance().isInstalled(bean.getPackageName())) {
                    MyApplication.getInstance().startApp(bean.getPackageName());
                } else {
                    File file = new File(bean.getFilePath());
                    // When no file exists at getFilePath the tap does nothing: no message is shown
                    // and the stored state stays as it was.
                    if (file.exists()) {
                        MyApplication.getInstance().installApk(bean.getFilePath());
                    }
                }

            }
        });
    }
}
