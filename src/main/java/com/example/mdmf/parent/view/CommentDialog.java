/*
 * Shows a comment input dialog pinned to the bottom of the screen. builder installs the pop_edview
 * layout, stretches it to the display and wires the publish button to pass the typed text to a
 * CommentOnclickListener. btText and hint then relabel the button and the input field. dismiss
 * notifies an optional DialogListener before closing.
 */
package com.example.mdmf.parent.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.interfaces.CommentOnclickListener;
import com.example.mdmf.parent.interfaces.DialogListener;

public class CommentDialog extends Dialog {
    public CommentDialog(@NonNull Context context) {
        super(context);
    }

    public CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.MyDialog);
    }

    protected CommentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Must be called before btText, hint or show, because it sets the window field those methods
     * check. Gravity.BOTTOM pins the full-width panel to the bottom edge, and the minimum height
     * comes from the display height.
     */
    public void builder(Display d, CommentOnclickListener onClickListener) {
        window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(R.layout.pop_edview);
        ConstraintLayout relayout = (ConstraintLayout) window.findViewById(R.id.re_comment);

        int height = d.getHeight();
        relayout.setMinimumHeight(height);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.getWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        initView(onClickListener);
    }

    /**
     * The position goes into the publish button's tag. The listener receives that button as its
     * view, so it can read the position back with getTag. Does nothing until builder has run.
     */
    public void btText(String str, int postion){
        if(window!=null){
            TextView textView = (TextView) window.findViewById(R.id.show_comment_pulish);
            textView.setText(str);
            textView.setTag(postion);
        }
    }

    /**
     * Has no effect until builder has set the window.
     */
    public void hint(String str){
        if(window!=null) {
            EditText editText = (EditText) window.findViewById(R.id.show_comment);
            editText.setHint(str);
        }
    }



    EditText showComment;
    TextView showCommentPulish;
    int postion;

    private void initView(CommentOnclickListener onClickListener) {
        showComment = (EditText) findViewById(R.id.show_comment);
        showCommentPulish = (TextView) findViewById(R.id.show_comment_pulish);
        showCommentPulish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current text, which may be empty, together with the tapped publish
                // button.
                onClickListener.onClick(showComment.getText().toString(),v);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(true);
        super.show();
    }

    @Override
    public void dismiss() {
        // The listener is told before the dialog closes. With no listener set, dismiss only closes
        // the dialog.
        if (dialogListener != null) {
            dialogListener.dismiss();
        }
        super.dismiss();
    }

    DialogListener dialogListener;

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    ConstraintLayout reComment;

    public EditText getShowComment() {
        return showComment;
    }

    public void setShowComment(EditText showComment) {
        this.showComment = showComment;
    }
}
