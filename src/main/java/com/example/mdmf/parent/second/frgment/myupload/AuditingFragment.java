/*
 * Shows a pageable list laid out by fragment_auditing and leaves setup and loading to
 * AuditingPresenter. onCreateView binds the views, sets up the presenter, makes toastConst visible
 * and asks for page 1. Pull-to-refresh resets the page to 1 and load-more moves it forward. Each
 * request asks for 5 items with the session token and the code LoginUtil looks up for that token.
 * The back button pops this fragment, and the toupload text opens UpLoadFragment.
 */
package com.example.mdmf.parent.second.frgment.myupload;

import android.support.constraint.ConstraintLayout;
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
import com.example.mdmf.parent.second.frgment.upload.UpLoadFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class AuditingFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    private ParentAppliction appliction;

    @BindView(R.id.rc_auditing)
    RecyclerView rcAuditing;
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageButton back;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.toast_const)
    ConstraintLayout toastConst;
    @BindView(R.id.temporary_const)
    ConstraintLayout temporaryConst;
    @BindView(R.id.toupload)
    TextView toupload;

    private AuditingPresenter presenter;

    /**
     * 1-based number of the page last requested; it is public and starts at 1 for the first load.
     */
    public int page = 1;

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_auditing, null);
        // Views must be bound before the presenter is built and initView runs.
        ButterKnife.bind(this, view);
        presenter = new AuditingPresenter(this, act, ctx);
        presenter.initView();
        toastConst.setVisibility(View.VISIBLE);
        // appliction must be set before the first request, because this request and every later
        // refresh or load-more read its token.
        appliction = (ParentAppliction) act.getApplication();
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, 5);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; other ids fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
        }
    }

    @OnClick(R.id.toupload)
    public void toupload() {
        startFragment(new UpLoadFragment());
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page moves forward before the request. Example: after the first load, page is 1, so
        // the first load-more asks for page 2 with size 5.
        page += 1;
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, 5);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always starts over from page 1 with the same page size of 5.
        page = 1;
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, 5);
    }
}
