/*
 * Runs the organization sign-up form. onCreateView binds the views, then hands them to a
 * MechanismSignPresenter that fills the header and the organization preview from the page bundle
 * and attaches input listeners. The get-code button and the sign button first check login state
 * and push RegisterAndLoginFragment when the user is not logged in. Otherwise they validate the
 * typed fields and pass the request to the presenter. The application's token links login state to
 * the sign request, and the presenter calls back into this fragment's public helpers to navigate.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.MechanismBean;

//机构报名Fragment
public class MechanismSignFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.mechanismsign_title)                                 //标题
    TextView mechanismsignTitle;
    @BindView(R.id.mechanismsign_location)                              //位置
    TextView mechanismsignLocation;
    @BindView(R.id.mechanismsign_name_ed)                               //姓名
    EditText mechanismsignNameEd;
    @BindView(R.id.mechanismsign_ed)                                    //联系方式
    EditText mechanismsignEd;
    @BindView(R.id.mechanismsign_again_ed)                              //验证码
    EditText mechanismsignAgainEd;

    @BindView(R.id.mechanismsign_preview)                               //机构预览
    ImageView mechanismsignPreview;

    @BindView(R.id.checkEvent)
    TextView checkEvent;
    @BindView(R.id.mechanismsign_code)
    TextView mechanismsignCode;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;

    /**
     * Created in onCreateView; it reads and writes this fragment's bound view fields directly.
     */
    private MechanismSignPresenter masterDetailPresenter;
    private ParentAppliction appliction;
    private String phone;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mechanismsign, null);
        // Binding has to come before the presenter calls, because initView and setPage dereference
        // the bound fields.
        ButterKnife.bind(this, view);
        masterDetailPresenter = new MechanismSignPresenter(this, act, ctx);
        masterDetailPresenter.initView();
        // `bundle` is the page's own bundle, and setPage reads its "agentImg", "title" and
        // "address" entries; sign() later reads "agentId" from the same bundle.
        masterDetailPresenter.setPage(bundle);
        // Kept so sign() can read the current token.
        appliction= (ParentAppliction) act.getApplication();
        return view;
    }

    @OnClick(R.id.mechanismsign_code)
    public void getCode() {                                              //电话号码
        String account = mechanismsignEd.getText().toString();
        Bundle bundle = new Bundle();
        LoginUtil loginUtil = new LoginUtil(ctx);
        // The empty bundle goes to isLogin and is then handed to the login fragment, so whatever
        // isLogin puts into it reaches that page.
        if (!loginUtil.isLogin(bundle)) {
            RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(bundle);
            startBaseFragment(registerAndLoginFragment);
        } else {
            if (TextUtil.isPhoneLegal(account)) {
                // Stops repeated taps while a code request is in flight; the presenter's
                // setCodeStr makes the button clickable again after a failed request or when the
                // countdown ends.
                mechanismsignCode.setClickable(false);
                masterDetailPresenter.putCode(account);
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
            }
        }
    }

    @OnClick(R.id.checkEvent)
    public void sign() {
        String account = mechanismsignEd.getText().toString();           //电话号码
        String name = mechanismsignNameEd.getText().toString();          //姓名
        String getCode = mechanismsignAgainEd.getText().toString();           //验证码

        LoginUtil loginUtil = new LoginUtil(ctx);
        Bundle bundle = new Bundle();
        if (loginUtil.isLogin(bundle)) {
            // The long taken from the record that getDaoCode returns for the token is sent along
            // with the form fields.
            long code=loginUtil.getDaoCode(appliction.token).getCode();
            // Checks run in the order name, code, phone, and only the first one that fails shows a
            // toast, so an empty name hides a bad phone number.
            if (loginUtil.checkStr(name)) {
                if (loginUtil.checkStr(getCode)) {
                    if (TextUtil.isPhoneLegal(account)) {
                        // Uses this.bundle, the page arguments, and not the local login-check
                        // bundle declared above.
                        Map<String, Object> map = HttpModel.setMechanismSign(this.bundle.getString("agentId"), account, name,
                                getCode,appliction.token,code);
                        masterDetailPresenter.sign(map);
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
                    }
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_code_no));
                }
            } else {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_name_no));
            }
        } else {
            // Reached only when the first isLogin call returned false; the login page gets a fresh
            // bundle from a second check.
            Bundle loginBundle = new Bundle();
            LoginUtil login = new LoginUtil(ctx);
            if (!login.isLogin(loginBundle)) {
                RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
                registerAndLoginFragment.setBundle(loginBundle);
                startBaseFragment(registerAndLoginFragment);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // initTab registers this fragment as the back button's listener, so back pops this page
        // off the stack.
        switch (view.getId()) {
            case R.id.back:
                popBackStack();
                break;
            case R.id.phone:
                // requestEach emits one Permission result for the requested CALL_PHONE permission;
                // the handler then reads the MechanismBean stored as the clicked view's tag.
                new RxPermissions(act).requestEach(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.granted) {
                            MechanismBean mechanismBean = (MechanismBean) view.getTag();
                            if (mechanismBean != null) {
                                // An empty mobile number selects the office number instead.
                                if ("".equals(mechanismBean.getMobilephone())) {
                                    String office = mechanismBean.getOfficephone();
                                } else {
                                    String mobile = mechanismBean.getMobilephone();
                                }

                            } else {
                                // A view without a MechanismBean tag only shows a no-phone toast.
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_experience_no_phone));
                            }
                            // `permission.name` is granted !
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            ToastUtil.getInstance().showCenterMessage(ctx, "未开启应用的拨打电话权限");
                        }
                    }
                });
                break;
        }
    }

    //未登入跳转
    public void isLoginStartFragment() {
        // Called by the presenter's focus listener, so focusing any of the three input fields
        // while logged out opens the login page.
        Bundle bundle = new Bundle();
        LoginUtil loginUtil = new LoginUtil(ctx);
        if (!loginUtil.isLogin(bundle)) {
            RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(bundle);
            startBaseFragment(registerAndLoginFragment);
        }
    }

    //页面跳转
    public void startBaseFragment(BaseFragment baseFragment) {
        // Public wrapper around startFragment that the login redirects in this class go through.
        startFragment(baseFragment);
    }

    //隐藏键盘
    public void hideKeyBoardMe() {
        hideKeyBoard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
