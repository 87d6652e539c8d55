/*
 * Turns home-module HTTP responses into stored rows, presenter updates and toasts. A getObserver
 * overload builds the Observer that is passed to setRequestUtil, which posts the request. Each
 * response is wrapped in a map keyed by its action string, plus a class id or a view when one is
 * given. upStorage saves the show lists of actions 10005, 10006 and 10007 through DaoManager on an
 * IO thread. On the main thread it then picks one branch by key to update the presenter, show a
 * message or pass a non-200 code to LoginUtil. Each result or error of that chain ends by stopping
 * the presenter's refresh.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.example.mdmf.parent.R;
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

import java.util.LinkedList;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.NewShowBeanDao;
import mdmf.example.com.querytool.dao.PopularityShowBeanDao;
import mdmf.example.com.querytool.dao.SplendidShowBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.NewShow;
import mdmf.example.com.querytool.dto.NewShowBean;
import mdmf.example.com.querytool.dto.PopularityShow;
import mdmf.example.com.querytool.dto.PopularityShowBean;
import mdmf.example.com.querytool.dto.SplendidShow;
import mdmf.example.com.querytool.dto.SplendidShowBean;
import mdmf.example.com.querytool.dto.vo.ShowClassifyVo;
import mdmf.example.com.querytool.dto.vo.TabShowTypeVo;

public class ModuleTwoHttpModel {

    /**
     * Receives the parsed results. Its creator field supplies the holder whose setZan handles a
     * successful action 10034.
     */
    ModuleTwoPresenter presenter;

    /**
     * Used for toasts, string resources and LoginUtil, while act supplies the Application passed
     * to checkCode.
     */
    Context ctx;

    Activity act;

    public ModuleTwoHttpModel(ModuleTwoPresenter presenter, Activity act, Context ctx) {
        this.presenter = presenter;
        this.act = act;
        this.ctx = ctx;
    }

    /**
     * Handles the action 10053 result, which must be a TabShowTypeVo because of the cast. Code 200
     * passes the tab data to initTabs. Any other code goes to LoginUtil.checkCode with the server
     * message. A null object only shows the data_exception toast.
     */
    private void getTabList(Object object) {
        if (object != null) {
            TabShowTypeVo showTypeVo = (TabShowTypeVo) object;
            if (showTypeVo.getCode() == 200) {
                presenter.initTabs(showTypeVo.getData());
            } else {
                new LoginUtil(ctx).checkCode(showTypeVo.getCode(),
                        showTypeVo.getMessage(),
                        act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx,
                    Res.getResString(ctx, R.string.data_exception));
        }
    }

    /**
     * Uses the same three-way handling as getTabList, for action 10054. On code 200 it forwards
     * the classId captured by the observer, so getObserver("10054", 3) ends in
     * upViewPageList(data, 3).
     */
    private void getTabListInfo(Object object, int classId) {
        if (object != null) {
            ShowClassifyVo showClassifyVo = (ShowClassifyVo) object;
            if (showClassifyVo.getCode() == 200) {
                presenter.upViewPageList(showClassifyVo.getData(), classId);
            } else {
                new LoginUtil(ctx).checkCode(showClassifyVo.getCode(),
                        showClassifyVo.getMessage(),
                        act.getApplication());
            }
        } else {
            ToastUtil.getInstance().showCenterMessage(ctx,
                    Res.getResString(ctx, R.string.data_exception));
        }
    }

    /**
     * 请求回调Observer
     */
    public Observer getObserver(final String action) {
        // The Observer ignores subscription and completion. onNext forwards the response under its
        // action key. onError logs and stops the refresh, so a failed request still ends the
        // refresh state.
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    // The action string becomes the only key, and upStorage's branches recognise
                    // the response by it.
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
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Variant for per-class requests. The map also carries "classId", which only the 10054 branch
     * of the dispatch stage reads.
     */
    public Observer getObserver(final String action, final int classid) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    // The int is boxed to Integer, matching the (Integer) cast in the 10054
                    // branch.
                    map.put("classId", classid);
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
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Variant carrying a tapped view for the actions whose results update that view. Its onError
     * only logs.
     */
    public Observer getObserver(final String action, final View view) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    // Only these three actions get the view, because their main-thread branches
                    // cast map.get("view") to TextView and change it. For any other action the
                    // view is dropped.
                    if ("10020".equals(action)
                            || "10030".equals(action)
                            || "10034".equals(action)) {
                        map.put("view", view);
                    }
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
     * Two-stage chain. flatMap runs on Schedulers.io() for the database writes, then observeOn
     * moves delivery to the main thread, where views and toasts are touched. An entry set to null
     * in the first stage is read by the second stage as an empty or failed result.
     */
    private void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                try {
                    // The branches are exclusive and checked in order. Each map built by
                    // getObserver holds one action key, so at most one branch runs.
                    DaoManager daoManager = DaoManager.getInstance();
                    if (map.containsKey("10005")
                            && map.get("10005") != null) {
                        SplendidShow splendidShow = (SplendidShow) map.get("10005");
                        // If getData() is null the entry is kept. The dispatch stage still checks
                        // its code and shows forgethttp_exception when the code is not 200.
                        if (splendidShow.getData() != null) {
                            if (splendidShow.getData().getSplendidShows() != null) {
                                LinkedList<SplendidShowBean> splendidiShowBean = splendidShow.getData()
                                        .getSplendidShows();
                                // saveInTx receives the DAO, the list, the ShowId property, the
                                // matching getter name "getShowId" and a label. How it uses the
                                // key property and the getter is defined in DaoManager.
                                daoManager.saveInTx(daoManager.getDaoSession()
                                                .getSplendidShowBeanDao(),
                                        splendidiShowBean,
                                        SplendidShowBeanDao.Properties.ShowId,
                                        "getShowId",
                                        "精彩推荐");
                            } else {
                                // A null list replaces the response with null. The dispatch stage
                                // then shows its empty-list toast instead of calling the
                                // presenter.
                                map.put("10005", null);
                            }
                        }
                    } else if (map.containsKey("10006")
                            && map.get("10006") != null) {
                        PopularityShow popularityShow = (PopularityShow) map.get("10006");
                        // Unlike 10005, a missing data block is kept only when the code is 200.
                        // For example, code 200 with null data still reaches
                        // upPopularityShowValue, while code 500 with null data becomes null and
                        // shows the empty-list toast.
                        if (popularityShow.getData() == null) {
                            if (popularityShow.getCode() != 200) {
                                map.put("10006", null);
                            }
                        } else {
                            if (popularityShow.getData().getPopularityShows() != null) {
                                LinkedList<PopularityShowBean> popularityShowBean = popularityShow.getData()
                                        .getPopularityShows();
                                daoManager.saveInTx(daoManager.getDaoSession()
                                                .getPopularityShowBeanDao(),
                                        popularityShowBean,
                                        PopularityShowBeanDao.Properties.ShowId,
                                        "getShowId",
                                        "人气秀场");
                            } else {
                                map.put("10006", null);
                            }
                        }
                    } else if (map.containsKey("10007")
                            && map.get("10007") != null) {
                        NewShow newShow = (NewShow) map.get("10007");
                        // Follows the same rules as 10006. Null data with a non-200 code becomes
                        // null, and null data with code 200 still reaches upNewShowValue.
                        if (newShow.getData() == null) {
                            if (newShow.getCode() != 200) {
                                map.put("10007", null);
                            }
                        } else {
                            if (newShow.getData().getNewShows() != null) {
                                LinkedList<NewShowBean> newShowBean = newShow.getData().getNewShows();
                                daoManager.saveInTx(daoManager.getDaoSession()
                                                .getNewShowBeanDao(),
                                        newShowBean,
                                        NewShowBeanDao.Properties.ShowId,
                                        "getShowId",
                                        "新秀首发");
                            } else {
                                map.put("10007", null);
                            }
                        }
                    } else if (map.containsKey("10020")
                            && map.get("10020") != null) {
                        // The three BaseObjectRealize actions store nothing and pass their
                        // response on to the dispatch stage.
                        BaseObjectRealize objectRealize = (BaseObjectRealize) map.get("10020");
                        if (objectRealize == null) {
                            map.put("10020", null);
                        }
                    } else if (map.containsKey("10030")
                            && map.get("10030") != null) {
                        BaseObjectRealize objectRealize = (BaseObjectRealize) map.get("10030");
                        if (objectRealize == null) {
                            map.put("10030", null);
                        }
                    } else if (map.containsKey("10034")
                            && map.get("10034") != null) {
                        BaseObjectRealize objectRealize = (BaseObjectRealize) map.get("10034");
                        if (objectRealize == null) {
                            map.put("10034", null);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : ");
                }
                // Re-emitting the same map, possibly modified, keeps the chain to one emission per
                // response.
                return Observable.just(map);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        // Only the first matching key is handled. 10053 and 10054 match no storage
                        // branch and arrive here as received.
                        if (map.containsKey("10053")) {
                            Object object = map.get("10053");
                            getTabList(object);
                        } else if (map.containsKey("10005")) {
                            Object object = map.get("10005");
                            // Null here means upStorage found no list in the response, and a fixed
                            // literal message is shown.
                            if (object == null) {
                                ToastUtil.getInstance().showCenterMessage(ctx, "精彩推荐列表数据空");
                            } else {
                                SplendidShow show = (SplendidShow) object;
                                // Only this list action rechecks the code here, because upStorage
                                // keeps a 10005 response whose data is null whatever its code.
                                if (show.getCode() != 200) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,
                                            Res.getResString(ctx, R.string.forgethttp_exception));
                                } else {
                                    presenter.upSplendidShowValue(show);
                                }
                            }
                        } else if (map.containsKey("10006")) {
                            Object object = map.get("10006");
                            if (object == null) {
                                ToastUtil.getInstance().showCenterMessage(ctx, "人气秀场列表数据空");
                            } else {
                                PopularityShow show = (PopularityShow) object;
                                presenter.upPopularityShowValue(show);
                            }
                        } else if (map.containsKey("10007")) {
                            Object object = map.get("10007");
                            if (object == null) {
                                ToastUtil.getInstance().showCenterMessage(ctx, "新秀首发活动列表数据空");
                            } else {
                                NewShow show = (NewShow) object;
                                presenter.upNewShowValue(show);
                            }
                        } else if (map.containsKey("10020")) {
                            Object object = map.get("10020");
                            if (object == null) {
                                ToastUtil.getInstance().showCenterMessage(ctx,
                                        Res.getResString(ctx, R.string.default_collect_error));
                            } else {
                                BaseObjectRealize base = (BaseObjectRealize) object;
                                // On 200 the view's tag is set to 1 before setCollect receives it.
                                // The 10030 branch sets 0 instead, so the tag holds the latest
                                // successful result of the two actions.
                                if (base.getCode() == 200) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,
                                            Res.getResString(ctx, R.string.default_collect_ok));
                                    // Requires the observer from getObserver(action, view),
                                    // because the other overloads put no "view" entry into the
                                    // map.
                                    TextView collect = (TextView) map.get("view");
                                    collect.setTag(1);
                                    presenter.setCollect(collect);
                                } else {
                                    new LoginUtil(ctx).checkCode(base.getCode(),
                                            base.getMessage(),
                                            act.getApplication());
                                }
                            }
                        } else if (map.containsKey("10030")) {
                            Object object = map.get("10030");
                            if (object == null) {
                                ToastUtil.getInstance().showCenterMessage(ctx,
                                        Res.getResString(ctx, R.string.default_collect_cancelerror));
                            } else {
                                BaseObjectRealize base = (BaseObjectRealize) object;
                                if (base.getCode() == 200) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,
                                            Res.getResString(ctx, R.string.default_collect_cancelok));
                                    TextView collect = (TextView) map.get("view");
                                    collect.setTag(0);
                                    presenter.setCollect(collect);
                                } else {
                                    new LoginUtil(ctx).checkCode(base.getCode(),
                                            base.getMessage(),
                                            act.getApplication());
                                }
                            }
                        } else if (map.containsKey("10034")) {
                            Object object = map.get("10034");
                            if (object == null) {
                                ToastUtil.getInstance().showCenterMessage(ctx,
                                        Res.getResString(ctx, R.string.default_collect_cancelerror));
                            } else {
                                BaseObjectRealize base = (BaseObjectRealize) object;
                                // Code 200 resets the tag to 0 and hands the view to the holder's
                                // setZan. Code 202 gets its own default_zan_no message, so a 202
                                // response never reaches LoginUtil.
                                if (base.getCode() == 200) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,
                                            Res.getResString(ctx, R.string.default_zan_ok));
                                    TextView collect = (TextView) map.get("view");
                                    collect.setTag(0);
                                    presenter.creator.getHolder().setZan(collect);
                                } else if (base.getCode() == 202) {
                                    ToastUtil.getInstance().showCenterMessage(ctx,
                                            Res.getResString(ctx, R.string.default_zan_no));
                                } else {
                                    new LoginUtil(ctx).checkCode(base.getCode(),
                                            base.getMessage(),
                                            act.getApplication());
                                }
                            }
                        } else if (map.containsKey("10054")) {
                            Object object = map.get("10054");
                            // The class id is required. A 10054 response without it updates
                            // nothing apart from the stopRefresh call below.
                            if (map.containsKey("classId")) {
                                getTabListInfo(object, (Integer) map.get("classId"));
                            }
                        }
                        // Runs after every branch, including unmatched keys, so any delivered map
                        // ends the refresh state.
                        presenter.stopRefresh();
                    }

                    // Logs the error and stops the refresh, so a failed chain also ends the
                    // refresh state.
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
     * Posts map to url through RequestUtil, bound to this model's context and activity, and passes
     * obj along with the observer. The dispatch branches cast the delivered object, for example to
     * SplendidShow for action 10005. The class given here must therefore produce the type that the
     * action's branch expects.
     */
    public void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class obj) {
        RequestUtil.getInstance().setData(ctx, act)
                .postRequest(map,
                        url,
                        observer,
                        obj);
    }

}
