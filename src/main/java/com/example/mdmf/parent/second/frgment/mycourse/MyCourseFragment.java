/*
 * Shows the user's courses in a list with pull-to-refresh and load-more, fetched one page at a
 * time. onCreateView inflates the layout and binds the views, then creates the presenter, which
 * sets up the title bar, list and refresh layout before the first request. The presenter reads the
 * bound views and the public page field, so binding has to happen before initView. Refresh resets
 * page to 1 and load-more increments it. Both send the presenter a request for that page, with the
 * session token and a code looked up from it.
 */
package com.example.mdmf.parent.second.frgment.mycourse;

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

/**
 * The presenter registers this fragment as the back button's click listener and as the refresh
 * layout's refresh and load-more listener.
 */
public class MyCourseFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener{

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.action_back)
    ImageButton back;


    /**
     * presenter
     */
    private MyCoursePresenter presenter;

    private ParentAppliction appliction;

    /**
     * 数据
     */
    @BindView(R.id.rc_course)
    RecyclerView rcCourse;

    /**
     * 刷新框架
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    public PagerAdapter mPagerAdapter;

    /**
     * Current 1-based page. The presenter reads it when a response arrives: page 1 replaces the
     * list and higher pages append to it.
     */
    public int page=1;

    private int pageSize=10;

    @BindView(R.id.toast_const)
    ConstraintLayout toastConst;

    @Override
    protected View onCreateView() {
       View v= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mycourse,null);
       ButterKnife.bind(this,v);
       presenter=new MyCoursePresenter(this,act,ctx);
       presenter.initView();
       // The application holds the token that every request needs, so it has to be read before the
       // first request.
       appliction=(ParentAppliction)act.getApplication();
        //请求数据
        presenter.initMyCourse(appliction.token,new LoginUtil(ctx).getDaoCode(appliction.token).getCode(),page,pageSize);

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回事件
            case R.id.action_back:
                // Leaves this screen; back is the only view given this listener.
                popBackStack();
                break;
        }
    }

    public void startBaseFragment(BaseFragment fragment){
        startFragment(fragment);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
       // The page is incremented before the request, so the first load-more asks for page 2.
       page+=1;
       presenter.initMyCourse(appliction.token,new LoginUtil(ctx).getDaoCode(appliction.token).getCode(),page,pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page=1;
        presenter.initMyCourse(appliction.token,new LoginUtil(ctx).getDaoCode(appliction.token).getCode(),page,pageSize);
    }


}
