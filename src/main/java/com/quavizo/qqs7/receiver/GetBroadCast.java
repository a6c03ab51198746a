/*
 * Keeps stored DownBean records in step with package installs, removals and replacements. For each
 * of those three actions it takes the package name from the intent data, queries matching rows
 * through the shared MyApplication.liteOrm, rewrites the first row's state and logs the name.
 * Added and replaced packages both end in INSTALL, removed ones in NODOWN, and any other action is
 * ignored.
 */
package com.quavizo.qqs7.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.qqs7.data.DownBean;
import com.quavizo.qqs7.data.DownState;

import java.util.ArrayList;

public class GetBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){
			// The data string has the form scheme:package, so for "package:com.example.app" the
			// last piece after splitting on ':' is "com.example.app".
			String[] mid = intent.getDataString().split(":");
			String pkgn= mid[mid.length-1];
            QueryBuilder qb = new QueryBuilder(DownBean.class)
                    .where("packageName LIKE ?", new String[]{pkgn});
            ArrayList<DownBean> down = MyApplication.liteOrm.query(qb);
            // Only the first matching row is changed; with no match the database is left alone and
            // only the log line runs.
            if(down!=null&&down.size()>0) {
			    down.get(0).setState(DownState.INSTALL);
			    MyApplication.liteOrm.update(down.get(0));
            }
            Logger.e("安装成功" + mid[mid.length - 1]);
        }else if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){//接收到卸载类型的Intent
            String[] mid = intent.getDataString().split(":");
            String pkgn= mid[mid.length-1];
            QueryBuilder qb = new QueryBuilder(DownBean.class)
                    .where("packageName LIKE ?", new String[]{pkgn});
            ArrayList<DownBean> down = MyApplication.liteOrm.query(qb);

            if(down!=null&&down.size()>0) {
                down.get(0).setState(DownState.NODOWN);
                MyApplication.liteOrm.update(down.get(0));
            }
            Logger.e("卸载成功" + mid[mid.length - 1]);
        }else if(Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())){//接收到替换类型的Intent
            String[] mid = intent.getDataString().split(":");
            String pkgn= mid[mid.length-1];
            QueryBuilder qb = new QueryBuilder(DownBean.class)
                    .where("packageName LIKE ?", new String[]{pkgn});
            ArrayList<DownBean> down = MyApplication.liteOrm.query(qb);
            if(down!=null&&down.size()>0) {
                down.get(0).setState(DownState.INSTALL);
                MyApplication.liteOrm.update(down.get(0));
            }
            Logger.e("替换" + mid[mid.length - 1]);
        }
	}

}
