/*
 * Keeps the RechargeViewVo for the recharge order screen and moves it in both directions. initDate
 * reads the vo from the launching bundle and pushes toast, price, total, deductible and card-type
 * state into RechargeActivity. getestablishOrder adds the logged-in user's data and sends the
 * order through RechargeHttpModel. orderHandle stores the ids that come back in the vo and opens
 * PayActivity with it.
 */
package com.example.mdmf.parent.second.activity.order.check.recharge

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.base.BaseViewPresenter
import com.example.mdmf.parent.second.activity.pay.PayActivity
import com.example.mdmf.parent.util.LoginUtil

import android.support.constraint.ConstraintLayout

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.RechargeViewVo

class RechargePresenter(val rechargeActivity:RechargeActivity,val ctx:Context) : BaseViewPresenter {
    /**
     * The model is built with this presenter so that its response handlers can call hideDialog and
     * orderHandle.
     */
    val httpModel=RechargeHttpModel(rechargeActivity,ctx,this)
    /**
     * This is assigned only in initDate, when the bundle holds the key. If it is read otherwise on
     * the submit path, the UninitializedPropertyAccessException becomes the data_exception toast
     * in getestablishOrder.
     */
    lateinit var rechargeViewVo: RechargeViewVo
    override fun initView() {

    }

    fun hideDialog(){
        rechargeActivity.hideDialog(rechargeActivity.loadDialog)
    }

    /**
     * A bundle without the RechargeViewVo key leaves every view untouched and the vo unset.
     */
    fun initDate(bundle: Bundle){
       if(bundle.containsKey(RechargeViewVo::class.java.name)){
           rechargeViewVo=bundle.getParcelable<RechargeViewVo>(RechargeViewVo::class.java.name)
           // Both values are set to zero before setTotalPirce reads the vo.
           rechargeViewVo.myMoney=0
           rechargeViewVo.deDucti=0
           // A singleP of 0 picks the whole-country text and 1 picks the single-store text. Any
           // other value shows an empty toast.
           rechargeActivity.setToast(if(rechargeViewVo.singleP==0)
               Res.getResString(ctx,R.string.tv_whole_country_toast) else if(rechargeViewVo.singleP==1) Res.getResString(ctx,R.string.tv_single_store_toast) else "")

           rechargeActivity.setPirceInfo(1, TextUtil.getDecimal(rechargeViewVo.moNey))
           rechargeActivity.setTotalPirce(rechargeActivity,rechargeViewVo)
           // deDucti was just set to 0, so the deductible row is hidden unless setTotalPirce
           // changed it.
           if(rechargeViewVo.deDucti==0){
               rechargeActivity.findViewById<ConstraintLayout>(R.id.const_deductible).visibility=View.GONE
           }else{
               rechargeActivity.findViewById<ConstraintLayout>(R.id.const_deductible).visibility=View.VISIBLE
               }
           rechargeActivity.setcardType(rechargeViewVo.singleP)
       }
    }

    override fun getString(): String {
        return ""
    }

    override fun initWebView(url: String?) {

    }

    /**
     * The returned data is split on commas. For example, "T88,1024" gives tradeNo "T88" and
     * orderId "1024", and any parts after the second are ignored. Fewer than two parts, including
     * an empty string, only shows the data_exception toast and keeps the screen open.
     */
    fun orderHandle(orderId:String){
        var spilValue=orderId.split(",")
        if(spilValue.size >= 2){
            rechargeViewVo.tradeNo=spilValue[0].toString()
            rechargeViewVo.orderId=spilValue[1].toString()
            // PayActivity is started before finish, so it receives the vo with both ids already
            // set.
            startPayActivity()
            rechargeActivity.finish()
        } else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))

        }
    }

    fun startPayActivity(){
        var  bundle=Bundle()
        bundle.putParcelable(RechargeViewVo::class.java.name,rechargeViewVo)
        Res.startActivity(rechargeActivity as Activity,bundle, PayActivity::class.java)
    }

    /**
     * The user is looked up by the application's token. A found user supplies the name and
     * username for the vo and the code to return. A missing user shows a toast and returns 0, and
     * getestablishOrder still sends the order with that 0.
     */
    fun uprechargeViewVo():Long{
        val loginUtil= LoginUtil(ctx)
        var userModel = loginUtil.getDaoCode(rechargeActivity.application.token)
        var userCode:Long=0
        if(userModel != null){
            rechargeViewVo.userName=userModel.name
            rechargeViewVo.userPhone=userModel.username
            userCode=userModel.code
     }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
        return  userCode
    }

    fun getestablishOrder(){
        try{
           var cuserCode=uprechargeViewVo()
            // saveRechargeOrder builds the request from the vo, the token and the user code, and
            // rechargeOrder sends it with this presenter's httpModel. On an exception the catch
            // closes the dialog that onClick opened.
            rechargeActivity.rechargeOrder(httpModel as BaseHttpModel,rechargeActivity.saveRechargeOrder(rechargeViewVo,rechargeActivity.application.token,cuserCode))
        }catch (ex:Exception){
            ex.printStackTrace()
            hideDialog()
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
        }
    }
}
