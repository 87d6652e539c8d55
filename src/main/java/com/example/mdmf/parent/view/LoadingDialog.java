package com.example.mdmf.parent.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mdmf.parent.R;

/**
 * Waiting dialog with the loading animation and one line of text. It uses the same layout as
 * ProressDialog, without the percentage and the hint line.
 */
public class LoadingDialog extends Dialog {
    ImageView loadingGif;
    TextView loadingText;
    AnimationDrawable loadAnim;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_progress);
        loadingGif = (ImageView) findViewById(R.id.upload_dialog_gif);
        loadingText = (TextView) findViewById(R.id.upload_dialog_ivbot);
        findViewById(R.id.upload_dialog_progerss).setVisibility(View.GONE);
        findViewById(R.id.upload_dialog_toast).setVisibility(View.GONE);
        loadingGif.setImageResource(R.drawable.load);
        Drawable drawable = loadingGif.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            loadAnim = (AnimationDrawable) drawable;
        }
    }

    /**
     * Can be called before or after show; the text stays until it is set again.
     */
    public void setText(String text) {
        loadingText.setText(text);
    }

    @Override
    public void show() {
        super.show();
        if (loadAnim != null && !loadAnim.isRunning()) {
            loadAnim.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (loadAnim != null && loadAnim.isRunning()) {
            loadAnim.stop();
        }
    }
}
