/*
 * Shows the signed-in user's uploads: counts of items still in review and items that failed, plus
 * a list that is refreshed by pull-down. On creation it binds the views, hands them to a
 * MyUploadPresenter for setup, then asks the presenter for page 1 with 5 items. The presenter
 * calls back into this fragment as the refresh listener, reads its `page` field and opens screens
 * through startBaseFragment. Tapping one of the three status areas opens that status's own
 * fragment.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 *
 * 描述：我的上传
 */

public class MyUploadFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.auditing_number)
    TextView auditingNumber;
    @BindView(R.id.auditing_bg)
    View auditingBg;
    @BindView(R.id.auditing_fail_number)
    TextView auditingFailNumber;
    @BindView(R.id.auditing_fail_bg)
    View auditingFailBg;
    @BindView(R.id.auditing_ok_number)
    TextView auditingOkNumber;
    @BindView(R.id.auditing_ok_bg)
    View auditingOkBg;
    @BindView(R.id.rc_upload)
    RecyclerView rcUpload;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Created in onCreateView and used again by onRefresh, which relies on onCreateView having run
     * first.
     */
    private MyUploadPresenter presenter;

    public PagerAdapter mPagerAdapter;

    /**
     * Read by the presenter to choose between the "no uploads" message (page 1) and the "no more"
     * message (any other page).
     */
    public int page = 1;

    private ParentAppliction appliction;


    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myupload, null);
        // Binding must come before presenter.initView, because initView writes to title, refresh
        // and rcUpload, which are null until bound.
        ButterKnife.bind(this, view);
        presenter = new MyUploadPresenter(this, act, ctx);
        presenter.initView();
        // Must be set before the next line, which reads the token from it to build the request.
        appliction = (ParentAppliction) act.getApplication();
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, 5);
        return view;
    }


    @Override
    public void onClick(View v) {
        // The presenter makes this fragment the back button's listener, so only the back id is
        // handled here.
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }


    /**
     * 审核中
     */
    @OnClick(R.id.auditing_bg)
    public void auditing() {
        startFragment(new AuditingFragment());
    }

    /**
     * 审核失败
     */
    @OnClick(R.id.auditing_fail_bg)
    public void auditingFail() {
        startFragment(new AuditingFailFragment());
    }


    /**
     * 审核成功
     */
    @OnClick(R.id.auditing_ok_bg)
    public void auditingOk() {
        startFragment(new AuditingOkFragment());
    }



    /**
     * Public so that the presenter can open a fragment, such as the web view for a tapped row.
     */
    public void startBaseFragment(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }


    /**
     * Left empty because the presenter turns load-more off on the refresh layout.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down always reloads the first page of 5 rather than moving forward.
        this.page = 1;
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, 5);
    }
}
