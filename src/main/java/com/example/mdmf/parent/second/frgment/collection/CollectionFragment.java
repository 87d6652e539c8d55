/*
 * Shows two collection lists, video and course, in a pager with tabs inside a refresh layout, and
 * loads them through a presenter. Each list has its own page counter, and both share one page size
 * of 10. onCreateView requests page 1 of both lists. Load-more then advances and requests the
 * counter of the list on the current pager page, and refresh resets that counter to 1. Each
 * request sends the application's token plus a code that LoginUtil looks up from it. onCreateView
 * must run before the callbacks, because it sets presenter and appliction, which they use.
 */
package com.example.mdmf.parent.second.frgment.collection;

import android.support.v4.view.PagerAdapter;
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
import com.example.mdmf.parent.view.MyPageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class CollectionFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.collection_tabs)
    QMUITabSegment collectionTabs;
    @BindView(R.id.collection_pager)
    MyPageView collectionPager;
    public PagerAdapter mPagerAdapter;
    @BindView(R.id.refresh)
    RefreshLayout refresh;

    public ParentAppliction appliction;
    /**
     * Next page to request for pager item 0, the video list. It starts at 1 and is changed only by
     * onLoadmore and onRefresh.
     */
    public int videoPage = 1;
    public int coursePage = 1;
    /**
     * Sent unchanged with every request for both lists.
     */
    public int pageSize = 10;
    private CollectionPresenter presenter;


    @Override
    protected View onCreateView() {
        /**获取layout对象*/
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_collection, null);
        // Binding comes first so the view fields are set before the presenter is built and its
        // initView runs.
        ButterKnife.bind(this, layout);
        presenter = new CollectionPresenter(this, act, ctx);
        presenter.initView();
        // Has to be set before the two loads below, which read its token; the cast needs the
        // running Application to be a ParentAppliction.
        appliction = (ParentAppliction) act.getApplication();
        // The code is looked up again for every request here and in the callbacks rather than
        // stored.
        presenter.initVideoColltecion(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), videoPage, pageSize);
        presenter.initCourseColltecion(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), coursePage, pageSize);
        return layout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:

                popBackStack();
                break;
        }
    }


    /**
     * Public wrapper around startFragment so other classes can open a fragment through this one.
     */
    public void startBaseFragment(BaseFragment baseFragment) {
        startFragment(baseFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pager item 0 is the video list and item 1 the course list; any other index does nothing.
        // The counter is raised before the call, so the first load-more after start asks for page
        // 2.
        if (collectionPager.getCurrentItem() == 0) {
            videoPage++;
            presenter.initVideoColltecion(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), videoPage, pageSize);
        } else if (collectionPager.getCurrentItem() == 1) {
            coursePage++;
            presenter.initCourseColltecion(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), coursePage, pageSize);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only the list in view goes back to 1 and is reloaded; the other keeps its pages.
        if (collectionPager.getCurrentItem() == 0) {
            videoPage = 1;
            presenter.initVideoColltecion(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), videoPage, pageSize);
        } else if (collectionPager.getCurrentItem() == 1) {
            coursePage = 1;
            presenter.initCourseColltecion(appliction.token, new LoginUtil(ctx).getDaoCode(appliction.token).getCode(), coursePage, pageSize);
        }
    }
}
