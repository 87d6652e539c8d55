/*
 * Turns server responses for a drummer-event screen into presenter calls. A request is subscribed
 * with one of the two getObserver variants. Its onNext packs the response into a map under the
 * request's action code, adds extra entries for some codes, and passes the map to upStorage.
 * upStorage moves the map to the Android main thread and dispatches it to the handler chosen by
 * the action key it contains. Each handler checks the response code and payload, then updates the
 * presenter, shows a toast, or hands the code to LoginUtil.
 */
package com.example.mdmf.parent.second.frgment.drummer;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseHttpModel;
import com.example.mdmf.parent.home.adapter.PagerIndex;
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
import mdmf.example.com.querytool.dto.vo.DrummerSignUpVo;
import mdmf.example.com.querytool.dto.vo.NotGoodDrummerVo;
import mdmf.example.com.querytool.dto.vo.StartGoodDrummerVo;

public class StartDrummerHttpModel extends BaseHttpModel{
    /**
     * Receives every parsed result, along with the stopRefresh calls from the dispatch and error
     * paths.
     */
    StartDrummerPresenter  presenter;

    public StartDrummerHttpModel(StartDrummerPresenter presenter, Activity act, Context ctx) {
        super(act, ctx);
        this.presenter = presenter;
    }

    /**
     * Shared flow of the four response handlers: a null response is ignored, code 200 with null
     * data shows a centered toast, code 200 with data updates the presenter, and any other code
     * goes to LoginUtil.checkCode with the response message and the application. A stored object
     * of another type makes the cast throw ClassCastException, which the onNext in upStorage
     * catches and logs.
     */
    private void notDrummerInfo(Object object){
        if (object!=null){
            NotGoodDrummerVo drummerVo= (NotGoodDrummerVo) object;
            if (drummerVo.getCode()==200){
                if (drummerVo.getData()==null){
                    ToastUtil.getInstance().showCenterMessage(getCtx(),"数据错误，请重试");
                }else {
                    presenter.upNotDrummerPage(drummerVo.getData());
                }

            }else {
                LoginUtil loginUtil=new LoginUtil(getCtx());
                loginUtil.checkCode(drummerVo.getCode(),drummerVo.getMessage(),getAct().getApplication());

            }
        }

    }

    /**
     * Same flow for the response stored under "10046", ending in upStartDrummerPage.
     */
    private void startDrummerInfo(Object object){
        if (object!=null){
            StartGoodDrummerVo startGoodDrummerVo= (StartGoodDrummerVo) object;
            if (startGoodDrummerVo.getCode()==200){
                if (startGoodDrummerVo.getData()==null){
                    ToastUtil.getInstance().showCenterMessage(getCtx(),"数据错误，请重试");
                }else {
                    presenter.upStartDrummerPage(startGoodDrummerVo.getData());
                }

            }else {
                LoginUtil loginUtil=new LoginUtil(getCtx());
                loginUtil.checkCode(startGoodDrummerVo.getCode(),startGoodDrummerVo.getMessage(),getAct().getApplication());

            }
        }

    }

    /**
     * Same flow for the response stored under "10066", passing the data to saveSignUp.
     */
    private void getSignDrummer(Object object){
        if (object!=null){
            DrummerSignUpVo drummerSignUpVo= (DrummerSignUpVo) object;
            if (drummerSignUpVo.getCode()==200){
                if (drummerSignUpVo.getData()==null){
                    ToastUtil.getInstance().showCenterMessage(getCtx(),"数据错误，请重试");
                }else {
                    presenter.saveSignUp(drummerSignUpVo.getData());
                }

            }else {
                LoginUtil loginUtil=new LoginUtil(getCtx());
                loginUtil.checkCode(drummerSignUpVo.getCode(),drummerSignUpVo.getMessage(),getAct().getApplication());

            }
        }

    }

    /**
     * Same flow for "10047". index is the "10049" entry; it is null when no PagerIndex was stored,
     * and it is passed to the presenter unchanged.
     */
    private void drummerGroup(Object object,PagerIndex index){

        if (object!=null){
            DrummerGroupVo groupVo= (DrummerGroupVo) object;
            if (groupVo.getCode()==200){
                if (groupVo.getData()==null){
                    ToastUtil.getInstance().showCenterMessage(getCtx(),"数据错误，请重试");
                }else {
                    presenter.drummerGroup(groupVo.getData(),index);
                }

            }else {
                LoginUtil loginUtil=new LoginUtil(getCtx());
                loginUtil.checkCode(groupVo.getCode(),groupVo.getMessage(),getAct().getApplication());

            }
        }
    }

