/*
 * Backs the receiving-address edit screen by validating the form read from AddressDetailActivity,
 * turning saving on or off through setCheckEventBag, and sending the address to the server.
 * pullAddress shows the loading dialog and calls checkType. checkType gathers the fields and token
 * into a request map and picks addAddress when addressType is 0, updateAddress otherwise. Both
 * send the map through the AddressDetailHttpModel built in init, tagged "10071" or "10073" so the
 * reply reaches the matching handler there. The dialog is closed by saveAddress after a 200 reply,
 * or by the http model on any other code.
 */
package com.example.mdmf.parent.second.activity.receiv.address.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseViewPresenter
import com.example.mdmf.parent.home.adapter.PagerIndex
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.frgment.model.HttpModel

import java.util.HashMap

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.TextUtil
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

class AddressDetailPresenter(fragment: AddressDetailActivity, act: Activity, ctx: Context) : BaseViewPresenter {

    val TAG = "AddressDetailPresenter"
    internal var fragment: AddressDetailActivity
    internal var act: Activity
    internal var ctx: Context
    internal var httpModel: AddressDetailHttpModel
    var mPages: HashMap<PagerIndex, RecyclerView>? = null

    init {
        this.fragment = fragment
        this.act = act
        this.ctx = ctx
        // act and ctx are assigned first because the http model is built from them; the model
        // keeps this presenter so it can call saveAddress and reach the activity when a reply
        // comes back.
        httpModel = AddressDetailHttpModel(this, this.act, this.ctx)
    }

    override fun initView() {

    }


    override fun getString(): String? {
        return null
    }

