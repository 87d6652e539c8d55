package mdmf.example.com.allutil;

import android.content.Context;
import android.util.Log;

/**
 * Logs an exception with the app's version. Called with a null thread it only logs (request
 * failures); with a thread it then hands the crash on to the handler that was the default when
 * this one was made.
 */
public class AppExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static AppExceptionHandler instance;
    private final Context ctx;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppExceptionHandler(Context ctx) {
        this.ctx = ctx.getApplicationContext();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized AppExceptionHandler getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppExceptionHandler(ctx);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(LogUtil.TAG + "AppException", "version " + AppUtil.getAppVersionName(ctx)
                + (thread == null ? "" : ", thread " + thread.getName()), ex);
        if (thread != null && defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
