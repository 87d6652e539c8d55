/*
 * Drives the forgot-password and change-password screen. It checks input locally and leaves
 * sending the code and setting the password to ForgentPasswordPresenter. onCreateView binds the
 * views, creates the presenter, chooses the title from the bundle and registers the click views. A
 * send-code tap validates the phone number and calls presenter.putCode. A submit tap checks each
 * field in turn and, only if all pass, calls presenter.newPassword.
 */
package com.example.mdmf.parent.second.frgment.forgentpassword;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.util.LoginUtil;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;

/**
 * 忘记密码
 */
public class ForgentPasswordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.image_back_home)
    ImageButton back;//返回

    @BindView(R.id.forget_code)
    TextView forgetCode;

    @BindView(R.id.forget_account_im)
    ImageView forgetAccountIm;

    @BindView(R.id.forget_account_ed)
    EditText forgetAccountEd;

    @BindView(R.id.forget_account_underline)
    View forgetAccountUnderline;

    @BindView(R.id.forget_code_im)
    ImageView forgetCodeIm;

    @BindView(R.id.forget_code_ed)
    EditText forgetCodeEd;

    @BindView(R.id.forget_code_underline)
    View forgetCodeUnderline;

    @BindView(R.id.forget_password_im)
    ImageView forgetPasswordIm;

    @BindView(R.id.forget_password_ed)
    EditText forgetPasswordEd;

    @BindView(R.id.forget_password_underline)
    View forgetPasswordUnderline;

    @BindView(R.id.forget_password_again_im)
    ImageView forgetPasswordAgainIm;

    @BindView(R.id.forget_password_again_ed)
    EditText forgetPasswordAgainEd;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.forget_username_ed)
    EditText forgetUserNameEd;

    @BindView(R.id.usercon)
    ConstraintLayout userCon;

    @BindView(R.id.login_password_underline)
    View loginPasswordUnderline;

    @BindView(R.id.checkevent)
    TextView checkEvent;

    /**
     * Created anew in every onCreateView with this fragment, act and ctx; supplies initView,
     * initOnClick, putCode, getUserType and newPassword.
     */
    ForgentPasswordPresenter presenter;

    @Override
    protected View onCreateView() {
        final View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_forgetpassword, null);
        ButterKnife.bind(this, mView);
        // The presenter is created only after ButterKnife.bind, so the view fields it can reach
        // through this fragment are already assigned.
        presenter = new ForgentPasswordPresenter(this, act, ctx);
        presenter.initView();
        isTitle();
        v = new View[]{back, forgetCode, checkEvent};
        presenter.initOnClick(v, this);
        // The submit view starts unclickable, so its case in onClick cannot fire until something
        // makes it clickable.
        checkEvent.setClickable(false);
        return mView;
    }


    /**
     * The bundle's "key" picks the title: "setting" uses default_upload_password and "register"
     * uses default_forget_password. A null bundle, a missing key or any other value leaves the
     * layout's title as it is.
     */
    public void isTitle() {
        if (bundle != null) {
            if (bundle.containsKey("key")) {
                String str = bundle.getString("key");
                if ("setting".equals(str)) {
                    title.setText(Res.getResString(ctx, R.string.default_upload_password));
                } else if ("register".equals(str)) {
                    title.setText(Res.getResString(ctx, R.string.default_forget_password));
                }
            }
        }
    }


    /**
     * Public wrappers give other objects access to this fragment's startFragment and popBackStack.
     */
    public void startBaseFragment(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }

    public void popBaceBase() {
        popBackStack();
    }


    @Override
    public void onClick(View view) {
        // Read on every click, including the back button, because both the send-code and submit
        // cases need it.
        String account = forgetAccountEd.getText().toString();
        LoginUtil loginUtil = new LoginUtil(ctx);
        switch (view.getId()) {
            //发送验证码
            case R.id.forget_code:
                // An empty account shows default_phone_no. A non-empty account that fails
                // isPhoneLegal shows default_phone_error. Only a legal number reaches the
                // presenter.
                if (loginUtil.checkStr(account)) {
                    if (TextUtil.isPhoneLegal(account)) {
                        // The send-code view is disabled before the request so repeated taps
                        // cannot send again. Nothing in this class turns it back on.
                        forgetCode.setClickable(false);
                        presenter.putCode(account);
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
                    }
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_no));
                }
                break;
            //返回
            case R.id.image_back_home:
                popBackStack();
                break;
            //校验发送信息
            case R.id.checkevent:
                // Fields are checked in a fixed order: account, code, password, confirmation, then
                // username. The first empty one, or a confirmation that differs from the password,
                // shows its own toast and stops the submit.
                boolean result = false;
                String code = forgetCodeEd.getText().toString();
                String forgetPassword = forgetPasswordEd.getText().toString();
                String forgetPasswordAgain = forgetPasswordAgainEd.getText().toString();
                String username = forgetUserNameEd.getText().toString();
                if (loginUtil.checkStr(account)) {
                    if (loginUtil.checkStr(code)) {
                        if (loginUtil.checkStr(forgetPassword)) {
                            if (loginUtil.checkStr(forgetPasswordAgain) && forgetPasswordAgain.equals(forgetPassword)) {
                                // Only when getUserType returns 6 is a non-empty username also
                                // required; for any other type the username is not checked.
                                if (presenter.getUserType() == 6) {
                                    if (loginUtil.checkStr(username)) {
                                        result = true;
                                    } else {
                                        result = false;
                                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_username_no));
                                    }
                                } else {
                                    result = true;
                                }

                            } else {
                                result = false;
                                // One toast covers both confirmation failures: an empty
                                // confirmation shows default_passwordag_no, while a non-empty one
                                // that differs (for example "abc" against "abd") shows
                                // default_password_error.
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, loginUtil.checkStr(forgetPasswordAgain) ? R.string.default_password_error : R.string.default_passwordag_no));
                            }
                        } else {
                            result = false;
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_password_no));
                        }
                    } else {
                        result = false;
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_code_no));
                    }
                } else {
                    result = false;
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_no));
                }
                if (result) {
                    // The confirmation is passed as the new password; at this point it equals
                    // forgetPassword. The username is sent even when its check was skipped.
                    presenter.newPassword(account, forgetPasswordAgain, code, username);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
