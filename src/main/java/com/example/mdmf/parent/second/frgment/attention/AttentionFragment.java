/*
 * Shows a paged list that is loaded in pages of pageSize entries. onCreateView inflates the
 * layout, binds the views and lets AttentionPresenter set up the title bar, the list and the
 * refresh layout, then asks for page 1. Pull-to-refresh sets page back to 1, and load-more raises
 * it, before each repeats the same presenter request. The presenter reads page back to decide
 * whether a reply replaces or extends the list. The presenter also uses this fragment as the click
 * and refresh listener and calls back into it to open detail screens.
 */
package com.example.mdmf.parent.second.frgment.attention;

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

public class AttentionFragment extends BaseFragment implements  View.OnClickListener , OnRefreshLoadmoreListener {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.ib_back)
    ImageButton back;

    @BindView(R.id.rc_attention)
    RecyclerView rcAttention;

    @BindView(R.id.toast_const)
    ConstraintLayout toastConst;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private AttentionPresenter presenter;

    public PagerAdapter mPagerAdapter;
    private ParentAppliction appliction;
    /**
     * Current page, shared with the presenter: 1 makes a reply replace the list, any higher value
     * makes it append, and the presenter's error handler steps it back after a failed load-more.
     */
    public int page = 1;
    public int pageSize = 8;

    @Override
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_attention, null);
        ButterKnife.bind(this, rootView);
        // The presenter reads the bound view fields, so it is built after ButterKnife.bind.
        // initView runs before the first request so that the adapter exists when the reply
        // arrives.
        presenter = new AttentionPresenter(this, act, ctx);
        presenter.initView();
        appliction = (ParentAppliction) act.getApplication();
        page =1;
        // The dao code is looked up from the token on every request rather than kept in a field.
        presenter.initAttrention(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, pageSize);
        return rootView;
    }

    public void startBaseFragment(BaseFragment baseFragment){
        startFragment(baseFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request, so a second load-more after the first page asks for page 3.
        page ++;
        presenter.initAttrention(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the reply replace all rows already shown instead of appending to
        // them.
        page = 1;
        presenter.initAttrention(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), page, pageSize);
    }
}
