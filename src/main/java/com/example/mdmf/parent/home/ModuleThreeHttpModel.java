/*
 * Turns server replies for the third home module into presenter updates or error handling.
 * Hot-activity, special-activity and sponsor replies arrive in a map passed to upStorage, which
 * switches to the main thread and dispatches on the map key. Paged activity lists are posted
 * separately by setActivityRequestUtil. Handlers send code 200 to the presenter and pass any other
 * code, with its message, to LoginUtil.checkCode. After each reply or error the presenter's
 * refresh is stopped.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseHttpModel;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.util.LoginUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.HotActivitles;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;
import mdmf.example.com.querytool.dto.vo.SponsorVo;

public class ModuleThreeHttpModel extends BaseHttpModel {

    Activity act;
    Context ctx;
    ModuleThreePresenter presenter;

    public ModuleThreeHttpModel(Activity activity, Context context, ModuleThreePresenter presenter1) {
        super(activity, context);
        this.act = activity;
        ctx = context;
        presenter = presenter1;
    }


    /**
     * Assumes the value is a SpecialAcitivitiesVo. A null reply shows the server-exception toast;
     * on a non-200 code the message is passed to LoginUtil as is, without TextUtil.getNullStr.
     */
    private void handleDrummer(Object object) {
        SpecialAcitivitiesVo specialAcitivitiesVo = (SpecialAcitivitiesVo) object;
        if (specialAcitivitiesVo != null) {
            if (specialAcitivitiesVo.getCode() == 200) {
                presenter.checkSpecial(specialAcitivitiesVo);
            } else {
                new LoginUtil(ctx).checkCode(specialAcitivitiesVo.getCode(),
                        specialAcitivitiesVo.getMessage(), act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        }
    }

    /**
     * Follows the same flow as handleDrummer, but the message goes through TextUtil.getNullStr
     * before LoginUtil sees it.
     */
    private void handleSponsor(Object object) {
        SponsorVo sponsorVo = (SponsorVo) object;
        if (sponsorVo != null) {
            if (sponsorVo.getCode() == 200) {
                presenter.upSponsor(sponsorVo);
            } else {
                new LoginUtil(ctx).checkCode(sponsorVo.getCode(), TextUtil.getNullStr(sponsorVo
                        .getMessage()), act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        }
    }

    /**
     * pagerIndex is passed unchanged to upActivityRecycler alongside the page's data.
     */
    private void hanleActivity(mdmf.example.com.querytool.dto.Activity activity, PagerIndex pagerIndex) {
        if (activity != null) {
            if (activity.getCode() == 200) {
                presenter.upActivityRecycler(activity.getData(), pagerIndex);
            } else {
                new LoginUtil(ctx).checkCode(activity.getCode(),
                        TextUtil.getNullStr(activity.getMessage()), act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
        }
    }


    @Override
    protected void upStorage(@NonNull Map<String, Object> baseMap) throws Exception {
        // just emits the map once. Because of observeOn, onNext and onError run on the main
        // thread, where the presenter's view updates are made.
        Observable.just(baseMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                // Keys are checked in this order and only the first one present is handled, so a
                // map holding two of them has one handled. A key mapped to null is skipped with no
                // toast.
                if (map.containsKey("10036")) {
                    Object object = map.get("10036");
                    if (object != null) {
                        HotActivitles hotActivitles = (HotActivitles) object;
                        // A 200 reply with null data shows the server-exception toast.
                        if (hotActivitles.getData() != null || hotActivitles.getCode() != 200) {
                            if (hotActivitles.getCode() == 200) {
                                presenter.upHotRecycler(hotActivitles.getData());
                            } else {
                                new LoginUtil(ctx).checkCode(hotActivitles.getCode(),
                                        hotActivitles.getMessage(), act.getApplication());
                            }
                        } else {
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                        }
                    }
                } else if (map.containsKey("10040")) {
                    Object object = map.get("10040");
                    if (object != null) {
                        handleDrummer(object);
                    }
                } else if (map.containsKey("10067")) {
                    Object object = map.get("10067");
                    if (object != null) {
                        handleSponsor(object);
                    }
                }
                // Runs after every emission, even for a map with none of the three keys.
                presenter.stopRefresh();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Posts the presenter-built map to HttpHost.ACTIVITY and parses the reply as a querytool
     * Activity. pagerIndex is captured per request, so each reply updates the tab that asked for
     * it even if the user has switched tabs since.
     */
    public void setActivityRequestUtil(Map<String, Object> map, final PagerIndex pagerIndex) {
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, HttpHost.ACTIVITY, new Observer<mdmf.example.com.querytool.dto.Activity>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull mdmf.example.com.querytool.dto.Activity response) {
                // Exceptions while updating views are logged and swallowed here, so stopRefresh
                // below still runs.
                try {
                    Logger.i("正常活动" + String.valueOf(pagerIndex));
                    hanleActivity(response, pagerIndex);
                } catch (Exception e) {
                    Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                    e.printStackTrace();
                }
                presenter.stopRefresh();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures show nothing to the user; they are only logged before refresh is
                // stopped.
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        }, mdmf.example.com.querytool.dto.Activity.class);
    }
}
