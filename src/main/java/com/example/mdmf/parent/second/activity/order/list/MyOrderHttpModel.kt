/*
 * Handles the responses to the order-list and cancel-order requests that MyOrderPresenter starts.
 * upStorage receives a result map, moves from the io scheduler to the main thread and then picks a
 * handler by key. "10077" results reach presenter.upOrderList together with the MyOrderViewVo that
 * the request carried. "10082" results post a CancelMessage on EventBus with the order bean and
 * adapter. stopRefresh on the activity runs after a handled key, after a caught exception and
 * after a stream error.
 */
package com.example.mdmf.parent.second.activity.order.list

import android.app.Activity
import android.content.Context

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.second.activity.order.CancelMessage
import com.example.mdmf.parent.second.adapter.MyOrderAdapter
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderViewVo

import org.greenrobot.eventbus.EventBus

class MyOrderHttpModel(act : Activity,ctx : Context,presenter : MyOrderPresenter):BaseHttpModel(act,ctx){
    val presenter = presenter
    init{
        setTAG("OrderDetailPresenter")
    }

    /**
     * Acts only when checkCode on the response yields a MallOrderVo. It then hands the order data
     * and the paging bean to the presenter; a null bean throws, and the catch in onNext handles
     * it.
     */
    fun getMyOrderList(obj:Any,bean:Any?){
        val mallOrderVo = obj as MallOrderVo
        if(checkCode(obj) is MallOrderVo){
            this.presenter.upOrderList((obj as MallOrderVo).data ,if(bean!=null) bean else throw NullPointerException())
        }
    }

    /**
     * On a checked response, posts CancelMessage with code 1, the cancelled order bean and its
     * adapter, so that EventBus subscribers can update the list.
     */
    fun getCancelOrder(obj:Any,bean:Any?,adapter:Any?){
        val mallOrderVo = obj as BaseObjectRealize
        if(checkCode(obj) is BaseObjectRealize){
            EventBus.getDefault().post(CancelMessage(1,bean,adapter))
        }
    }

    override fun upStorage(map: Map<String, Any>) {
        // Emits the one map on the io scheduler and passes it through flatMap unchanged. It is
        // delivered on the main thread, so onNext can touch the activity's views.
        Observable.just(map)
            .subscribeOn(Schedulers.io())
            .flatMap{t->Observable.just(t)}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:Observer<Map<String,Any>>{
                override fun onSubscribe(d: Disposable) {

                }
                override fun onNext(map: Map<String, Any>) {
                    try{
                        // These keys match the observer tags the presenter registers: "10077" for
                        // the order list and "10082" for cancelling an order.
                        if(map.containsKey("10077")){
                            val obj = checkNull(map,"10077")
                            // When checkNull returns Unit, the early return also skips stopRefresh
                            // below.
                            if(obj!=Unit){
                                getMyOrderList(obj,map.get(MyOrderViewVo::class.java.name))
                            }else{
                                return
                            }
                        }else if(map.containsKey("10082")){
                            val obj = checkNull(map,"10082")
                            if(obj!=Unit){
                                getCancelOrder(obj,map.get(MallOrderVo.DataBean::class.java.name),map.get(MyOrderAdapter::class.java.name))
                            }else{
                                return
                            }
                        }
                        presenter.activity.stopRefresh()
                    }catch(ex:Exception){
                        ex.printStackTrace()
                        Logger.e(ex,Res.getResString(ctx,R.string.view_exception))
                        presenter.activity.stopRefresh()
                    }

                }
                // A failure in the stream is logged with the http_exception text and still ends
                // the refresh indicator.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Logger.e(e,Res.getResString(ctx,R.string.http_exception))
                    presenter.activity.stopRefresh()
                }
                override fun onComplete() {

                }
            })
    }

}
