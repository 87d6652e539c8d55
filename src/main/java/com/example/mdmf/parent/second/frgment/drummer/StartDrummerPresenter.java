/*
 * Drives the drummer-activity fragment: it sets up its title bar, pull-to-refresh layouts, web
 * view and draggable floating button, then fills it from network data. activityType 0 builds five
 * tabbed RecyclerView pages keyed by PagerIndex, and any other value builds one page filtered by
 * three spinners. Request methods hand a parameter map, host and observer to
 * StartDrummerHttpModel, and public methods such as drummerGroup, upStartDrummerPage and
 * drummerPlayerVote update the views from response data. Paging state lives in pageObject and is
 * read both when a list request is built and when its result is merged. Before the start time, a
 * one-second countdown runs and then switches the screen to the started view.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.adapter.DrummerWorksItemAdapter;
import com.example.mdmf.parent.second.adapter.StartDrummerPageAdapter;
import com.example.mdmf.parent.second.broadcast.GetSignDrummerBroadcast;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.GridSpacesItemDecoration;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.Spinner.MySpinner;
import com.example.mdmf.parent.view.Spinner.SprinnerIndex;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.ReflectionUtils;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerGroupVo;
import mdmf.example.com.querytool.dto.vo.DrummerSignUpVo;
import mdmf.example.com.querytool.dto.vo.NotGoodDrummerVo;
import mdmf.example.com.querytool.dto.vo.StartGoodDrummerVo;

public class StartDrummerPresenter implements BaseViewPresenter {
  public final String TAG = "DrummerPresenter";
  public StartDrummerFragment fragment;     ///< 持有该类的引用
  StartDrummerHttpModel httpModel;  ///< 网络请求的类
  /**
   * Used where an Activity is required: the display-height clamp for the floating button and each
   * page's item adapter.
   */
  Activity act;
  Context ctx;
  /**
   * Written only in upStartDrummerPage, and only when fragment.pageType is 1; it copies the data's
   * playoffShow value.
   */
  public int showPop = 0;   //复赛展示状态

  //doc 鼓手风采
  public PageObject pageObject;

  /**
   * Only stores references and creates the HTTP model and fresh paging state; no view is touched
   * until initView runs.
   */
  public StartDrummerPresenter(StartDrummerFragment drummerFragment, Activity activity, Context context) {
    this.fragment = drummerFragment;
    this.act = activity;
    this.ctx = context;
    httpModel = new StartDrummerHttpModel(this, activity, context);
    pageObject = new PageObject();
  }

  @Override
  public void initView() {
    // The steps share one try block, so an exception in any step is logged and every later step,
    // including fragment.initFinal, is skipped.
    try{
      initTab();
      initRefreshLayout();
      initWebView("");
      initMatchFloat();
      fragment.initFinal();
    }catch (Exception ex){
      Logger.e(ex,Res.getResString(ctx,R.string.initview_exception));
      ex.printStackTrace();
    }

  }

  //doc 刷新控件
  private void initRefreshLayout() {
    // The fragment is the listener for both pull-down and load-more. Load-more starts disabled,
    // and checkDrummer enables it only once the activity has started.
    fragment.refresh.setOnRefreshLoadmoreListener(fragment);
    ClassicsHeader classicsHeader = new ClassicsHeader(ctx);
    fragment.refresh.setRefreshHeader(classicsHeader);
    ClassicsFooter classicsFooter = new ClassicsFooter(ctx);
    fragment.refresh.setRefreshFooter(classicsFooter);
    fragment.refresh.setEnableLoadmore(false);  //不让加载更多
  }

  /**
   * Configures the refresh layout inside each inflated page. Pull-down is turned off here, so each
   * page only loads more, while pull-down refresh stays with the outer fragment.refresh.
   */
  private void initRecyclerRefreshLayout(SmartRefreshLayout refreshLayout) {
    refreshLayout.setOnRefreshLoadmoreListener(fragment);
    ClassicsHeader classicsHeader = new ClassicsHeader(ctx);
    refreshLayout.setRefreshHeader(classicsHeader);
    ClassicsFooter classicsFooter = new ClassicsFooter(ctx);
    refreshLayout.setRefreshFooter(classicsFooter);
    refreshLayout.setEnableRefresh(false);  //只能加载

  }

  @Override
  public String getString() {
    return "";
  }

  //doc 初始化H5

  @Override
  public void initWebView(String data) {
    WebSettings webSettings = fragment.webView.getSettings();
    //支持js
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBlockNetworkImage(false);
    webSettings.setDefaultTextEncodingName("utf-8");//设置文本编码
    // 设置缓存，WebSettings.LOAD_NO_CACHE不使用缓存，只从网络获取
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    //WebViewClient就是帮助WebView去处理一些页面控制和请求通知的
    //WebChromeClient是辅助WebView去处理Javascript的对话框,网站图标,网站标题等等
    fragment.webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.i("打印日志", "网页加载失败");
      }
    });
    fragment.webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
          Log.i("打印日志", "加载完成");
        }
      }
    });
    fragment.webView.loadUrl(data);
  }

  //doc 初始化顶部导航栏
  public void initTab() {
    fragment.title.setVisibility(View.VISIBLE);
    fragment.title.setText(fragment.getResString(R.string.good_drummer));                        //顶部标题
    fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
    fragment.back.setVisibility(View.VISIBLE);
    fragment.back.setOnClickListener(fragment);
    fragment.share.setVisibility(View.VISIBLE);
    if (fragment.activityType == 0) {
      fragment.auditionStageTime.setText("3.1-5.31");//初赛时间
      fragment.auditionStageTime.setVisibility(View.GONE);//初赛时间
      fragment.quarterStageTime.setText("6.1-8.5");//复赛时间
      fragment.quarterStageTime.setVisibility(View.GONE);//复赛时间
      fragment.finalsStageTime.setText("8月中下旬");//总决赛时间
      fragment.finalsStageTime.setVisibility(View.GONE);//总决赛时间
      fragment.quarterStage.setVisibility(View.GONE);
      fragment.auditionStage.setVisibility(View.GONE);
      fragment.finalsStage.setVisibility(View.GONE);
      fragment.view2.setVisibility(View.GONE);
      fragment.view4.setVisibility(View.GONE);
    } else {
      fragment.auditionStageTime.setText("4.8-6.8");//初赛时间
      fragment.quarterStageTime.setText("6.9-8.5");//复赛时间
      fragment.finalsStageTime.setText("8月中下旬");//总决赛时间
    }
    // Only types 0 and 1 pick the header and placeholder images, so any other type keeps whatever
    // the layout supplies.
    if (fragment.activityType == 0) {
      fragment.goodDrummer.setImageDrawable(Res.getResDrawable(ctx, R.drawable.img_startdrummerofchina));//动态设置图片
      fragment.notBigImg.setImageDrawable(Res.getResDrawable(ctx, R.drawable.img_not_good_drummer));
    } else if (fragment.activityType == 1) {
      fragment.goodDrummer.setImageDrawable(Res.getResDrawable(ctx, R.drawable.icon_start_tambourine_drummer));//动态设置图片
      fragment.notBigImg.setImageDrawable(Res.getResDrawable(ctx, R.drawable.icon_not_tambourine_drummer));
    }
  }

  //doc 初始化浮动按钮
  public void initMatchFloat() {
    // The detector turns raw touches on the floating button into two behaviours: a drag (onScroll)
    // moves it by changing its margins, and a tap (onSingleTapUp) calls fragment.matchFloat.
    final GestureDetector gestureDetector = new GestureDetector(ctx, new GestureDetector.OnGestureListener() {

      @Override
      public boolean onDown(MotionEvent e) {
        // Stores the offset between the finger and the button's current margins so that the button
        // keeps its grip point while dragged. For example, a finger at X 300 with leftMargin 250
        // gives _xDelta 50, and a later finger at 400 puts leftMargin at 350.
        final int X = (int) e.getRawX();
        final int Y = (int) e.getRawY();
        for (int i = 0; i < action.length; i++) {
          //初始化action数组，防抖
          action[i] = 0;
        }
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) fragment.drummerMatchFloat.getLayoutParams();
        _xDelta = X - lParams.leftMargin;
        _yDelta = Y - lParams.topMargin;
        // Returning true from onDown makes onTouch return true for ACTION_DOWN, which the view
        // needs in order to keep receiving the rest of the gesture.
        return true;
      }

      @Override
      public void onShowPress(MotionEvent e) {

      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        fragment.matchFloat();
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Raw screen coordinates are used so that the button's own movement during the drag does
        // not shift the reference frame.
        final int X = (int) e2.getRawX();
        final int Y = (int) e2.getRawY();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.drummerMatchFloat.getLayoutParams();
        setAction(X, Y);
        layoutParams.leftMargin = X - _xDelta;
        layoutParams.topMargin = Y - _yDelta;
        // The margins are clamped so the button stays inside the container. Left runs from 0 to
        // the rlDrummer width minus the button width; for example, a 1080 container and a 200
        // button allow at most 880.
        if (layoutParams.leftMargin < 0) {
          layoutParams.leftMargin = 0;
        }
        if (layoutParams.topMargin < 0) {
          layoutParams.topMargin = 0;
        }
        if (layoutParams.leftMargin > fragment.rlDrummer.getWidth() - fragment.drummerMatchFloat.getWidth()) {
          layoutParams.leftMargin = fragment.rlDrummer.getWidth() - fragment.drummerMatchFloat.getWidth();
        }
        // The vertical limit uses the whole display height rather than the container height, and
        // it keeps 30dp clear above the bottom edge.
        if (layoutParams.topMargin > DensityUtil.getDefaultDisplayHeight(act) - fragment.drummerMatchFloat.getHeight() - DensityUtil.dip2px(ctx, 30)) {
          layoutParams.topMargin = DensityUtil.getDefaultDisplayHeight(act) - fragment.drummerMatchFloat.getHeight() - DensityUtil.dip2px(ctx, 30);
        }
        // Setting the params requests a new layout at the new margins, and the container is
        // invalidated so it redraws.
        fragment.drummerMatchFloat.setLayoutParams(layoutParams);
        fragment.rlDrummer.invalidate();
        return true;
      }

      @Override
      public void onLongPress(MotionEvent e) {
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling is consumed but does not move the button; only onScroll changes its position.
        return true;
      }
    });
    fragment.drummerMatchFloat.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The detector's result becomes the touch result, so every event on the button goes
        // through the listener above.
        return gestureDetector.onTouchEvent(event);
      }
    });
  }

  public int _xDelta;    //拖动时手指与浮动按钮的偏移
  public int _yDelta;
  /**
   * Ten slots of x+y sums written by setAction during a drag; onDown clears them all.
   */
  public int[] action = new int[10];
  /**
   * The view whose trailing drawable is reset when a spinner popup closes in changeSprinner.
   */
  TextView textView = null;

  /**
   * Walks the slots and writes x+y into the first empty one, overwriting slot 0 with x+y on each
   * pass before that. When all ten are full, the last pass clears the array and only slot 0 keeps
   * the new sum. A sum of 0 reads the same as an empty slot.
   */
  public void setAction(int x, int y) {
    for (int i = 0; i < action.length; i++) {
      if (action[i] == 0) {
        action[i] = x + y;
        break;
      }
      if (action.length == i + 1) {
        for (int j = 0; j < action.length; j++) {
          action[j] = 0;
        }
      }
      action[0] = x + y;
    }
  }

  /**
   * Both branches call tambourinDrummer, directly or through initPagers, which recreates the page
   * maps. Page ONE therefore exists in either mode, and grouped mode adds TWO to FIVE.
   */
  private void initUI(boolean b) {                   //true为分组页签那一套     false为打击乐下拉筛选
    fragment.spinnerAge.setVisibility(b ? View.GONE : View.VISIBLE);
    fragment.spinnerScale.setVisibility(b ? View.GONE : View.VISIBLE);
    fragment.spinnerStyle.setVisibility(b ? View.GONE : View.VISIBLE);
    fragment.drummerTabs.setVisibility(b ? View.VISIBLE : View.GONE);
    setReview(b);
    if (b) {
      initTabs();
      initPagers();
    } else {
      fragment.spinnerAge.setTag(true);
      fragment.spinnerScale.setTag(true);
      fragment.spinnerStyle.setTag(true);

      // setDropDownVerticalOffset exists only from API 16 (JELLY_BEAN), so older devices keep the
      // default drop-down position.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        fragment.spinnerAge.setDropDownVerticalOffset(DensityUtil.dip2px(ctx, 42));
        fragment.spinnerScale.setDropDownVerticalOffset(DensityUtil.dip2px(ctx, 42));
        fragment.spinnerStyle.setDropDownVerticalOffset(DensityUtil.dip2px(ctx, 42));
      }
      // Spinner mode has a single page, ONE, so the pager adapter receives a map holding one view
      // group.
      tambourinDrummer();
      fragment.pageAdapter = new StartDrummerPageAdapter(ctx, mViewGroup, this);
      fragment.stageWorksPage.setAdapter(fragment.pageAdapter);
      fragment.stageWorksPage.setCurrentItem(0);

      ArrayAdapter adapterOne = setSprinnerAdapterHint(SprinnerIndex.ONE);
      adapterOne.setDropDownViewResource(R.layout.spinner_item_text);
      fragment.spinnerAge.setAdapter(adapterOne);

      ArrayAdapter adapterTwo = setSprinnerAdapterHint(SprinnerIndex.TWO);
      adapterTwo.setDropDownViewResource(R.layout.spinner_item_text);
      fragment.spinnerScale.setAdapter(adapterTwo);

      ArrayAdapter adapterThree = setSprinnerAdapterHint(SprinnerIndex.THREE);
      adapterThree.setDropDownViewResource(R.layout.spinner_item_text);
      fragment.spinnerStyle.setAdapter(adapterThree);

      // Each drop-down is as wide as the screen, using the display metrics in pixels.
      fragment.spinnerAge.setDropDownWidth(QMUIDisplayHelper.getDisplayMetrics(ctx).widthPixels);
      fragment.spinnerScale.setDropDownWidth(QMUIDisplayHelper.getDisplayMetrics(ctx).widthPixels);
      fragment.spinnerStyle.setDropDownWidth(QMUIDisplayHelper.getDisplayMetrics(ctx).widthPixels);
      fragment.spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
          // Each spinner stores the selected position as its filter value and resets the page to
          // 1. upRecycler then replaces the list instead of appending to it, and page ONE is
          // requested again with every current filter.
          pageObject.getTambourineDrummer().setGroupType(position);
          pageObject.getTambourineDrummer().setPage(1);
          int current = fragment.stageWorksPage.getCurrentItem();
          // current is passed along, but the non-0 branch of getDrummerGrouping does not read it;
          // it uses the tambourine filters and page only.
          getDrummerGrouping(current, fragment.pageSize, PagerIndex.ONE, fragment.activityType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
      });

      fragment.spinnerScale.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
          pageObject.getTambourineDrummer().setScale(position);
          pageObject.getTambourineDrummer().setPage(1);
          int current = fragment.stageWorksPage.getCurrentItem();
          getDrummerGrouping(current, fragment.pageSize, PagerIndex.ONE, fragment.activityType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
      });

      fragment.spinnerStyle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
          pageObject.getTambourineDrummer().setStyle(position);
          pageObject.getTambourineDrummer().setPage(1);
          int current = fragment.stageWorksPage.getCurrentItem();
          getDrummerGrouping(current, fragment.pageSize, PagerIndex.ONE, fragment.activityType);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
      });
    }
  }

  /**
   * Grouped mode shows the review view and moves the guideline to 30% of the parent; otherwise the
   * review view is hidden and the guideline sits at 50%.
   */
  public void setReview(boolean b) {
    fragment.review.setVisibility(b ? View.VISIBLE : View.GONE);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.twoGudeline.getLayoutParams();
    if (b) {
      layoutParams.guidePercent = 0.3f;
    } else {
      layoutParams.guidePercent = 0.5f;
    }
    fragment.twoGudeline.setLayoutParams(layoutParams);
  }

  /**
   * Uses reflection to read the spinner's private mPopup field and attach a dismiss listener to
   * that popup. When the popup closes, the listener puts the triangle_2 drawable back at the end
   * of textView. Any reflection or drawable failure is only printed.
   */
  private void changeSprinner(MySpinner spinnerAge) {
    try {
      Field mPopup = ReflectionUtils.getDeclaredField(spinnerAge, "mPopup");
      mPopup.setAccessible(true);                          //通过反射拿到PopupWindow的（BG）
      if (mPopup != null) {
        ReflectionUtils.invokeMethod(mPopup.get(spinnerAge), "setOnDismissListener", new Class[]{PopupWindow.OnDismissListener.class}, new Object[]{new PopupWindow.OnDismissListener() {
              @Override
              public void onDismiss() {
                try {
                  Drawable drawableCollection = Res.getResDrawable(ctx, R.drawable.triangle_2);
                  // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                  // set to its minimum size first; otherwise it would be drawn with empty bounds.
                  drawableCollection.setBounds(0, 0, drawableCollection.getMinimumWidth(), drawableCollection.getMinimumHeight());
                  textView.setCompoundDrawables(null, null, drawableCollection, null);
                } catch (Exception ex) {
                  ex.printStackTrace();
                }
              }
            }
        });
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Chooses the text array for the given spinner: TWO gives scale, THREE gives style, and ONE or
   * any other index gives the age array. The adapter uses spinner_text for the closed view, and
   * the caller sets the drop-down layout.
   */
  public ArrayAdapter setSprinnerAdapterHint(SprinnerIndex sprinnerIndex) {
    CharSequence[] array = ctx.getResources().getTextArray(R.array.age_group_array);
    if (SprinnerIndex.ONE == sprinnerIndex) {
      array = ctx.getResources().getTextArray(R.array.age_group_array);
    } else if (SprinnerIndex.TWO == sprinnerIndex) {
      array = ctx.getResources().getTextArray(R.array.scale_group_array);
    } else if (SprinnerIndex.THREE == sprinnerIndex) {
      array = ctx.getResources().getTextArray(R.array.style_group_array);
    }
    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
        ctx, R.layout.spinner_text,
        array);
    return adapter;
  }

  /**
   * @param b 为true时是已开赛，false是没有开赛
   *          <p>
   *          此处判断是哪类活动，0 为分组页签的活动
   */
  public void checkDrummer(final boolean b, final int activityId, int activityType) {
    // initUI runs first so that the recycler maps exist before any list request is sent, since
    // upRecycler looks its target page up in mRecyclerPages.
    boolean useGroup = (activityType == 0);
    initUI(useGroup);
    if (b) {
      fragment.startDrummer.setVisibility(View.VISIBLE);
      fragment.notStartDrummer.setVisibility(View.GONE);
      fragment.checkEvent.setVisibility(View.VISIBLE);
      isSign();    //判断报名
      getDrummer(activityId);
      if (useGroup) {
        // One list request goes out per entry in the GoodDrummer pages array, which holds five
        // entries. Position i is mapped to its page by PagerIndex.getPagerFromPositon, so each
        // response lands on its own tab.
        for (int i = 0; i < pageObject.getGoodDrummer().getPages().length; i++) {
          getDrummerGrouping(i, fragment.pageSize, PagerIndex.getPagerFromPositon(i), activityType);
        }
      } else {
        // Spinner mode has a single page, so only the pager's current item is requested.
        int current = fragment.stageWorksPage.getCurrentItem();
        getDrummerGrouping(current, fragment.pageSize, PagerIndex.getPagerFromPositon(current), activityType);
      }
      fragment.refresh.setEnableLoadmore(true);
    } else {
      fragment.startDrummer.setVisibility(View.GONE);
      fragment.notStartDrummer.setVisibility(View.VISIBLE);
      fragment.checkEvent.setVisibility(View.GONE);
      // Before the start, only the pre-start detail is requested; upNotDrummerPage can then start
      // the countdown that later calls this method again with true.
      getNotDrummer(activityId);
      fragment.refresh.setEnableLoadmore(false);
    }
  }

  //判断报名状态，设置我要报名按钮
  public void isSign() {
    boolean bo;
    // When logged in, the sign-up flag is read from preferences under a key chosen by
    // activityType: type 0 uses one key and every other type uses the second key. A nonzero value
    // counts as signed up and shows the resource label. Logged-out users and unsigned users get
    // the same literal label. All three branches set the same colours.
    if (new LoginUtil(ctx).isLogin(new Bundle())) {
      if (fragment.activityType == 0) {   //判断类型  0春晚，1打击乐
        if (DPrefUtil.getInt(ctx, "activityGoodDrummer", 0) == 0) {   //判断是否报名
          bo = false;
        } else {
          bo = true;
        }
      } else {
        if (DPrefUtil.getInt(ctx, "activityTambourineDrummer", 0) == 0) {
          bo = false;
        } else {
          bo = true;
        }
      }
      //已报名
      if (bo) {
        fragment.checkEvent.setBackgroundColor(Res.getResColor(ctx, R.color.bg_orange_e45));
        fragment.checkEvent.setTextColor(Res.getResColor(ctx, R.color.config_color_white));
        fragment.checkEvent.setText(Res.getResString(ctx, R.string.drummer_for_others_sign));
      } else {
        fragment.checkEvent.setBackgroundColor(Res.getResColor(ctx, R.color.bg_orange_e45));
        fragment.checkEvent.setTextColor(Res.getResColor(ctx, R.color.config_color_white));
        fragment.checkEvent.setText("我要报名");
      }
    } else {
      bo = false;
      //未报名
      fragment.checkEvent.setBackgroundColor(Res.getResColor(ctx, R.color.bg_orange_e45));
      fragment.checkEvent.setTextColor(Res.getResColor(ctx, R.color.config_color_white));
      fragment.checkEvent.setText("我要报名");
    }
  }

  public int getDrummerTab() {
    // Returns the index of the tab selected in the QMUI tab segment.
    return fragment.drummerTabs.getSelectedIndex();
  }

  private void initTabs() {
    // Adds five tabs in a fixed order, which matches the order in which pages ONE to FIVE are put
    // into mViewGroup.
    fragment.drummerTabs.addTab(createTab(R.string.infant_group));
    fragment.drummerTabs.addTab(createTab(R.string.a_juvenile_group));
    fragment.drummerTabs.addTab(createTab(R.string.b_juvenile_group));
    fragment.drummerTabs.addTab(createTab(R.string.juvenile_group));
    fragment.drummerTabs.addTab(createTab(R.string.adult_group));
  }

  public void startBaseFragment(BaseFragment baseFragment) {
    fragment.startBaseFragment(baseFragment);
  }

  /**
   * LinkedHashMap keeps insertion order ONE, TWO, and so on. That is the order in which
   * StartDrummerPageAdapter receives the pages and in which stopRecyclerRefresh visits them.
   */
  public LinkedHashMap<PagerIndex, RecyclerView> mRecyclerPages;
  public LinkedHashMap<PagerIndex, ViewGroup> mViewGroup;
  public LinkedHashMap<PagerIndex, SmartRefreshLayout> mSmartRefresh;

  /**
   * Builds page ONE through tambourinDrummer and then pages TWO to FIVE. Each page's RecyclerView
   * is found by R.id.recyclerView inside its own inflated layout, and each refresh layout is
   * registered as a side effect of setViewGroup.
   */
  private void initPagers() {
    tambourinDrummer();
    mViewGroup.put(PagerIndex.TWO, setViewGroup(PagerIndex.TWO));
    mViewGroup.put(PagerIndex.THREE, setViewGroup(PagerIndex.THREE));
    mViewGroup.put(PagerIndex.FOUR, setViewGroup(PagerIndex.FOUR));
    mViewGroup.put(PagerIndex.FIVE, setViewGroup(PagerIndex.FIVE));

    mRecyclerPages.put(PagerIndex.TWO, initRecycler((RecyclerView) mViewGroup.get(PagerIndex.TWO).findViewById(R.id.recyclerView), PagerIndex.TWO));
    mRecyclerPages.put(PagerIndex.THREE, initRecycler((RecyclerView) mViewGroup.get(PagerIndex.THREE).findViewById(R.id.recyclerView), PagerIndex.THREE));
    mRecyclerPages.put(PagerIndex.FOUR, initRecycler((RecyclerView) mViewGroup.get(PagerIndex.FOUR).findViewById(R.id.recyclerView), PagerIndex.FOUR));
    mRecyclerPages.put(PagerIndex.FIVE, initRecycler((RecyclerView) mViewGroup.get(PagerIndex.FIVE).findViewById(R.id.recyclerView), PagerIndex.FIVE));

    fragment.pageAdapter = new StartDrummerPageAdapter(ctx, mViewGroup, this);
    fragment.stageWorksPage.setAdapter(fragment.pageAdapter);
    // Passing false keeps the tabs added manually in initTabs instead of taking titles from the
    // pager adapter.
    fragment.drummerTabs.setupWithViewPager(fragment.stageWorksPage, false);
    fragment.stageWorksPage.setCurrentItem(0);
  }

  /**
   * Replaces all three maps, so pages built by any earlier call are dropped. The maps must exist
   * before setViewGroup runs, because setViewGroup writes into mSmartRefresh.
   */
  private void tambourinDrummer() {
    mRecyclerPages = new LinkedHashMap<>();
    mViewGroup = new LinkedHashMap<>();
    mSmartRefresh = new LinkedHashMap<>();
    fragment.nestedScrollView.setFillViewport(true);
    mViewGroup.put(PagerIndex.ONE, setViewGroup(PagerIndex.ONE));
    mRecyclerPages.put(PagerIndex.ONE, initRecycler((RecyclerView) mViewGroup.get(PagerIndex.ONE).findViewById(R.id.recyclerView), PagerIndex.ONE));
  }

  private QMUITabSegment.Tab createTab(@StringRes int strId) {
    // Each tab gets a normal and a selected drawable plus a normal and a selected text colour
    // taken from resources.
    QMUITabSegment.Tab tab = new QMUITabSegment.Tab(ContextCompat.getDrawable(ctx, R.drawable.whit), ContextCompat.getDrawable(ctx, R.drawable.img_hengxian), Res.getResString(ctx, strId), false);
    tab.setTextColor(Res.getResColor(ctx, R.color.str_color_39c), Res.getResColor(ctx, R.color.str_color_e45));
    return tab;
  }

  private ViewGroup setViewGroup(PagerIndex index) {
    // The layout is inflated with no parent, so its root layout params are not applied until the
    // pager adds the view.
    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.startdrummer_recyclerview, null);
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewGroup.findViewById(R.id.smart_refresh);
    initRecyclerRefreshLayout(refreshLayout);
    mSmartRefresh.put(index, refreshLayout);
    return viewGroup;
  }


  /**
   * Two-column grid with margin_size_5 spacing on both axes. Fixed size is off because the item
   * count changes with every load. The adapter starts with an empty LinkedList and is given its
   * PagerIndex, so each page's adapter knows which page it belongs to.
   */
  public RecyclerView initRecycler(RecyclerView recyclerView, PagerIndex index) {
    recyclerView.setClickable(false);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 2);
    recyclerView.setNestedScrollingEnabled(true);
    int spacingInPixels = ctx.getResources().getDimensionPixelSize(R.dimen.margin_size_5);
    recyclerView.addItemDecoration(new GridSpacesItemDecoration(spacingInPixels, spacingInPixels));
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setHasFixedSize(false);
    DrummerWorksItemAdapter itemAdapter = new DrummerWorksItemAdapter(ctx, act, new LinkedList<DrummerGroupVo.DataBean>(), this, index);
    recyclerView.setAdapter(itemAdapter);
    return recyclerView;
  }

  /**
   * doc 取出原适配器数据，判断是否第一页，
   */
  private void upRecycler(@NonNull LinkedList<DrummerGroupVo.DataBean> dataListBean, PagerIndex index) {
    // The page number is read when the response arrives, not when it was requested. Grouped mode
    // reads the slot for this page's position, spinner mode reads the single page counter, and any
    // other activityType leaves page at 0, which appends.
    DrummerWorksItemAdapter adapter = (DrummerWorksItemAdapter) mRecyclerPages.get(index).getAdapter();
    int page = 0;
    if (fragment.activityType == 0) {
      page = pageObject.getGoodDrummer().getPages(PagerIndex.getPositonFromIndex(index));
    } else if (fragment.activityType == 1) {
      page = pageObject.getTambourineDrummer().getPage();
    }
    // Page 1 replaces the adapter's list, and any other page appends to the existing list.
    // notifyDataSetChanged then redraws the whole grid in either case.
    if (page == 1) {
      adapter.setmData(dataListBean);
      if (dataListBean.size() == 0) {
      }
    } else {
      adapter.getmData().addAll(dataListBean);
    }
    adapter.notifyDataSetChanged();                               //通知适配器更新
  }

  /**
   * @param id 特殊鼓手 未开始
   */
  public void getNotDrummer(int id) {
    // Parameters are built from the activity id; the response is parsed as NotGoodDrummerVo
    // through an observer created with its own code.
    Map<String, Object> url = HttpModel.getSpecialDrummerDetail(id);
    httpModel.setRequestUtil(url, HttpHost.GOODDRUMMER_INFO, httpModel.getObserver("10041", null), NotGoodDrummerVo.class);
  }

  /**
   * @param id 特殊鼓手开赛
   */
  public void getDrummer(int id) {
    // Uses the same parameter builder as getNotDrummer but a different host, and parses the
    // response as StartGoodDrummerVo.
    Map<String, Object> url = HttpModel.getSpecialDrummerDetail(id);
    httpModel.setRequestUtil(url, HttpHost.STARTGOODDRUMMER_INFO, httpModel.getObserver("10046", null), StartGoodDrummerVo.class);
  }

  /**
   * @param current        第几个管理类
   * @param PageSize       每页条数
   * @param index          rececyclerview索引，用来找rececycr，
   * @param trumpetDrummer 0是普通鼓手，其他是打击乐
   */
  public void getDrummerGrouping(int current, int PageSize, PagerIndex index, int trumpetDrummer) {
    // For type 0, current is a position from 0 to 4 that selects both the group type and the page.
    // For example, current 2 sends groupType 3 with pages[2], which starts at 1. The observer
    // receives index so that the response updates that page's recycler.
    if (trumpetDrummer == 0) {
      PageObject.GoodDrummer goodDrummer = pageObject.getGoodDrummer();
      Map<String, Object> url = HttpModel.getDrummerGrouping(goodDrummer.getGroupType(current), goodDrummer.getPages(current), PageSize);
      httpModel.setRequestUtil(url, HttpHost.GOODDRUMMER_LIST, httpModel.getObserver("10047", index), DrummerGroupVo.class);
    } else {
      PageObject.TambourineDrummer tambourineDrummer = pageObject.getTambourineDrummer();
      // Spinner mode sends all three filter positions with the shared page counter.
      Map<String, Object> url = HttpModel.getDrummerGrouping(tambourineDrummer.groupType, tambourineDrummer.scale, tambourineDrummer.style, tambourineDrummer.page, PageSize);
      httpModel.setRequestUtil(url, HttpHost.TAMBOURINEDRUMMER_LIST, httpModel.getObserver("10047", index), DrummerGroupVo.class);
    }
  }

  /**
   * @param position 选定Adapter位置
   */
  public void setDrummerVote(String groupId, int groupNumber, int position) {
    // The vote carries the application token and the activityType. The observer keeps position and
    // groupNumber so that the matching card can be updated once the vote succeeds.
    Map<String, Object> drummerVote = HttpModel.getDrummerVote(groupId, fragment.appliction.token, groupNumber, fragment.activityType);
    httpModel.setRequestUtil(drummerVote, HttpHost.DRUMMER_VOTE, httpModel.getObserver("10048", position, groupNumber), BaseObjectRealize.class);
  }

  /**
   * @param token 拿到token去查询是否报名
   */
  public void getDrummerSignUp(String token) {
    Map<String, Object> drummerSignUp = HttpModel.getDrummerSignUp(token);
    // The sign-up query needs only the token; the result is parsed as DrummerSignUpVo.
    httpModel.setRequestUtil(drummerSignUp, HttpHost.DRUMMER_QUERYSIGNUP, httpModel.getObserver("10066"), DrummerSignUpVo.class);
  }

  public void saveSignUp(DrummerSignUpVo.DataBean data) {
    // After the application stores the data, the button is redrawn from the stored preferences.
    fragment.appliction.saveSignUp(data);
    isSign();
  }

  public void upStartDrummerPage(StartGoodDrummerVo.DataBean dataBean) {
    fragment.bigImg = dataBean.getMiddleUrl();    ///doc 找到启动大图路径，
    // DiskCacheStrategy.SOURCE caches the original download on disk. The same URL is kept in
    // fragment.bigImg.
    Glide.with(ctx).load(dataBean.getMiddleUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.goodDrummer);

    fragment.electionTime.setText(String.format(Res.getResString(ctx, R.string.drummer_end_time), dataBean.getEndDate()));
    fragment.endSignPeople.setText(String.valueOf((dataBean.getCounts())));
    // times is split into a trailing unit character and the rest. For example, "5d" gives str "d"
    // and number "5". replace removes every occurrence of that character, not only the last one.
    String endTime = dataBean.getTimes();   //截取天数加单位
    String str = endTime.substring(endTime.length() - 1, endTime.length());
    String number = endTime.replace(str, "");
    fragment.showSignPeople(dataBean.getIsShow());
    // The whole data bean is kept as the floating button's tag so that its data travels with the
    // button.
    fragment.drummerMatchFloat.setTag(dataBean);          //浮动按钮  传递本页信息到其他页面

    // The day count is written only while sign-up is still open; isDrummerSeaElection has already
    // hidden these views otherwise.
    if (isDrummerSeaElection(number)) {
      fragment.endTimeDay.setText(number);
      fragment.endStrDay.setText(str);
    }

    // playoffShow both controls the floating bottom and is remembered in showPop.
    if (fragment.pageType == 1) {//已开赛并报名开始
      Log.i("------------", "已开始报名开始数据处理");
      fragment.showFlotBottom(dataBean.getPlayoffShow());
      showPop = dataBean.getPlayoffShow();
    }
  }

  /**
   * @return true 为报名未结束
   */
  public Boolean isDrummerSeaElection(String number) {
    Boolean bo = true;
    try {
      // A negative number means sign-up is over: the end-time views are hidden and false is
      // returned. For example, "-3" gives false, while "0" or "4" shows the views and gives true.
      // A value that cannot be parsed returns true and leaves the visibility unchanged.
      int end = Integer.valueOf(number);
      if (end < 0) {
        fragment.electionTime.setText(Res.getResString(ctx, R.string.drummer_sign_over));    //修改文字
        fragment.drumerEndTimeOne.setVisibility(View.GONE);
        fragment.endTimeDay.setVisibility(View.GONE);
        fragment.endStrDay.setVisibility(View.GONE);
        fragment.drummmerEndTimeTwo.setVisibility(View.GONE);

        // Only activity types other than 0 jump to the quarter-final stage when sign-up has ended.
        if (fragment.activityType != 0) {
          fragment.selectStage(fragment.quarterStage);            //非春晚活动切换到复赛阶段
        }
        bo = false;

      } else {
        fragment.drumerEndTimeOne.setVisibility(View.VISIBLE);
        fragment.endTimeDay.setVisibility(View.VISIBLE);
        fragment.endStrDay.setVisibility(View.VISIBLE);
      }
      return bo;
    } catch (Exception ex) {
      ex.printStackTrace();
      return true;
    }
  }

  /**
   * @param dataListBean 特殊鼓手list信息
   */
  public void drummerGroup(LinkedList<DrummerGroupVo.DataBean> dataListBean, PagerIndex index) {
    // Kept as the public entry for a list result; the merge itself is done in upRecycler.
    upRecycler(dataListBean, index);
  }

  public void upNotDrummerPage(NotGoodDrummerVo.DataBean dataBean) {
    fragment.bigImg = dataBean.getLargeUrl();
    Glide.with(ctx).load(dataBean.getLargeUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(fragment.notBigImg);

    // The cost is formatted into a string resource, and the start and end times are converted to
    // Date through LoginUtil.
    fragment.cost.setText(String.format(Res.getResString(ctx, R.string.drummer_cost), dataBean.getMoney()));
    Date startDate = new LoginUtil(ctx).getDate(dataBean.getStartTime());
    Date endDate = new LoginUtil(ctx).getDate(dataBean.getEndTime());
    Calendar startcalendar = Calendar.getInstance();
    Calendar endcalendar = Calendar.getInstance();
    startcalendar.setTime(startDate);
    endcalendar.setTime(endDate);
    // Calendar months are zero-based, so one is added before display; for example, January comes
    // back as 0 and is shown as 1.
    fragment.time.setText(String.format(Res.getResString(ctx,R.string.drummer_start_time),startcalendar.get(Calendar.YEAR),startcalendar.get(Calendar.MONTH) + 1,startcalendar.get(Calendar.DAY_OF_MONTH),endcalendar.get(Calendar.MONTH) + 1,endcalendar.get(Calendar.DAY_OF_MONTH)));
    // The current time goes through the same LoginUtil conversion as the start time, so both
    // calendars are built the same way before the countdown compares them.
    Date date = new LoginUtil(ctx).getDate(System.currentTimeMillis());
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    countDown(startcalendar, calendar);
  }

  //初赛每人票数
  public void drummerPlayerVote(int position, int groupNumber) {
    try {
      ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.vote_ok));
      // groupNumber is treated as one-based here: groupNumber 3 selects the page at position 2.
      // The vote count on the card is raised by one locally, without reloading the list.
      RecyclerView recyclerView = mRecyclerPages.get(PagerIndex.getPagerFromPositon(groupNumber - 1));
      if (recyclerView != null) {
        DrummerWorksItemAdapter adapter = (DrummerWorksItemAdapter) recyclerView.getAdapter();
        // An out-of-range position throws inside the try block and is only printed; the success
        // toast has already been shown by then.
        DrummerGroupVo.DataBean dataBeans = adapter.getmData().get(position);
        dataBeans.setTicket(((dataBeans.getTicket() + 1)));     //累加
        adapter.notifyDataSetChanged();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void drummerStickVote(int position, int groupNumber, int stickNumber) {
    try {
      ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.vote_ok));
      // Unlike drummerPlayerVote, groupNumber is passed to getPagerFromPositon unchanged.
      RecyclerView recyclerView = mRecyclerPages.get(PagerIndex.getPagerFromPositon(groupNumber));
      if (recyclerView != null) {
        DrummerWorksItemAdapter adapter = (DrummerWorksItemAdapter) recyclerView.getAdapter();
        DrummerGroupVo.DataBean dataBeans = adapter.getmData().get(position);
        // Each stick counts as two votes: 3 sticks add 6 to the card's count.
        dataBeans.setTicket(((dataBeans.getTicket() + stickNumber * 2)));     //累加
        adapter.notifyDataSetChanged();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Reset by countDown, filled by check and shown by setDate.
   */
  int day = 0, hours = 0, millis = 0, seconds = 0;

  /**
   * Returns false while start is still after now, and leaves the remaining time in day, hours,
   * millis (the minute difference) and seconds. When a unit goes negative it borrows one from the
   * next larger unit. It moves start back by that unit, zeroes the same field of now, and
   * recurses, so a borrow that leaves the larger unit negative borrows again from the one above
   * it. Both calendars are modified in place.
   */
  public boolean check(Calendar startcalendar, Calendar calendar) {
    if (startcalendar.compareTo(calendar) > 0) {
      // The year test only admits a start year no earlier than now. Days are counted by
      // DAY_OF_YEAR, plus the days of each year between the two.
      if ((startcalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) >= 0) {
        day = startcalendar.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
        // Adds the length of each whole year from now's year up to, but not including, start's
        // year; DAY_OF_YEAR on 31 December is 365 or 366. For example, now on day 364 of a 365-day
        // year and start on day 2 of the next year gives 2 - 364 + 365 = 3.
        for (int y = calendar.get(Calendar.YEAR); y < startcalendar.get(Calendar.YEAR); y++) day += new GregorianCalendar(y, Calendar.DECEMBER, 31).get(Calendar.DAY_OF_YEAR);
        if (day >= 0) {
          hours = startcalendar.get(Calendar.HOUR_OF_DAY) - calendar.get(Calendar.HOUR_OF_DAY);
          if (hours >= 0) {
            millis = startcalendar.get(Calendar.MINUTE) - calendar.get(Calendar.MINUTE);
            if (millis >= 0) {
              seconds = startcalendar.get(Calendar.SECOND) - calendar.get(Calendar.SECOND);
              // Example: start 10:05:10 and now 10:03:40 give seconds -30. This becomes minute
              // difference 1 and seconds 30. The recursion recomputes against start 10:04:30 and
              // now 10:03:00, which again gives 1 and 30.
              if (seconds < 0) {
                millis -= 1;
                seconds += 60;
                startcalendar.set(Calendar.MINUTE, startcalendar.get(Calendar.MINUTE) - 1);
                startcalendar.set(Calendar.SECOND, seconds);
                calendar.set(Calendar.SECOND, 0);
                check(startcalendar, calendar);
              }
            } else {
              // Example: start 11:05 and now 10:50 give minutes -45. This becomes hours 0 and
              // minutes 15, and the recursion compares start 10:15 with now 10:00.
              hours -= 1;
              millis += 60;
              startcalendar.set(Calendar.HOUR_OF_DAY, startcalendar.get(Calendar.HOUR_OF_DAY) - 1);
              startcalendar.set(Calendar.MINUTE, millis);
              calendar.set(Calendar.MINUTE, 0);
              check(startcalendar, calendar);
            }
          } else {
            // The hour borrow applies only if a day is left after taking one away; otherwise the
            // values stay as computed, with hours negative.
            day -= 1;
            if (day >= 0) {
              hours += 24;
              startcalendar.set(Calendar.DAY_OF_YEAR, startcalendar.get(Calendar.DAY_OF_YEAR) - 1);
              startcalendar.set(Calendar.HOUR_OF_DAY, hours);
              calendar.set(Calendar.HOUR_OF_DAY, 0);
              check(startcalendar, calendar);
            }
          }
        }
      }
      // The result is false whatever the recursion computed, because start is still after now at
      // this point.
      return false;
    }
    // Reached once now has caught up with start: the ticking subscription is disposed, the
    // fragment is marked as started, and the started view is built through checkDrummer.
    if (fragment.countDownDis != null) {
      fragment.countDownDis.dispose();    //doc 切断
    }
    fragment.checkDrummer = true;
    checkDrummer(fragment.checkDrummer, fragment.activityId, fragment.activityType);
    return true;
  }

  public void countDown(final Calendar startcalendar, final Calendar calendar) {
    // The fields are cleared so that an earlier countdown's values do not show if check exits
    // early.
    day = 0;
    hours = 0;
    millis = 0;
    seconds = 0;

    // If the start time has already passed, check has switched to the started view, and no timer
    // is created.
    if (check(startcalendar, calendar)) {
      return;
    }
    setDate();
    // interval emits 0, 1, 2 and so on, so distinct lets every tick through. Results are observed
    // on the main thread because setDate writes to views.
    Observable<Long> ob = Observable.interval(1, TimeUnit.SECONDS).distinct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    ob.subscribe(new Observer<Long>() {
      @Override
      public void onSubscribe(@NonNull Disposable disposable) {
        // The disposable is stored on the fragment so that check can stop this timer when the
        // start time is reached.
        fragment.countDownDis = disposable;
      }

      @Override
      public void onNext(@NonNull Long aLong) {
        // The clock is not read again; now is moved forward by one second per tick, so the display
        // follows the tick count.
        calendar.add(Calendar.SECOND, 1);
        check(startcalendar, calendar);
        setDate();
      }

      @Override
      public void onError(@NonNull Throwable e) {
        ToastUtil.getInstance().showCenterMessage(ctx, "计时异常，请刷新");
      }

      @Override
      public void onComplete() {
      }
    });
  }

  public void setDate() {
    // The minute view is filled from millis, which holds the minute difference.
    fragment.drummerTimeDay.setText(String.valueOf(day));
    fragment.drummerTimeHour.setText(String.valueOf(hours));
    fragment.drummerTimeMinute.setText(String.valueOf(millis));
    fragment.drummerTimeSecond.setText(String.valueOf(seconds));
  }

  public void stopRefresh() {
    // The outer layout finishes whichever action it is running, and every page's layout is then
    // finished as well.
    if (fragment.refresh.isRefreshing()) {  //判断是否刷新
      fragment.refresh.finishRefresh();
    } else {
      fragment.refresh.finishLoadmore();
    }
    stopRecyclerRefresh();
  }

  public void stopRecyclerRefresh() {
    // Iterates over the map built by the latest tambourinDrummer call, so only current pages are
    // finished.
    for (PagerIndex index : mSmartRefresh.keySet()) {
      if (mSmartRefresh.get(index).isRefreshing()) {//判断是否刷新
        mSmartRefresh.get(index).finishRefresh();
      } else {
        mSmartRefresh.get(index).finishLoadmore();
      }
    }
  }

  /**
   * The receiver created by the latest register call; a new call replaces it.
   */
  GetSignDrummerBroadcast react_get;

  public void register(String isSign) {
    // Any earlier receiver is unregistered first, so repeated calls leave only one receiver
    // registered with the local manager.
    if (react_get != null) {
      LocalBroadcastManager.getInstance(ctx).unregisterReceiver(react_get);
    }
    react_get = new GetSignDrummerBroadcast(fragment);
    //isSign 是Action 动作
    IntentFilter myIntentFilter = new IntentFilter(isSign);
    LocalBroadcastManager.getInstance(ctx).registerReceiver(react_get, myIntentFilter);
  }

  class PageObject {
    /**
     * Spinner filters start at position 0 and page 1. Grouped mode starts with group types 1 to 5
     * for positions 0 to 4, and page 1 for each position.
     */
    TambourineDrummer tambourineDrummer = new TambourineDrummer(0, 0, 0, 1);
    GoodDrummer goodDrummer = new GoodDrummer(new int[]{1, 2, 3, 4, 5}, new int[]{1, 1, 1, 1, 1});

    public PageObject() {
    }

    class TambourineDrummer {
      public TambourineDrummer(int groupType, int scale, int style, int page) {
        this.groupType = groupType;
        this.scale = scale;
        this.style = style;
        this.page = page;
      }

      /**
       * The field initializer for page runs before the constructor body, which then overwrites it
       * with the argument.
       */
      int groupType, scale, style, page = 0;

      public int getGroupType() {
        return groupType;
      }

      public void setGroupType(int groupType) {
        this.groupType = groupType;
      }

      public int getScale() {
        return scale;
      }

      public void setScale(int scale) {
        this.scale = scale;
      }

      public int getStyle() {
        return style;
      }

      public void setStyle(int style) {
        this.style = style;
      }

      public int getPage() {
        return page;
      }

      public void setPage(int page) {
        this.page = page;
      }
    }

    class GoodDrummer {
      public GoodDrummer(int[] groupType, int[] pages) {
        this.groupType = groupType;
        this.pages = pages;
      }

      int[] groupType, pages;

      public int getGroupType(int position) {
        // position must be from 0 to the array length minus 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return groupType[position];
      }

      public void setGroupType(int[] groupType) {
        this.groupType = groupType;
      }

      public int getPages(int position) {
        return pages[position];
      }

      public int[] getPages() {
        // Returns the array field itself, so checkDrummer's loop length and any caller's writes
        // apply to this state directly.
        return pages;
      }

      public void setPages(int[] pages) {
        this.pages = pages;
      }

      public void setPages(int position, int pages) {
        // Writes one slot of the pages array; upRecycler reads that slot to decide between
        // replacing and appending.
        this.pages[position] = pages;
      }
    }

    public TambourineDrummer getTambourineDrummer() {
      return tambourineDrummer;
    }

    public void setTambourineDrummer(TambourineDrummer tambourineDrummer) {
      this.tambourineDrummer = tambourineDrummer;
    }

    public GoodDrummer getGoodDrummer() {
      return goodDrummer;
    }

    public void setGoodDrummer(GoodDrummer goodDrummer) {
      this.goodDrummer = goodDrummer;
    }
  }
}
