/*
 * Shows a paged list of submissions whose information failed review, with pull-to-refresh,
 * load-more and deletion. onCreateView inflates the layout, binds the views, creates the presenter
 * and requests page 1. onRefresh resets the page to 1 and onLoadmore advances it; each asks the
 * presenter for five items with the application token and the code LoginUtil looks up for that
 * token. delete reads the row's bean from the clicked view's tag and passes its show id and the
 * view to the presenter.
 */
package com.example.mdmf.parent.second.frgment.myupload;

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
import com.example.mdmf.parent.util.LoginUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import mdmf.example.com.querytool.dto.AuditingBean;

/**
 * Description :信息审不通过
 */

public class AuditingFailFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshLoadmoreListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rc_auditing_fail)
    RecyclerView rcAuditingFail;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back)
    ImageButton back;

    /**
     * Set in onCreateView; every request sends its token, so the other handlers rely on
     * onCreateView having run first.
     */
    private ParentAppliction appliction;

    // 当前页面
    public int page = 1;
    private AuditingFailPresenter presenter;

    @Override
    protected View onCreateView() {
        //0 获取布局文件
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_auditingfail,
                null);
        //1 绑定黄油刀注入
        ButterKnife.bind(this, view);
        // The presenter must exist before initView and the first request; act and ctx are not
        // declared here and come from BaseFragment.
        presenter=new AuditingFailPresenter(this,act,ctx);
        presenter.initView();
        // Fields outlive the view, so a rebuilt view starts again from page 1 rather than the last
        // page loaded.
        page = 1;
        appliction = (ParentAppliction) act.getApplication();

        /**
         * 获取信息审核不通过列表
         **/
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction
                .token).getCode(), page, 5);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // Incremented before the request, so with five items per page the first load-more asks for
        // page 2.
        page++;

        /**
         * 获取信息审核不通过列表
         **/
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction
                .token).getCode(), page, 5);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting here means the next load-more continues from page 2.
        page = 1;

        /**
         * 获取信息审核不通过列表
         **/
        presenter.initAuditingOk(appliction.token, new LoginUtil(ctx).getDaoCode(appliction
                .token).getCode(), page, 5);

    }


    /**
     * Expects the view's tag to hold the AuditingBean for its row; any other tag throws
     * ClassCastException. The view itself also goes to the presenter.
     */
    public void delete(View view) {

        /**
         * 删除信息审核不通过项
         **/
        presenter.deleteAuditing(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token)
                .getCode(), ((AuditingBean) view.getTag()).getShowId(), view);

    }

}