    override fun initWebView(url: String) {

    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast. The name, then
     * the detail address, go through checkEmoji, and only when both pass does checkButton test
     * that all four fields are filled and the region is complete. The phone is not passed to
     * checkEmoji.
     */
    fun checkData(): Boolean {
        var result = true
        val name = fragment.findViewById(R.id.name_value) as EditText
        val nameStr = name.text.toString().trim()
        val phone = fragment.findViewById(R.id.contacts_phone_value) as TextView
        val phoneStr = phone.text.toString().trim()
        val addresss = fragment.findViewById(R.id.detail_address_value) as EditText
        val addresssStr = addresss.text.toString().trim()
        val area = fragment.findViewById(R.id.region_next_value) as TextView
        val areaStr = area.text.toString().trim()
        if (TextUtil.checkEmoji(nameStr) == false) {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.receiv_address_people_emoji))
            // result takes whatever setCheckEventBag returns, so the save state is turned off
            // together with the message.
            result = fragment.setCheckEventBag(false)
        } else {
            if (TextUtil.checkEmoji(addresssStr) == false) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.receiv_address_detail_emoji))
                result = fragment.setCheckEventBag(false)
            } else {
                if (checkButton(nameStr, phoneStr, addresssStr, areaStr)) {
                    result = true
                } else {
                    // If the region failed in getWheel, that method has already shown its own
                    // toast, so two messages appear in a row.
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_supplement))
                    result = false
                }
            }
        }
        return result
    }

    /**
     * 检测保存按钮是否可以点击
     */
    fun checkButton(name: TextView, phone: TextView, addresss: TextView, area: TextView) {
        val nameEt = fragment.findViewById(R.id.name_value) as EditText
        val nameStr = nameEt.text.toString().trim()
        val phoneTv = fragment.findViewById(R.id.contacts_phone_value) as TextView
        val phoneStr = phoneTv.text.toString().trim()
        val addresssEt = fragment.findViewById(R.id.detail_address_value) as EditText
        val addresssStr = addresssEt.text.toString().trim()
        val areaTv = fragment.findViewById(R.id.region_next_value) as TextView
        val areaStr = areaTv.text.toString().trim()

        checkButton(nameStr, phoneStr, addresssStr, areaStr)
    }

    /**
     * 检测保存按钮是否可以点击
     *
     * @param name     姓名
     * @param phone    电话
     * @param addresss 手动输入地址
     * @param area     地址选择
     */
    fun checkButton(name: String, phone: String, addresss: String, area: String): Boolean {
        // A field counts as filled only if getNullStr of it is not the empty string. Because &&
        // stops at the first empty field, getWheel and its toast run only when all four are
        // filled. The method returns whatever setCheckEventBag gives back.
        if (!TextUtil.getNullStr(name).equals("") &&
                !TextUtil.getNullStr(phone).equals("") &&
                !TextUtil.getNullStr(addresss).equals("") &&
                !TextUtil.getNullStr(area).equals("") &&
                getWheel()
        ) {
            return fragment.setCheckEventBag(true)
        } else {
            return fragment.setCheckEventBag(false)
        }
    }

    /**
     * Called by the http model after a 200 reply, just before it finishes the activity; it only
     * closes the loading dialog.
     */
    fun saveAddress() {
        fragment.hideDialog()
    }

    /**
     * Returns true when the region text has no "-" at all, so only wheel-style picks are counted.
     */
    fun getWheel(): Boolean {

        if ((fragment.findViewById(R.id.region_next_value) as TextView).text.toString().contains("-")) {
            // A region picked on the wheel is joined with "-" and split on it here; a stored area
            // written another way is left as it is. Trailing empty segments are dropped before
            // counting, so a pick without a city or district fails the three-part check.
            var splits = (fragment.findViewById(R.id.region_next_value) as TextView).text.toString().split("-")
            splits = splits.dropLastWhile { it.isEmpty() }
            // For example, "A-B-C" gives three parts and passes, and "A-B" gives two and fails.
            // "A-B-" also gives two once the trailing empty part is dropped.
            if (splits.size < 3) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.drummer_province_error))
                return false
            }
        }
        return true
    }

    /**
     * With show false nothing happens and no request is sent.
     */
    fun pullAddress(dataBean: ReceivAddressVo.DataBean, show: Boolean) {
        if (show) {
            fragment.showDialog(fragment.loadDialog as Dialog)
            checkType(dataBean)
        }
    }

    fun checkType(dataBean: ReceivAddressVo.DataBean) {
        // addressType 0 saves a new address; any other value updates the address with this id.
        // Both branches read the same fields and build the map the same way, and only the request
        // that follows differs.
        if (dataBean.addressType == 0) {
            val id = dataBean.id
            val address = (fragment.findViewById(R.id.region_next_value) as TextView).text.toString()
            val addressDetail = (fragment.findViewById(R.id.detail_address_value) as EditText).text.toString()
            val token = fragment.appliction.token
            val people = (fragment.findViewById(R.id.name_value) as EditText).text.toString()
            val phone = (fragment.findViewById(R.id.contacts_phone_value) as TextView).text.toString()
            // The default switch is sent as 1 when on and 0 when off.
            val isDefault = if ((fragment.findViewById(R.id.checkBox) as Switch).isChecked) 1 else 0
            val map = HttpModel.addOrUpdateReceivAddress(id, address, addressDetail, token, people, phone, isDefault)
            addAddress(map)
        } else {
            val id = dataBean.id
            val address = (fragment.findViewById(R.id.region_next_value) as TextView).text.toString()
            val addressDetail = (fragment.findViewById(R.id.detail_address_value) as EditText).text.toString()
            val token = fragment.appliction.token
            val people = (fragment.findViewById(R.id.name_value) as EditText).text.toString()
            val phone = (fragment.findViewById(R.id.contacts_phone_value) as TextView).text.toString()
            val isDefault = if ((fragment.findViewById(R.id.checkBox) as Switch).isChecked) 1 else 0
            val map = HttpModel.addOrUpdateReceivAddress(id, address, addressDetail, token, people, phone, isDefault)
            updateAddress(map)
        }
    }


    fun addAddress(map: Map<String, Any>) {
        // "10071" is the key upStorage looks for to route a save reply to addAddressList.
        httpModel.setRequestUtil(map, HttpHost.HARVEST_ADDRESS_SAVE, httpModel.getObserver("10071"), BaseObjectRealize::class.java)
    }


    fun updateAddress(map: Map<String, Any>) {
        // "10073" is the key upStorage looks for to route an update reply to updateAddressList.
        httpModel.setRequestUtil(map, HttpHost.HARVEST_ADDRESS_UPDATE, httpModel.getObserver("10073"), BaseObjectRealize::class.java)
    }
}
