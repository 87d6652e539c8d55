/*
 * Fetches a URL into a file on OkHttp's worker threads and reports back through a listener on the
 * main thread. download enqueues the call, and onResponse streams the body to disk while computing
 * whole-percent progress. Every callback is posted to one main-looper Handler, so the listener
 * sees progress posts in order and success after all of them. Only one instance exists, made
 * lazily through the holder class.
 */
package com.example.mdmf.parent.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder with OkHttp, reporting progress in percent. The listener is
 * called on the main thread.
 */
public class DownloadUtil {
    /**
     * One shared client for every download. A connect taking over 10 s, or a read stalling over 30
     * s, ends in onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static class Holder {
        /**
         * The JVM initialises Holder on the first getInstance call, once, even when threads race.
         */
        private static final DownloadUtil instance = new DownloadUtil();
    }

    public static DownloadUtil getInstance() {
        return Holder.instance;
    }

    private DownloadUtil() {
    }

    /**
     * @param url     the file to fetch; its last path segment names the saved file
     * @param saveDir the folder to save into, made if missing
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An HTTP error status, such as 404, reports failure without writing anything. The
                // response is closed here because the stream below is never opened.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener);
                    return;
                }
                File dir = new File(saveDir);
                // The name after the last '/', e.g. "a.apk" for ".../files/a.apk". A URL with no
                // '/' keeps its whole text as the name.
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                // This is -1 when the server sends no length. Progress then stays 0 and is posted
                // once.
                long total = body.contentLength();
                long sum = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                // Closing the body stream also releases the response, on both the normal and the
                // failing path.
                try (InputStream in = body.byteStream()) {
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot make " + dir);
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // The percent is computed in long, so large files do not overflow. For
                            // example, total 1000 and sum 300 give 30.
                            int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            // Only a change of percent is posted, so a known-length download posts
                            // at most 101 progress updates, however many chunks it reads.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                progress(listener, progress);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A partly written file is removed, so a failed download leaves no truncated
                    // file under that name.
                    file.delete();
                    failed(listener);
                    return;
                }
                final String path = file.getAbsolutePath();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is reached only through the Handler, so UI work in it runs
                        // on the main thread.
                        listener.onDownloadSuccess(path);
                    }
                });
            }
        });
    }

    private void progress(final OnDownloadListener listener, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(progress);
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        /** @param path the saved file */
        void onDownloadSuccess(String path);

        /** @param progress percent done, 0 to 100 */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
