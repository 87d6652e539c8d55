/*
 * Drives a master's detail screen by setting up the fragment's title bar, pull-to-refresh and
 * course list, then sending requests for the master's profile, follow toggles, course pages and
 * course collect toggles. Each request gets an observer from getObserver that puts the response
 * into a map keyed by an action string. upStorage takes that map onto an io thread, saves a valid
 * master profile through the DAO or replaces an unusable response with null, then switches to the
 * main thread and updates the views according to the key. The presenter and the fragment share the
 * fragment's views, its page counter and the course adapter. initView must have installed that
 * adapter before course or collect results arrive, because those results are cast to it.
 */
package com.example.mdmf.parent.second.frgment.masterdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.utils.DeviceConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.MastersDetailBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.BaseObjectWwh;
import mdmf.example.com.querytool.dto.Course;
import mdmf.example.com.querytool.dto.CoursesBean;
import mdmf.example.com.querytool.dto.MasterDetail;
import mdmf.example.com.querytool.dto.MastersDetailBean;

/**
 * Presenter for the master detail fragment. It keeps no request state of its own, so each network
 * result carries everything needed to update the screen in its map.
 */
public class MasterDetailPresenter implements BaseViewPresenter {

    Context ctx;
    Activity act;
    MasterDetailFragment masterFragment;
    /**
     * Used as the suffix of the log message when saving to the DAO fails in upStorage.
     */
    private final String TAG = "MyCoursePresenter";
    /**
     * Updated from each master profile shown by upMasterDetailValue.
     */
    private String masterName="";

