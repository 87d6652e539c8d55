/*
 * Provides a form for changing a phone number. It has a phone field, a verification-code field, a
 * send-code button with a 60-second countdown and a confirm button. Inflating from XML binds the
 * views through ButterKnife and watches both fields, so the confirm button is enabled only when
 * both hold text. Clicks go to the UpdatePhonePresenter held in a ViewObject, which the host must
 * set first. postDelayed runs the countdown one second at a time, and the attach and detach
 * callbacks pause and resume it.
 */
package com.example.mdmf.parent.view;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.second.frgment.updatePhone.UpdatePhonePresenter;
import com.example.mdmf.parent.util.LoginUtil;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;

public class UpdatePhoneView extends ConstraintLayout {
    @BindView(R.id.update_phone_im)
    ImageView updatePhoneIm;
    @BindView(R.id.update_phone_ed)
    EditText updatePhoneEd;
    @BindView(R.id.update_phone_underline)
    View updatePhoneUnderline;
    @BindView(R.id.update_phone_code_im)
    ImageView updatePhoneCodeIm;
    @BindView(R.id.update_phone_code_ed)
    EditText updatePhoneCodeEd;
    @BindView(R.id.update_phone_code_underline)
    View updatePhoneCodeUnderline;
    @BindView(R.id.update_phone_code)
    TextView updatePhoneCode;
    @BindView(R.id.check_event)
    TextView checkEvent;

    public UpdatePhoneView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, which is the one used for XML inflation, builds the layout and binds
     * the views. The other two leave every view field null.
     */
    public UpdatePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UpdatePhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ViewObject viewObject;

    public ViewObject getViewObject() {
        return viewObject;
    }

    public void setViewObject(ViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public void initView() {
        // Passing this as the root attaches the layout's children directly to this
        // ConstraintLayout.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.constrainlayout_update_phone,this);

        ButterKnife.bind(this,layout);
        handler=new Handler();
        updatePhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the new text of the edited field, which is paired with
                // the other field's current text.
                checkPhoneAndCode(s,updatePhoneCodeEd.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updatePhoneCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPhoneAndCode(updatePhoneEd.getText().toString(),s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.check_event)
    public void checkCode(){
        // With no UpdatePhonePresenter set, the tap does nothing. Otherwise both keyboards are
        // hidden before the two values go to the presenter.
        if(viewObject.presenter != null){
            viewObject.presenter.fragment.fragmentHideKeyBoard(updatePhoneEd);
            viewObject.presenter.fragment.fragmentHideKeyBoard(updatePhoneCodeEd);
            viewObject.presenter.checkCode(updatePhoneEd.getText().toString(),updatePhoneCodeEd.getText().toString());
        }
    }

    public void setCheckEventVis(boolean vis){
        if(vis){
            checkEvent.setVisibility(VISIBLE);
        }else {
            checkEvent.setVisibility(GONE);
        }
    }

    @OnClick(R.id.update_phone_code)
    public void getPhoneCode(){
        String phone=updatePhoneEd.getText().toString();
        // Two checks run in order: if checkStr fails, the no-phone message shows; if
        // TextUtil.isPhoneLegal fails, the bad-format message shows. Each shows a centered toast
        // and stops. Only a number that passes both disables the button, and setCodeStr or
        // setUpdatePhoneCodeClickable enables it again.
        if(!viewObject.loginUtil.checkStr(phone)){
            ToastUtil.getInstance().showCenterMessage(getContext(),Res.getResString(getContext(),R.string.default_phone_no));
        }else if (!TextUtil.isPhoneLegal(phone)){
            ToastUtil.getInstance().showCenterMessage(getContext(),Res.getResString(getContext(),R.string.default_phone_error));
        }else {
            updatePhoneCode.setClickable(false);
            if(viewObject.presenter != null){
                viewObject.presenter.putCode(phone);
            }
        }
    }

    Handler handler;
    /**
     * Seconds left in the countdown. counting marks a countdown in progress so that
     * onAttachedToWindow can resume it.
     */
    private int inTotal=60;
    private boolean counting;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any queued tick before restarting, so reattaching does not leave two chains
        // counting at once.
        if (handler != null && counting) {
            handler.removeCallbacksAndMessages(null);
            postDelayed(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // Dropping the queued ticks stops the countdown while the view is detached. inTotal
            // keeps its value, so reattaching continues from there.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Each tick shows the current count and then schedules itself again one second later. Starting
     * from 60, the first tick comes one second after the call and shows 60. The 61st tick shows 0,
     * then restores the send-code text, makes the button clickable again and resets inTotal to 60.
     */
    public void postDelayed(boolean postDele){
        if (postDele) {
            counting = true;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(postDele){
                    String rq=String.format(Res.getResString(getContext(),R.string.default_retransmission),inTotal + "");
                    updatePhoneCode.setText(rq);
                    if(inTotal==0 ){
                        setCodeStr("发送验证码");
                        inTotal=60;
                        counting = false;
                    }else {
                        inTotal--;
                        postDelayed(postDele);
                    }
                }
            }
        },1000);
    }

    public void checkPhoneAndCode(CharSequence phone, CharSequence code){
        // Only the lengths are checked, so any non-empty text, even whitespace, enables the
        // confirm button.
        if(phone.length() >0 && code.length() >0 ){
            checkEvent.setClickable(true);
            Res.setBackground(getContext(),checkEvent,R.drawable.radius_red_18);
        }else {
            checkEvent.setClickable(false);
            Res.setBackground(getContext(),checkEvent,R.drawable.radius_grayf0f_18);
        }
    }

    /**
     * Also makes the button clickable again after getPhoneCode disabled it.
     */
    public void setCodeStr(String str){
        updatePhoneCode.setText(str);
        updatePhoneCode.setClickable(true);
    }

    public void setUpdatePhoneCodeClickable(boolean boo){
        updatePhoneCode.setClickable(boo);
    }

    public String getPhone(){
        return updatePhoneEd.getText().toString();
    }

    public static class ViewObject {
        LoginUtil loginUtil;
        UpdatePhonePresenter presenter;

        public LoginUtil getLoginUtil() {
            return loginUtil;
        }

        public ViewObject setLoginUtil(LoginUtil loginUtil) {
            this.loginUtil = loginUtil;
            return this;
        }

        public BaseViewPresenter getPresenter() {
            return presenter;
        }

        /**
         * Anything other than an UpdatePhonePresenter, including null, clears the presenter, so
         * both click handlers skip their presenter calls.
         */
        public ViewObject setPresenter(BaseViewPresenter presenter) {
            if (presenter instanceof UpdatePhonePresenter){
                this.presenter = (UpdatePhonePresenter) presenter;
            }else {
                this.presenter=null;
            }
            return this;
        }

    }
}
