/*
 * Shows version details from a Version.DataBean and routes its upgrade and later buttons to one
 * shared click listener. Call sethw first, since it is the only place here that sets the content
 * view, and call setDateil before showing, because onCreate reads versionBean. setOnClickListener
 * should also run before show, because initView binds the stored listener. Type 0 gives an
 * optional prompt with later, upgrade and close buttons, and any other type shows only a centered
 * upgrade button. Dismissing either clears the isUpdateVersion preference or, for type 1, asks
 * SophixManager to kill the process.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mdmf.parent.R;
import com.taobao.sophix.SophixManager;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.querytool.dto.Version;

public class VersionDialog extends Dialog {
    ImageView close;
    TextView version;

    TextView version_detail,version_next,version_upgrade,versionCenterUpgrade;
    View.OnClickListener onClickListener;
    ConstraintLayout constraintLayout;
    /**
     * When true, dismissing a type 1 dialog kills the process; isKill(false) turns that off.
     */
    public boolean kill=true;

    Version.DataBean versionBean;
    public VersionDialog(@NonNull Context context) {
        super(context);
    }

    public VersionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.MyDialog);
    }

    protected VersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initCheckVwesion();
    }

    //设置最小高度
    public void sethw(Display display) {
        // Stretches the dialog over the display: the window gets the display width, and the root
        // layout gets a minimum height equal to the display height, over a transparent background.
        Window win = this.getWindow();
        win.setBackgroundDrawableResource(R.color.transparent);
        win.setContentView(R.layout.dialog_version);
        ConstraintLayout relayout = (ConstraintLayout) win
                .findViewById(R.id.constraintLayout);
        int height = display.getHeight();
        relayout.setMinimumHeight(height);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = display.getWidth();
        win.setAttributes(lp);
    }

    /**
     * Passing false also clears isUpdateVersion at once, so the flag is off before any dismiss
     * happens.
     */
    public void isKill(boolean kill) {
        this.kill = kill;
        if (!kill){
            DPrefUtil.putBoolean(getContext(),"isUpdateVersion",false);
        }
    }

    /**
     * Looks views up in the content view set by sethw. It runs in onCreate and again after every
     * show, so a listener stored between shows is still attached. All three upgrade and later
     * buttons share that one listener, which receives the clicked view.
     */
    public void initView() {
        close = findViewById(R.id.close);
        version = findViewById(R.id.version);
        version_detail = findViewById(R.id.version_detail);
        version_next = findViewById(R.id.version_next);
        version_upgrade = findViewById(R.id.version_upgrade);
        versionCenterUpgrade = findViewById(R.id.version_centerupgrade);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionDialog.this.dismiss();
            }
        });
        version_next.setOnClickListener(onClickListener);
        version_upgrade.setOnClickListener(onClickListener);
        versionCenterUpgrade.setOnClickListener(onClickListener);
    }
//根据type设置是否显示升级选项或关闭选项
    public void initCheckVwesion() {
        // Example: type 0 hides the centered button and shows upgrade, later and close; type 1 or
        // 2 shows only the centered button and hides close.
        if (versionBean.getType() == 0) {
            versionCenterUpgrade.setVisibility(View.GONE);
            version_upgrade.setVisibility(View.VISIBLE);
            version_next.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        } else {
            versionCenterUpgrade.setVisibility(View.VISIBLE);
            version_upgrade.setVisibility(View.GONE);
            version_next.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }

        // Marks an update prompt as pending; dismiss or isKill(false) clears it again.
        DPrefUtil.putBoolean(getContext(), "isUpdateVersion", true);
        version_detail.setText(versionBean.getVersionDesc()

        );
        version.setText(versionBean.getVersion());
    }

    public void setDateil(Version.DataBean versionBean) {
        this.versionBean = versionBean;
    }

    //设置升级版本点击事件
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // Touching outside cancels the dialog, and cancelling runs dismiss below.
        setCanceledOnTouchOutside(true);
        super.show();
        initView();
    }

    //根据不同的type 设置不同的关闭效果
    @Override
    public void dismiss() {
        super.dismiss();
        // Only type 1 with kill still true ends the process; type 0, other types, or kill set to
        // false clear isUpdateVersion instead.
        if (versionBean.getType() == 1 && kill) {
            SophixManager.getInstance().killProcessSafely();
        } else {
            DPrefUtil.putBoolean(getContext(), "isUpdateVersion", false);
        }
    }


}
