/*
 * Shows a full-screen loading dialog with a frame animation, a progress text and configurable hint
 * lines. The caller runs sethw, may set the hint visibility and the bottom text, then calls show.
 * initView reads those values, binds views from the window and starts the animation. setProgress
 * updates the text while the dialog is shown, and dismiss stops the animation.
 */
package com.example.mdmf.parent.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;

public class ProressDialog extends Dialog {
    public ProressDialog(@NonNull Context context) {
        super(context);
    }

    public ProressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.MyDialog);
    }

    protected ProressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    Window window;

    /**
     * Stores the window that initView searches, so it must run before show. It also sizes the
     * dialog to the display's width and to at least the display's height.
     */
    public void sethw(Display d) {
        window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.dialog_progress);
        ConstraintLayout relayout = (ConstraintLayout) window.findViewById(R.id.constraintLayout);
        int height = d.getHeight();
        relayout.setMinimumHeight(height);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        window.setAttributes(params);
    }

    /* 图片的进度框 */
    ImageView uploadDialogGif;
    /* 进度消息 */
    TextView uploadDialogProgerss;
    /* 请耐心等待的提示 */
    TextView uploadDialogToast;
    TextView uploadDialogIvbot;
    public AnimationDrawable loadAnim;

    /**
     * Runs from onCreate on the first show and again after every show, so settings changed between
     * showings apply the next time. Without sethw the window field is null: the first lookup
     * throws, the catch only logs it, and the animation does not start.
     */
    public void initView() {
        try {
            uploadDialogGif = (ImageView) window.findViewById(R.id.upload_dialog_gif);
            uploadDialogProgerss = (TextView) window.findViewById(R.id.upload_dialog_progerss);
            uploadDialogToast = (TextView) window.findViewById(R.id.upload_dialog_toast);
            uploadDialogIvbot = (TextView) window.findViewById(R.id.upload_dialog_ivbot);
            uploadDialogGif.setImageResource(R.drawable.load);
            // The load drawable is an animation list. Casting it gives the AnimationDrawable that
            // start and stop control.
            loadAnim = (AnimationDrawable) uploadDialogGif.getDrawable();
            start();
            uploadDialogToast.setVisibility(toastVis);
            uploadDialogIvbot.setText(ivBotStr);
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(e, Res.getResString(getContext(),R.string.initview_exception));
        }

    }

    /**
     * Read only inside initView, so a change takes effect on the next show.
     */
    public int toastVis = View.VISIBLE;

    /**
     * 设置提示的可见性
     *
     * @param visibilityStr 可见性
     * @see View#GONE
     * @see View#INVISIBLE
     * @see View#VISIBLE
     */
    public void setUploadDialogToastVis(int visibilityStr) {
        this.toastVis = visibilityStr;
    }

    /**
     * The bottom text, which is likewise applied only when initView runs.
     */
    public String ivBotStr = "正在上传";

    public void setUploadDialogIvbot(String str) {
        this.ivBotStr = str;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(true);
        super.show();
        initView();
    }

    /**
     * Needs an earlier show, because the text view stays null until initView has run.
     */
    public void setProgress(String progerssStr) {
        uploadDialogProgerss.setText(progerssStr);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping the animation here lets the next show's start call find it not running and
        // start it again.
        stop();
    }

    public void start() {
        // The running checks make repeated start or stop calls harmless, and a null animation is
        // skipped.
        if (loadAnim != null && !loadAnim.isRunning()) {
            loadAnim.start();
        }
    }

    public void stop() {
        if (loadAnim != null && loadAnim.isRunning()) {
            loadAnim.stop();
        }
    }
}
