/*
 * Drives the course list screen: it sets up the title bar, the RecyclerView with its adapter and
 * the refresh layout, sends paged course requests and add or cancel favourite requests, and
 * applies the results. Each request goes through RequestUtil with an observer from getObserver,
 * labelled by an action key. onNext puts the response in a map under that key. upStorage then
 * saves course data to the local database on an io thread and switches to the main thread. There
 * it sends "mycourse" to upStorageSign and the two favourite keys to toast and counter updates.
 * The main-thread step ends by stopping whichever refresh animation is running.
 */
package com.example.mdmf.parent.second.frgment.mycourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.orhanobut.logger.Logger;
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
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.MyCourseBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.MyCourse;
import mdmf.example.com.querytool.dto.MyCourseBean;

public class MyCoursePresenter implements BaseViewPresenter {

    /**
     * Appended to database error logs to show where they came from.
     */
    private final String TAG="MyCoursePresenter";

    /**
     * 上下文
     */
    Context ctx;

    Activity act;

    MyCourseFragment fragment;


    public HashMap<PagerIndex, RecyclerView> mPages;

    /**
     * Keeps the fragment so it can reach its bound views and page field. initView dereferences
     * those views, so it may only be called after ButterKnife.bind.
     */
    public MyCoursePresenter(MyCourseFragment fragment,Activity act,Context ctx){
        this.fragment=fragment;
        this.act=act;
        this.ctx=ctx;
    }


