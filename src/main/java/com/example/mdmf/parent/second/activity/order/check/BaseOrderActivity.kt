/*
 * Base activity for the mall-purchase and recharge order screens. It fills a fixed set of views,
 * looked up by id in the given Activity: the product card, quantity, the coin-discount block, the
 * total, real-payment and bottom prices, and the buyer details. It also builds and sends the two
 * order requests through a BaseHttpModel. For a purchase, setNumberPirce runs setNumber, then
 * discountInfoView (which calls checkSwitch), then setTotalPrice (which calls setBottomPrice), and
 * returns the payable amount. The switch_smart_money view is shared state: its tag holds the
 * current MallCommodityVo, and its checked flag decides whether the coin deduction is subtracted.
 */
package com.example.mdmf.parent.second.activity.order.check

import android.app.Activity
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseHttpModel
import com.example.mdmf.parent.base.BaseTaskActivity
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.LoginUtil
import com.example.mdmf.parent.view.LoadingDialog

import java.util.LinkedList

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.ShareValue
import mdmf.example.com.querytool.dto.UserBean
import mdmf.example.com.querytool.dto.vo.MallCommodityVo
import mdmf.example.com.querytool.dto.vo.RechargeViewVo

/**
 * Subclass layouts must contain every view id used here, since each lookup is cast straight to
 * TextView, Switch or ConstraintLayout.
 */
abstract class BaseOrderActivity : BaseTaskActivity() {

