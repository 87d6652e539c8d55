/*
 * Builds a message dialog on top of BaseDialog whose content is an inflated layout holding one
 * message TextView. The constructors chain through the (context, canNotCancel) form, which applies
 * the cancel policy. They then fill title, message, button text, visibility and click listeners
 * through inherited setters. The canNotCancel flag is shared state read by onKeyDown, so
 * setCanNotCancel changes both back-key and outside-touch behaviour after construction.
 */
package mdmf.example.com.allutil.ui;

import android.content.Context;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import mdmf.example.com.allutil.R;

public class MessageDialog extends BaseDialog {

    //是否不允许使用返回键取消此dialog
    private boolean canNotCancel = false;
    /**
     * Field initializers run after the superclass constructor returns, so getContext() is usable
     * here. The layout is inflated with no parent and handed out by createContentView.
     */
    private View contentView = LayoutInflater.from(getContext()).inflate(R.layout.message_dialog, null);
    private TextView tvMessage = (TextView) contentView.findViewById(R.id.tv_message);

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * Sets the flag and the outside-touch policy together; the single-argument constructor does
     * not touch outside-touch cancelling.
     */
    public MessageDialog(Context context, boolean canNotCancel) {
        this(context);
        this.canNotCancel = canNotCancel;
        if (canNotCancel) {
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * Dialog设置带颜色的信息
     *
     * @param message
     */
    public void setMessage(String message, boolean isHtml) {
        if (isHtml) {
            // Html.fromHtml turns markup such as font colour tags into styled text, while the
            // plain branch shows any tags literally.
            tvMessage.setText(Html.fromHtml(message));
        } else {
            tvMessage.setText(message);
        }

    }
    public void setTextViewGravity(int gravity){
        tvMessage.setGravity(gravity);
    }

    /**
     * 提示信息
     *
     * @param context          activity
     * @param message          提示信息
     * @param btn1Text         按钮1文字
     * @param btn1ClickListener btn1.setOnClickListener
     */
    public MessageDialog(Context context, String message, String btn1Text, View.OnClickListener btn1ClickListener) {
        // A single-button notice that is always non-cancelable, with button 2 hidden.
        this(context, true);
        setMessage(message);
        setBtn1Text(btn1Text);
        setBtn2Visible(false);
        setBtn1ClickListener(btn1ClickListener);
    }

    /**
     * 提示信息
     *
     * @param context          activity
     * @param title            提示标题
     * @param message          提示信息
     * @param btn1Text         按钮1文字
     * @param btn2Text         按钮2文字
     * @param btn1ClickListener btn1.setOnClickListener
     * @param btn2ClickListener btn2.setOnClickListener
     */
    public MessageDialog(Context context, boolean canNotCancel, String title, String message, String btn1Text,
                         String btn2Text, boolean btn1Visible, boolean btn2Visible,
                         View.OnClickListener btn1ClickListener, View.OnClickListener btn2ClickListener) {
        this(context, canNotCancel);
        setTitle(title);
        setMessage(message);

        setBtn1Text(btn1Text);
        setBtn2Text(btn2Text);

        setBtn1Visible(btn1Visible);
        setBtn2Visible(btn2Visible);

        setBtn1ClickListener(btn1ClickListener);
        setBtn2ClickListener(btn2ClickListener);
    }

    /***
     * 弹出提示信息,btn的字体是白色，btn2是绿色按钮，btn1是灰色按钮
     */
    public MessageDialog(Context context, boolean canNotCancel, String message, String btn1Text, String btn2Text,
                         View.OnClickListener btn1ClickListener, View.OnClickListener btn2ClickListener) {
        this(context, canNotCancel);
        // Clears the title with null, then restyles both buttons: white text, a green background
        // on button 2 and gray on button 1, with both shown.
        setTitle(null);
        setMessage(message);

        setBtn1Text(btn1Text);
        btn1.setTextColor(context.getResources().getColor(R.color.white0));
        btn2.setTextColor(context.getResources().getColor(R.color.white0));
        btn2.setBackgroundDrawable(context.getResources().getDrawable(R.color.green3));
        btn1.setBackgroundDrawable(context.getResources().getDrawable(R.color.gray3));
        setBtn2Text(btn2Text);

        setBtn1Visible(true);
        setBtn2Visible(true);

        setBtn1ClickListener(btn1ClickListener);
        setBtn2ClickListener(btn2ClickListener);
    }

    /**
     * Mirrors the two-argument constructor, so the flag read by onKeyDown and outside-touch
     * cancelling stay in step.
     */
    public void setCanNotCancel(boolean canNotCancel) {
        this.canNotCancel = canNotCancel;
        if (canNotCancel) {
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Search only while canNotCancel is set, so neither
        // reaches the default handling; every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH) && canNotCancel) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
