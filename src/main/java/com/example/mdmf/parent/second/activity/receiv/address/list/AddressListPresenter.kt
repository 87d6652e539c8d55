/*
 * Drives the address list screen. It builds request maps and starts them through
 * AddressListHttpModel, tagging each request with a string key that the model's upStorage uses to
 * route the response back. The model then calls upAddressList or deleteAddressUi here, or calls
 * the activity directly. UI changes look up rv_address and act on its adapter only when it is an
 * AddressListAdapter. getData requires a login and otherwise opens SecondActivity.
 */
package com.example.mdmf.parent.second.activity.receiv.address.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseViewPresenter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.http.request.MapUtil
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.second.adapter.AddressListAdapter
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.LoginUtil

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectWwh
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

class AddressListPresenter(public val fragment: AddressListActivity,val act: Activity,val ctx: Context) : BaseViewPresenter {
    /**
     * The model is given this presenter so its response handlers can call back into it and into
     * the activity.
     */
    val httpModel = AddressListHttpModel(act,ctx,this)

    override fun initView() {
    }

    override fun initWebView(url: String?) {
    }

    override fun getString(): String {
        return ""
    }

    fun getData() {
        val bundle = Bundle()
        val loginUtil = LoginUtil(ctx)
        // If the user is not logged in, the same bundle passed to isLogin is handed to
        // SecondActivity.
        if (loginUtil.isLogin(bundle)) {
            val token = fragment.getApplication_2().token
            // LoginUtil.getCode derives the code from the token, and both values go into the list
            // request.
            getAddressList(token,loginUtil.getCode(fragment.getApplication_2().token))
        } else {
            Res.startActivity(act, bundle, SecondActivity::class.java)
        }
    }

    /**
     * 设置复选框状态
     * @param ischeck
     */
    public fun setCheckBox(ischeck:Boolean){
        val rv:RecyclerView=(fragment as FragmentActivity).findViewById(R.id.rv_address)
        val adapter:Any? = rv.getAdapter()
        // If no adapter is set yet, or it has a different type, the checkbox flag is dropped
        // silently.
        if(adapter!=null&&adapter is AddressListAdapter) {
            adapter.setCheckBox(ischeck)
        }
    }

    /**
     * 删除地址成功后的UI改变
     */
    fun  deleteAddressUi(itemValue:ReceivAddressVo.DataBean){
        val rv:RecyclerView=(fragment as FragmentActivity).findViewById(R.id.rv_address)
        val adapter:Any? =rv.getAdapter()
        if (adapter!=null && adapter is AddressListAdapter){
            var mData = (adapter as AddressListAdapter).getmData()
            // Removes the item carried back from the delete request from the list that getmData
            // returns, then redraws the whole list.
            mData.remove(itemValue)
            //列表已刷新
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 地址列表更新UI
     * @param dateList
     */
    fun upAddressList(dateList: List<ReceivAddressVo.DataBean>) {
        val rv:RecyclerView=(fragment as FragmentActivity).findViewById(R.id.rv_address)
        // The activity receives both the view and the new list and rebuilds the display itself.
        this.fragment.upRecycle(rv, dateList)
    }

    /**
     * 获取收获地址列表
     */
    fun getAddressList(token:String,code:Long){
        val map = HttpModel.getTokenAndCode(token, code.toString())
        // Tag "10071" routes the response to AddressListHttpModel.getAddressList.
        httpModel.setRequestUtil(map, HttpHost.HARVEST_ADDRESS_QUER, httpModel.getObserver("10071"),
                ReceivAddressVo::class.java)

    }

    /**
     * 删除地址
     */
    fun  deleteAddress(harvestAddressId:Int,itemValue:Any){
        // The request body carries only the id. The item itself rides in this extra map under
        // "itemTag" with tag "10072", so the delete handler can remove that exact row.
        val map = MapUtil.get().getMapOb(null).add("itemTag", itemValue).to()
        httpModel.setRequestUtil(HttpModel.deleteReceivAddress(harvestAddressId), HttpHost.HARVEST_ADDRESS_DELETE,
                httpModel.getObserverTag("10072",map), BaseObjectWwh::class.java)

    }

    /**
     * 更新地址
     */
    fun updateAddress(itemValue:Any) {
        try {
            val map:Map<String,Any>
            if (itemValue is ReceivAddressVo.DataBean) {
                // Every field of the item, including acquiesce, is resent along with the current
                // token.
                map = HttpModel.addOrUpdateReceivAddress(itemValue.id, itemValue.area,
                        itemValue.address,fragment.getApplication_2().token,
                        itemValue.consigneeName, itemValue.consigneePhone, itemValue.acquiesce)
                val map1 = MapUtil.get().getMapOb(null).add("itemView", itemValue).to()
                // Tag "10073" and "itemView" let UpdateAddress refresh the checkbox for this same
                // item.
                httpModel.setRequestUtil(map, HttpHost.HARVEST_ADDRESS_UPDATE,
                        httpModel.getObserverTag("10073",map1), BaseObjectWwh::class.java)
            }else{
                // Input that is not a DataBean sends no request and only shows the data-exception
                // toast.
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
            }
        }catch (ex:Exception){
            // Failures while building or sending the request are only printed, so no response
            // arrives and stopRefresh is not triggered.
            ex.printStackTrace()
        }
    }



}
