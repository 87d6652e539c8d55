/*
 * Turns network responses for the home screen into local storage and UI updates. Each getObserver
 * overload builds an RxJava observer that puts the response in a map under its action code,
 * sometimes with an extra entry (a clicked TextView or an index), and hands the map to upStorage.
 * upStorage saves some lists through DaoManager on the io scheduler and may replace an entry with
 * null. On the main thread it then picks one branch by the first matching key, updating
 * presenter.oneController, showing toasts, loading images with Glide or calling handleDrummer. In
 * every branch, and in both error paths, the main-thread observer ends by calling
 * presenter.stopRefresh.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseHttpModel;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.second.SecondActivity;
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

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.BannersBeanDao;
import mdmf.example.com.querytool.dao.HeadlineBeanDao;
import mdmf.example.com.querytool.dao.MastersBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BannersBean;
import mdmf.example.com.querytool.dto.BaseObjectWwh;
import mdmf.example.com.querytool.dto.HeadlineBean;
import mdmf.example.com.querytool.dto.HomeImg;
import mdmf.example.com.querytool.dto.HomeImgBean;
import mdmf.example.com.querytool.dto.Index;
import mdmf.example.com.querytool.dto.Masters;
import mdmf.example.com.querytool.dto.MastersBean;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

public class ModuleOneHttpModel extends BaseHttpModel {

    /**
     * Used both to stop the refresh indicator and to reach oneController's views and update
     * methods.
     */
    ModuleOnePresenter presenter;

    public ModuleOneHttpModel(ModuleOnePresenter p, Activity act, Context ctx) {
        super(act, ctx);
        presenter = p;
    }

    /**
     * 抽出鼓手点击事件
     */
    private void handleDrummer(Object o, Object index) {
        // A null vo shows the server-exception toast. Code 200 opens SecondActivity with the
        // chosen item. Any other code is passed to LoginUtil.checkCode with the response message.
        SpecialAcitivitiesVo vo = (SpecialAcitivitiesVo) o;
        if (vo != null) {
            if (vo.getCode() == 200) {
                Bundle b = new Bundle();
                b.putString("key", "goodDrummer");
                b.putString("goodDrummero", HttpHost.DRUMMER_FINALS);
                // The index may arrive as an Integer from the int overload or as a String from the
                // String[] overload, so it is turned back into an int through toString: Integer 2
                // or "2" both give 2, which then selects vo.getData().get(2). A non-numeric string
                // throws NumberFormatException, which the caller's catch logs before stopping the
                // refresh.
                int i = Integer.parseInt(index.toString());
                Log.i("#################=", i + "");
                b.putParcelable("goodDrummer", (Parcelable) vo.getData().get(i));
                Res.startActivity(getAct(), b, SecondActivity.class);
            } else {
                new LoginUtil(getCtx()).checkCode(vo.getCode(), vo.getMessage(), getAct().getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.server_exception));
        }
    }

    /**
     * 关注和取消关注
     */
    public Observer getObserver(String action, TextView view) {
        // Only action "10014" also stores the TextView under "view", so that the main-thread step
        // can change the follow state of that exact view.
        Observer<BaseObject> o = new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    if ("10014".equals(action)) {
                        map.put("view", view);
                    }
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(), R.string.model_exception));
                    presenter.stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(), R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
        return o;
    }

    /**
     * 鼓手
     */
    public Observer getObserver(String action, int index) {
        // The index is boxed to an Integer and stored only for action "10040"; for any other
        // action, handleDrummer never receives it.
        Observer<BaseObject> o = new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    if ("10040".equals(action)) {
                        map.put("index", index);
                    }
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(), R.string.model_exception));
                    presenter.stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(), R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
        return o;
    }

    public Observer getObserver(String action, String[] index) {
        Observer<BaseObject> o = new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    // Only the second array element is stored, so for these two actions the array
                    // needs at least two entries. A shorter array throws
                    // ArrayIndexOutOfBoundsException, which the catch below handles by logging and
                    // stopping the refresh.
                    if ("10040".equals(action) || "10068".equals(action)) {
                        map.put("index", index[1]);
                    }
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(), R.string.model_exception));
                    presenter.stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(), R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
        return o;
    }

    @Override
    protected void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // A two-stage pipeline: the flatMap stores data on the io thread chosen by subscribeOn,
        // then the same map is delivered to the observer on the main thread.
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@io.reactivex.annotations.NonNull Map<String, Object> stringObjectMap) throws Exception {
                try {
                    DaoManager m = DaoManager.getInstance();
                    Logger.i(stringObjectMap.containsKey("10003") + "");
                    // The keys are tested in the order 10003, 10002, 10014 with else-if, so only
                    // the first key present with a non-null value is stored; other keys such as
                    // 10026 pass through untouched.
                    if (stringObjectMap.containsKey("10003") && stringObjectMap.get("10003") != null) {
                        Masters masters = (Masters) stringObjectMap.get("10003");
                        if (masters.getData() != null && masters.getData().getMasters() != null) {
                            LinkedList<MastersBean> dto = masters.getData().getMasters();
                            // The masters list goes to MastersBeanDao in a single saveInTx call,
                            // with MasterId given as the key property and getMasterId as the
                            // getter name.
                            m.saveInTx(m.getDaoSession().getMastersBeanDao(), dto, MastersBeanDao.Properties.MasterId, "getMasterId", "大师列表");
                        }
                    } else if (stringObjectMap.containsKey("10002") && stringObjectMap.get("10002") != null) {
                        Index index = (Index) stringObjectMap.get("10002");
                        if (index.getData() != null) {
                            if (index.getData().getBanners() != null) {
                                LinkedList<BannersBean> dto1 = index.getData().getBanners();
                                m.saveInTx(m.getDaoSession().getBannersBeanDao(), dto1, BannersBeanDao.Properties.BanneId, "getBanneId", "首页广告");
                            }
                            if (index.getData().getHeadline() != null) {
                                LinkedList<HeadlineBean> dto2 = index.getData().getHeadline();
                                m.saveInTx(m.getDaoSession().getHeadlineBeanDao(), dto2, HeadlineBeanDao.Properties.HeadlineId, "getHeadlineId", "首页头条");
                            } else {
                                // With banners present but headline null, the banners are still
                                // saved, but the entry is nulled. The main thread then shows the
                                // empty-list toast instead of calling upIndexValue.
                                stringObjectMap.put("10002", null);
                            }
                        } else {
                            // With no data, a non-200 code nulls the entry, while a 200 code
                            // leaves the Index as is, so upIndexValue still receives it. The early
                            // return skips nothing else, because the other branches are else-if.
                            if (index.getCode() != 200) {
                                stringObjectMap.put("10002", null);
                            }
                            return Observable.just(stringObjectMap);
                        }

                    } else if (stringObjectMap.containsKey("10014") && stringObjectMap.get("10014") != null) {
                        BaseObjectWwh objectRealize = (BaseObjectWwh) stringObjectMap.get("10014");
                        if (objectRealize == null) {
                            stringObjectMap.put("10014", null);
                        }
                    }
                } catch (Exception e) {
                    // Storage failures are only logged; the map is still emitted below, so the UI
                    // step and stopRefresh still run.
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(), R.string.dao_exception) + " : " + getTAG());
                }
                return Observable.just(stringObjectMap);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> stringObjectMap) {
                try {
                    // containsKey is true even when the value was nulled above, which is how a
                    // nulled entry reaches its toast branch rather than falling through.
                    if (stringObjectMap.containsKey("10003")) {
                        Object o = stringObjectMap.get("10003");
                        if (o == null) {
                            ToastUtil.getInstance().showCenterMessage(getCtx(), "大师列表数据空");
                        } else {
                            Masters masters = (Masters) o;
                            // A non-200 code does not update the list and is handed to
                            // LoginUtil.checkCode with the server message instead.
                            if (masters.getCode() == 200) {
                                presenter.oneController.upMasterValue(masters);
                            } else {
                                LoginUtil t = new LoginUtil(getCtx());
                                t.checkCode(masters.getCode(), masters.getMessage(), getAct().getApplication());
                            }
                        }

                    } else if (stringObjectMap.containsKey("10002")) {
                        Object o = stringObjectMap.get("10002");
                        if (o == null) {
                            ToastUtil.getInstance().showCenterMessage(getCtx(), "头条列表数据空");
                        } else {
                            Index index = (Index) o;
                            // No code check here: any non-null Index, including one with null
                            // data, is passed to the controller.
                            presenter.oneController.upIndexValue(index);
                        }

                    } else if (stringObjectMap.containsKey("10014")) {
                        Object o = stringObjectMap.get("10014");
                        if (o == null) {
                            ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.default_follow_error));
                        } else {
                            BaseObjectWwh base = (BaseObjectWwh) o;
                            if (base.getCode() == 200) {
                                // The adapter is assumed to be ItemAdapter. A data value of 0
                                // marks the clicked view as not followed and 1 as followed; any
                                // other value changes nothing but still reaches stopRefresh.
                                ModuleOnePresenter.ItemAdapter i = (ModuleOnePresenter.ItemAdapter) presenter.oneController.recyclerView.getAdapter();
                                if (base.getData() == 0) {
                                    ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.default_no_follow_ok));
                                    i.setFollow((TextView) stringObjectMap.get("view"), 0);
                                } else if (base.getData() == 1) {
                                    ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.default_follow_ok));
                                    i.setFollow((TextView) stringObjectMap.get("view"), 1);
                                }

                            } else {
                                LoginUtil t = new LoginUtil(getCtx());
                                t.checkCode(base.getCode(), base.getMessage(), getAct().getApplication());
                            }
                        }

                    } else if (stringObjectMap.containsKey("10026")) {
                        // This key is never stored: each HomeImgBean of type "1" loads into the
                        // mechanism image and each of type "0" into the experience image, with the
                        // local drawable shown if loading fails. Other types are skipped.
                        Object o = stringObjectMap.get("10026");
                        if (o != null) {
                            HomeImg homeImg = (HomeImg) o;
                            if (homeImg.getData() != null) {
                                LinkedList<HomeImgBean> b = homeImg.getData();
                                Iterator<HomeImgBean> i = b.iterator();
                                while (i.hasNext()) {
                                    HomeImgBean homeImgBean = i.next();
                                    if ("1".equals(homeImgBean.getType())) {
                                        // DiskCacheStrategy.SOURCE caches the downloaded source
                                        // data, so a later load of the same URL can use the disk
                                        // copy.
                                        Glide.with((Activity) getAct())
                                                .load(homeImgBean.getNearby())
                                                .error(R.drawable.mechanism)
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .into(presenter.oneController.mechanism);
                                    } else if ("0".equals(homeImgBean.getType())) {
                                        Glide.with((Activity) getAct())
                                                .load(homeImgBean.getNearby())
                                                .error(R.drawable.experience)
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .into(presenter.oneController.experience);
                                    }
                                }

                            }
                        }
                    } else if (stringObjectMap.containsKey("10040")) {
                        // The "index" entry exists only if the observer that produced this map
                        // stored one; otherwise handleDrummer gets null and its toString call
                        // throws into the catch below.
                        Object o = stringObjectMap.get("10040");
                        if (o != null) {
                            handleDrummer(o, stringObjectMap.get("index"));
                        }

                    }
                    // Reached after any branch, including when no key matched, so the refresh
                    // indicator is released once per delivered map.
                    presenter.stopRefresh();

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(), R.string.initview_exception));
                    presenter.stopRefresh();
                }
            }

            // Errors here come from the pipeline itself, since storage exceptions are caught
            // inside flatMap; they get the same log-and-stop handling as the request observers.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(), R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
