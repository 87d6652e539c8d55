/*
 * Drives the single-line input screen for SingleinputFragment: initView shows the title, back
 * button and complete button, and sendBroadcast publishes the typed text and leaves the screen. It
 * reaches the fragment's bound views directly, so it must be created after ButterKnife.bind and
 * used only while those views exist.
 */
package com.example.mdmf.parent.second.frgment.singleinput;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.second.broadcast.UpdatePhoneBroadcast;
import com.example.mdmf.parent.view.CommentDialog;
import com.example.mdmf.parent.view.LoadingDialog;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dao.manager.DaoManager;

import xzh.com.addresswheel_master.view.ChooseAddressWheel;

/**
 * 单行输入框---其他输入框可写在此处
 */
public class SingleinputPresenter implements BaseViewPresenter {

    public final String TAG = "SingleinputPresenter";
    public SingleinputFragment fragment;
    Activity act;
    DaoManager daoManager;
    Context ctx;
    LoadingDialog loadDialog;
    public ChooseAddressWheel chooseAddressWheel;
    CommentDialog dialog;

    public SingleinputPresenter(SingleinputFragment singleinputFragment, Activity act,
                                Context ctx) {
        this.fragment = singleinputFragment;
        this.act = act;
        this.ctx = ctx;
        loadDialog = new LoadingDialog(act);
        daoManager = DaoManager.getInstance();
    }

    @Override
    public void initView() {
        // Any exception from initTab is logged with a localized message and swallowed, so a setup
        // failure leaves a partly configured title bar instead of a crash.
        try {
            initTab();

        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return "";
    }

    @Override
    public void initWebView(String response) {

    }

    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.ident_addressinput));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        // Back taps go to the fragment's onClick, which pops the back stack.
        fragment.back.setOnClickListener(fragment);
        fragment.complete.setVisibility(View.VISIBLE);
    }

    //发送广播
    public void sendBroadcast(){
        // The intent names UpdatePhoneBroadcast as its class and carries the action;
        // LocalBroadcastManager delivers it only to receivers registered within this app process.
        Intent actIntent = new Intent(act, UpdatePhoneBroadcast.class);
        // Read untrimmed, so surrounding spaces that the complete check ignored are still sent.
        String identAddress = fragment.edSingleinput.getText().toString();
        actIntent.putExtra("identAddress",identAddress);
        actIntent.setAction(ActivityAction.APPIDENTADDRESS);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(actIntent);
        // The keyboard is hidden before the pop so it does not stay over the previous screen.
        fragment.fragmentHideKeyBoard(fragment.edSingleinput);
        fragment.popBack();
    }
}
