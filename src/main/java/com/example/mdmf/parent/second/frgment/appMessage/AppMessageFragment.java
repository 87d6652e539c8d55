/*
 * Shows platform and system messages as two tabbed lists with pull-to-refresh and load-more. View
 * setup, requests and list updates are handed to AppMessagePresenter. The fragment owns one page
 * counter per tab, and the presenter reads it to choose between replacing and appending rows.
 * onCreateView must bind the views before the presenter's initView touches them. It must also set
 * appliction before the first requests, because building a request reads its token. Page 1 of both
 * lists is requested at creation.
 */
package com.example.mdmf.parent.second.frgment.appMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.adapter.AppMessagePageAdapter;
import com.example.mdmf.parent.view.MyPageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class AppMessageFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

  @BindView(R.id.collection_pager)
  MyPageView collectionPager;
  @BindView(R.id.collection_tabs)
  QMUITabSegment collectionTabs;


  @BindView(R.id.refresh)
  RefreshLayout refresh;
  @BindView(com.baidu.lbs.R.id.tv_title)
  TextView title;
  @BindView(R.id.back)
  ImageButton back;

  /**
   * Page counter for each tab: onLoadmore advances it, onRefresh resets it to 1, and the presenter
   * treats 1 as a fresh list.
   */
  public int systemPage = 1;// 系统消息页码 默认为1
  public int platformPage = 1;

  public int pageSize = 10;// 每页多少条数据 默认10

  public ParentAppliction appliction;
  public AppMessagePageAdapter mPagerAdapter;

  private AppMessagePresenter presenter;



  @Override
  protected View onCreateView() {
    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_appmessage, null);
    ButterKnife.bind(this, rootView);
    presenter = new AppMessagePresenter(AppMessageFragment.this, act, ctx);
    presenter.initView();
    appliction= (ParentAppliction) act.getApplication();
    presenter.getPlatformMessage(platformPage,pageSize);
    presenter.getSystemMessage(systemPage,pageSize);
    return rootView;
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
   * Lets the presenter's item-click handler open the next screen through this fragment's
   * navigation.
   */
  public void startBaseFragment(BaseFragment fragment) {
    startFragment(fragment);
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }




  /**
   * 上拉加载
   */
  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // The counter moves before the request, so platformPage 1 becomes 2 and page 2 is requested;
    // pager item 0 is the platform list and item 1 the system list.
    if (collectionPager.getCurrentItem() == 0) {
      platformPage++;
      presenter.getPlatformMessage(platformPage,pageSize);
    } else if (collectionPager.getCurrentItem() == 1) {
      systemPage++;
      presenter.getSystemMessage(systemPage,pageSize);
    }
  }

  /**
   * 下拉刷新
   */
  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    // Only the visible tab goes back to 1 and is requested again; the other keeps its pages.
    if(collectionPager.getCurrentItem()==0) {
      platformPage = 1;
      presenter.getPlatformMessage(platformPage, pageSize);
    }else if(collectionPager.getCurrentItem()==1) {
      systemPage = 1;
      presenter.getSystemMessage(systemPage, pageSize);
    }
  }
}
