/*
 * Shows a short toast in the centre of the screen through one shared ToastUtil instance, which
 * holds no state.
 */
package mdmf.example.com.allutil;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts shown in the middle of the screen.
 */
public class ToastUtil {

    /**
     * The nested holder class is loaded only on the first getInstance call, so the instance is
     * created lazily and exactly once, with class loading providing the thread safety.
     */
    private static class Holder {
        private static final ToastUtil instance = new ToastUtil();
    }

    public static ToastUtil getInstance() {
        return Holder.instance;
    }

    private ToastUtil() {
    }

    public void showCenterMessage(Context ctx, CharSequence message) {
        // The application context keeps the toast from holding on to an Activity passed as ctx.
        Toast toast = Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
