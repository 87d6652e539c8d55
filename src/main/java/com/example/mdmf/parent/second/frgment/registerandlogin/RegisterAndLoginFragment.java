/*
 * Inflates the login/register form, binds its views, and creates a presenter that receives the
 * form's views and `ViewBean` state objects. A `ViewBean` describes each mode of the form: a fresh
 * one for login, or the presenter's current one changed for registration. Clicks arrive in
 * `onClick`. Clearing the fields, going back and opening the forgotten-password page are handled
 * here; code requests, submit, eye toggle and mode switching are forwarded to the presenter. After
 * setup, a bundle whose "key" is "register" triggers an immediate login with the phone and
 * password it carries.
 */
package com.example.mdmf.parent.second.frgment.registerandlogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.frgment.forgentpassword.ForgentPasswordFragment;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;

public class RegisterAndLoginFragment extends BaseFragment implements View.OnClickListener {

    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.login_account_ed)
    EditText loginAccountEd;
    @BindView(R.id.login_password_ed)
    EditText loginPasswordEd;
    @BindView(R.id.login_account_im)
    ImageView loginAccountIm;
    @BindView(R.id.login_password_im)
    ImageView loginPasswordIm;
    @BindView(R.id.login_password_clean)
    ImageView loginPassworClean;
    @BindView(R.id.login_account_clean)
    ImageView loginAccountClean;
    @BindView(R.id.eyes)
    ImageView eyes;
    @BindView(R.id.tab_lin)
    View tabLin;
    @BindView(R.id.register_code)
    TextView registerCode;
    @BindView(R.id.check_event)
    TextView checkEvent;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.register_login)
    TextView registerLogin;
    RegisterAndLoginPresenter presenter;
    ParentAppliction appliction;

    @Override
    protected View onCreateView() {
        // Binding must happen before the presenter is built, because `initView`, the view array
        // and `getLoginViewBean` all read the bound fields.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this,view);
        presenter = new RegisterAndLoginPresenter(this,act,ctx);
        appliction = (ParentAppliction) act.getApplication();
        presenter.initView();
        // `title` and `tabLin` are the only bound views left out of the array handed to
        // `initOnClick` with this fragment as listener.
        v = new View[]{
                back,loginAccountEd,loginPasswordEd,loginAccountIm,loginPasswordIm,
                registerCode,checkEvent, registerLogin,forgetPassword,
                loginPassworClean,loginAccountClean,eyes
        };
        presenter.initOnClick(v,this);
        // The first page is always login mode; the clear-button flags in that bean follow whatever
        // text the fields already hold.
        presenter.initPage(getLoginViewBean(loginAccountEd,loginPasswordEd));
        isLogin();
        isFragmentId();
        return view;
    }

    /**
     * Returns the form to login mode and empties the password field, so a typed code or password
     * does not carry over into the login password box.
     */
    public void setLoginUi(){
        presenter.initPage(getLoginViewBean(loginAccountEd,loginPasswordEd));
        loginPasswordEd.setHint(Res.getResString(ctx,R.string.default_hint_password));
        loginPasswordEd.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                popBackStack();
                break;
            case R.id.register_code:
                String phone = loginAccountEd.getText().toString();
                if(TextUtil.isPhoneLegal(phone)) {
                    // The code button is made unclickable before the request so repeated taps
                    // cannot send several requests; nothing in this file makes it clickable again.
                    registerCode.setClickable(false);
                    presenter.putCode(phone);
                }else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_phone_error));
                }
                break;
            case R.id.login_account_clean:
                loginAccountEd.setText("");
                break;
            case R.id.login_password_clean:
                loginPasswordEd.setText("");
                break;
            case R.id.check_event:
                presenter.actionLoginAndRegister(loginAccountEd.getText().toString(),loginPasswordEd.getText().toString());
                break;
            case R.id.eyes:
                presenter.eyes(false);
                break;
            case R.id.register_login:
                presenter.isLoginAndRegist();
                break;
            case R.id.forget_password://忘记密码
                ForgentPasswordFragment fragment = new ForgentPasswordFragment();
                Bundle b = new Bundle();
                // The "register" key is passed in the new fragment's bundle via `setBundle`.
                b.putString("key","register");
                fragment.setBundle(b);
                startFragment(fragment);
                break;
        }
    }

    public void popBackStackFragment(){
        popBackStack();
    }


    /**
     * Runs only when the bundle's "key" is exactly "register". A missing phone or password is sent
     * as an empty string, and "cid" falls back to an empty string if preferences lack it.
     */
    private void isLogin(){
        if(bundle!=null){
            if("register".equals(bundle.getString("key"))) {
                String cid = DPrefUtil.getString(ctx, "cid", "");
                presenter.login(bundle.getString("phone", ""), bundle.getString("password", ""), cid);
            }
        }
    }

    private void isFragmentId(){
        if(bundle!=null){
            // `containsKey` is checked first, so the presenter's fragment id is left untouched
            // when the key is absent.
            if(bundle.containsKey("fragmentId")){
                presenter.setFragmentId(bundle.getString("fragmentId"));
            }
        }
    }

    /**
     * Register-mode bean with only the code button's label changed, built on top of `setRegister`,
     * so it also changes the presenter's current bean.
     */
    private ViewBean forgetRegisterCode(){
        return setRegister(loginAccountEd,loginPasswordEd)
                .setRegisterCodeStr(R.string.default_forgetre_gister_code);
    }

    public void startBaseFragment(BaseFragment fragment){
        startFragment(fragment);
    }

    /**
     * Builds the login-mode bean from scratch. The 13 constructor arguments are positional ints,
     * so their order must match `ViewBean`'s constructor exactly. The three GONE values for the
     * clear buttons and eye are provisional, and the clear buttons are then reset from field text.
     * Example: account "138", password empty gives account clean VISIBLE and password clean GONE.
     */
    public ViewBean getLoginViewBean(EditText loginAccountEd,EditText loginPasswordEd){
        ViewBean viewBean = new ViewBean(
                View.GONE,
                R.drawable.icon_namet,
                R.drawable.icon_password,
                R.string.default_login,
                R.string.default_register,
                View.GONE,
                View.GONE,
                View.GONE,
                R.drawable.icon_close_eyes,
                R.string.default_hint_password,
                R.string.default_hint_account,
                R.string.default_hint_inputcode,
                R.drawable.radius_grayf0f_18
                );
        if(loginAccountEd.getText().length()>0){
            viewBean.setLoginAccountClean(View.VISIBLE);
        }else {
            viewBean.setLoginAccountClean(View.GONE);
        }
        if(loginPasswordEd.getText().length()>0){
            viewBean.setLoginPassworClean(View.VISIBLE);
        }else {
            viewBean.setLoginPassworClean(View.GONE);
        }
        return viewBean;
    }

    public ViewBean setRegister(EditText loginAccountEd,EditText loginPasswordEd){
        // Changes and returns the presenter's existing bean instead of a new one, so the eye
        // drawable, code label and button background keep their previous values.
        ViewBean viewBean = presenter.getViewBean()
                .setRegisterCode(View.VISIBLE)
                .setLoginAccountIm(R.drawable.icon_phoneno)
                .setLoginPasswordIm(R.drawable.icon_verificationcodet)
                .setCheckEvent(R.string.default_register)
                .setRegisterLogin(R.string.default_goLogin)
                .setLoginAccountEd(R.string.default_hint_account)
                .setLoginPasswordEd(R.string.default_hint_inputcode)
                .setLoginPassworClean(View.GONE)
                .setEyes(View.GONE);
        if(loginAccountEd.getText().length()>0){
            viewBean.setLoginAccountClean(View.VISIBLE);
        }else {
            viewBean.setLoginAccountClean(View.GONE);
        }
        return viewBean;
    }
}
