/*
 * Shows the user's info list in a RecyclerView and hands view setup, page loading, avatar upload
 * and field edits to UserInfoPresenter. onCreateView binds the views and builds the presenter,
 * progress dialog and application reference. onResume reloads the page with the app token and
 * caches the logged-in user's code. Edits are checked against the row index in postion before the
 * presenter is called, and an upload without a login opens RegisterAndLoginFragment instead.
 */
package com.example.mdmf.parent.second.frgment.userinfo;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.interfaces.CommentOnclickListener;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.ProressDialog;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.UserBean;

/**
 * Class:UserInfoFragment
 * describe:
 * 用户信息fragment
 */

public class UserInfoFragment extends BaseFragment implements View.OnClickListener, CommentOnclickListener {
    /**
     * Created in onCreateView; onResume, upLoadPot and the edit callback all call it, so they must
     * run after view creation.
     */
    private UserInfoPresenter presenter;
    @BindView(R.id.rc_userinfo)
    RecyclerView rcUserinfo;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ib_back)
    ImageButton back;
    ParentAppliction appliction;
    /**
     * Index of the row being edited, set from outside; the edit callback validates 2 as gender, 3
     * as birth time and 4 as phone, and lets any other index through unchecked.
     */
    public int postion;
    /**
     * Cached in onResume; keeps its previous value (0 at first) when no stored user is found.
     */
    long  code;
    public String str;
    public ProressDialog dialog;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_userinfo, null);
        ButterKnife.bind(this, view);
        presenter=new UserInfoPresenter(this,act,ctx);
        presenter.initView();
        appliction= (ParentAppliction) act.getApplication();
        dialog=new ProressDialog(act);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is requested with the token before the login check, so it loads even when
        // logged out.
        presenter.initPage(appliction.token);
        Bundle bundle=new Bundle();
        if(new LoginUtil(ctx).isLogin(bundle)){
            UserBean userBean=new LoginUtil(ctx).getDaoCode(appliction.token);
            if (userBean!=null){
                code=userBean.getCode();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_back:
                popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void upLoadPot(String path){
        Bundle bundle=new Bundle();
        if (!new LoginUtil(ctx).isLogin(bundle)){
            RegisterAndLoginFragment registerAndLoginFragment=new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(bundle);
            startFragment(registerAndLoginFragment);
        }else {
            UserBean userBean=new LoginUtil(ctx).getDaoCode(appliction.token);
            // Logged in but with no stored user for this token, so the login screen is shown with
            // the same bundle.
            if (userBean==null){
                startLogin(bundle);
            }else {
                presenter.upLoadPot(appliction.token,userBean.getCode()+"", appliction.userType+"",path);
            }
        }
    }

    public void startLogin(Bundle bundle){
        RegisterAndLoginFragment registerAndLoginFragment=new RegisterAndLoginFragment();
        registerAndLoginFragment.setBundle(bundle);
        startFragment(registerAndLoginFragment);
    }

    @Override
    public void onClick(String data, View v) {
        // Stored even when the checks below reject the input.
        str=data;
    // For example, postion 2 with data "abc" shows a toast and sends no request; only 男 or 女 pass.
    if (postion == 2 && !"男".equals(data) && !"女".equals(data)){
                ToastUtil.getInstance().showCenterMessage(ctx, "性别错误！");
            }else if (postion == 3 && !TextUtil.isTime(data)){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_birthtime_error));
            }else if (postion == 4 && !TextUtil.isPhoneLegal(data)){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
            }else {
                    presenter.modifyUserInfo(appliction.token,code,postion,data,appliction.userType);
            }
    }
}
