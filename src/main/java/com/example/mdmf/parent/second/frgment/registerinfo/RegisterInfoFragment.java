/*
 * A registration form screen that binds its views, reads the phone number passed in its bundle and
 * lets the user enter a name and a password twice. onCreateView binds the layout, builds a
 * RegisterInfoPresenter that styles the title and back button, and then checks the phone number.
 * If the bundle is missing or the phone is empty, it returns to RegisterAndLoginFragment. On
 * confirm, the fields are validated here before presenter.register sends the name, phone and
 * password. The presenter calls registerPopBackStack once the server accepts the registration.
 */
package com.example.mdmf.parent.second.frgment.registerinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;

/**
 * 注册信息的填写
 */

public class RegisterInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView with this fragment, so it can read the bound title and back fields
     * and pop this screen.
     */
    private RegisterInfoPresenter presenter;

    /**
     * 标题标签
     */
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    /**
     * 返回按钮
     */
    @BindView(2131755938)
    ImageButton back;
    /**
     * 用户名
     */
    @BindView(R.id.register_name_ed)
    EditText registerNameEd;
    /**
     * 密码
     */
    @BindView(R.id.register_password_ed)
    EditText registerPasswordEd;
    /**
     * 再次输入的密码
     */
    @BindView(R.id.register_password_again_ed)
    EditText registerPasswordAgainEd;
    /**
     * 完成
     */
    @BindView(R.id.check_event)
    TextView checkEvent;
    /**
     * tab占位布局
     */
    @BindView(R.id.tab_lin)
    View tabLin;
    /**
     * Stays "" until isPhone reads the "phone" entry, and is sent unchanged as the phone number in
     * the register request.
     */
    String phone = "";//电话号码
    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_register_info, null);
        // Binding must come before the presenter is built, because presenter.initView sets text
        // and listeners on title and back, which are null until bound.
        ButterKnife.bind(this, view);
        presenter = new RegisterInfoPresenter(RegisterInfoFragment.this, act, ctx);
        v = new View[]{back, checkEvent};
        presenter.initOnClick(v, this);
        presenter.initView();
        // Runs after setup, so the redirect toast and fragment switch happen once the view exists.
        isPhone();
        return view;
    }

    /**
     * Either failure path, a null bundle or an empty "phone" value, shows the same toast and
     * starts RegisterAndLoginFragment instead of staying on this form.
     */
    private void isPhone() {
        if (bundle == null) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
            startFragment(new RegisterAndLoginFragment());
        } else {
            phone = bundle.getString("phone");
            if ("".equals(phone)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
                startFragment(new RegisterAndLoginFragment());
            }
        }
    }
    /**
     * Public so RegisterInfoPresenter can close this screen after a response with code 200.
     */
    public void registerPopBackStack(){
        popBackStack();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // The numeric case uses the same id literal as the back field's binding, so a tap on back
        // pops the stack.
        switch (view.getId()) {
            case 2131755938:
                popBackStack();
                break;
            case R.id.check_event:
                // All three fields must be non-empty, otherwise the name/password toast shows;
                // with "abc" and "abd" the passwords differ and the mismatch toast shows instead
                // of a request.
                if (registerNameEd.getText().length() > 0 && registerPasswordEd.getText().length() > 0 && registerPasswordAgainEd.getText().length() > 0) {
                    if (registerPasswordEd.getText().toString().equals(registerPasswordAgainEd.getText().toString())) {
                        presenter.register(registerNameEd.getText().toString(),phone, registerPasswordEd.getText().toString());
                    } else {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_password_error));
                    }
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_name_password_no));
                }
                break;
        }
    }
    /**
     * Public wrapper so an object holding this fragment can switch to another fragment through it.
     */
    public void startBaseFragment(BaseFragment to) {
        startFragment(to);
    }
}
