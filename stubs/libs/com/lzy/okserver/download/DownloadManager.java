// Stand-in for OkServer 1.x (com.lzy.okserver), OkGo's download manager, a library that no registry serves: only the members this app calls.
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Download tasks, kept in memory and keyed by task key. Up to three transfers run at once over
 * OkHttp on background threads; the others wait. Files go to the "download" folder of external
 * storage. Listeners are called on the main thread.
 */
public class DownloadManager {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    /** Shortest time between two progress reports, in ms. */
    private static final long PROGRESS_INTERVAL = 200;
    private static final Pattern FILE_NAME = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    /**
     * Tasks live only in this map, so they are gone once the process ends; OkServer 1.x also
     * writes each task to its own database and reloads the saved tasks when the manager is
     * created.
     */
    private final LinkedHashMap<String, DownloadInfo> tasks = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "okserver-download");
        thread.setDaemon(true);
        return thread;
    });

    DownloadManager() {
    }

    private String getTargetFolder() {
        return new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
    }

    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        return tasks.get(taskKey);
    }

    public synchronized List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks.values());
    }

    /**
     * Adds a task and starts it. For a key that is already known, the listener is replaced and the
     * task resumes unless it is waiting, downloading or finished.
     */
    public synchronized void addTask(String taskKey, BaseRequest<?> request, DownloadListener listener) {
        DownloadInfo info = tasks.get(taskKey);
        if (info == null) {
            info = new DownloadInfo(taskKey, request);
            tasks.put(taskKey, info);
        } else {
            info.request = request;
        }
        info.setListener(listener);
        if (info.state != WAITING && info.state != DOWNLOADING && info.state != FINISH) {
            start(info);
        }
    }

    /** Stops the transfer; the downloaded part is kept for a restart. */
    public synchronized void pauseTask(String taskKey) {
        DownloadInfo info = tasks.get(taskKey);
        if (info == null || (info.state != WAITING && info.state != DOWNLOADING)) {
            return;
        }
        stop(info);
        info.state = PAUSE;
        postProgress(info);
    }

    /** Resumes the task where it stopped, or downloads it again when it had finished or its file is gone. */
    public synchronized void restartTask(String taskKey) {
        DownloadInfo info = tasks.get(taskKey);
        if (info == null) {
            return;
        }
        // Stopping and starting again keeps the partial file and asks for the rest with a Range
        // header, unless the task had finished; OkServer 1.x restartTask instead deletes the old
        // file and downloads the whole file again from zero.
        stop(info);
        start(info);
    }

    public synchronized void removeTask(String taskKey, boolean deleteFile) {
        DownloadInfo info = tasks.remove(taskKey);
        if (info == null) {
            return;
        }
        stop(info);
        if (deleteFile && info.targetPath != null) {
            new File(info.targetPath).delete();
        }
    }

    private void start(DownloadInfo info) {
        final int run = ++info.run;
        final boolean resume = info.state != FINISH;
        info.state = WAITING;
        postProgress(info);
        executor.execute(() -> download(info, run, resume));
    }

    private void stop(DownloadInfo info) {
        info.run++;
        Call call = info.call;
        if (call != null) {
            call.cancel();
        }
    }

    private void download(DownloadInfo info, int run, boolean resume) {
        synchronized (info.fileLock) {
            try {
                transfer(info, run, resume);
            } catch (Exception e) {
                synchronized (this) {
                    if (info.run != run) {
                        return;
                    }
                    info.state = ERROR;
                    info.call = null;
                }
                handler.post(() -> {
                    DownloadListener listener = info.getListener();
                    if (listener != null) {
                        listener.onError(info, e.getMessage(), e);
                    }
                });
            }
        }
    }

    /** Runs one transfer; returns quietly when the task was paused, restarted or removed meanwhile. */
    private void transfer(DownloadInfo info, int run, boolean resume) throws IOException {
        File file = info.targetPath == null ? null : new File(info.targetPath);
        long start = resume && file != null && file.exists() ? file.length() : 0;
        Request request = info.request.generateRequest();
        if (start > 0) {
            request = request.newBuilder().header("Range", "bytes=" + start + "-").build();
        }
        Call call = OkGo.getOkHttpClient().newCall(request);
        synchronized (this) {
            if (info.run != run) {
                return;
            }
            info.call = call;
            info.state = DOWNLOADING;
        }
        postProgress(info);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            if (response.code() != 206) {
                start = 0;
            }
            if (file == null) {
                file = newFile(response);
                info.fileName = file.getName();
                info.targetPath = file.getAbsolutePath();
            }
            file.getParentFile().mkdirs();
            ResponseBody body = response.body();
            long length = body.contentLength();
            info.totalLength = length < 0 ? -1 : start + length;
            info.downloadLength = start;
            long lastReport = SystemClock.elapsedRealtime();
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (info.run != run) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    info.downloadLength += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        postProgress(info);
                    }
                }
            }
        }
        synchronized (this) {
            if (info.run != run) {
                return;
            }
            info.totalLength = info.downloadLength;
            info.state = FINISH;
            info.call = null;
        }
        handler.post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                listener.onFinish(info);
            }
        });
    }

    /** A file in the target folder named by Content-Disposition or the last path segment, not used by another task. */
    private synchronized File newFile(Response response) {
        String name = null;
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = FILE_NAME.matcher(disposition);
            if (matcher.find()) {
                name = new File(matcher.group(1)).getName();
            }
        }
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        if (name.isEmpty()) {
            name = "download";
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File file = new File(getTargetFolder(), name);
        for (int i = 1; isTaken(file); i++) {
            file = new File(getTargetFolder(), base + "(" + i + ")" + extension);
        }
        return file;
    }

    private boolean isTaken(File file) {
        for (DownloadInfo info : tasks.values()) {
            if (file.getAbsolutePath().equals(info.targetPath)) {
                return true;
            }
        }
        return false;
    }

    private void postProgress(DownloadInfo info) {
        handler.post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                listener.onProgress(info);
            }
        });
    }
}
