/*
 * Drives the master detail screen: it sets up the title bar, posts two requests for one master,
 * saves the answers to the local database and then fills the fragment's views. Each response
 * observer wraps its result in a one-entry map, keyed "10004" for the master detail or "10008" for
 * the course list. upStorage takes that map through a save step on an IO thread and a display step
 * on the main thread. Inside the save step, setting the entry to null signals an unusable
 * response, which becomes a toast instead of a view update. Views are reached through the
 * fragment's bound fields, so the fragment must be bound before any method here runs.
 */
package com.example.mdmf.parent.second.frgment.coursedetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.SecondActivity;
import com.orhanobut.logger.Logger;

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

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dao.CoursesBeanDao;
import mdmf.example.com.querytool.dao.MastersDetailBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Course;
import mdmf.example.com.querytool.dto.CoursesBean;
import mdmf.example.com.querytool.dto.MasterDetail;
import mdmf.example.com.querytool.dto.MastersDetailBean;

public class CourseDetailPresenter implements BaseViewPresenter {
    private final String TAG = "CourseDetailPresenter";
    /**
     * Shared by every method and callback below; act and ctx are the values the fragment passed in
     * at construction.
     */
    CourseDetailFragment courseDetailFragment;
    Activity act;
    Context ctx;


    public CourseDetailPresenter(CourseDetailFragment courseDetailFragment, Activity act, Context ctx) {
        this.courseDetailFragment = courseDetailFragment;
        this.act = act;
        this.ctx = ctx;
    }

