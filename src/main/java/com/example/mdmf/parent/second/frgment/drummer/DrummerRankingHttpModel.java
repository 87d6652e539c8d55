/*
 * Turns network responses for the ranking presenter into UI updates. Each getObserver overload
 * builds an RxJava observer for setRequestUtil; on success, it puts the response in a map under
 * its request tag, with extra values, and passes the map to upStorage. upStorage moves to the main
 * thread and dispatches by key to drummerGroup or drummerPlayerVote. These check the response
 * code: 200 calls into the presenter, and other codes go to LoginUtil.checkCode. The error
 * callbacks and the main-thread dispatch both call presenter.stopRefresh, so the refresh indicator
 * ends after a request.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerGroupVo;

/**
 * Holds only the presenter, activity and context passed in; no request state is kept between
 * calls.
 */
public class DrummerRankingHttpModel {

    DrummerRankingPresenter presenter;
    Activity act;
    Context ctx;

    public DrummerRankingHttpModel(DrummerRankingPresenter presenter, Activity act, Context ctx) {
        this.presenter = presenter;
        this.act = act;
        this.ctx = ctx;
    }

    /**
     * Observer for the group list. When the tag is "10047" and index is non-null, the PagerIndex
     * rides along under "10049", so the result reaches the right page.
     */
    public Observer getObserver(String tagForUrl, PagerIndex index) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject baseObject) {
                // Errors while building the map or starting upStorage are logged and swallowed.
                try {
                    ArrayMap<String, Object> objects = new ArrayMap<>();
                    // 成功返回值
                    objects.put(tagForUrl, baseObject);
                    if ("10047".equals(tagForUrl) && index != null) {
                        objects.put("10049", index);
                    }
                    upStorage(objects);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // 停止刷新
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Observer for a vote. For tag "10048", voteAdd and groupNumber travel in the map and later
     * become the index and group passed to presenter.drummerPlayerVote.
     */
    public Observer getObserver(String tagForUrl, int voteAdd, int groupNumber) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> objects = new ArrayMap<>();
                    // 成功返回值
                    objects.put(tagForUrl, baseObject);
                    // For any other tag, only the response is stored, and upStorage matches
                    // neither key, so it just stops the refresh.
                    if ("10048".equals(tagForUrl)) {
                        // 原来的index
                        objects.put("voteAdd", voteAdd);
                        // 组数
                        objects.put("groupNumber", groupNumber);
                    }
                    upStorage(objects);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // 停止刷新
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Emits the map on the io scheduler, re-emits it unchanged through flatMap, and observes on
     * the main thread, so presenter calls and toasts run on the UI thread. "10047" is checked
     * before "10048".
     */
    public void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> s) throws Exception {
                        return Observable.just(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try {
                            if (map.containsKey("10047")) {
                                // 小组
                                Object object = map.get("10047");
                                drummerGroup(object, (PagerIndex) map.get("10049"));
                            } else if (map.containsKey("10048")) {
                                // 投票
                                Object object = map.get("10048");
                                drummerPlayerVote(object, map.get("voteAdd"), map.get("groupNumber"));
                            }
                            // Called after either branch, or after neither matches, so the
                            // indicator stops whatever the response was.
                            presenter.stopRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                            presenter.stopRefresh();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                        presenter.stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    // 判断结果
    private void drummerGroup(Object object, PagerIndex pagerIndex) {
        // A null object shows nothing. Code 200 with data goes to the presenter with the page
        // index; code 200 with null data shows a toast; any other code goes to LoginUtil.checkCode
        // with the server message.
        if (object != null) {
            // The cast assumes the "10047" request was parsed as DrummerGroupVo; a mismatch
            // throws, and the catch in upStorage logs it.
            DrummerGroupVo drummerGroupVo = (DrummerGroupVo) object;
            // 判断code
            if (drummerGroupVo.getCode() == 200) {
                // 200正常使用
                if (drummerGroupVo.getData() == null) {
                    // 弹窗，出现数据错误
                    ToastUtil.getInstance().showCenterMessage(ctx, "数据错误，请重试");
                } else {
                    // 下一步
                    presenter.drummerGroup(drummerGroupVo.getData(), pagerIndex);
                }
            } else {
                LoginUtil mLoginUtil = new LoginUtil(ctx);
                // 弹层
                mLoginUtil.checkCode(drummerGroupVo.getCode(), drummerGroupVo.getMessage(), act.getApplication());
            }
        }
    }

    // 判断结果
    private void drummerPlayerVote(Object object) {
        if (object != null) {
            BaseObjectRealize baseObjectRealize = (BaseObjectRealize) object;
            // 判断code
            if (baseObjectRealize.getCode() == 200) {
                // 200正常使用
                // 下一步，正常使用
                presenter.drummerPlayerVote();
            } else {
                LoginUtil mLoginUtil = new LoginUtil(ctx);
                // 弹层
                mLoginUtil.checkCode(baseObjectRealize.getCode(), baseObjectRealize.getMessage(), act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }

    // 判断结果
    private void drummerPlayerVote(Object object, Object voteAdd, Object groupNumber) {
        if (object != null) {
            BaseObjectRealize baseObjectRealize = (BaseObjectRealize) object;
            // 判断code
            if (baseObjectRealize.getCode() == 200) {
                // 200正常使用
                if (voteAdd instanceof Integer && groupNumber instanceof Integer) {
                    // 原来的index
                    int index = (int) voteAdd;
                    // 组数
                    int group = (int) groupNumber;
                    // 下一步，选手投票回调，用于刷新投票数据
                    presenter.drummerPlayerVote(index, group);
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                }
            } else {
                LoginUtil mLoginUtil = new LoginUtil(ctx);
                // 弹层
                mLoginUtil.checkCode(baseObjectRealize.getCode(), baseObjectRealize.getMessage(), act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }


    /**
     * Calls the fragment's isNetWork first and ignores its return value, then posts through
     * RequestUtil. cls decides the parsed response type, which must match the casts in
     * drummerGroup and drummerPlayerVote.
     */
    public void setRequestUtil(Map<String, Object> map, String urlKey, Observer observer, Class cls) {
        presenter.fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, urlKey, observer, cls);
    }

}
