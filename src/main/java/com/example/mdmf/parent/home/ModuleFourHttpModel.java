/*
 * Routes mall-page results from BaseHttpModel to a ModuleFourPresenter. upStorage receives a map
 * keyed by string ids and delivers it on the main thread. It picks the first of three known keys
 * present and passes the value to a handler that casts it to that key's response type. Each
 * handler forwards code-200 responses to the presenter and hands other codes and messages to
 * LoginUtil.checkCode. The presenter's stopRefresh is called after the map is handled and also on
 * error.
 */
package com.example.mdmf.parent.home;

import android.app.Activity;
import android.content.Context;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseHttpModel;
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
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.vo.DistrictCommodityVo;
import mdmf.example.com.querytool.dto.vo.DistrictHotCommodityVo;
import mdmf.example.com.querytool.dto.vo.MallTypeListVo;

public class ModuleFourHttpModel extends BaseHttpModel {

    /**
     * Shared by every handler; it receives both the parsed data and the stopRefresh calls.
     */
    ModuleFourPresenter presenter;

    public ModuleFourHttpModel(ModuleFourPresenter presenter, Activity act, Context ctx) {
        super(act, ctx);
        this.presenter = presenter;
    }

    private void setMallTypeList(Object object) {
        // The cast requires the value under "10070" to be a MallTypeListVo; any other type throws
        // ClassCastException inside onNext.
        MallTypeListVo acitivitiesVo = (MallTypeListVo) object;

        if (acitivitiesVo != null) {
            // Only code 200 updates the type list; any other code, with its message and the
            // Application, goes to checkCode.
            if (acitivitiesVo.getCode() == 200) {
                presenter.upTypeRecycler(acitivitiesVo);
            } else {

                new LoginUtil(getCtx()).checkCode(acitivitiesVo.getCode(), acitivitiesVo.getMessage(), getAct().getApplication());
            }

        } else {
            // Reached only when the handler is given null, which shows a centred toast with the
            // server_exception string.
            ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.server_exception));
        }
    }

    private void setPartitionList(Object object) {
        DistrictCommodityVo acitivitiesVo = (DistrictCommodityVo) object;

        if (acitivitiesVo != null) {
            if (acitivitiesVo.getCode() == 200) {
                // Shares upPartitionRecycle with the hot list; the two results differ only by this
                // flag, true here and false in setPartitionHotList.
                presenter.upPartitionRecycle(acitivitiesVo, true);
            } else {

                new LoginUtil(getCtx()).checkCode(acitivitiesVo.getCode(), acitivitiesVo.getMessage(), getAct().getApplication());
            }

        } else {
            ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.server_exception));
        }
    }

    private void setPartitionHotList(Object object) {
        DistrictHotCommodityVo acitivitiesVo = (DistrictHotCommodityVo) object;

        if (acitivitiesVo != null) {
            if (acitivitiesVo.getCode() == 200) {
                presenter.upPartitionRecycle(acitivitiesVo, false);
            } else {

                new LoginUtil(getCtx()).checkCode(acitivitiesVo.getCode(), acitivitiesVo.getMessage(), getAct().getApplication());
            }

        } else {
            ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(), R.string.server_exception));
        }
    }

    @Override
    protected void upStorage(@NonNull Map<String, Object> map) throws Exception {

        // observeOn(mainThread) makes onNext and onError run on the Android main thread, where the
        // presenter updates and toasts are issued.
        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Map<String, Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {

                        {
                            // Only one key is handled per map; a map holding both "10070" and
                            // "10074" processes the type list and ignores the partition list.
                            if (map.containsKey("10070")) {
                                Object object = map.get("10070");
                                // A known key mapped to null is skipped, yet stopRefresh below
                                // still runs.
                                if (object != null) {
                                    setMallTypeList(object);
                                }
                            }
                            else if (map.containsKey("10074")) {
                                Object object = map.get("10074");
                                if (object != null) {
                                    setPartitionList(object);
                                }
                            }
                            else if (map.containsKey("10081")) {
                                Object object = map.get("10081");
                                if (object != null) {
                                    setPartitionHotList(object);
                                }
                            }
                        }
                        presenter.stopRefresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error is printed and logged with the http_exception string, then
                        // stopRefresh is called as on success.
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
