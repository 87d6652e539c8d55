/*
 * Shows a paged headline list. It binds the title, back button, refresh layout and RecyclerView
 * with ButterKnife, then hands loading to HeadlinPresenter. The page counter is kept here:
 * pull-to-refresh sets it back to 1, and load-more raises it. Each change requests that page with
 * a page size of 20.
 */
package com.example.mdmf.parent.second.frgment.headlin;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class HeadlinFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.bt_back)
    ImageButton back;

    private HeadlinPresenter headlinPresenter;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.rc_headlin)
    RecyclerView rcHeadlin;
    /**
     * Starts at 1. For example, two load-mores request pages 2 and 3, then a refresh requests page
     * 1 again.
     */
    public int page=1;
    private int pageSize=20;

    @Override
    protected View onCreateView() {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_headlin,null);
        ButterKnife.bind(this,view);
        // Created after binding, so the views the presenter uses already exist when initView runs.
        headlinPresenter=new HeadlinPresenter(this,act,ctx);
        headlinPresenter.initView();
        headlinPresenter.initHeadlin(page,pageSize);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; it pops this fragment off the back stack.
        switch (v.getId())
        {
            case R.id.bt_back:
                popBackStack();
                break;
            default:break;
        }
    }
    public void startBaseFragment(BaseFragment fragment)
    {
        startFragment(fragment);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        headlinPresenter.initHeadlin(page,pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        headlinPresenter.initHeadlin(page,pageSize);
    }
}
