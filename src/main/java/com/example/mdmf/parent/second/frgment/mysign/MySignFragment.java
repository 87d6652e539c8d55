/*
 * Lists the user's sign-ups in a paged list with pull-to-refresh, handing view setup and data
 * loading to MySignPresenter. The fragment keeps the current page number. A refresh resets it to
 * 1, load-more adds one, and either way the presenter is asked for that page of pageSize items
 * using the app token and a code looked up from it. The back button pops the fragment.
 */
package com.example.mdmf.parent.second.frgment.mysign;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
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

public class MySignFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.rc_mysign)
    RecyclerView rcMysign;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.toast_const)
    ConstraintLayout toastConst;
    private MySignPresenter presenter;
    private ParentAppliction appliction;
    /**
     * The page to request next, starting at 1. It is public, so code outside this fragment can
     * read or reset it.
     */
    public int page = 1;
    /**
     * The number of items asked for in each page request.
     */
    private int pageSize = 10;
    @BindView(R.id.btn_back)
    ImageButton back;
    public PagerAdapter mPagerAdapter;

    @Override
    protected View onCreateView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mysign, null);
        ButterKnife.bind(this, v);

        // The presenter is created only after ButterKnife.bind, so the bound view fields are
        // already set when it receives this fragment.
        presenter = new MySignPresenter(this, act, ctx);
        presenter.initView();
        appliction = (ParentAppliction) act.getApplication();
        // The first load asks for page 1. The code is looked up again from the token through a new
        // LoginUtil on every request.
        presenter.initMysign(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, pageSize);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                popBackStack();
                break;
        }
    }

    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more moves one page forward. For example, page 1 becomes 2, and page 2 is requested
        // with size 10.
        page = page + 1;
        presenter.initMysign(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts at page 1, so later load-more calls count on from there.
        page = 1;
        presenter.initMysign(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, pageSize);
    }
}
