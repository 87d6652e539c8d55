/*
 * Drives the order list, where each pager position maps to a RecyclerView whose tag holds a
 * MyOrderViewVo with the paging state. Refresh and load-more first adjust the page on that bean.
 * getHttpKey then builds parameters from the app token and its login code and sends a request
 * tagged "10077" that carries the bean. The bean lets MyOrderHttpModel route the result back to
 * upOrderList. Cancelling an order sends a separate request tagged "10082" that carries the order
 * bean and its adapter.
 */
package com.example.mdmf.parent.second.activity.order.list

import android.content.Context
import android.support.v4.util.ArrayMap
import android.support.v7.widget.RecyclerView

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseTaskPresenter
import com.example.mdmf.parent.home.adapter.PagerIndex
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.adapter.MyOrderAdapter
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.LoginUtil

import java.util.LinkedList

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.vo.MallOrderVo
import mdmf.example.com.querytool.dto.vo.MyOrderViewVo

class MyOrderPresenter(activity: MyOrderActivity,ctx: Context) : BaseTaskPresenter() {
    val activity = activity
    val httpModel: MyOrderHttpModel
    val ctx = ctx
    init{
        // Passing this lets the model call upOrderList and reach activity.stopRefresh.
        httpModel = MyOrderHttpModel(activity,ctx,this)
    }
    override fun initView() {

    }

    override fun getString(): String {
        return ""
    }

    override fun initWebView(url: String?) {

    }

    /**
     * If check is true, the list resets to page 1 and isCheckLoad is set, so a bean on page 3
     * requests page 1. If check is false, a reload happens only when isCheckLoad is already true.
     * Exceptions are printed and swallowed.
     */
    fun checkShowTypeRefresh(position:Int,check:Boolean){
        try{
            val recyclerView =activity.recyclerArray.get(PagerIndex.getPagerFromPositon(position)) as RecyclerView
            // A page with no tag has no paging state, so the method shows a toast and sends no
            // request.
            if(recyclerView.tag==null){
                ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception))
                return
            }else{
                val bean = recyclerView.tag as MyOrderViewVo
                if(bean==null){
                    ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception))
                    return
                }else{
                    if(check){
                        bean.page = 1
                        bean.isCheckLoad = true
                    }
                    if(bean.isCheckLoad)
                        getHttpKey(bean)
                }
            }
        }catch(ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Unlike refresh, this ignores isCheckLoad and has no try block. It always advances the page,
     * so page 2 becomes a request for page 3.
     */
    fun checkShowTypeLoadmore(position:Int){
        val recyclerView =activity.recyclerArray.get(PagerIndex.getPagerFromPositon(position)) as RecyclerView
        if(recyclerView.tag==null){
            ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception))
            return
        }else{
            val bean = recyclerView.tag as MyOrderViewVo
            if(bean==null){
                ToastUtil.getInstance().showCenterMessage(ctx,Res.getResString(ctx,R.string.data_exception))
                return
            }else{
                bean.page = bean.page+1
                getHttpKey(bean)
            }
        }
    }

    /**
     * Uses the bean's own position to find the RecyclerView, so results land on the page that
     * asked for them.
     */
    fun upOrderList(mallOrderBean:LinkedList<MallOrderVo.DataBean>,myOrderViewVo:Any){
        val recyclerView =activity.recyclerArray.get(PagerIndex.getPagerFromPositon((myOrderViewVo as MyOrderViewVo).position)) as RecyclerView
        activity.upRecycle(recyclerView,mallOrderBean,(myOrderViewVo as MyOrderViewVo).page)
    }

    /**
     * Sends the bean's sortType, page and pageSize as the list query.
     */
    fun getHttpKey(dataBean:MyOrderViewVo){
        val map = HttpModel.getMyOrderList(activity.application_2.token,LoginUtil(ctx).getCode(activity.application_2.token),dataBean.sortType,dataBean.page,dataBean.pageSize)
        getMyOrderList(map,dataBean)
    }

    fun getMyOrderList(map:Map<String,Any?>,dataBean:MyOrderViewVo){
        val data = ArrayMap<String,Any>()
        // Stored under the class name because upStorage reads the bean back with that same key.
        data.put(MyOrderViewVo::class.java.name,dataBean)
        getRequestObserver(httpModel,map,HttpHost.MY_ORDER_LIST,httpModel.getObserverTag("10077",data),MallOrderVo::class.java)
    }

    /**
     * Cancels one order, found by its id.
     */
    fun getHttpKey(dataBean:MallOrderVo.DataBean,myOrderAdapter: MyOrderAdapter){
        val map = HttpModel.getCancelOrder(activity.application_2.token,LoginUtil(ctx).getCode(activity.application_2.token),dataBean.id)
        getCancelOrder(map,myOrderAdapter,dataBean)
    }

    fun getCancelOrder(map:Map<String,Any?>,myOrderAdapter: MyOrderAdapter, dataBean:MallOrderVo.DataBean){
        val data = ArrayMap<String,Any>()
        data.put(MallOrderVo.DataBean::class.java.name,dataBean)
        data.put(MyOrderAdapter::class.java.name,myOrderAdapter)
        // The cancel reply is parsed as BaseObjectRealize, the type that getCancelOrder casts it
        // to.
        getRequestObserver(httpModel,map,HttpHost.MALL_CANCEL_ORDER,httpModel.getObserverTag("10082",data),BaseObjectRealize::class.java)
    }
}
