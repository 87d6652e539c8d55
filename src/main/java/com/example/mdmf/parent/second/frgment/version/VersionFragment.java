/*
 * Shows the app's version name on an about screen and passes user actions to VersionPresenter.
 * Tapping the version row asks the presenter to query the server for a newer release. Tapping the
 * log row opens a WebViewFragment on the version log address, and the back button pops the back
 * stack. The presenter reads the bound views and the appliction field, so onCreateView must set
 * both before any click.
 */
package com.example.mdmf.parent.second.frgment.version;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.lbs.R;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;

import mdmf.example.com.allutil.AppUtil;

public class VersionFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(com.example.mdmf.parent.R.id.value)
    TextView value;

    @BindView(com.example.mdmf.parent.R.id.version_bg)
    View version_bg;

    @BindView(com.example.mdmf.parent.R.id.uplog_bg)
    View uplog_bg;

    @BindView(com.example.mdmf.parent.R.id.back)
    ImageButton back;

    private VersionPresenter presenter;
    ParentAppliction appliction;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(com.example.mdmf.parent.R.layout.fragment_version,null);
        ButterKnife.bind(this,view);
        // The presenter is created after ButterKnife.bind because initView sets text and a click
        // listener on title and back, which stay null until binding.
        presenter = new VersionPresenter(this,act,ctx);
        presenter.initView();
        value.setText(AppUtil.getAppVersionName(ctx).trim());
        // VersionPresenter.upLoad reads apkFilePath through this field as the download target.
        appliction = (ParentAppliction)act.getApplication();
        return view;
    }

    @OnClick(com.example.mdmf.parent.R.id.version_bg)
    public void startUser(){
        //跳转检查是否有最新版本 更新
        presenter.getVersion();
    }

    @OnClick(com.example.mdmf.parent.R.id.uplog_bg)
    public void upLog(){
        //打开版本更新日志页面
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The "key" entry holds "versionlog", which is also the name under which the next line
        // stores the log address.
        bundle.putString("key", "versionlog");
        bundle.putString("versionlog", HttpHost.VERSIONLOG);
        webViewFragment.setBundle(bundle);
        startFragment(webViewFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button gets this fragment as its listener from VersionPresenter.initTab,
            // not from an @OnClick method, so this case is its only handler.
            case com.example.mdmf.parent.R.id.back:
                popBackStack();
                break;
        }
    }
}
