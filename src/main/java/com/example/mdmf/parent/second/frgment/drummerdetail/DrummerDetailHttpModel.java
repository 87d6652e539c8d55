/*
 * Turns server replies for the drummer detail screen into presenter calls. setRequestUtil posts a
 * request through RequestUtil with an Observer built by getObserver. That observer wraps each
 * reply in a one-entry map keyed by its action string and passes it to upStorage, which moves to
 * the Android main thread and sends the reply to one private handler chosen by the key. Each
 * handler shows a data_exception toast for a null reply, passes code 200 on to the presenter, and
 * hands any other code to LoginUtil.checkCode; presenter.stopRefresh follows every dispatched
 * reply and every error.
 */
package com.example.mdmf.parent.second.frgment.drummerdetail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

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

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.vo.DrummerCommentVo;
import mdmf.example.com.querytool.dto.vo.DrummerPlayerVo;

public class DrummerDetailHttpModel {
    /**
     * Receives each successful result and every stopRefresh call; its fragment field also supplies
     * the network check that setRequestUtil runs before each post.
     */
    DrummerDetailPresenter          presenter;
    /**
     * Its Application is passed to LoginUtil.checkCode whenever a reply code is not 200, so it
     * must be set before a failing reply arrives.
     */
    Activity                        act;
    Context                         ctx;

    public DrummerDetailHttpModel(DrummerDetailPresenter presenter, Activity act, Context ctx ){
        this.presenter = presenter;
        this.act = act;
        this.ctx =  ctx;
    }


    /**
     * 选手详情
     * @param object
     */
    private void drummerPlayerInfo( Object object ){
        if ( object != null ){
            // The cast assumes the request for this action asked for DrummerPlayerVo; any other
            // type throws ClassCastException, which upStorage's catch logs as a view exception
            // before stopping the refresh.
            DrummerPlayerVo drummer = (DrummerPlayerVo)object;
            if ( drummer.getCode() == 200 ){
                if ( drummer.getData() == null ){
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
                }else{
                    presenter.upStartDrummerPage( drummer.getData() );
                }
            }else{
                // A fresh LoginUtil is created for each non-200 reply and given the server's code,
                // message and the Application, so handling of session or error codes stays outside
                // this class.
                LoginUtil util = new LoginUtil(ctx);
                util.checkCode(drummer.getCode(), drummer.getMessage(), act.getApplication());
            }
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }


    /**
     * 选手详情 : 投票
     * @param object
     */
    private void drummerPlayerVote( Object object ){
        if ( object != null){
            // A successful vote reply carries no payload the presenter needs, so only the code is
            // read before notifying it.
            BaseObjectRealize o = (BaseObjectRealize)object;
            if ( o.getCode() == 200 ){
                presenter.drummerPlayerVote();
            }else{
                LoginUtil util = new LoginUtil(ctx);
                util.checkCode(o.getCode(), o.getMessage(), act.getApplication());
            }
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }

    /**
     * 返回的评论
     * @param object
     */
    private void drummerComment( Object object ){
        if ( object != null ){
            DrummerCommentVo res = (DrummerCommentVo)object;
            if ( res.getCode() == 200 ){
                // The whole reply object is passed on, not just its data, and its data field is
                // not null-checked here, unlike the player-info handler.
                presenter.drummerComment((DrummerCommentVo)object);
            }else{
                LoginUtil util = new LoginUtil(ctx);
                util.checkCode(res.getCode(), res.getMessage(), act.getApplication());
            }
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }

    /**
     * 提交评论的结果
     * @param object
     */
    private void drummerCommentValue( Object object ){
        if ( object != null ){
            BaseObjectRealize res = (BaseObjectRealize)object;
            if ( res.getCode() == 200 ){
                presenter.drummerCommentOk();
            }else{
                LoginUtil util = new LoginUtil(ctx);
                util.checkCode(res.getCode(),res.getMessage(),act.getApplication());
            }
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }


    /**
     * Handles the video play-count reply: code 200 only notifies the presenter, which gets no data
     * from it.
     */
    private void drummerVideoCount( Object object ){
        if ( object != null ){
            BaseObjectRealize res = (BaseObjectRealize)object;
            if ( res.getCode() == 200 ){
                presenter.playVideoCount();
            }else{
                LoginUtil util = new LoginUtil(ctx);
                util.checkCode(res.getCode(),res.getMessage(),act.getApplication());
            }
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }



    /**
     * The captured action string becomes the only key of the map sent to upStorage, so it must
     * equal one of the keys checked there, otherwise the reply is dropped and only stopRefresh
     * runs.
     */
    public Observer getObserver(final String action ){
        return new Observer<BaseObject>(){

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                // upStorage declares Exception, so a failure while scheduling it is logged as a
                // model exception; on this path stopRefresh is not called.
                try{
                    ArrayMap<String, Object> map = new ArrayMap<String, Object>();
                    map.put(action, baseObject);
                    upStorage(map);

                } catch (Exception e){
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                // A failed request stops the refresh indicator, because no reply will reach
                // upStorage to do it.
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                presenter.stopRefresh();
            }

            @Override
            public void onComplete() {

            }
        };
    }




    /***
     * 更新ui
     * @param map
     * @throws Exception
     */
    public void upStorage(@NonNull Map<String, Object> map) throws Exception {
        // Hops from the io scheduler to the main thread before any handler runs, because the
        // handlers show toasts and call the presenter to update views.
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {

                        return Observable.just(map);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, Object>>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {
                        try{
                            Object o;
                            // Keys are tested in this fixed order and only the first match is
                            // handled; a map with none of them goes straight to stopRefresh.
                            if (map.containsKey("10050")){
                                o = map.get("10050");
                                drummerPlayerInfo(o);
                            }else if (map.containsKey("10048")){
                                o = map.get("10048");
                                drummerPlayerVote(o);
                            }else if (map.containsKey("10051")){
                                o = map.get("10051");
                                drummerComment(o);
                            }else if (map.containsKey("10052")){
                                o = map.get("10052");
                                drummerCommentValue(o);
                            }else if (map.containsKey("10062")){
                                o = map.get("10062");
                                drummerVideoCount(o);
                            }

                            // Runs after whichever handler ran, or none, so each delivered reply
                            // ends the refresh.
                            presenter.stopRefresh();

                        }catch(Exception e){
                            e.printStackTrace();
                            // A handler exception such as a bad cast is logged as a view exception
                            // and the refresh is still stopped.
                            Logger.e(e, Res.getResString(ctx, R.string.view_exception));
                            presenter.stopRefresh();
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
                });


    }


    /**
     * 整合请求数据
     * @param map
     * @param url
     * @param observer
     * @param obj
     */
    public void setRequestUtil(Map<String, Object> map, String url, Observer observer , Class obj ){
        // Runs the fragment's network check, then posts map to url; observer receives the reply
        // parsed as obj.
        presenter.fragment.isNetWork();
        RequestUtil.getInstance().setData( ctx, act ).postRequest( map, url , observer, obj );
    }


}
