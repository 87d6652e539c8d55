/*
 * Builds the message screen's title bar, tabs, refresh layout and two-page list pager, then loads
 * pages of messages into it. A request starts at getPlatformMessage or getSystemMessage, which
 * pass type 0 or 1 to getMessage; getMessage adds the user's token and code and posts through
 * RequestUtil with an observer tagged by an action key. The reply, keyed by that action, goes
 * through upStorage, which touches DaoManager on an io thread and then returns to the main thread.
 * There upStorageMessage fills the matching list and ends the refresh animation. The fragment's
 * bound views, page counters and application must all be set before initView and the first
 * request.
 */
package com.example.mdmf.parent.second.frgment.appMessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.activity.webview.WebViewActivity;
import com.example.mdmf.parent.second.adapter.AppMessageItemAdapter;
import com.example.mdmf.parent.second.adapter.AppMessagePageAdapter;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.mysign.SignInfoFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.example.mdmf.parent.view.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.UserBean;
import mdmf.example.com.querytool.dto.vo.AppMessageVo;

public class AppMessagePresenter implements BaseViewPresenter {

  /**
   * Only used to tag the DAO error log in upStorage.
   */
  private final String TAG = "MyCoursePresenter";


  AppMessageFragment fragment;


  Activity act;
  Context ctx;
  /**
   * Holds the two lists by tab and is filled once in initPagers; the pager adapter and
   * upStorageMessage look lists up here, so initView has to run before any reply is handled.
   */
  public HashMap<PagerIndex, RecyclerView> mPages;

  LoadingDialog dialog;

  public AppMessagePresenter(AppMessageFragment fragment, Activity act, Context ctx) {
    this.fragment = fragment;
    this.act = act;
    this.ctx = ctx;
  }


  @Override
  public void initView() {
    // Each step reads fragment views. One exception skips every later step, including creating the
    // loading dialog, and is only logged.
    try {
      initTab();
      initTabs();
      initRefreshLayout();
      initPagers();
      dialog = new LoadingDialog(act);
    } catch (Exception ex) {
      Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
      ex.printStackTrace();
    }
  }

  @Override
  public String getString() {
    return null;
  }

  private void initRefreshLayout() {
    // The fragment itself receives both pull-to-refresh and load-more gestures.
    fragment.refresh.setOnRefreshLoadmoreListener(fragment);
    fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
    fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
  }

