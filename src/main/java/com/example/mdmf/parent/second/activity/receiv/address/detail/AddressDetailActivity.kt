/*
 * Android screen for adding a new receiving address or editing an existing one, chosen by the
 * addressType of a ReceivAddressVo.DataBean read from the launching intent's extras. onCreate
 * builds an AddressDetailPresenter, reads the bean, and then sets up click listeners, the title
 * bar, a province/city/district wheel fed from the local ProvinceDataBean DAO, and the form
 * fields. Editing the name or detail text, picking a region, or getting a phone back from
 * SecondActivity each rerun presenter.checkButton on the four field views. Submitting hands a bean
 * plus presenter.checkData() to pullAddress. The form is set up only when extras exist, because
 * datdBean stays uninitialized otherwise.
 */
package com.example.mdmf.parent.second.activity.receiv.address.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.example.mdmf.parent.AllType
import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragmentActivity
import com.example.mdmf.parent.second.SecondActivity
import com.example.mdmf.parent.view.LoadingDialog
import com.orhanobut.logger.Logger

import java.util.LinkedList

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dao.ProvinceDataBeanDao
import mdmf.example.com.querytool.dao.manager.DaoManager
import mdmf.example.com.querytool.dto.ProvinceDataBean
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

import xzh.com.addresswheel_master.model.ProvinceCityBean
import xzh.com.addresswheel_master.utils.Utils
import xzh.com.addresswheel_master.view.ChooseAddressWheel
import xzh.com.addresswheel_master.view.listener.OnAddressChangeListener

class AddressDetailActivity : BaseFragmentActivity() ,View.OnClickListener, TextWatcher, OnAddressChangeListener {


    /**
     * Assigned only in getAddressType, from the parcelable stored under this class's simple name;
     * reading it before that, or when extras were missing, throws.
     */
    lateinit var datdBean: ReceivAddressVo.DataBean
    lateinit var appliction : ParentAppliction
    private var presenter: AddressDetailPresenter ?=null
    /**
     * Recreated in initView and on every submit click; hideDialog closes whichever instance was
     * created last.
     */
    lateinit var loadDialog: LoadingDialog

    lateinit var chooseAddressWheel: ChooseAddressWheel
    /**
     * Holds the intent extras; null means the form is never initialised.
     */
    var bundle: Bundle? = null

