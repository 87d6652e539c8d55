/*
 * Coordinates the phone-change screen. initView styles the title bar and gives UpdatePhoneView a
 * ViewObject that holds this presenter and a LoginUtil. putCode and checkCode build request
 * parameters with HttpModel and post them through UpdatePhoneHttpModel, each with an observer
 * tagged "10011" or "10010" so the response reaches pullCode or checkCode in that model. The model
 * calls sendBroadcast after a successful check when the fragment's number is empty.
 */
package com.example.mdmf.parent.second.frgment.updatePhone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.broadcast.UpdatePhoneBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.CommentDialog;
import com.example.mdmf.parent.view.LoadingDialog;
import com.example.mdmf.parent.view.UpdatePhoneView;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.BaseObjectWwh;

import xzh.com.addresswheel_master.view.ChooseAddressWheel;

public class UpdatePhonePresenter implements BaseViewPresenter {

    public final String TAG = "SingleinputPresenter";
    public UpdatePhoneFragment fragment;
    Activity act;
    DaoManager daoManager;
    Context ctx;
    LoadingDialog loadDialog;
    public ChooseAddressWheel chooseAddressWheel;
    CommentDialog dialog;
    UpdatePhoneHttpModel httpModel;

    public UpdatePhonePresenter(UpdatePhoneFragment updatePhoneFragment, Activity act,
                                Context ctx) {
        this.fragment = updatePhoneFragment;
        this.act = act;
        this.ctx = ctx;

        // The model reads fragment.updatePhoneView in its constructor, so this presenter must be
        // built after the fragment's views are bound.
        httpModel = new UpdatePhoneHttpModel(this, act, ctx);
        loadDialog = new LoadingDialog(act);
        daoManager = DaoManager.getInstance();
    }

    @Override
    public void initView() {
        // One catch covers both steps: if initTab throws, initConstrainUpdatePhone is skipped and
        // the exception is only logged.
        try {
            initTab();
            initConstrainUpdatePhone();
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
        fragment.title.setText(fragment.getResString(R.string.update_phone_title));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }

    public void initConstrainUpdatePhone(){
        LoginUtil loginUtil = new LoginUtil(ctx);
        // The builder-style setters are chained on a new ViewObject, which is then handed to the
        // view in one call.
        UpdatePhoneView.ViewObject viewObject = new UpdatePhoneView.ViewObject()
                .setLoginUtil(loginUtil)
                .setPresenter(this);

        fragment.updatePhoneView.setViewObject(viewObject);
    }

    //获取验证码
    public void putCode(String acount) {
        // The "10011" tag must match the key that UpdatePhoneHttpModel.upStorage routes to
        // pullCode, and BaseObjectWwh is the type pullCode casts to.
        httpModel.setRequestUtil(HttpModel.setCode(acount), HttpHost.PUTCODE
                , httpModel.getObserver("10011"), BaseObjectWwh.class);
    }

    //判断验证码
    public void checkCode(String acount, String password) {
        // Tag "10010" routes to checkCode, which casts to BaseObjectRealize, so the tag and the
        // class here must change together.
        httpModel.setRequestUtil(HttpModel.setCheckCode(acount, password), HttpHost.DRUMMER_CHECKCODE
                , httpModel.getObserver("10010"), BaseObjectRealize.class);
    }

    //发送广播
    public void sendBroadcast(){
        // Sends the current phone as "updatePhone" under ActivityAction.UPDATEPHONE through
        // LocalBroadcastManager. Unlike the single-input version, it neither hides the keyboard
        // nor pops; the caller, checkCode in the HTTP model, pops afterwards.
        Intent actIntent = new Intent(act, UpdatePhoneBroadcast.class);
        String identAddress = fragment.updatePhoneView.getPhone();
        actIntent.putExtra("updatePhone",identAddress);
        actIntent.setAction(ActivityAction.UPDATEPHONE);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(actIntent);
    }
}