    @Override
    public void initView() {
        // If any setup step throws, the exception is logged and the steps after it do not run.
        try{
            initTab();
            // The list starts empty; the first page 1 response replaces it through setmData.
            setRecycle(fragment.rcCourse,new LinkedList<MyCourseBean>());
            //刷新框架初始化
            initRefreshLayout();
        }catch (Exception ex){
            Logger.e(ex, Res.getResString(ctx,R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public void initWebView(String url) {

    }

    @Override
    public String getString() {
        return null;
    }

    /**
     * 初始化刷新样式
     */
    private void initRefreshLayout(){
        // The fragment receives the pull-down refresh and pull-up load-more callbacks, and they
        // call initMyCourse.
        fragment.refresh.setOnRefreshLoadmoreListener(fragment);
        fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
        fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
    }

    /**
     * 设置recycle
     * @param recycle
     */
    private void setRecycle(RecyclerView recycle,LinkedList<MyCourseBean> beens) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setHasFixedSize(true);
        // Draws a 1dp white divider between rows of the vertical list.
        recycle.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(ctx,R.color.config_color_white)));
        ItemAdapter adapter=new ItemAdapter(ctx,act,beens,this);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // bindData stores the bean as the tag of the course_const layout. A null tag shows
                // an error toast instead of opening the detail page.
                MyCourseBean info=(MyCourseBean)itemView.getTag();
                if(info!=null){
                    // "key" tells WebViewFragment which page to build; the course and master
                    // fields identify the course.
                    Bundle bundle=new Bundle();
                    bundle.putString("key","courseDeta");
                    bundle.putString("courseDeta", HttpHost.CURCONE);
                    bundle.putString("masterName",info.getMasterName());
                    bundle.putString("courseId",info.getCourseId());
                    bundle.putString("masterId",info.getMasterId());
                    WebViewFragment fragment=new WebViewFragment();
                    fragment.setBundle(bundle);
                    // Qualified with MyCoursePresenter.this because the local variable fragment
                    // hides the field.
                    MyCoursePresenter.this.fragment.startBaseFragment(fragment);
                }else{
                    ToastUtil.getInstance().showCenterMessage(ctx,"数据错误！");
                }
            }
        });
    }

    /**
     * 初始化，动作条
     */
    public void initTab(){
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.mycourse));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        // The fragment's onClick handles action_back by popping the back stack.
        fragment.back.setOnClickListener(fragment);
    }

    public void initMyCourse(String mToken, long code, int page, int pageSize) {
        // The code is turned into a string by concatenation before it goes into the request
        // parameters.
        Map<String,Object> map= HttpModel.getApplyInfo(mToken,code+"", page, pageSize);
        // getObserver keeps the view only for the favourite actions, so the new View passed here
        // is never read.
        setRequestUtil(map,HttpHost.COURSEINFO,getObserver("mycourse",new View(ctx)),MyCourse.class);
    }

    /**
     * 数据更新
     * @param object
     */
    private void upStorageSign(Object object){
        if(object==null){
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        }else{
            MyCourse mc=(MyCourse)object;
                if(mc.getCode()==200){
                    ItemAdapter adapter=(ItemAdapter)fragment.rcCourse.getAdapter();
                    // Null data on page 1 means the user has no courses; on later pages it means
                    // there is nothing more to load. This branch does not finish the animation
                    // itself; upStorage's onNext calls stopRefresh after this method returns.
                    if(mc.getData()==null){
                        if(fragment.page==1) {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.mycourse_no));
                        }else{
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
                            fragment.toastConst.setVisibility(View.GONE);
                        }
                    }else{
                        int size=mc.getData().size();
                        // Page 1 replaces the whole list. For example, a refresh after three pages
                        // were loaded leaves only the new first page. toastConst is hidden only
                        // when that page has items.
                        if(fragment.page==1){
                            adapter.setmData(mc.getData());
                            adapter.notifyDataSetChanged();
                            if(size!=0) {
                                fragment.toastConst.setVisibility(View.GONE);
                            }
                        }else{
                            // Later pages append to the adapter's list; an empty page leaves the
                            // list as it was.
                            if(size!=0) {
                                adapter.getmData().addAll(mc.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Only one of the two animations can be running, so this finishes
                        // whichever one started the request.
                        if(fragment.refresh.isRefreshing()){
                            fragment.refresh.finishRefresh();
                        }else{
                            fragment.refresh.finishLoadmore();
                        }
                    }
                }else{
                    new LoginUtil(ctx).checkCode(mc.getCode(),mc.getMessage(),act.getApplication());
                }
        }
    }


    /**
     * The TextView's tag holds the favourite state (0 or 1), set in bindData and changed after
     * each successful response. 0 sends an add request under "10020", any other value sends a
     * cancel under "10030". Both send the same parameters; only the URL and the key differ. When
     * not logged in, the bundle passed to isLogin goes to SecondActivity as extras.
     */
    private void startCollect(String courseId,TextView collect){
        LoginUtil loginUtil=new LoginUtil(ctx);
        Bundle bundle=new Bundle();
        if(loginUtil.isLogin(bundle)){
            ParentAppliction appliction=(ParentAppliction)act.getApplication();
            /**
             * 当前状态
             * 0   未收藏
             * 1   已收藏
             */
           if((int)(collect.getTag())==0){
               Map<String, Object> map = HttpModel.getCollect(courseId,appliction.token,"1",loginUtil.getDaoCode(appliction.token).getCode()+"");
               setRequestUtil(map, HttpHost.ADDCOLLECT, getObserver("10020",collect), BaseObjectRealize.class);
           }else{
               Map<String, Object> map = HttpModel.getCollect(courseId,appliction.token,"1",loginUtil.getDaoCode(appliction.token).getCode()+"");
               setRequestUtil(map, HttpHost.CANCELCOLLECT, getObserver("10030",collect), BaseObjectRealize.class);
           }
        }else{
            Intent intent = new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }
    }

    /**
     * 返回实现
     * @param action
     */
    private Observer getObserver(final String action,final View view){
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try{
                    ArrayMap<String,Object> map=new ArrayMap<>();
                        map.put(action,baseObject);
                        if ("10020".equals(action) || "10030".equals(action)) {
                            // The map then holds two entries, the action key and "view"; the
                            // onNext branches in upStorage look only for the action key.
                            map.put("view", view);
                        }
                    upStorage(map);
                }catch (Exception ex){
                    ex.printStackTrace();
                    Logger.e(ex,Res.getResString(ctx,R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e,Res.getResString(ctx,R.string.http_exception));
                // A failed request still ends the refresh or load-more animation the user started.
                stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Finishes the refresh animation if one is running; otherwise it calls finishLoadmore,
     * including when neither animation is active.
     */
    private void stopRefresh(){
        if(fragment.refresh.isRefreshing()){
            fragment.refresh.finishRefresh();
        }else{
            fragment.refresh.finishLoadmore();
        }
    }

    /**
     * 数据更新
     */
    private void upStorage(@NonNull final Map<String,Object> map) throws Exception{
        Observable
                .just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String,Object>, ObservableSource<Map<String,Object>>>() {
                    @Override
                    public ObservableSource<Map<String,Object>> apply(@NonNull Map<String,Object> jsonObject) throws Exception {
                        try{
                            DaoManager manager=DaoManager.getInstance();
                            // Only course data is saved, and only when the response carries a
                            // list. Favourite responses pass through unchanged.
                            if(map.containsKey("mycourse")&&map.get("mycourse")!=null){
                                MyCourse apply=(MyCourse)map.get("mycourse");
                                if(apply.getData()!=null) {
                                    LinkedList<MyCourseBean> userInfos=apply.getData();
                                    // Saves the page of courses in one transaction through the
                                    // MyCourseBean DAO, passing the CourseId property and the name
                                    // of its getter.
                                    manager.saveInTx(manager.getDaoSession().getMyCourseBeanDao(),userInfos,MyCourseBeanDao.Properties.CourseId,"getCourseId","课程列表");
                                }
                            }else if(map.containsKey("10020")&&map.get("10020")!=null){
                                BaseObjectRealize realize=(BaseObjectRealize)map.get("10020");
                                if(realize==null){
                                    map.put("10020",null);
                                }
                            }else if(map.containsKey("10030")&&map.get("10030")!=null){
                                BaseObjectRealize realize=(BaseObjectRealize)map.get("10030");
                                if(realize==null){
                                    map.put("10030",null);
                                }
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Logger.e(ex,Res.getResString(ctx,R.string.dao_exception)+" : "+TAG);
                        }
                        return Observable.just(map);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String,Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String,Object> map) {
                        try{
                            // Each map carries exactly one action key, so only one branch runs. A
                            // key that matches no branch still reaches stopRefresh.
                            if(map.containsKey("mycourse")) {
                                Object object = map.get("mycourse");
                                upStorageSign(object);
                            }else if(map.containsKey("10020")){
                                Object o=map.get("10020");
                                // A null response object for an add shows the add-failed toast and
                                // leaves the icon and count unchanged.
                                if(o==null){
                                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.default_collect_error));
                                }else{
                                    BaseObjectRealize realize=(BaseObjectRealize)o;
                                    if(realize.getCode()==200){
                                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.default_collect_ok));
                                        ItemAdapter adapter=(ItemAdapter)fragment.rcCourse.getAdapter();
                                        TextView collect=(TextView) map.get("view");
                                        // The tag is set to 1 first because setCollect reads it to
                                        // choose the filled icon and add one to the count.
                                        collect.setTag(1);//改变收藏状态
                                        adapter.setCollect(collect);
                                    }else{
                                        new LoginUtil(ctx).checkCode(realize.getCode(),realize.getMessage(),act.getApplication());
                                    }
                                }
                            }else if(map.containsKey("10030")){
                                Object o=map.get("10030");
                                if(o==null){
                                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.default_collect_cancelerror));
                                }else{
                                    BaseObjectRealize realize=(BaseObjectRealize)o;
                                    if(realize.getCode()==200){
                                        ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.default_collect_cancelok));
                                        ItemAdapter adapter=(ItemAdapter)fragment.rcCourse.getAdapter();
                                        TextView collect=(TextView) map.get("view");
                                        // Tag 0 makes setCollect show the other icon and subtract
                                        // one from the count.
                                        collect.setTag(0);//改变收藏状态
                                        adapter.setCollect(collect);
                                    }else{
                                        new LoginUtil(ctx).checkCode(realize.getCode(),realize.getMessage(),act.getApplication());
                                    }
                                }
                            }
                            // Runs for favourite results too; in that case it only finishes a
                            // load-more or refresh that happens to be pending.
                            stopRefresh();
                        }catch (Exception ex){
                            ex.printStackTrace();
                            Logger.e(ex,Res.getResString(ctx,R.string.view_exception));
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx,R.string.http_exception));
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加请求
     * @param map
     * @param url
     * @param observer
     * @param obj
     */
    private void setRequestUtil(Map<String,Object> map,String url,Observer observer, Class obj){
        fragment.isNetWork();
        // Posts map to url; the response is parsed as obj and delivered to observer.
        RequestUtil.getInstance().setData(ctx,act).postRequest(map, url, observer, obj);
    }


    /**
     * 加载Adapter
     */
    static class ItemAdapter extends BaseRecyclerAdapter<MyCourseBean>{

        Context ctx;

        Activity act;

        MyCoursePresenter presenter;

        /**
         * datas is the list the adapter starts with. setmData later swaps it out, and load-more
         * appends to whatever list getmData returns.
         */
        public ItemAdapter(Context context,Activity act,List<MyCourseBean> datas,MyCoursePresenter presenter) {
            super(context, datas);
            this.act=act;
            this.ctx=context;
            this.presenter=presenter;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_course_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, final MyCourseBean item) {
            // The bean stored here is what the item click listener in setRecycle reads back.
            holder.getConstraintLayout(R.id.course_const).setTag(item);
            // A discount of exactly 0.0 shows the free label. Any other value is formatted with
            // the currency string and passed to getSpannableTextSize with 0.75 over the range 0 to
            // 1.
            holder.getTextView(R.id.sourse_free).setText(item.getDiscounts().doubleValue()==0.0?Res.getResString(ctx,R.string.default_sourse_free):TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx,R.string.mall_rmb_symbol),TextUtil.getDecimal(item.getDiscounts())),0.75f,0,1));
            ImageView img=holder.getImageView(R.id.img_sourse);
            Glide.with(act).load(item.getPhotos()).error(R.drawable.default_error).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img);
            holder.getTextView(R.id.sourse_name).setText(item.getName());
            String stime=String.format(Res.getResString(ctx,R.string.default_sourse_time),item.getLessons()+"",item.getNumber()+"");
            holder.getTextView(R.id.sourse_time).setText(stime);
            String people=String.format(Res.getResString(ctx,R.string.default_sourse_people),item.getMasterName());
            holder.getTextView(R.id.sourse_people).setText(people);
            //是否收藏
            Drawable drawable=null;
            // isCollect 0 selects icon_g_collection; any other value selects icon_r_collection.
            if(item.getIsCollect()==0){
                drawable=Res.getResDrawable(ctx,R.drawable.icon_g_collection);
            }else{
                drawable=Res.getResDrawable(ctx,R.drawable.icon_r_collection);
            }
            // setCompoundDrawables draws a drawable at its own bounds, so an 18dp square is set
            // before it is attached.
            drawable.setBounds(0,0, DensityUtil.dip2px(ctx,18),DensityUtil.dip2px(ctx,18));
            final TextView collection=holder.getTextView(R.id.sourse_collection);
            collection.setCompoundDrawables(drawable,null,null,null);
            // This tag is the state that startCollect reads to choose add or cancel, and that
            // setCollect reads after the response.
            collection.setTag(item.getIsCollect());
            collection.setText(item.getCollectNum()+"");
            collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is this same TextView, so the result can update the row that was tapped.
                    presenter.startCollect(item.getCourseId(),(TextView)v);
                }
            });
        }

        /**
         * The caller sets the new state in the tag before this runs: 0 means the favourite was
         * just cancelled, so the count goes down, and otherwise it goes up. For example, text "12"
         * with tag 1 becomes "13". The count is parsed from the displayed text, so text that is
         * not a number throws NumberFormatException, which upStorage's onNext catches and logs.
         */
        public void setCollect(TextView collection){
            Drawable drawable=null;
            int count=0;
            if((int)(collection.getTag())==0){
                count=Integer.valueOf(collection.getText().toString());
                count-=1;
                collection.setText(count+"");
                drawable=Res.getResDrawable(ctx,R.drawable.icon_g_collection);
                drawable.setBounds(0,0, DensityUtil.dip2px(ctx,18),DensityUtil.dip2px(ctx,18));
            }else{
                count=Integer.valueOf(collection.getText().toString());
                count+=1;
                collection.setText(count+"");
                drawable=Res.getResDrawable(ctx,R.drawable.icon_r_collection);
                drawable.setBounds(0,0, DensityUtil.dip2px(ctx,18),DensityUtil.dip2px(ctx,18));
            }
            collection.setCompoundDrawables(drawable,null,null,null);
        }
    }
}