    /**
     * Unlike the handlers above, this one reads no payload: code 200 alone counts as success, and
     * the vote values come from the extra map entries. If the "10048" action arrived through the
     * PagerIndex variant of getObserver, both extras are null, the instanceof test fails and a
     * data-exception toast appears instead.
     */
    private void drummerPlayerVote(Object object,Object voteAdd,Object groupNumber){

        if (object!=null){
            BaseObjectRealize groupVo= (BaseObjectRealize) object;
            if (groupVo.getCode()==200){
                if (voteAdd instanceof Integer&&groupNumber instanceof Integer){
                    presenter.drummerPlayerVote((Integer)voteAdd,(Integer)groupNumber);
                }else {
                    ToastUtil.getInstance().showCenterMessage(getCtx(), Res.getResString(getCtx(),R.string.data_exception));
                }

            }else {
                LoginUtil loginUtil=new LoginUtil(getCtx());
                loginUtil.checkCode(groupVo.getCode(),groupVo.getMessage(),getAct().getApplication());

            }
        }else {
            // A null response shows a toast here, while the other handlers stay silent on null.
            ToastUtil.getInstance().showCenterMessage(getCtx(),Res.getResString(getCtx(),R.string.data_exception));
        }

    }

    /**
     * Observer for page and list requests. pagerIndex is kept only for action "10047", under the
     * extra key "10049" that drummerGroup reads back. onSubscribe discards the Disposable, so this
     * object offers no way to cancel.
     */
    public Observer getObserver(final String action, final PagerIndex pagerIndex){
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String,Object> objectStorage=new ArrayMap();
                    objectStorage.put(action,baseObject);
                    // A null pagerIndex is not stored, so map.get("10049") later returns null.
                    if ("10047".equals(action)&&null!=pagerIndex){
                        objectStorage.put("10049",pagerIndex);
                    }
                    // upStorage switches threads itself, so the handlers run later on the main
                    // thread and not inside this call.
                    upStorage(objectStorage);
                } catch (Exception e) {
                    // Failures while building the map are only logged; this path does not call
                    // stopRefresh.
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(),R.string.model_exception));

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Stream errors end the presenter's refresh so the screen does not wait for a
                // result that will never come.
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(),R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Observer for vote requests. voteAdd and groupNumber are boxed to Integer and stored only
     * when action is "10048", which is what the instanceof checks in drummerPlayerVote accept.
     * Example: action "10048", voteAdd 1, groupNumber 3 gives a map holding the response, 1 and 3,
     * and a 200 response then calls presenter.drummerPlayerVote(1, 3).
     */
    public Observer getObserver(final String action, final int voteAdd, final int groupNumber){
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String,Object> objectStorage=new ArrayMap();
                    objectStorage.put(action,baseObject);
                    if ("10048".equals(action)){
                        objectStorage.put("voteAdd",voteAdd);
                        objectStorage.put("groupNumber",groupNumber);
                    }
                    upStorage(objectStorage);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(),R.string.model_exception));

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(),R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Subscribes on an io thread and delivers on the Android main thread, so the handlers and
     * presenter updates run where views can be touched. The flatMap only re-wraps the same map.
     */
    @Override
    protected void upStorage(@NonNull Map<String, Object> map) throws Exception {
        Observable.just(map).subscribeOn(Schedulers.io()).flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
            @Override
            public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
                return Observable.just(map);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Map<String, Object> map) {
                try {
                    // Keys are tested in a fixed order and only the first match runs. The extra
                    // keys "10049", "voteAdd" and "groupNumber" are not among the tested keys, so
                    // they never trigger a dispatch on their own.
                    if (map.containsKey("10041")){
                        Object  object=map.get("10041");
                        notDrummerInfo(object);
                    }else if (map.containsKey("10046")){
                        Object object=map.get("10046");
                        startDrummerInfo(object);

                    }else if (map.containsKey("10047")){
                        Object object=map.get("10047");
                        drummerGroup(object,(PagerIndex) map.get("10049"));
                    }else if (map.containsKey("10048")){
                        Object object=map.get("10048");
                        drummerPlayerVote(object,map.get("voteAdd"),map.get("groupNumber"));
                    }else if (map.containsKey("10066")){
                        Object object=map.get("10066");
                        getSignDrummer(object);

                    }
                    // Runs even when no key matched, so an unknown action still ends the refresh.
                    presenter.stopRefresh();
                } catch (Exception e) {
                    // A handler that throws, for example on a cast to the wrong response type, is
                    // logged here and still ends the refresh.
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(getCtx(),R.string.view_exception));
                    presenter.stopRefresh();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(getCtx(),R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
