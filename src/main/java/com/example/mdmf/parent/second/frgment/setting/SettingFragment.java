/*
 * Shows the settings screen and routes its clicks. On creation it binds the views, lets
 * SettingPresenter style the title bar, and fills the portrait and name from the user cached for
 * the application's token; if no user is cached, it opens the login fragment. Row clicks open the
 * user info, version, password and address list screens, clear the video and image caches, or hand
 * logout to the presenter. The presenter reads this fragment's bound fields directly, so binding
 * must happen before any presenter call.
 */
package com.example.mdmf.parent.second.frgment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.mdmf.parent.AllType;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.activity.receiv.address.list.AddressListActivity;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.updatepassword.UpDatePasswordFragment;
import com.example.mdmf.parent.second.frgment.userinfo.UserInfoFragment;
import com.example.mdmf.parent.second.frgment.version.VersionFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.user_bg)
    View userBg;
    @BindView(R.id.clean_bg)
    View cleanBg;
    @BindView(R.id.about_bg)
    View aboutBg;
    @BindView(R.id.upload_pass_bg)
    View uploadPassBg;
    @BindView(R.id.out_login)
    TextView outLogin;
    ParentAppliction appliction;
    @BindView(R.id.username)
    TextView username;
    private SettingPresenter presenter;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
        // Binding has to come first: initView and initPage reach into title, back, portrait and
        // username, which stay null until they are bound.
        ButterKnife.bind(this, view);
        presenter = new SettingPresenter(this, act, ctx);
        presenter.initView();
        // The application is read before initPage because its token selects which cached user is
        // shown.
        appliction = (ParentAppliction) act.getApplication();
        presenter.initPage(appliction.token);
        return view;
    }

    @OnClick(R.id.user_bg)
    public void startUser() {
        ((SecondActivity) act).startBaseFragment(new UserInfoFragment());
    }

    @OnClick(R.id.clean_bg)
    public void startClean() {
        // Any exception here is only printed, so a failing step skips every later step and the
        // success toast. Glide clears its disk cache only off the main thread.
        try {
            GSYVideoManager.instance();
            GSYVideoManager.clearAllDefaultCache(ctx);
            // Removes the shared video file or directory tree through the recursive deleteFile
            // below.
            deleteFile(ParentAppliction.videoFile);
            Completable.fromAction(() -> Glide.get(act).clearDiskCache())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        // The memory cache is cleared in the completion callback, which runs on
                        // the main thread after the disk clear ends, so the toast appears only
                        // once both caches are cleared.
                        Glide.get(act).clearMemory();
                        ToastUtil.getInstance().showCenterMessage(ctx, "清理成功");
                    }, Throwable::printStackTrace);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.about_bg)
    public void startAbout() {
        ((SecondActivity) act).startBaseFragment(new VersionFragment());
    }

    @OnClick(R.id.upload_pass_bg)
    public void uploadPass() {
        UpDatePasswordFragment fragment = new UpDatePasswordFragment();
        startFragment(fragment);
    }

    @OnClick(R.id.receicv_bg)
    public void receivList(){
        // Opens the address list in its manage mode, with a false flag keyed by this class's name
        // and the value 3 stored under the string form of ACTIVITY_ADDRESS_LIST.
        Bundle bundle = new Bundle();
        bundle.putInt("addressListType",AllType.ACTIVITY_ADDRESS_MANAGE);
        bundle.putBoolean(SettingFragment.class.getName(),false);
        bundle.putInt(AllType.ACTIVITY_ADDRESS_LIST+"",3);
        Res.startActivity(act,bundle, AddressListActivity.class);
    }
    @OnClick(R.id.out_login)
    public void startOutLogin() {
        presenter.startOutLogin();
    }

    @Override
    public void onClick(View v) {
        // Only the back button reaches this listener, because initTab registers this fragment on
        // it; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Called by the presenter when no cached user matches the token; the bundle already filled by
     * LoginUtil.isLogin is given to the login fragment before it is started.
     */
    public void startLogin(Bundle bundle) {
        RegisterAndLoginFragment fragment = new RegisterAndLoginFragment();
        fragment.setBundle(bundle);
        startFragment(fragment);
    }

    /* 删除文件及目录 */
    private void deleteFile(File file) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory. A path that does not exist matches neither branch, so nothing happens.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                deleteFile(f);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }
}
