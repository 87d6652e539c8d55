/*
 * Binds receiving-address records into list rows and turns row actions into presenter calls and
 * screen changes. Each bind tags the row, its checkbox and its edit and delete buttons with the
 * record, so the shared click and checked-change handlers read the record back from the view they
 * receive. Ticking a checkbox marks that record as the default (acquiesce 1) and sends it to the
 * presenter, while an untick is undone on the next main-loop turn. setCheckBox(View) moves the
 * default mark between rows without going through those handlers, and the edit and delete buttons
 * open the detail screen or a delete confirmation.
 */
package com.example.mdmf.parent.second.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.example.mdmf.parent.AllType
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseRecyclerAdapter
import com.example.mdmf.parent.base.RecyclerViewHolder
import com.example.mdmf.parent.second.activity.receiv.address.detail.AddressDetailActivity
import com.example.mdmf.parent.second.activity.receiv.address.list.AddressListPresenter
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.allutil.ui.MessageDialog
import mdmf.example.com.querytool.dto.vo.ReceivAddressVo

/**
 * The adapter itself listens to every row's edit button, delete button and checkbox, so each
 * handler finds its row only through the tag of the view it is given.
 */
class AddressListAdapter(ctx: Context, act: Activity, list: List<ReceivAddressVo.DataBean>, presenter: AddressListPresenter)
    : BaseRecyclerAdapter<ReceivAddressVo.DataBean>(ctx, list)
        , View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holder from the most recent bind. onClick uses it only to read the delete and edit view ids,
     * which every row shares because all rows inflate one layout.
     */
    lateinit var holder: RecyclerViewHolder
    /**
     * Row view whose record was last seen as the default. It is set by setView and by
     * setCheckBox(View), which unticks it before ticking the new row.
     */
    var defulteAddress: View? = null
    /**
     * Read only by setCheckBox(Boolean), which throws NullPointerException while this is null.
     */
    var checkBox: CheckBox? = null
    //为true时显示管理操作(编辑、删除)
    var showManage = false
    internal var ctx: Context = ctx
    internal var act: Activity = act
    internal var presenter: AddressListPresenter = presenter
    var encheckBox = true
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.recycler_receiv_address_item
    }

    /**
     * The checkbox listener is removed before setView sets isChecked and put back afterwards.
     * Without that, binding a default row would fire onCheckedChanged and send an update to the
     * presenter. Any exception is logged rather than rethrown, which leaves the row partly filled.
     */
    override fun bindData(holder: RecyclerViewHolder, position: Int, item: ReceivAddressVo.DataBean) {
        try {
            this.holder = holder
            holder.itemView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
            holder.itemView.findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
            holder.itemView.tag = item
            holder.itemView.findViewById<TextView>(R.id.tv_delete).tag = item
            holder.itemView.findViewById<TextView>(R.id.tv_edit).tag = item
            // Stores the bound row view on the record itself.
            item.itemView = holder.itemView
            holder.itemView.findViewById<CheckBox>(R.id.checkBox).tag = item
            holder.itemView.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
            setView(holder.itemView, item)
            holder.itemView.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
        }

    }

    /**
     * Fills one row from its record. With acquiesce 1 the checkbox is ticked, the label reads as
     * default and the row becomes defulteAddress. Any other value unticks the checkbox and shows
     * the set-as-default label.
     */
    fun setView(itemView: View, item: ReceivAddressVo.DataBean) {
        itemView.findViewById<CheckBox>(R.id.checkBox).isChecked =
                if (item.acquiesce == 1) {
                    itemView.findViewById<TextView>(R.id.tv_setting_default).text = Res.getResString(ctx, R.string.default_address)
                    defulteAddress = itemView
                    true
                } else {
                    itemView.findViewById<TextView>(R.id.tv_setting_default).text = Res.getResString(ctx, R.string.default_setting_address)
                    false
                }
        itemView.findViewById<TextView>(R.id.tv_consignee).text = String.format(Res.getResString(ctx, R.string.mall_consignee), item.consigneeName)
        itemView.findViewById<TextView>(R.id.tv_order_phone).text = item.consigneePhone
        // Area and address are joined with no separator before formatting, so area "A" and address
        // "B" give "AB".
        itemView.findViewById<TextView>(R.id.tv_receiv_address).text = String.format(Res.getResString(ctx, R.string.receiv_address), item.area + item.address)
        // In manage mode the edit and delete block shows and the default marker is hidden on every
        // row. Otherwise only a row with acquiesce 1 shows the marker.
        if (showManage) {//显示管理页面
            itemView.findViewById<ConstraintLayout>(R.id.const_operation).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_defalut_address).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.const_operation).visibility = View.GONE
            if (item.acquiesce == 1) {
                itemView.findViewById<TextView>(R.id.tv_defalut_address).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_defalut_address).visibility = View.GONE
            }
        }
        // With exactly one record the checkbox cannot be clicked, so the only address cannot be
        // unticked. Any other count leaves it clickable.
        itemView.findViewById<CheckBox>(R.id.checkBox).isClickable = if (getmData().size == 1) false else true
    }

    fun setCheckBox(b: Boolean) {
        checkBox!!.isChecked = b
    }


    /**
     * 改变默认显示的地址
     */
    fun setCheckBox(itemView: View) {
        // Moves the default mark from defulteAddress to itemView. For each row, a listener that
        // only writes acquiesce is installed before isChecked changes, and the adapter listener is
        // restored afterwards. The old row therefore drops to acquiesce 0 and the new one rises to
        // 1 without calling presenter.updateAddress, and the untick is not reverted by
        // specialUpdate.
        try {
            if (this.defulteAddress != null) {
                defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        val itemValue = buttonView!!.tag!!
                        if (itemValue is ReceivAddressVo.DataBean) {
                            if (isChecked) {
                                itemValue.acquiesce = 1
                            } else {
                                itemValue.acquiesce = 0
                            }
                        }
                    }
                })
                defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).isChecked = false
                // The label follows the state just set, which here is always unticked.
                defulteAddress!!.findViewById<TextView>(R.id.tv_setting_default).text =
                        if (defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).isChecked) {
                            Res.getResString(ctx, R.string.default_address)
                        } else {
                            Res.getResString(ctx, R.string.default_setting_address)
                        }
                defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(this)
            }
            // When no row was the default, only the new row is changed.
            defulteAddress = itemView
            defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    val itemValue = buttonView!!.tag!!
                    if (itemValue is ReceivAddressVo.DataBean) {
                        if (isChecked) {
                            itemValue.acquiesce = 1
                        } else {
                            itemValue.acquiesce = 0
                        }
                    }
                }
            })
            defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).isChecked = true
            defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(this)
            defulteAddress!!.findViewById<TextView>(R.id.tv_setting_default).text =
                    if (defulteAddress!!.findViewById<CheckBox>(R.id.checkBox).isChecked) {
                        Res.getResString(ctx, R.string.default_address)
                    } else {
                        Res.getResString(ctx, R.string.default_setting_address)
                    }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.view_exception))
        }
    }


    /**
     * Writes the new state into acquiesce first. A tick is sent to the presenter at once. An
     * untick is reverted: a one-shot listener replaces the adapter and specialUpdate posts the
     * re-tick. When that tick arrives, the one-shot listener only puts the adapter back, so the
     * re-tick sends nothing to the presenter.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val itemValue = buttonView!!.tag!!
        if (itemValue is ReceivAddressVo.DataBean) {
            if (isChecked) {
                itemValue.acquiesce = 1
            } else {
                itemValue.acquiesce = 0
            }
            if (isChecked) //选中的话及时更新,否则不更新
                presenter.updateAddress(itemValue)
            else {//不选中的话,设置回去,然后增加一个监听
                buttonView.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        if (isChecked)
                            buttonView.setOnCheckedChangeListener(this@AddressListAdapter)
                    }
                })
                specialUpdate(buttonView)
            }
        }
    }

    /**
     * Handler() binds to the calling thread's looper, here the thread that delivered the checkbox
     * event. The re-tick therefore runs after the current listener call returns rather than inside
     * it.
     */
    fun specialUpdate(buttonView: CompoundButton) {
        val handler = Handler()
        val run: Runnable = Runnable {
            buttonView.isChecked = true
        }
        handler.post(run)
    }

    /**
     * Compares the clicked view's id with ids read from the last-bound holder. Because all rows
     * share these ids, a click on any row's button matches, and the record comes from the clicked
     * view's tag.
     */
    override fun onClick(v: View?) {
        try {
            val id = v!!.id
            if (id == holder.itemView.findViewById<TextView>(R.id.tv_delete).id) {//删除地址
                val itemValue = v.tag
                if (itemValue is ReceivAddressVo.DataBean) {
                    dialog(itemValue)
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception))
                }

            } else if (id == holder.itemView.findViewById<TextView>(R.id.tv_edit).id) {//修改地址
                // Opens the detail screen for editing. addressType 1 goes both into the bundle and
                // onto the record, and recycleSize carries the current list size. The record is
                // passed as a Parcelable keyed by the detail activity's simple class name, and the
                // result returns to act under AllType.ACTIVITY_ADDRESS_DETAIL. A tag that is not a
                // record does nothing.
                val bundle = Bundle()
                bundle.putInt("addressType", 1)
                val tag = v.tag
                if (tag is ReceivAddressVo.DataBean) {
                    tag.addressType = 1
                    tag.recycleSize = this.getmData().size
                    bundle.putParcelable(AddressDetailActivity::class.java.simpleName, tag)
                    Res.startActivityForResult(act, bundle
                            , AddressDetailActivity::class.java, AllType.ACTIVITY_ADDRESS_DETAIL)
                }
            }
        } catch (ex: Exception) {
            Logger.e(ex, "AddressListAdapter&onClick")
            ex.printStackTrace()
        }
    }

    /**
     * Asks for confirmation before deleting. The first button is hidden and its listener does
     * nothing. The second listener passes the record's id and the record to
     * presenter.deleteAddress. Touches outside the dialog do not close it.
     */
    fun dialog(itemValue: ReceivAddressVo.DataBean) {
        val dialog = MessageDialog(act, false, Res.getResString(ctx, R.string.cozy), Res.getResString(ctx, R.string.whether_delete_address),
                "", Res.getResString(ctx, R.string.delete), true, true, View.OnClickListener {

        }, View.OnClickListener {
            presenter.deleteAddress(itemValue.id, itemValue)
        })
        dialog.setBtn1Visible(false)
        dialog.setBtn1BackColor(Res.getResColor(ctx, R.color.view_color_stroke))
        dialog.setBtn2BackColor(Res.getResColor(ctx, R.color.str_color_300))
        dialog.setBtn1Color(Res.getResColor(ctx, R.color.black))
        dialog.setBtn2Color(Res.getResColor(ctx, R.color.black))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
