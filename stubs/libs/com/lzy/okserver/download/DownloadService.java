// Stand-in for OkServer 1.x (com.lzy.okserver), OkGo's download manager, a library that no registry serves: only the members this app calls.
package com.lzy.okserver.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Holds the download manager; the manager works whether or not this service runs. */
public class DownloadService extends Service {

    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager() {
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
