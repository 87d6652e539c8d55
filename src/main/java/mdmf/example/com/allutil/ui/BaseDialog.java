/*
 * Builds a dialog from the base_dialog layout, with a title line, a content frame and two text
 * buttons, and takes the middle view from the subclass through createContentView. The constructor
 * finds the views and wires both button handlers. onCreate runs on first show and inserts the
 * content. The setters change the title and buttons at any time after construction, and the click
 * listeners are looked up only when a button is pressed.
 */
package mdmf.example.com.allutil.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import mdmf.example.com.allutil.R;

/**
 * Dialog frame: a title, the subclass's content and two buttons. A button click closes the dialog
 * and then runs the button's listener. The content is added when the dialog is first shown, since
 * a subclass builds it in its own field initializers.
 */
public abstract class BaseDialog extends Dialog {
    private TextView tvTitle;
    private FrameLayout flContent;
    protected TextView btn1;
    protected TextView btn2;
    /**
     * Either listener may stay null; the wired handler then only dismisses the dialog. Because the
     * field is read at click time, a listener set or replaced after construction still takes
     * effect.
     */
    private View.OnClickListener btn1ClickListener;
    private View.OnClickListener btn2ClickListener;

    public BaseDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, because Android throws
        // once content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title line starts hidden, and only setTitle with non-empty text shows it.
        tvTitle.setVisibility(View.GONE);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        btn1 = (TextView) findViewById(R.id.btn1);
        btn2 = (TextView) findViewById(R.id.btn2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on every click, even without a listener. The listener runs
                // after dismiss, so it can show another dialog, or this one again, without being
                // closed by this handler.
                dismiss();
                if (btn1ClickListener != null) {
                    btn1ClickListener.onClick(v);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (btn2ClickListener != null) {
                    btn2ClickListener.onClick(v);
                }
            }
        });
    }

    /** The view shown between the title and the buttons. */
    public abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = createContentView();
        // addView throws for a view that already has a parent, so such a view is skipped, as is a
        // null result, and the frame then stays empty.
        if (content != null && content.getParent() == null) {
            flContent.addView(content);
        }
    }

    /** A null or empty title hides the title line. */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the title line again.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setBtn1Text(String text) {
        btn1.setText(text);
    }

    public void setBtn2Text(String text) {
        btn2.setText(text);
    }

    public void setBtn1ClickListener(View.OnClickListener listener) {
        btn1ClickListener = listener;
    }

    public void setBtn2ClickListener(View.OnClickListener listener) {
        btn2ClickListener = listener;
    }

    public void setBtn1Visible(boolean visible) {
        btn1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtn2Visible(boolean visible) {
        btn2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBtn1Color(int color) {
        btn1.setTextColor(color);
    }

    public void setBtn2Color(int color) {
        btn2.setTextColor(color);
    }

    public void setBtn1BackColor(int color) {
        btn1.setBackgroundColor(color);
    }

    public void setBtn2BackColor(int color) {
        btn2.setBackgroundColor(color);
    }
}
