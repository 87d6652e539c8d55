package mdmf.example.com.allutil;

import android.util.Log;

/**
 * 日志工具
 */

public class LogUtil {

    public static final String TAG = "Maide: ";
    public static String[]     logLv = new String[]{"v", "d", "i", "w", "e"};

    /**
     * Every level method checks this constant before logging.
     */
    public static final boolean DEBUG = true;// 是否输出日志

    /**
     * The first argument is the level (v, d, i, w, e) and the second is appended to TAG as the
     * tag, so at least two are required. An unknown level logs nothing.
     */
    public static void print(String... logLv) {
        String log = "";
        // Every argument from the second on is joined, e.g. print("d", "Net", "ok") logs tag
        // "Maide: Net" with "Net : ok : ".
        for (int i = 1; i < logLv.length; i++) {
            log += logLv[i] + " : ";
        }
        if (logLv[0].equals("v")) {
            v(TAG + logLv[1], log);
        } else if (logLv[0].equals("d")) {
            d(TAG + logLv[1], log);
        } else if (logLv[0].equals("i")) {
            i(TAG + logLv[1], log);
        } else if (logLv[0].equals("w")) {
            w(TAG + logLv[1], log);
        } else if (logLv[0].equals("e")) {
            e(TAG + logLv[1], log);
        }
    }


    /**
     * 调试级别日志
     *
     * @param tag 日志标签
     * @param printStr 日志内容
     */
    public static void d(String tag, String printStr) {
        if (DEBUG == true) {
            Log.d(tag, printStr);
        }
    }

    /**
     * 错误级别日志
     *
     * @param tag 日志标签
     * @param printStr 日志内容
     */
    public static void e(String tag, String printStr) {
        if (DEBUG == true) {
            Log.e(tag, printStr);
        }
    }

    /**
     * 冗余级别日志
     *
     * @param tag 日志标签
     * @param printStr 日志内容
     */
    public static void v(String tag, String printStr) {
        if (DEBUG == true) {
            Log.v(tag, printStr);
        }
    }

    /**
     * 信息级别日志
     *
     * @param tag 日志标签
     * @param printStr 日志内容
     */
    public static void i(String tag, String printStr) {
        if (DEBUG == true) {
            Log.i(tag, printStr);
        }
    }

    /**
     * 警告级别日志
     *
     * @param tag 日志标签
     * @param printStr 日志内容
     */
    public static void w(String tag, String printStr) {
        if (DEBUG == true) {
            Log.w(tag, printStr);
        }
    }
}