    /**
     * Created in onCreate, so hideDialog throws UninitializedPropertyAccessException if called
     * before super.onCreate has run.
     */
    lateinit var loadDialog:LoadingDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadDialog =  LoadingDialog(this)
    }

    /**
     * Hands the activity's own dialog to the inherited hideDialog overload.
     */
    fun hideDialog(){
        hideDialog(loadDialog)
    }

    // 设置套餐显示
    fun  setMealViewInfo(currentActivity: Activity, vo:MallCommodityVo){
        // Any exception, such as a missing view or a failed cast, is only printed, and the views
        // after the failing step keep their old content.
        try {
            Glide.with(currentActivity)
                .load(vo.imgsrc)
                 .error(R.drawable.default_error)
                .into(currentActivity.findViewById(R.id.mall_iv_goods))

            ( currentActivity.findViewById(R.id.tv_mall_name) as TextView).text = vo.shopName

            var  comName = vo.comName
            // After normalising, an empty combo name hides the set-name label instead of showing
            // an empty formatted string.
            comName = TextUtil.getNullStr(comName)
            if("".equals(comName)){
                (currentActivity.findViewById(R.id.tv_mall_setname) as TextView).visibility = View.GONE
            }else{
                (currentActivity.findViewById(R.id.tv_mall_setname) as TextView).visibility = View.VISIBLE
               ( currentActivity.findViewById(R.id.tv_mall_setname) as TextView).text = String.format(Res.getResString(ctx,R.string.mall_set_meal),comName)
            }
            (currentActivity.findViewById(R.id.mall_tv_goods_price) as TextView).text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx,R.string.mall_rmb_symbol),TextUtil.getDecimal(vo.monys)),0.75f,0,1)
            // Only when sub is 1 is the quantity shown, e.g. store 3 gives "×3"; any other value
            // blanks the label.
            if(vo.sub == 1){
             ( currentActivity.findViewById(R.id.mall_tv_goods_number)as TextView).text = "×"+vo.store
            }else{
                (currentActivity.findViewById(R.id.mall_tv_goods_number)as TextView).text = ""
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun setStoreNumber( currentActivity: Activity, store:Int){
       ( currentActivity.findViewById(R.id.mall_tv_goods_number)as TextView).text = "×"+store
    }



    /**
     * When sub is 1, number must be non-null (the !! throws otherwise), and the container is shown
     * only if one is passed. In every other case the text is cleared only when constNumber is
     * non-null.
     */
    fun setNumber(number:TextView?, vo:MallCommodityVo, constNumber:ConstraintLayout?){
        if(vo.sub==1){
              number!!.text = ""+vo.store
              constNumber?.visibility = View.VISIBLE
        }else{
                if(constNumber!=null) {
                    number!!.text = ""
                    constNumber?.visibility = View.GONE
                }
        }
    }

    // 增减数量
    fun setNumberPirce(number:TextView?, thisActivity:Activity, vo:MallCommodityVo):Double{
        // Passing null for the container means only the number text changes, and only when sub is
        // 1.
        setNumber( number, vo, null)
        ( thisActivity.findViewById(R.id.mall_tv_specifications) as TextView).text = String.format(Res.getResString(ctx,R.string.mall_number_pirce),vo.store)
        ( thisActivity.findViewById(R.id.mall_tv_specifications_rmb) as TextView).text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),vo.totalOPrice),0.75f,0,1)

        // Must run before the total is computed, because checkSwitch may force the switch off, and
        // setTotalPrice reads that checked state.
        discountInfoView( thisActivity, vo)

      // Returns the amount payable after any coin deduction, as computed by setTotalPrice.
      return  setTotalPirce( thisActivity, vo)
    }




    fun discountInfoView(currentActivity: Activity, vo:MallCommodityVo){
         // yesAno 0 hides the whole discount area and leaves the switch tag untouched, so the
         // setSwitch listener still sees whatever vo was stored earlier.
         if(vo.yesAno == 0){
             ( currentActivity.findViewById(R.id.const_discount_detail) as ConstraintLayout).visibility = View.GONE
             ( currentActivity.findViewById(R.id.const_deductible) as ConstraintLayout).visibility = View.GONE
             ( currentActivity.findViewById(R.id.tv_smart_discount_detail ) as TextView).visibility = View.GONE  // 智慧币优惠详情
         }else{

             (currentActivity.findViewById(R.id.const_discount_detail) as ConstraintLayout).visibility = View.VISIBLE  // 智慧币优惠详情 优惠内容
             (currentActivity.findViewById(R.id.const_deductible ) as ConstraintLayout).visibility = View.VISIBLE //抵扣费

             (currentActivity.findViewById(R.id.switch_smart_money ) as Switch).tag = vo  // 是否启用智慧币
             // Coins the user holds, the quantity, and coins needed per unit; checkSwitch compares
             // the held coins with per-unit coins times quantity.
             val static =  vo.practiceCoin.toInt()
             val endStatic  = vo.store
             val staticValues = vo.worear
             checkSwitch(static,endStatic,staticValues,(currentActivity.findViewById(R.id.switch_smart_money ) as Switch)
                 ,(currentActivity.findViewById(R.id.tv_smart_discount_toast ) as TextView),
                 (currentActivity.findViewById(R.id.const_deductible) as ConstraintLayout))
             (currentActivity.findViewById(R.id.tv_smart_discount_detail ) as TextView).visibility = View.VISIBLE
              // The detail shows total coins and total money off for the quantity, e.g. worear 10,
              // render 1.5, store 2 gives "20" and getDecimal(3.0).
              var discountDetailStr = String.format(Res.getResString(ctx,R.string.mall_discount),""+(vo.worear*vo.store),TextUtil.getDecimal(vo.render*vo.store))
              (currentActivity.findViewById(R.id.tv_smart_discount_detail ) as TextView).text = discountDetailStr
         }
    }

    // 切换
    private fun checkSwitch(practiceCoin:Int, store:Int,disPracticeCoin:Int, moneySwitch: Switch?, discountToast:TextView,constDeductibe:ConstraintLayout){
        // Does nothing when no switch is passed, leaving the toast and deductible row as they
        // were.
        if(moneySwitch!=null) {
            // The toast states the coins required for the whole quantity (per-unit coins × store),
            // formatted as a decimal.
            val staticStr = String.format(Res.getResString(ctx,R.string.mall_smart_discount_toast), TextUtil.getDecimal((disPracticeCoin*store).toDouble()))
            discountToast.text = staticStr
            var swither =false
            // With enough coins, the toast is hidden and the switch stays clickable. Otherwise the
            // switch is unchecked and made unclickable. For example, 15 coins against 10 per unit
            // × 2 = 20 takes the else branch.
            if( discountInfo(practiceCoin,disPracticeCoin*store)){
                swither =  true // 智慧币
                discountToast.visibility = View.GONE
                constDeductibe.visibility = View.VISIBLE
            }else{
                discountToast.visibility = View.VISIBLE
                constDeductibe.visibility = View.GONE
                moneySwitch?.isChecked = false
            }
            moneySwitch?.isClickable = swither
        }
    }

    private fun discountInfo(practiceCoin:Int, practiceCoinNumber:Int):Boolean{
       // Equality counts as enough: 20 coins against a need of 20 enables the switch.
       return  practiceCoin >= practiceCoinNumber
    }

    // 有快递显示
    fun setExpressConst(constExpress:ConstraintLayout, show:Boolean){
        if(show){
            constExpress.visibility = View.VISIBLE
        }else{
            constExpress.visibility = View.GONE
        }

    }

   // 充值下单
    fun setTotalPirce( thisActivity: Activity, vo:RechargeViewVo):Double{
      // Recharge passes moNey as the total, dedMoney as the per-unit reduction and a quantity of
      // 1, so the reduction equals dedMoney.
      return  setTotalPrice(thisActivity,""+vo.moNey,vo.dedMoney,1)
    }


    // 设置实付、表头和底部总价
    private fun setTotalPirce( thisActivity: Activity, vo:MallCommodityVo): Double {
        // The purchase path uses the vo's precomputed totalOPrice string, while the reduction is
        // render times store.
        return  setTotalPrice(thisActivity,vo.totalOPrice, TextUtil.getNullStr(vo.render)!!,vo.store)
    }


    fun setTotalPrice(thisActivity: Activity, totalOPrice:String, render: Double, store:Int):Double  {
        // 总价
        ( thisActivity.findViewById(R.id.tv_total_pirce) as TextView).text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),totalOPrice),0.75f,0,1)

        // 减免费用
        val smartMoneyShow = render*store
        ( thisActivity.findViewById(R.id.tv_smart_money) as TextView).text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_reduce_rmb_symbol),TextUtil.getDecimal(smartMoneyShow)),0.75f,0,2)
        // The deductible row follows the switch state, overriding the visibility checkSwitch set.
        if( (thisActivity.findViewById(R.id.switch_smart_money ) as Switch).isChecked) {
            (thisActivity.findViewById(R.id.const_deductible ) as ConstraintLayout).visibility = View.VISIBLE
        }else{
            (thisActivity.findViewById(R.id.const_deductible ) as ConstraintLayout).visibility = View.GONE
        }

        // 快递费
        ( thisActivity.findViewById(R.id.tv_express_pirce) as TextView).text =  TextUtil.getDecimal(0.00)
        var showPirce = ""
        // 实付=总价 - 减免
        if( (thisActivity.findViewById(R.id.switch_smart_money ) as Switch).isChecked){
            // Payable is total minus reduction only when the switch is checked, e.g. "100" with
            // render 2.5 and store 4 gives 100 - 10 = 90. The result goes negative when the
            // reduction exceeds the total.
            showPirce = TextUtil.getDecimal(totalOPrice.toDouble()-smartMoneyShow)
        }else {
             showPirce = TextUtil.getDecimal(totalOPrice.toDouble())
         }
        ( thisActivity.findViewById(R.id.tv_real_payment) as TextView).text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),""+showPirce),0.75f,0,1)
        // The bottom bar receives the same formatted string as the real-payment label, so the two
        // always match.
        setBottomPrice(thisActivity,""+showPirce)
        // Parsed back from the formatted text, so the caller gets the rounded value that is
        // displayed.
        return  showPirce.toDouble()
    }

    // 设置底部总价
    fun setBottomPrice( thisActivity: Activity, rmb:String){
        (thisActivity.findViewById(R.id.tv_place_orde_real_paymentr_rmb) as TextView).text = TextUtil.getSpannableTextSize(String.format(Res.getResString(ctx, R.string.mall_rmb_symbol),rmb),0.75f,0,1)
    }

    /**
     * Call after the layout is set. The listener casts the switch tag to MallCommodityVo, so
     * discountInfoView must have stored one first, or the cast throws.
     */
    fun setSwitch(){
        (findViewById(R.id.switch_smart_money ) as Switch).setOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                       // Toggling recomputes all prices. A negative payable unchecks the switch,
                       // which fires this listener again, and the totals are recomputed once more
                       // without the deduction.
                       if (setTotalPirce(this@BaseOrderActivity, (buttonView!!.tag as MallCommodityVo))<0.00){
                           (findViewById(R.id.switch_smart_money ) as Switch).isChecked = false
                           setTotalPirce(this@BaseOrderActivity, (buttonView.tag as MallCommodityVo))
                       }
            }
        })
    }

    // 设置加减号
    fun setNumberImg(thisActivity: Activity, stock:Int){
        // mall_number must hold an integer, or toInt throws. A count of exactly 1 loads jian2 and
        // any other count loads jian1.
        if((thisActivity.findViewById(R.id.mall_number ) as TextView).text.toString().toInt()==1){
            Glide.with(thisActivity)
                .load(R.drawable.jian2)
                .error(R.drawable.default_error)
                .into(thisActivity.findViewById(R.id.mall_number_reduce))
        }else{
            Glide.with(thisActivity)
                .load(R.drawable.jian1)
                .error(R.drawable.default_error)
                .into(thisActivity.findViewById(R.id.mall_number_reduce))
        }


        // A count below the stock limit loads jia2, and a count at or above it loads jia1.
        if((thisActivity.findViewById(R.id.mall_number ) as TextView).text.toString().toInt()<stock){
            Glide.with(thisActivity)
                .load(R.drawable.jia2)
                .error(R.drawable.default_error)
                .into(thisActivity.findViewById(R.id.mall_number_pluse))
        }else{
            Glide.with(thisActivity)
                .load(R.drawable.jia1)
                .error(R.drawable.default_error)
                .into(thisActivity.findViewById(R.id.mall_number_pluse))
        }

    }


    // 控制最上面的限制
    fun checkStock(thisActivity: Activity, number:Int, stock:Int):Boolean{
        // Returns false and shows a toast for a count of 0 or above stock, e.g. number 5 with
        // stock 3 reports 3 left. Every other value returns true.
        var bool =true
        when {
            number == 0 -> {
                ToastUtil.getInstance().showCenterMessage(ctx, "受不了了，不能在少了")
                bool =  false
            }
            number > stock -> {
                ToastUtil.getInstance().showCenterMessage(ctx, "该商品只有" + stock + "个库存了哦")
                bool =  false
            }
        }
        return bool
    }

    // 设置购买账号和姓名
    fun initAddress(application:ParentAppliction){
        // Looks up the logged-in user by the application's token and writes the account and real
        // name into their labels.
        val daoUser  = LoginUtil(this)
        val userBean : UserBean = daoUser.getDaoCode(application.token)
        (findViewById(R.id.tv_purchase_account ) as TextView).text = String.format(Res.getResString(ctx,R.string.ficitious_account),userBean.username)
        (findViewById(R.id.tv_purchase_name ) as TextView).text  = String.format(Res.getResString(ctx,R.string.ficitious_name),userBean.name)
    }


    /**
     * Makes the agent label visible and fills it with the agentName of the user found by the
     * application token.
     */
    public fun setAgentName(application:ParentAppliction){
        (findViewById(R.id.tv_agent_value ) as TextView).visibility = View.VISIBLE
        val daoUser  = LoginUtil(this)
        val userBean: UserBean = daoUser.getDaoCode(application.token)
        (findViewById(R.id.tv_agent_value ) as TextView).text = String.format(Res.getResString(ctx,R.string.ficitious_agent_type),userBean.agentName)

    }

    public fun setcardType(singleP:Int){
        (findViewById(R.id.tv_rechargeable_card_type ) as TextView).visibility = View.VISIBLE
        (findViewById(R.id.tv_rechargeable_card_type ) as TextView).text = if(singleP==0){
            String.format(Res.getResString(ctx,R.string.ficitious_card_type),Res.getResString(ctx,R.string.tv_whole_country_name))
        }else if(singleP==1){
            String.format(Res.getResString(ctx,R.string.ficitious_card_type),Res.getResString(ctx,R.string.tv_single_store_name))
        }else{
            ""
        }
    }





    // 商城下订
    fun establishOrder(httpModel:BaseHttpModel, map:Map<String,Any?>){
        // Both order calls post the map as-is to their own HttpHost endpoint, using an observer
        // built from the same key. The reply is parsed as BaseObjectRealize.
        httpModel.setRequestUtil(map, HttpHost.MALL_ESTABLISH_ORDER,httpModel.getObserver("10076"),
            BaseObjectRealize::class.java)
    }


    // 充值下单
    fun rechargeOrder(httpModel:BaseHttpModel, map:Map<String,Any?>){
       httpModel.setRequestUtil(map, HttpHost.MALL_RECHARGE_ORDER,httpModel.getObserver("10076"),
                BaseObjectRealize::class.java)
    }


    // 保存商城下订数据
    fun saveEstablishOrder(mallCommodityVo: MallCommodityVo, token:String, code:Long): MutableMap<String, Any> {
        // An empty combo name is sent as "0". The money sent is the unit price times quantity, and
        // the coin amount is smartMoney converted to Int times the quantity, sent as a string.
        return  HttpModel.saveEstablishOrder(mallCommodityVo.id,mallCommodityVo.courseId,
            mallCommodityVo.comboId, if(""== TextUtil.getNullStr(mallCommodityVo.comName)) "0" else  mallCommodityVo.comName
            ,mallCommodityVo.harvestId,mallCommodityVo.monys*mallCommodityVo.store, mallCommodityVo.paySate,
            (""+mallCommodityVo.smartMoney.toInt()*mallCommodityVo.store),
            mallCommodityVo.freight, ""+mallCommodityVo.orderPrice,
            mallCommodityVo.store, token, code)
    }


    /**
     * Forwards the recharge fields in HttpModel's argument order, with myMoney converted to a
     * string.
     */
    fun saveRechargeOrder(rechargeViewVo: RechargeViewVo , token:String, code: Long): MutableMap<String, Any> {
        return HttpModel.saveRechargeOrder(rechargeViewVo.userName,
             rechargeViewVo.userPhone
        , rechargeViewVo.singleP,
        rechargeViewVo.moNey,
         rechargeViewVo.amoutMony, rechargeViewVo.odval, rechargeViewVo.myMoney.toString(), token, code)
    }

    override fun getContextViewId(): Int  = throw NotImplementedError("An operation is not implemented: not implemented")

    override fun shareTaskValue(shareValue: ShareValue?): Unit = throw NotImplementedError("An operation is not implemented: not implemented")

    override fun upTaskRecycle(recyclerView: RecyclerView?, taskValues: LinkedList<out Any?>?): Unit = throw NotImplementedError("An operation is not implemented: not implemented")


}
