/*
 * Drives the order-confirmation screen: it loads the product passed in, fetches delivery
 * addresses, collects the order fields from the views and starts payment. initDate must run first,
 * because it sets mallCommodityVo, which later steps read and write. It then starts the two-step
 * address lookup. The address and order-creation responses come back through CheckOrderHttpModel,
 * which calls setAddressInfo and orderHandle here. getestablishOrder copies view values into
 * mallCommodityVo before asking the activity to send the order. orderHandle then stores the
 * returned ids, opens the payment screen and finishes this one.
 */
package com.example.mdmf.parent.second.activity.order.check.entity

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseViewPresenter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.second.activity.pay.PayActivity
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.LoginUtil

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

class CheckOrderPresenter(val checkOrderActivity: CheckOrderActivity,val ctx:Context) : BaseViewPresenter {
    /**
     * Built with this presenter so the HTTP model can route responses and dialog closing back
     * here.
     */
    val httpModel = CheckOrderHttpModel(checkOrderActivity,ctx,this)
    /**
     * Reading it before initDate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit  var mallCommodityVo:MallCommodityVo
    override fun initView() {
    }

    fun initDate(bundle: Bundle){
        bundle.run{
            if(containsKey("commdityVo")){
                this@CheckOrderPresenter.mallCommodityVo  = getParcelable<MallCommodityVo>("commdityVo")
                val daoCode = LoginUtil(ctx).getDaoCode(checkOrderActivity.getApplication_2().token)
                // Because run is inline, this return leaves initDate itself, so the address lookup
                // at the end is skipped as well.
                if(daoCode==null){
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.data_exception))
                    return
                }
                mallCommodityVo.practiceCoin  = daoCode.gameCoin
                checkOrderActivity.setNumberPirce(checkOrderActivity.findViewById(R.id.mall_number),checkOrderActivity,mallCommodityVo)
                checkOrderActivity.setNumberImg(checkOrderActivity,mallCommodityVo.stock)
                checkOrderActivity.setMealViewInfo(checkOrderActivity,mallCommodityVo)
                checkOrderActivity.setExpressConst(checkOrderActivity.findViewById(R.id.const_express_pirce),false)
            }
        }
        // Runs even when the bundle has no product key, which leaves mallCommodityVo unassigned.
        getAddressList()
    }



    override fun getString(): String {
        return ""
    }

    override fun initWebView(url: String?) {

    }

    fun hideDialog(){
        checkOrderActivity.hideDialog(checkOrderActivity.loadDialog)
    }

    /**
     * 获取商品订单号和交易号开始支付
     */
    fun orderHandle(data : String){
        val datas:List<String> = data.split(",")
        // Example: "T1,O2" gives tradeNo "T1" and orderId "O2". Parts after the second are
        // ignored, and fewer than two parts only show a message.
        if(datas.size < 2){
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.data_exception))
            return
        }
        mallCommodityVo.tradeNo = datas[0]
        mallCommodityVo.orderId = datas[1]
        startPayActivity()
        checkOrderActivity.finish()
    }

    /**
     * 跳转到支付页面
     */
    fun startPayActivity(){
        val bundle = Bundle()
        bundle.putParcelable(MallCommodityVo::class.java.name, mallCommodityVo)
        Res.startActivity(checkOrderActivity,bundle,PayActivity::class.java)
    }

    /**
     * 填充 收货地址
     */
    fun setAddressInfo(listVo: List<ReceivAddressVo.DataBean>){
        listVo.run{
            for (i in listVo){
                // An entry with acquiesce equal to 1 wins and is shown at once; this path returns
                // before the visibility toggles below run.
                if(i.acquiesce==1){
                    checkOrderActivity.setAddressInfo(i)
                    return
                }
            }
            // Without such an entry the first address is used, and an empty list swaps in the
            // no-address layout instead.
            if(listVo.size>=1) {
                checkOrderActivity.setAddressInfo(listVo[0])
                checkOrderActivity.findViewById<View>(R.id.const_order_address).run {
                    visibility = View.VISIBLE
                }
                checkOrderActivity.findViewById<ConstraintLayout>(R.id.const_order_noaddress).run {
                    visibility = View.GONE
                }
            }else{
                checkOrderActivity.findViewById<View>(R.id.const_order_address).run{
                    visibility = View.GONE
                }
                checkOrderActivity.findViewById<ConstraintLayout>(R.id.const_order_noaddress).run {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 第一步获取收货地址
     */
    fun getAddressList(){
        val bundle = Bundle()
        with(LoginUtil(ctx)){
            if(isLogin(bundle)){
                getAddressList(checkOrderActivity.getApplication_2().token,getCode(checkOrderActivity.getApplication_2().token))
            }else{
                // When not logged in, opens SecondActivity with the bundle that isLogin received.
                Res.startActivity(checkOrderActivity,bundle,SecondActivity::class.java)
            }
        }
    }


    /**
     * 第二步获取收货地址
     */
    fun getAddressList(token:String,code:Long){
        val httpParam = HttpModel.getTokenAndCode(token,code.toString())
        // Tagged "10071", the same key upStorage in the HTTP model matches to call getAddressList
        // and then setAddressInfo.
        httpModel.setRequestUtil(httpParam,HttpHost.HARVEST_ADDRESS_QUER,httpModel.getObserver("10071"), ReceivAddressVo::class.java)
    }

    /**
     * 保存一些重要的支付信息(第一步)
     */
    fun upMallCommodityVo(){
        mallCommodityVo.let {
            // Drops the first character of the displayed amount and parses the rest, so a
            // one-character prefix before "25.50" gives 25.5. Empty or non-numeric text throws.
            it.orderPrice = checkOrderActivity.findViewById<TextView>(R.id.tv_place_orde_real_paymentr_rmb).text.toString().substring(1).toDouble()
            it.paySate    = 0
            // With the switch on, smartMoney holds worear as text; otherwise it holds "0".
            it.smartMoney = if(checkOrderActivity.findViewById<Switch>(R.id.switch_smart_money).isChecked) "${mallCommodityVo.worear}" else "0"
            // The address view's tag must hold a ReceivAddressVo.DataBean; a null or other tag
            // makes this cast throw.
            it.harvestId  = (checkOrderActivity.findViewById<View>(R.id.const_order_address).tag as ReceivAddressVo.DataBean).id
        }
    }

    /**
     *  保存一些重要的支付信息(第二步)
     *  创建一个订单
     */
    fun getestablishOrder() {
        // Any failure while reading the views prints a stack trace, closes the loading dialog and
        // shows a message, and no order request is sent.
        try {
            // Runs first so saveEstablishOrder builds the request from the updated fields.
            upMallCommodityVo()
            val code = LoginUtil(ctx).getCode(checkOrderActivity.getApplication_2().token)
            checkOrderActivity.establishOrder(httpModel,checkOrderActivity.saveEstablishOrder(mallCommodityVo,checkOrderActivity.getApplication_2().token,code))
        } catch (e:Exception){
            e.printStackTrace()
            hideDialog()
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.data_exception))
        }
    }
}
