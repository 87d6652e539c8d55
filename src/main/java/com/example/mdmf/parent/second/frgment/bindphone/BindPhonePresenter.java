/*
 * Keeps the fragment, activity and context and sets up the fragment's header views. initView runs
 * initTab inside a try. Any exception there, such as a view field still null, is logged with a
 * localized message and a stack trace and does not reach onCreateView.
 */
package com.example.mdmf.parent.second.frgment.bindphone;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.orhanobut.logger.Logger;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.querytool.dto.Index;

public class BindPhonePresenter implements BaseViewPresenter {
    BindPhoneFragment experienceFragment;
    Activity act;
    Context ctx;

    public BindPhonePresenter(BindPhoneFragment experienceFragment, Activity act, Context ctx) {
        this.experienceFragment = experienceFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        try {
            initTab();
        } catch (Exception e) {
            Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
            e.printStackTrace();
        }

    }

    @Override
    public String getString() {
        return null;
    }

    public void upOneValue(Index indexPicBean) {

    }

    public void initTab() {

        // Depends on the fragment having been bound already, since these fields are only set by
        // ButterKnife.
        experienceFragment.title.setVisibility(View.VISIBLE);
        experienceFragment.title.setText(experienceFragment.getResString(R.string.default_bindphone));
        experienceFragment.title.setTextColor(experienceFragment.getResColor(R.color.str_color_f38));


        experienceFragment.back.setVisibility(View.VISIBLE);
        // The fragment itself is the listener, so a tap reaches BindPhoneFragment.onClick, which
        // pops the back stack.
        experienceFragment.back.setOnClickListener(experienceFragment);
    }

    @Override
    public void initWebView(String bodyHtml) {

    }

    public void initOnclick() {
    }
}