    @Override
    public void initView() {
        // Any exception from setting up the title bar is logged and swallowed, so the screen still
        // opens without it.
        try {
            initTab();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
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
     * Shows and styles the title text and back button. It is called from initView before any
     * response arrives.
     */
    public void initTab() {
        courseDetailFragment.title.setVisibility(View.VISIBLE);
        courseDetailFragment.title.setText(courseDetailFragment.getResString(R.string.default_master_detail));
        courseDetailFragment.title.setTextColor(courseDetailFragment.getResColor(R.color.str_color_f38));
        courseDetailFragment.back.setVisibility(View.VISIBLE);
        // The fragment itself is the listener, and its onClick handles only the back id by popping
        // the back stack.
        courseDetailFragment.back.setOnClickListener(courseDetailFragment);
    }

    public void initHttpPage(String value) {
        // Both posts use a parameter map built the same way. Each response is stored and shown on
        // its own path through upStorage, so neither depends on the other.
        setRequestUtil(getMaster(value), HttpHost.MASTERDETAIL, getMasterDetailObserver(), MasterDetail.class);
        setRequestUtil(getMaster(value), HttpHost.MASTERCOURSE, getMasterCourseObserver(), Course.class);
    }

    /**
     * Each call builds a fresh layout manager and adapter, replacing whatever list was shown. The
     * same list given to the adapter is the one the click handler indexes, so pos picks the course
     * that row showed.
     */
    public void upCourseValue(final LinkedList<CoursesBean> coursesBean) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        courseDetailFragment.rcCourse.setLayoutManager(linearLayoutManager);
        courseDetailFragment.rcCourse.setHasFixedSize(true);
        // act is passed both as the adapter's context and as the activity it uses for image
        // loading.
        ItemAdapter mAdapter = new ItemAdapter(act, act, coursesBean);
        courseDetailFragment.rcCourse.setAdapter(mAdapter);
        // Keeps the RecyclerView out of nested scrolling with a scrolling parent, so the parent
        // handles scroll gestures.
        courseDetailFragment.rcCourse.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Bundle bundle = new Bundle();
                // The "key" entry names which bundle entry the started activity should read; here
                // it is "courseId", which holds the tapped course's id.
                bundle.putString("key", "courseId");
                bundle.putString("courseId", coursesBean.get(pos).getCourseId());
                Res.startActivity(act, bundle, SecondActivity.class);
            }
        });
    }

    public void upMasterDetailValue(MastersDetailBean detailBean) {
        Glide.with(act)
                .load(detailBean.getImg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(courseDetailFragment.masterHeadPortrait);
        // This request decodes the image as a bitmap and center-crops it. The overridden
        // setResource then wraps it in a circular RoundedBitmapDrawable before showing it, and the
        // placeholder shows until then.
        Glide.with(ctx)
                .load(detailBean.getImg())
                .asBitmap()
                .placeholder(R.mipmap.potrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop().into(new BitmapImageViewTarget(courseDetailFragment.masterHeadPortrait) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(ctx.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                courseDetailFragment.masterHeadPortrait.setImageDrawable(circularBitmapDrawable);
            }
        });
        courseDetailFragment.masterTitle.setText(detailBean.getMasterName());
        courseDetailFragment.deatil.setText(detailBean.getTitle());
        courseDetailFragment.masterDeatil.setText(detailBean.getIntro());
        // Counts of 10000 or more are shown in units of ten thousand with one truncated decimal.
        // For 123456: p = 123, x = 3, z = 12, giving "12.3". 10000 gives "1.0". Smaller counts,
        // including zero and negatives, go to the other format string as whole numbers.
        int plays = detailBean.getAttention();
        String str = "";
        if (plays / 10000 >= 1) {
            int p = plays / 1000;
            int x = p % 10;
            int z = plays / 10000;
            str = z + "." + x;
            courseDetailFragment.rbFollowNumber
                    .setText(String
                            .format(Res.getResString(ctx, R.string.default_item_wfollownumber), str));
        } else {
            // Concatenating with the empty str turns the int into its decimal text, so 9876
            // becomes "9876".
            str = plays + str;
            courseDetailFragment.rbFollowNumber
                    .setText(String
                            .format(Res.getResString(ctx, R.string.default_item_follownumber), str));
        }
    }

    /**
     * onNext only wraps the response under "10004" and hands it to upStorage. A failure there or
     * in the request is logged, and the header keeps whatever initTab left.
     */
    private Observer getMasterDetailObserver() {
        return new Observer<MasterDetail>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull MasterDetail masterDetail) {
                try {
                    Logger.i("获取大师信息");
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("10004", masterDetail);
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
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Same pattern as the detail observer, with the course response stored under "10008".
     */
    private Observer getMasterCourseObserver() {
        return new Observer<Course>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Course course) {
                try {
                    Logger.i("获取大师课程信息");
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("10008", course);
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
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * The save step runs on an IO thread and the display step on the main thread, and the entry's
     * key chooses the branch in each. Only the first matching key is handled, which fits the
     * one-entry maps the observers build. The save step changes the map in place and then emits
     * it.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map)
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                        try {
                            DaoManager daoManager = DaoManager.getInstance();
                            MasterDetail detail;
                            // A present but unusable response is marked by nulling its value. This
                            // happens when there is no data and the code is not 200, or when there
                            // is data but no master.
                            if (map.containsKey("10004") && map.get("10004") != null) {
                                detail = (MasterDetail) map.get("10004");
                                if (detail.getData() == null) {
                                    if (detail.getCode() != 200)
                                        map.put("10004", null);
                                } else if (detail.getData().getMaster() != null) {
                                    MastersDetailBean detailBeen = detail.getData().getMaster();
                                    // Saves the master through DaoManager, passing the MasterId
                                    // column and the getter name "getMasterId" along with the
                                    // bean.
                                    daoManager.saveIn(daoManager.getDaoSession()
                                            .getMastersDetailBeanDao(), detailBeen
                                            , MastersDetailBeanDao.Properties.MasterId, "getMasterId", "保存大师详情");
                                } else {
                                    map.put("10004", null);
                                }
                            } else if (map.containsKey("10008") && map.get("10008") != null) {
                                Course course;
                                course = (Course) map.get("10008");
                                if (course.getData() == null) {
                                    if (course.getCode() != 200)
                                        map.put("10008", null);
                                } else if (course.getData().getCourses() != null) {
                                    LinkedList<CoursesBean> coursesBeen = course.getData().getCourses();
                                    // The whole course list goes to saveInTx in one call, with the
                                    // CourseId column and the "getCourseId" getter name.
                                    daoManager.saveInTx(daoManager.getDaoSession()
                                            .getCoursesBeanDao(), coursesBeen
                                            , CoursesBeanDao.Properties.CourseId, "getCourseId", "大师课程");
                                } else {
                                    map.put("10008", null);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception)
                                    + " : CourseDetailPresenter");
                        }
                        // Wraps the same map, possibly with a nulled entry, as the single item
                        // passed on to the main thread.
                        return Observable.just(map);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            MasterDetail detail;
                            Course course;
                            Object object;
                            // A null entry means the save step found the response unusable, so a
                            // centered toast naming the section replaces the view update.
                            if (map.containsKey("10004")) {
                                object = map.get("10004");
                                if (object == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, "大师详情");
                                    return;
                                }
                                detail = (MasterDetail) object;
                                // Goes through the fragment, which sends it straight back to
                                // upMasterDetailValue here.
                                courseDetailFragment.upMasterDetailValue(detail.getData().getMaster());
                            } else if (map.containsKey("10008")) {
                                object = map.get("10008");
                                if (object == null) {
                                    ToastUtil.getInstance().showCenterMessage(ctx, "大师课程");
                                    return;
                                }
                                course = (Course) object;
                                // Goes through the fragment back into upCourseValue, which
                                // rebuilds the list adapter.
                                courseDetailFragment.upCourseValue(course.getData().getCourses());
                            }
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
     * Binds each CoursesBean into a recycler_course_item row. The click listener set in
     * upCourseValue comes from BaseRecyclerAdapter.
     */
    class ItemAdapter extends BaseRecyclerAdapter<CoursesBean> {
        Activity act;
        Context ctx;

        public ItemAdapter(Context context, Activity act, List<CoursesBean> objects) {
            super(context, objects);
            this.act = act;
            this.ctx = context;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_course_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, CoursesBean item) {
            ImageView icon = holder.getImageView(R.id.img_sourse);
            Glide.with(act)
                    .load(item.getPhotos())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon);
            holder.getTextView(R.id.sourse_name).setText(item.getName());
            // Lessons and number are turned into strings first, so the resource format receives
            // two string arguments.
            String value = String.format(Res.getResString(ctx, R.string.default_sourse_time), "" + item.getLessons(), "" + item.getNumber());
            holder.getTextView(R.id.sourse_time).setText(value);
            Drawable drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_r_collection);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first to
            // 18dp square in pixels. Without bounds the icon would not appear.
            drawableCollection.setBounds(0, 0, DensityUtil.dip2px(ctx, 18), DensityUtil.dip2px(ctx, 18));
            holder.getTextView(R.id.sourse_collection).setCompoundDrawables(drawableCollection, null, null, null);
            holder.getTextView(R.id.sourse_check).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the request body with the single entry "masterId" set to the given value.
     */
    public Map<String, Object> getMaster(@NonNull String value) {
        return MapUtil
                .get()
                .getMapOb(null)
                .add("masterId", value)
                .to();
    }

    /**
     * obj is the class the response is parsed into and must match the observer's type. RequestUtil
     * receives ctx and act before each post.
     */
    private void setRequestUtil(Map<String, Object> map, String url, Observer ob, Class obj) {
        courseDetailFragment.isNetWork();
        RequestUtil.getInstance()
                .setData(ctx, act)
                .postRequest(map, url, ob, obj);
    }
}