    /**
     * Only stores the references and touches no view, so the fragment's views can still be unbound
     * here and must exist once initView is called.
     */
    public MasterDetailPresenter(MasterDetailFragment masterFragment, Activity act,
                                 Context ctx){
        this.masterFragment = masterFragment;
        this.act = act;
        this.ctx = ctx;
    }
    @Override
    public void initView() {
        try {
            initTab();
            initRefreshLayout();
            initCourseValue(new LinkedList<CoursesBean>(), "未知");
        }catch (Exception ex){
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public void initWebView(String webUrl) {

    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * A value of 1 shows the personal section. Any other value, including 0, hides it with GONE,
     * so it takes no space.
     */
    public void isDisplayPersonal(int isTrue){
        masterFragment.masterPersonalShow.setVisibility(isTrue==1?View.VISIBLE:View.GONE);
    }
    /**
     * The fragment handles both pull-to-refresh and load-more. Load-more stays enabled when the
     * list does not fill the screen, so a short first page can still be paged.
     */
    private void initRefreshLayout() {
        masterFragment.refresh.setOnRefreshLoadmoreListener(masterFragment);
        masterFragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        masterFragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
        masterFragment.refresh.setEnableLoadmoreWhenContentNotFull(true);
    }

    /**
     * Each call builds a new layout manager and a new adapter around the given list and replaces
     * the one in use, so earlier rows and the master name are dropped. Nested scrolling is off so
     * the list scrolls together with the rest of the page.
     */
    public void initCourseValue(LinkedList<CoursesBean> coursesBean, String masterName) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DeviceConfig.context);
        masterFragment.rcCourse.setLayoutManager(linearLayoutManager);
        masterFragment.rcCourse.setHasFixedSize(false);
        final ItemAdapter mAdapter = new ItemAdapter(act, act, coursesBean, this, masterName);
        masterFragment.rcCourse.setAdapter(mAdapter);
        masterFragment.rcCourse.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                LoginUtil loginUtil = new LoginUtil(ctx);
                Bundle bundle = new Bundle();
                if (!loginUtil.isLogin(bundle)) {
                    masterFragment.startMastDetail(new RegisterAndLoginFragment());
                }else {
                    // The adapter is read from the RecyclerView at click time, so the row data
                    // comes from whatever list is current when the user taps.
                    ItemAdapter itemAdapter = (ItemAdapter) masterFragment.rcCourse.getAdapter();
                    CoursesBean coursesBean = itemAdapter.getmData().get(pos);
                    bundle.putString("key", "courseDeta");
                    bundle.putString("courseDeta", HttpHost.CURCONE);
                    bundle.putString("masterName",mAdapter.getMasterName());
                    bundle.putString("courseId",coursesBean.getCourseId());
                    bundle.putString("masterId",masterFragment.masterId);
                    WebViewFragment fragment = new WebViewFragment();
                    fragment.setBundle(bundle);
                    masterFragment.startMastDetail(fragment);
                }
            }
        });
    }

    /**
     * Handles one course page. A response with no data shows an error toast. A response with code
     * 200 updates the adapter's master name and the list. Any other code goes to
     * LoginUtil.checkCode. Either way the refresh or load-more gesture is ended.
     */
    public void upCourseValue(Course course) {
            if (course.getData() == null) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
            } else {
                LinkedList<CoursesBean> coursesBean = course.getData().getCourses();
                if (course.getCode() == 200) {
                    ItemAdapter adapter = (ItemAdapter) masterFragment.rcCourse.getAdapter();
                    adapter.setMasterName(course.getData().getMasterName());
                    int size = coursesBean.size();
                    // Page 1 replaces the whole list, for example 10 new courses become the only
                    // 10 rows. A later page is appended only when it is not empty, so an empty
                    // page 3 leaves the list unchanged.
                    if (masterFragment.page == 1) {
                        adapter.setmData(coursesBean);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (size != 0) {
                            adapter.getmData().addAll(coursesBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    stopRefresh();
                } else {
                    new LoginUtil(ctx).checkCode(course.getCode(), course.getMessage(), act.getApplication());
                }
            }
        stopRefresh();
    }
    /**
     * Fills the header from one master bean: portrait, name, title, intro, follower count and
     * follow state. Click listeners on the portrait and name are attached only after this data is
     * shown.
     */
    public void upMasterDetailValue(MastersDetailBean detailBean) {
        masterName = detailBean.getMasterName();
        // Glide loads the portrait as a center-cropped bitmap and shows the placeholder until it
        // is ready. The overridden setResource wraps the bitmap in a circular
        // RoundedBitmapDrawable instead of setting it as is.
        Glide.with(ctx).load(detailBean.getImg()).asBitmap().placeholder(R.mipmap.potrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(new BitmapImageViewTarget(masterFragment.masterHeadPortrait) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                masterFragment.masterHeadPortrait.setImageDrawable(circularBitmapDrawable);
            }
        });
        masterFragment.masterTitle.setText(detailBean.getMasterName());
        masterFragment.deatil.setText(detailBean.getTitle());
        masterFragment.masterDeatil.setText(detailBean.getIntro());
        int plays = detailBean.getAttention();
        String str = "";
        // Counts of 10000 or more are shown in units of ten thousand with one truncated decimal.
        // For 12345, p is 12, x is 2 and z is 1, giving "1.2". For 19999 the result is "1.9",
        // because the value is not rounded. Smaller counts, such as 9876, are shown as the plain
        // number with the other format string.
        if (plays / 10000 >= 1) {
            int p = plays / 1000;
            int x = p % 10;
            int z = plays / 10000;
            str =z + "."+x;
            masterFragment.rbFollowNumber.setText(String.format(Res.getResString(ctx, R.string.default_item_wfollownumber), str));
        } else {
            str = plays + str;
            masterFragment.rbFollowNumber.setText(String.format(Res.getResString(ctx, R.string.default_item_follownumber), str));
        }
        // An attention value of 1 shows the followed state. Any other value shows the unfollowed
        // state.
        if (detailBean.getIsAttention()==1) {
            follow(1);
        } else {
            follow(0);
        }
        // The master's isTrue value controls whether the personal section is visible.
        isDisplayPersonal(detailBean.getIsTrue());
        masterFragment.masterHeadPortrait.setOnClickListener(masterFragment);
        masterFragment.masterTitle.setOnClickListener(masterFragment);
    }

    /**
     * A state of 0 shows the plus icon at 13dp, the follow text in black, and the tag 0. Any other
     * value removes the icon, shows the followed text in the accent color, and sets the tag to 1.
     * The tag records the shown state on the view itself.
     */
    private void follow(int plays) {
        if (plays == 0) {
            Drawable drawable = Res.getResDrawable(ctx, R.drawable.icon_black_plus);
            drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 13), DensityUtil.dip2px(ctx, 13));
            masterFragment.rbFollow.setCompoundDrawables(drawable, null, null, null);
            masterFragment.rbFollow.setText(Res.getResString(ctx, R.string.default_item_follow));
            masterFragment.rbFollow.setTextColor(Res.getResColor(act, R.color.view_color_black_head_right));
            masterFragment.rbFollow.setTag(0);
        } else {
            masterFragment.rbFollow.setText(Res.getResString(ctx, R.string.default_item_followy));
            masterFragment.rbFollow.setCompoundDrawables(null, null, null, null);
            masterFragment.rbFollow.setTag(1);
            masterFragment.rbFollow.setTextColor(Res.getResColor(act, R.color.str_color_39c));
        }
    }

    /**
     * Makes the title and back button visible and sends back clicks to the fragment.
     */
    public void initTab() {
        masterFragment.title.setVisibility(View.VISIBLE);
        masterFragment.title.setText(masterFragment.getResString(R.string.default_master_detail));
        masterFragment.title.setTextColor(masterFragment.getResColor(R.color.str_color_f38));
        masterFragment.back.setVisibility(View.VISIBLE);
        masterFragment.back.setOnClickListener(masterFragment);
    }
    /**
     * Requests the master profile under action key "10004". The token comes from preferences and
     * is "" when none is saved. The response is parsed as MasterDetail.
     */
    public void initMaster(String masterId) {
        setRequestUtil(HttpModel.getMaster(masterId,
                DPrefUtil.getString(ctx, "token", "")),
                HttpHost.MASTERDETAIL, getObserver("10004",null), MasterDetail.class);
    }

    /**
     * Sends a follow request with the caller's value, token and code under action key "10014". The
     * main-thread handler reads the response's data as the new follow state.
     */
    public void initFollow(String value,String token,String code) {
        setRequestUtil(HttpModel.getFollow(value,token,code),
                HttpHost.FOLLOW, getObserver("10014",null), BaseObjectWwh.class);
    }

    /**
     * Requests one course page under action key "10008". The page and page size strings are passed
     * through unchanged, and a failed page is given back in getObserver's onError.
     */
    public void initCourse(String value,String token,String page,String pageSize) {
        setRequestUtil(HttpModel.getCourse(value,token,page,pageSize),
                HttpHost.MASTERCOURSE, getObserver("10008",null), Course.class);
    }
    /**
     * The view's tag must hold an Integer collect state, which bindData sets. Tag 0 sends an add
     * request under "10020", and any other value sends a cancel request under "10030". The view
     * travels with the request so the result can update that row. When the user is not logged in,
     * SecondActivity is started with the bundle filled in by isLogin, and no request is sent.
     */
    private void startCollect(String courseId,TextView view){
        LoginUtil loginUtil = new LoginUtil(ctx);
        Bundle bundle = new Bundle();
        if (loginUtil.isLogin(bundle)) {
            ParentAppliction appliction = (ParentAppliction) act.getApplication();
            // Both requests send the course id, the application's token, "1" and the code that
            // LoginUtil's DAO lookup returns for that token. Only the URL and the action key
            // differ.
            if ((int)view.getTag()==0){
                setRequestUtil(HttpModel.getCollect(courseId,appliction.token,"1",loginUtil.getDaoCode(appliction.token).getCode()+""),
                        HttpHost.ADDCOLLECT, getObserver("10020",view), BaseObjectRealize.class);
            }else{
                setRequestUtil(HttpModel.getCollect(courseId,appliction.token,"1",loginUtil.getDaoCode(appliction.token).getCode()+""),
                        HttpHost.CANCELCOLLECT, getObserver("10030",view), BaseObjectRealize.class);
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
    }
    /**
     * Returns one observer per request. The action string becomes the map key that routes the
     * response through upStorage. The TextView is only used by collect requests and is null for
     * the others.
     */
    private Observer getObserver(final String action, final TextView view) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    if ("10020".equals(action)||"10030".equals(action)) {
                        map.put("view", view);
                    }
                    upStorage(map);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                    stopRefresh();
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                // A network failure is logged with the current thread name, and the refresh or
                // load-more gesture is ended so the spinner does not keep running.
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                Logger.e(e, Thread.currentThread().getName());
                // A failed course load-more gives its page back, so the next one asks for it again.
                if ("10008".equals(action) && masterFragment.page > 1) masterFragment.page--;
                stopRefresh();
            }
            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Runs in two stages. flatMap runs on an io thread, where it may write to the DAO and replace
     * an invalid response with null. The subscriber then runs on the main thread and updates views
     * according to the key. Each map holds one action key plus, for collect actions, "view", so
     * only the first matching branch applies.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    DaoManager daoManager = DaoManager.getInstance();
                    // A master response with no data and a code other than 200 becomes null. A
                    // response with data but no master also becomes null. Otherwise the master
                    // bean is saved through the DAO, keyed by its MasterId property, before the UI
                    // sees it.
                    if (map.containsKey("10004")&&map.get("10004")!=null) {
                        MasterDetail detail = (MasterDetail) map.get("10004");
                        if (detail.getData()==null){
                            if (detail.getCode()!=200){
                                map.put("10004",null);
                            }
                        }else {
                            if (detail.getData().getMaster() != null) {
                                MastersDetailBean detailBeen = detail.getData().getMaster();
                                daoManager.saveIn(daoManager.getDaoSession().getMastersDetailBeanDao(), detailBeen,
                                        MastersDetailBeanDao.Properties.MasterId, "getMasterId", "保存大师详情");
                            } else {
                                map.put("10004", null);
                            }
                        }
                    } else if(map.containsKey("10008") && map.get("10008") != null) {
                        // course results are passed through unchanged
                    } else if (map.containsKey("10014") && map.get("10014") != null) {
                        BaseObjectWwh objectRealize = (BaseObjectWwh) map.get("10014");
                        if (objectRealize==null){
                            map.put("10014",null);
                        }
                    } else if (map.containsKey("10020") && map.get("10020") != null) {
                        BaseObjectRealize objectRealize = (BaseObjectRealize)map.get("10020");
                        if (objectRealize==null){
                            map.put("10020",null);
                        }
                    } else if (map.containsKey("10030") && map.get("10030") != null) {
                        BaseObjectRealize objectRealize = (BaseObjectRealize)map.get("10030");
                        if (objectRealize==null){
                            map.put("10030",null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : " + TAG);
                    stopRefresh();
                }
                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                if (map.containsKey("10004")) {
                    final Object object = map.get("10004");
                    if (object==null){
                        ToastUtil.getInstance().showCenterMessage(ctx,
                                Res.getResString(ctx, R.string.server_exception));
                    }else {
                        MasterDetail detail = (MasterDetail) object;
                        // The master bean is passed to the fragment's upMasterDetailValue.
                        masterFragment.upMasterDetailValue(detail.getData().getMaster());
                    }
                } else if (map.containsKey("10008")) {
                    final Object object = map.get("10008");
                    if (object==null){
                        ToastUtil.getInstance().showCenterMessage(ctx,
                                Res.getResString(ctx, R.string.server_exception));
                    }else {
                        Course course = (Course) object;
                        if (course != null) {
                            if (course.getCode() == 200) {
                                // A course page with code 200 is passed to the fragment's
                                // upCourseValue. Paging state is kept on the fragment.
                                masterFragment.upCourseValue(course);
                            } else {
                                new LoginUtil(ctx).checkCode(course.getCode(), course.getMessage(), act.getApplication());
                            }
                        } else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                        }
                    }
                } else if (map.containsKey("10014")) {
                    final Object object = map.get("10014");
                    if (object==null){
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_follow_error));
                    }else {
                        BaseObjectWwh base = (BaseObjectWwh) object;
                        if (base.getCode() == 200) {
                            // The response's data is the new follow state. 0 shows the unfollowed
                            // toast and appearance, and 1 shows the followed ones. Any other data
                            // value changes nothing on screen.
                            if (base.getData() == 0) {
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_no_follow_ok));
                                follow(0);
                            } else if (base.getData() == 1) {
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_follow_ok));
                                follow(1);
                            }
                        } else {
                            new LoginUtil(ctx).checkCode(base.getCode(), base.getMessage(), act.getApplication());
                        }
                    }
                } else if (map.containsKey("10020")) {
                    final Object add = map.get("10020");
                    if (add==null){
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_collect_error));
                    }else {
                        BaseObjectRealize base = (BaseObjectRealize) add;
                        if (base.getCode() == 200) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_collect_ok));
                            ItemAdapter itemAdapter = (ItemAdapter) masterFragment.rcCourse.getAdapter();
                            TextView collect = (TextView) map.get("view");
                            // The tag is set to 1 before setCollect, which reads it to decide the
                            // direction, so a count of "7" becomes "8" with the red icon.
                            collect.setTag(1);
                            itemAdapter.setCollect(collect);
                        } else {
                            new LoginUtil(ctx).checkCode(base.getCode(), base.getMessage(), act.getApplication());
                        }
                    }
                } else if (map.containsKey("10030")) {
                    final Object cancel = map.get("10030");
                    if (cancel==null){
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_collect_cancelerror));
                    }else {
                        BaseObjectRealize base = (BaseObjectRealize) cancel;
                        if (base.getCode() == 200) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_collect_cancelok));
                            ItemAdapter itemAdapter = (ItemAdapter) masterFragment.rcCourse.getAdapter();
                            TextView collect = (TextView) map.get("view");
                            // The tag is set to 0 first, so setCollect lowers the count, for
                            // example "7" becomes "6", and shows the grey icon.
                            collect.setTag(0);
                            itemAdapter.setCollect(collect);
                        } else {
                            new LoginUtil(ctx).checkCode(base.getCode(), base.getMessage(), act.getApplication());
                        }
                    }
                }
                stopRefresh();
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                    stopRefresh();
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
     * Ends pull-to-refresh if it is running and otherwise ends load-more. It is also called when
     * neither gesture is active, for example after a follow or collect result.
     */
    private void stopRefresh() {
        if (masterFragment.refresh.isRefreshing()) {
            masterFragment.refresh.finishRefresh();
        } else {
            masterFragment.refresh.finishLoadmore();
        }
    }


    /**
     * Calls the fragment's isNetWork, then posts the parameter map to the URL through the
     * RequestUtil instance. The response is parsed as obj and delivered to the observer.
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        masterFragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }

    /**
     * Course list adapter. It keeps the master name shown on every row, and upCourseValue replaces
     * that name with each course page.
     */
    class ItemAdapter extends BaseRecyclerAdapter<CoursesBean> {
        Activity act;
        Context ctx;
        MasterDetailPresenter presenter;
        String masterName;

        public ItemAdapter(Context ctx, Activity act, List<CoursesBean> list,
                           MasterDetailPresenter presenter,String masterName) {
            super(ctx, list);
            this.act = act;
            this.ctx = ctx;
            this.presenter = presenter;
            this.masterName = masterName;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_course_item;
        }
        @Override
        public void bindData(RecyclerViewHolder holder, int position, final CoursesBean item) {
            try {
                // A discount of exactly 0 shows the free label. Any other amount is formatted with
                // the currency string and passed through TextUtil.getSpannableTextSize.
                holder.getTextView(R.id.sourse_free).setText(item.getDiscounts().doubleValue() == 0 ? Res.getResString(ctx, R.string.default_sourse_free) :
                        TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol), "" + TextUtil.getDecimal(item.getDiscounts())), 0.75f, 0, 1));
                ImageView icon = holder.getImageView(R.id.img_sourse);
                Glide.with(act).load(item.getPhotos()).error(R.drawable.default_error)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
                holder.getTextView(R.id.sourse_name).setText(item.getName());
                String value = String.format(Res.getResString(ctx, R.string.default_sourse_time), "" + item.getLessons(), "" + item.getNumber());
                holder.getTextView(R.id.sourse_time).setText(value);
                String peopleName = String.format(Res.getResString(ctx, R.string.default_sourse_people), masterName);
                holder.getTextView(R.id.sourse_people).setText(peopleName);
                Drawable drawableCollection;
                // A collect value of 0 shows the grey 12dp icon, and any other value shows the red
                // one.
                if (item.getIsCollect() == 0) {
                    drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_g_collection);
                } else {
                    drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_r_collection);
                }
                drawableCollection.setBounds(0, 0, DensityUtil.dip2px(ctx, 12), DensityUtil.dip2px(ctx, 12));
                TextView collection = holder.getTextView(R.id.sourse_collection);
                collection.setCompoundDrawables(drawableCollection, null, null, null);
                // The plain tag holds the collect state that startCollect and setCollect read. The
                // keyed tag holds the row's bean so setCollect can update it later.
                collection.setTag(item.getIsCollect());
                collection.setTag(R.id.sourse_collection, item);
                collection.setText(item.getCollectNum()+"");
                // The listener captures this row's bean, so a tap on a recycled view after
                // rebinding sends the course id of the row it now shows.
                collection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.startCollect(item.getCourseId(),(TextView)v);
                    }
                });
                // The study mark is hidden only when isStudy is 0.
                holder.getTextView(R.id.sourse_check).setVisibility(item.getIsStudy() == 0 ? View.GONE : View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
            }
        }
        /**
         * Call this after the tag is updated to the new state. Tag 0 means just uncollected, so
         * the count drops by one and the grey icon is shown. Otherwise the count rises by one and
         * the red icon is shown. The view's text must still be a plain integer, for example "7"
         * becomes "6" on tag 0. The row's bean, kept on the view by bindData, is updated to match.
         */
        public void setCollect(TextView view) {
            Drawable drawable;
            if ((int)view.getTag()==0){
                int per = Integer.valueOf(view.getText().toString());
                per--;
                view.setText(per+"");
                drawable = Res.getResDrawable(ctx, R.drawable.icon_g_collection);
                drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 12), DensityUtil.dip2px(ctx, 12));
            }else{
                int per = Integer.valueOf(view.getText().toString());
                per++;
                view.setText(per+"");
                drawable = Res.getResDrawable(ctx, R.drawable.icon_r_collection);
                drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 12), DensityUtil.dip2px(ctx, 12));
            }
            view.setCompoundDrawables(drawable, null, null, null);
            // The row's bean takes the new state too, so the row shows it when bound again.
            CoursesBean item = (CoursesBean) view.getTag(R.id.sourse_collection);
            item.setIsCollect((int) view.getTag());
            item.setCollectNum(Integer.valueOf(view.getText().toString()));
        }
    }
}