    override fun getContextViewId(): Int {
        return R.id.address_detail_activity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_receiv_address_detail)
        appliction = this.application as ParentAppliction
        // The presenter is created and initialised before the bean is read, so its initView runs
        // even when the extras are missing.
        this.presenter = AddressDetailPresenter(this,this as Activity,ctx)
        this.presenter!!.initView()
        // Must run before initView, which reads datdBean.
        getAddressType()
        if(null!=bundle){
            initView()
        }
    }

    override fun onClick(v: View) {
       // Exceptions from any branch are logged with the onclick_exception string instead of
       // crashing the activity.
       try {
           when(v.id){
               R.id.tab_back->{
                   popBackStack()
               }
               R.id.check_event->{
                   loadDialog = LoadingDialog(this as Context)
                   // Add mode submits a fresh empty DataBean, and edit mode submits the passed
                   // bean; any other type submits nothing.
                   if(datdBean.addressType==0){
                       this.presenter!!.pullAddress(ReceivAddressVo.DataBean(), this.presenter!!.checkData())
                   }else if(datdBean.addressType==1){
                       this.presenter!!.pullAddress(datdBean, this.presenter!!.checkData())
                   }

               }
               R.id.contacts_phone_const->{
                   val mbundle =  Bundle()
                   mbundle.putString("key","updatePhone")
                   // Opens SecondActivity with key "updatePhone"; the new phone comes back through
                   // onActivityResult.
                   Res.startActivityForResult(this as Activity,mbundle, SecondActivity::class.java, AllType.ACTIVITY_ADDRESS_DETAIL)
               }

               R.id.region_const->{
                   // The keyboard is hidden first so the wheel, anchored on the region row, is not
                   // covered.
                   Utils.hideKeyBoard(this as Activity)
                   chooseAddressWheel.show(this.findViewById(R.id.region_const) as ConstraintLayout)
               }
           }
       }catch (ex:Exception){
           ex.printStackTrace()
           Logger.e(ex, Res.getResString(ctx,R.string.onclick_exception))
       }
    }


    fun hideDialog() {
        super.hideDialog(this.loadDialog as Dialog)
    }

    /**
     * Wheel callback. Each part goes through TextUtil.getNullStr and is joined with "-", so
     * province A, city B, district C shows as "A-B-C"; the submit state is then rechecked.
     */
    override fun onAddressChange(province: String?, city: String?, district: String?) {
        (this.findViewById(R.id.region_next_value) as TextView) .setText(TextUtil.getNullStr(province) +"-"+TextUtil.getNullStr(city)+"-"+TextUtil.getNullStr(district))
        this.presenter!!.checkButton(this.findViewById(R.id.name_value) as EditText,
                this.findViewById(R.id.contacts_phone_value) as TextView,
                this.findViewById(R.id.detail_address_value) as EditText,
                this.findViewById(R.id.region_next_value) as TextView)
    }
    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only the FRAGMENT_UPDATE_PHONE result code changes the form: the phone text is read
            // from the returned extras under the key shown, and the submit state is rechecked.
            if(resultCode== Activity.RESULT_OK) {

            }else if(resultCode==AllType.FRAGMENT_UPDATE_PHONE){
                (this.findViewById(R.id.contacts_phone_value) as TextView).setText(data?.extras!!.getString("10000000000"))
                this.presenter!!.checkButton(this.findViewById(R.id.name_value) as EditText,
                        this.findViewById(R.id.contacts_phone_value) as TextView,
                        this.findViewById(R.id.detail_address_value) as EditText,
                        this.findViewById(R.id.region_next_value) as TextView)
            }

        }catch (ex:Exception){
            // A null data intent fails the non-null assertion and ends up here, leaving the phone
            // unchanged.
            ex.printStackTrace()
        }
    }

    /**
     * Text watchers are attached last, after setViewValue fills the fields, so filling them in
     * does not fire afterTextChanged.
     */
    fun initView(){
        initOnclick()
        initTab()
        initWheel()
        loadDialog = LoadingDialog(this as Context)
        // addressType 0 adds a new address, 1 edits the passed one; any other type stops here
        if(datdBean.addressType==0){
            (this.findViewById(R.id.tv_title) as TextView).setText(Res.getResString(ctx,R.string.default_add_receiv_address))
            (this.findViewById(R.id.checkBox) as Switch).isClickable= datdBean.recycleSize != 0
            // With recycleSize 0 the switch is forced on and cannot be toggled; otherwise it
            // starts unchecked and stays clickable.
            if(datdBean.recycleSize==0){
                (this.findViewById(R.id.checkBox) as Switch).isChecked=true
            }

        }else if(datdBean.addressType==1){
            // Overwrites the title again even though initTab already set the edit title.
            setViewValue(datdBean)
            (this.findViewById(R.id.tv_title) as TextView).setText(Res.getResString(ctx,R.string.default_edit_receiv_address))
        }else{
            // Skips initTextChanged, so typing never rechecks the button for unknown types.
            return
        }

        initTextChanged()
    }


    /**
     * The switch is clickable unless recycleSize is 1. When acquiesce is 1 the default row is
     * hidden and the switch is checked; otherwise the row is shown and the switch is made
     * clickable and unchecked, whatever recycleSize is.
     */
    fun setViewValue(datdBean: ReceivAddressVo.DataBean){
        (this.findViewById(R.id.checkBox) as Switch).isClickable = datdBean.recycleSize!=1
        (this.findViewById(R.id.name_value) as EditText).setText(datdBean.consigneeName)
        (this.findViewById(R.id.contacts_phone_value) as TextView).setText(datdBean.consigneePhone)
        (this.findViewById(R.id.region_next_value) as TextView).setText(datdBean.area)
        (this.findViewById(R.id.detail_address_value) as EditText).setText(datdBean.address)

        if(datdBean.acquiesce==1){
            (this.findViewById(R.id.default_address_const) as ConstraintLayout).visibility= View.GONE
            (this.findViewById(R.id.checkBox) as Switch).isChecked=true
        }else{
            (this.findViewById(R.id.default_address_const) as ConstraintLayout).visibility= View.VISIBLE
            (this.findViewById(R.id.checkBox) as Switch).isClickable=true

            (this.findViewById(R.id.checkBox) as Switch).isChecked=false
        }
        // The result of checkData is not used here.
        this.presenter!!.checkData()
    }

    /**
     * All four views route into onClick; tab_back gets the same listener again in initTab.
     */
    fun initOnclick(){
        (this.findViewById(R.id.tab_back) as ImageButton).setOnClickListener(this)
        (this.findViewById(R.id.check_event) as TextView).setOnClickListener(this)
        (this.findViewById(R.id.contacts_phone_const) as ConstraintLayout).setOnClickListener(this)
        (this.findViewById(R.id.region_const) as ConstraintLayout).setOnClickListener(this)
    }

    fun initTextChanged(){
        (this.findViewById(R.id.name_value) as EditText).addTextChangedListener(this)
        (this.findViewById(R.id.detail_address_value) as EditText).addTextChangedListener(this)
    }

    /**
     * With no extras, a data_exception toast is shown and datdBean is left unset.
     */
    fun getAddressType(){
        val intent = this.intent
        bundle = intent.extras
        if(null!=bundle){
            this.datdBean = bundle!!.getParcelable(AddressDetailActivity::class.java.simpleName)
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.data_exception))
        }
    }

    /**
     * Always sets the edit title; initView replaces it in add mode.
     */
    fun initTab(){
        (this.findViewById(R.id.tv_title) as TextView).visibility=View.VISIBLE
        (this.findViewById(R.id.tv_title) as TextView).setText(Res.getResString(ctx,R.string.default_edit_receiv_address))
        (this.findViewById(R.id.tv_title) as TextView).setTextColor(Res.getResColor(ctx,R.color.str_color_f38))
        (this.findViewById(R.id.tab_back) as ImageButton).visibility = View.VISIBLE
        (this.findViewById(R.id.tab_back) as ImageButton).setOnClickListener(this)
    }

    /**
     * true gives the radius_graye45_12 background and false gives radius_gray_8d8_18; the flag is
     * returned unchanged so callers can use it inline.
     */
    fun setCheckEventBag(isFlag: Boolean):Boolean {
        if(isFlag){
            Res.setBackground(ctx,this.findViewById(R.id.check_event) as TextView, R.drawable.radius_graye45_12)
        }else{
            Res.setBackground(ctx,this.findViewById(R.id.check_event) as TextView, R.drawable.radius_gray_8d8_18)
        }
        return isFlag
    }


    /**
     * A change in either the name or the detail field rechecks all four fields; the other two
     * TextWatcher callbacks are empty.
     */
    override fun afterTextChanged(s: Editable?) {
        this.presenter!!.checkButton(this.findViewById(R.id.name_value) as TextView,
                this.findViewById(R.id.contacts_phone_value) as TextView,
                this.findViewById(R.id.detail_address_value) as TextView,
                this.findViewById(R.id.region_next_value) as TextView)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * The listener is set before the provinces are loaded, so if loading throws, the wheel keeps
     * its listener but has no province list.
     */
    private fun initWheel() {
        try {
            chooseAddressWheel = ChooseAddressWheel(this@AddressDetailActivity as Activity)
            chooseAddressWheel.setOnAddressChangeListener(this@AddressDetailActivity)
            var provinceCityList = LinkedList<ProvinceCityBean>()
            // Each DAO row becomes one ProvinceCityBean; its city column holds a JSON array parsed
            // into CityBean objects.
            for (provinceDataBean in this.getProvinceCity()!!) {
                var provinceCityBean = ProvinceCityBean()
                provinceCityBean.setProvince(provinceDataBean.province)
                provinceCityBean.setCity(JSON.parseArray(provinceDataBean.city, ProvinceCityBean.CityBean::class.java));
                provinceCityList.add(provinceCityBean)
            }
            chooseAddressWheel.setProvince(provinceCityList)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getProvinceCity():  List<ProvinceDataBean> ?{
        var mdatas : List<ProvinceDataBean> ?=null
        try{
            // Queries every row of the province DAO through DaoManager.queryList, passing the Did
            // property.
            mdatas  = DaoManager.queryList(DaoManager.getInstance().daoSession!!.provinceDataBeanDao, ProvinceDataBeanDao.Properties.Did) as List<ProvinceDataBean>
        }catch (ex:Exception){
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception))
            ex.printStackTrace()
        }
        // Null when the query failed, which makes the non-null assertion in initWheel throw.
        return mdatas
    }
}
