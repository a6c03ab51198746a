// Stand-in for OkGo 2.x (com.lzy.okgo), a library that no registry serves: only the members this app calls.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Writes the response body to destFileDir/destFileName and reports downloadProgress on the main thread. */
public abstract class FileCallback extends AbsCallback<File> {

    /** Shortest time between two progress reports, in ms. */
    private static final long PROGRESS_INTERVAL = 200;

    private final String destFileDir;
    private final String destFileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        // A null or empty directory or file name is used as given here, whereas OkGo's
        // FileCallback falls back to a default download folder and to a file name taken from the
        // response or its URL.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = start;
        long lastSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    long speed = (current - lastSize) * 1000 / (now - lastReport);
                    report(current, total, speed);
                    lastReport = now;
                    lastSize = current;
                }
            }
        }
        long elapsed = SystemClock.elapsedRealtime() - start;
        report(current, total < 0 ? current : total, elapsed == 0 ? 0 : current * 1000 / elapsed);
        return file;
    }

    private void report(final long current, final long total, final long speed) {
        final float progress = total > 0 ? current * 1f / total : 0;
        handler.post(() -> downloadProgress(current, total, progress, speed));
    }
}