  private void initTabs() {
    QMUITabSegment.Tab module_one = new QMUITabSegment.Tab(
        ContextCompat.getDrawable(ctx, R.drawable.whit),
        ContextCompat.getDrawable(ctx, R.drawable.img_hengxian),
        Res.getResString(ctx, R.string.platform_message), false);
    module_one.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx,
        R.color.str_color_e45));
    QMUITabSegment.Tab module_two = new QMUITabSegment.Tab(
        ContextCompat.getDrawable(ctx, R.drawable.whit),
        ContextCompat.getDrawable(ctx, R.drawable.img_hengxian),
        Res.getResString(ctx, R.string.system_message), false);
    module_two.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx,
        R.color.str_color_e45));

    fragment.collectionTabs.addTab(module_one);
    fragment.collectionTabs.addTab(module_two);
  }

  /**
   * Page two starts GONE and onPageSelected swaps visibility, so only the selected tab's list is
   * shown.
   */
  private void initPagers() {
    mPages = new HashMap<>();

    //平台消息
    RecyclerView oneRecyclerView = new RecyclerView(ctx);
    oneRecyclerView.setNestedScrollingEnabled(false);
    setMessageRecycle(oneRecyclerView, PagerIndex.ONE);
    mPages.put(PagerIndex.ONE, oneRecyclerView);

    //系统消息
    RecyclerView twoRecyclerView = new RecyclerView(ctx);
    setMessageRecycle(twoRecyclerView, PagerIndex.TWO);
    twoRecyclerView.setNestedScrollingEnabled(false);
    twoRecyclerView.setVisibility(View.GONE);
    mPages.put(PagerIndex.TWO, twoRecyclerView);

    // The pager adapter receives mPages and this presenter, so both of its pages come from the map
    // built above.
    fragment.mPagerAdapter = new AppMessagePageAdapter(ctx, mPages, this);
    fragment.collectionPager.setAdapter(fragment.mPagerAdapter);
    fragment.collectionTabs.setupWithViewPager(fragment.collectionPager, false);
    fragment.collectionPager.setCurrentItem(0);
    fragment.refresh.setOnRefreshListener(fragment);

    fragment.collectionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Positions other than 0 and 1 change no visibility.
        if (position == 1) {
          mPages.get(PagerIndex.getPagerFromPositon(0)).setVisibility(View.GONE);
          mPages.get(PagerIndex.getPagerFromPositon(1)).setVisibility(View.VISIBLE);
        } else if (position == 0) {
          mPages.get(PagerIndex.getPagerFromPositon(1)).setVisibility(View.GONE);
          mPages.get(PagerIndex.getPagerFromPositon(0)).setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void setMessageRecycle(RecyclerView recyclerView, PagerIndex index) {

    // Sizes the list to fit its rows rather than the parent: height is the first row's measured
    // height times the attached child count, so a 60px row with 5 children gives 300px. Rows of
    // other heights are still counted at the first row's height, and with no children the default
    // measure applies.
    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ctx){
      @Override
      public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getChildCount() > 0) {
          View firstChildView = recycler.getViewForPosition(0);
          measureChild(firstChildView, widthSpec, heightSpec);
          int measuredHeight = firstChildView.getMeasuredHeight();
          int measuredWidth = View.MeasureSpec.getSize(widthSpec);
          setMeasuredDimension(measuredWidth, measuredHeight* getChildCount());
        } else {
          super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
      }
    };

    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setHasFixedSize(false);
    recyclerView.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx, R.color.config_color_white)));

    // Each list starts with an empty LinkedList, which upStorageMessage later replaces or extends.
    AppMessageItemAdapter itemAdapter = new AppMessageItemAdapter(ctx, act, new LinkedList<>(), this, index);
    recyclerView.setAdapter(itemAdapter);

    itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View itemView, int pos) {
        // Only clicks while the platform tab is shown are handled; rows on the system tab open
        // nothing.
        if (fragment.collectionPager.getCurrentItem() == 0) {
          // The row's tag must carry a DataBean; otherwise a data-error toast is shown and nothing
          // opens.
          if (itemView.getTag() == null || !(itemView.getTag() instanceof AppMessageVo.DataBean)) {

            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            return;
          }
          AppMessageVo.DataBean bean = (AppMessageVo.DataBean) itemView.getTag();
          if (bean == null) {
            return;
          }
          //跳转到原生签到界面:type=1,2,3
          if (1 == bean.getType() || 2 == bean.getType() || 3 == bean.getType()) {

            Bundle bundle =new Bundle();
            bundle.putString("activityId",bean.getActivityId());
            bundle.putInt("signType",bean.getType());
            SignInfoFragment fragment=new SignInfoFragment();
            fragment.setBundle(bundle);
            // The local variable named fragment hides the field, so the hosting fragment is
            // reached through AppMessagePresenter.this.
            AppMessagePresenter.this.fragment.startBaseFragment(fragment);

          } else if (8 == bean.getType() || 7 == bean.getType()){
            Bundle mbundle=new Bundle();
            mbundle.putString("activityId",bean.getActivityId());
            mbundle.putInt("signType",bean.getType());
            Res.startActivity(act, mbundle,WebViewActivity.class);

          } else if ( 9 == bean.getType()){
            Log.i("1223123123","12312312312");
            Bundle mbundle=new Bundle();
            mbundle.putString("finalbean","1");
            WebViewFragment fragment=new WebViewFragment();
            fragment.setBundle(mbundle);
            AppMessagePresenter.this.fragment.startBaseFragment(fragment);

          }
        }
      }
    });
  }

  @Override
  public void initWebView(String url) {

  }


  /**
   * 顶部导航栏初始化
   */
  public void initTab() {
    // Shows the title and back button and routes back clicks to the fragment's onClick, which pops
    // the back stack.
    fragment.title.setVisibility(View.VISIBLE);
    fragment.title.setText(fragment.getResString(R.string.default_appmessage));
    fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
    fragment.back.setVisibility(View.VISIBLE);
    fragment.back.setOnClickListener(fragment);
  }

  /**
   * 加载平台消息
   *
   * @param page
   * @param pageSize
   */
  public void getPlatformMessage(int page, int pageSize) {
    // Type 0 selects platform messages; getMessage turns it into the action key that routes the
    // reply to PagerIndex.ONE.
    getMessage(page, pageSize, 0);
  }


  /**
   * 加载系统消息
   *
   * @param page
   * @param pageSize
   */
  public void getSystemMessage(int page, int pageSize) {
    // Type 1 selects system messages, whose replies are routed to PagerIndex.TWO.
    getMessage(page, pageSize, 1);
  }

  /**
   * 加载系统消息和平台消息
   * @param page
   * @param pageSize
   * @param type
   */
  private void getMessage(int page, int pageSize, int type) {
    // When no stored user matches the token, the user code sent is 0L.
    String token = fragment.appliction.getToken();
    LoginUtil loginUtil = new LoginUtil(ctx);
    UserBean userBean = loginUtil.getDaoCode(token);
    Map<String, Object> map = HttpModel.getAppMessage(fragment.appliction.getToken(), type, page, pageSize, userBean == null ? 0L : userBean.getCode());
    // The action key, "10058" for type 0 and "10059" otherwise, travels with the reply so
    // upStorage knows which list it belongs to.
    setRequestUtil(map, HttpHost.QUERYPUSHINFO, getObserver(type == 0 ? "10058" : "10059"), AppMessageVo.class);
  }

  /**
   * 停止刷新
   */
  public void stopRefresh() {
    // Ends whichever animation applies: the header when a refresh is running, otherwise the
    // load-more footer.
    if (fragment.refresh.isRefreshing()) {
      fragment.refresh.finishRefresh();
    } else {
      fragment.refresh.finishLoadmore();
    }
  }

  /**
   * 查询消息（平台消息，系统消息）
   **/
  private Observer getObserver(final String action) {
    return new Observer<BaseObject>() {

      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull BaseObject baseObject) {
        // Wraps the reply in a one-entry map keyed by action, so the target tab is still known
        // after the thread switch in upStorage.
        try {
          ArrayMap<String, Object> map = new ArrayMap<>();
          map.put(action, baseObject);
          upStorage(map);
        } catch (Exception ex) {
          ex.printStackTrace();
          Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
        }
      }

      @Override
      public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
        // A failed load-more gives its page back, so the next one asks for it again.
        if ("10058".equals(action) && fragment.platformPage > 1) fragment.platformPage--;
        if ("10059".equals(action) && fragment.systemPage > 1) fragment.systemPage--;
        stopRefresh();
      }

      @Override
      public void onComplete() {

      }
    };
  }

  /**
   * 查询消息 view处理(平台消息，系统消息）
   *
   * @param object
   */
  private void upStorageMessage(Object object, PagerIndex pagerIndex
  ) {
    //请求失败
    if (object == null) {
      // A null reply is shown as a server error, and the animation is still stopped at the end.
      ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
    } else {
      AppMessageVo appMessageVo = (AppMessageVo) object;
      // Only code 200 updates the list; any other code goes to LoginUtil.checkCode along with the
      // server's message.
      if (appMessageVo.getCode() == 200) {
        AppMessageItemAdapter adapter = (AppMessageItemAdapter) mPages.get(pagerIndex).getAdapter();
        int page = 0;
        // The counter of the tab being filled decides the mode: page 1 replaces the rows and
        // higher pages append. For example, after one load-more on the platform tab platformPage
        // is 2, so the new rows are added after those already shown.
        if (PagerIndex.getPositonFromIndex(pagerIndex) == 0) {
          page = fragment.platformPage;
        } else {
          page = fragment.systemPage;
        }
        // Null data means nothing came back: page 1 shows a no-messages toast, later pages a
        // nothing-more toast, and the list and counter stay as they are.
        if (appMessageVo.getData() == null) {
          //没有数据
          if (page == 1) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.appmessage_no));
          } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
          }
        } else {
          //刷新
          if (page == 1) {
            adapter.setmData(((AppMessageVo) object).getData());
            adapter.notifyDataSetChanged();
          } else {
            //添加
            adapter.getmData().addAll(((AppMessageVo) object).getData());
            adapter.notifyDataSetChanged();
          }
        }
      } else {
        new LoginUtil(ctx).checkCode(appMessageVo.getCode(), appMessageVo.getMessage(), act.getApplication());
      }
    }
    // Runs on every path of this method, null reply and error codes included, so neither header
    // nor footer is left running after a handled reply.
    stopRefresh();
  }

  /**
   * 判断dao数据库是否存在，
   *
   * @param map 
   * @throws Exception
   */
  private void upStorage(@NonNull Map<String, Object> map) throws Exception {
    // Opens DaoManager on an io thread. A failure there is only logged and the map still goes on,
    // so the list update does not depend on it. observeOn then moves the rest to the main thread,
    // where adapters and views are changed.
    Observable.just(map).subscribeOn(Schedulers.io())
        .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
          @Override
          public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> dateList) throws Exception {
            try {
              DaoManager.getInstance();
            } catch (Exception ex) {
              ex.printStackTrace();
              Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : " + TAG);
            }
            return Observable.just(dateList);
          }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Map<String, Object>>() {

          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull Map<String, Object> map) {
            try {

              // Each map holds the one key set in getObserver; a key matching neither branch only
              // stops the animation.
              if (map.containsKey("10058")) {// 平台消息
                Object object = map.get("10058");
                upStorageMessage(object,PagerIndex.ONE);
              } else if (map.containsKey("10059")) {// 系统消息
                Object object = map.get("10059");
                upStorageMessage(object,PagerIndex.TWO);
              }
              stopRefresh();
            } catch (Exception ex) {
              ex.printStackTrace();
              Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            Logger.e(e, Res.getResString(ctx, R.string.http_exception));
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * 接口请求
   *
   * @param map
   * @param str
   * @param obs
   * @param obj
   */
  private void setRequestUtil(Map<String, Object> map, String str, Observer obs, Class obj) {
    // Checks the network through the fragment, then hands the params, endpoint, observer and reply
    // class to RequestUtil.
    fragment.isNetWork();
    RequestUtil.getInstance().setData(ctx, act).postRequest(map, str, obs, obj);
  }
}
