/*
 * Shows a change-password screen whose confirm button becomes tappable only while both password
 * fields hold text, then hands the field values to the presenter. onCreateView builds the
 * UpDatePasswordPresenter and looks up the logged-in UserBean from the app token, and
 * onActivityCreated wires the title bar, text watchers and click listeners once requireView() can
 * return the inflated layout. A confirm tap reads and decrypts the stored password from DPrefUtil
 * and passes it, both field texts and the username to checkPassword. The presenter and its HTTP
 * model handle the request and the success path.
 */
package com.example.mdmf.parent.second.frgment.updatepassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import com.example.mdmf.parent.ParentAppliction
import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseFragment
import com.example.mdmf.parent.util.Encryption
import com.example.mdmf.parent.util.LoginUtil
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.DPrefUtil
import mdmf.example.com.allutil.Res
import mdmf.example.com.querytool.dto.UserBean

class UpDatePasswordFragment : BaseFragment(), View.OnClickListener {

    /**
     * Filled in onCreateView from the app token; it stays null if the lookup finds nothing or
     * throws, and setAccountView then shows an empty account name.
     */
    var userBean: UserBean? = null
    lateinit var presneter: UpDatePasswordPresenter
    lateinit var application: ParentAppliction

    override fun onCreateView(): View {
        val layout = LayoutInflater.from(act).inflate(R.layout.fragment_updatepassword, null)
        try {
            // presneter and application are lateinit, so they must be set here before any click is
            // handled; an exception in this block is only printed and the layout is still
            // returned.
            presneter = UpDatePasswordPresenter(this, act, ctx)
            application =  act.application as ParentAppliction
            presneter.initView()
            val util = LoginUtil(ctx)
            userBean = util.getDaoCode(application.token)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return layout
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView has returned the layout, so requireView() can find the widgets
        // used by initView.
        initView()
    }

    override fun onClick(v: View?) {
        try{
            // Compares the clicked id with the ids of this layout's back and confirm views; other
            // ids do nothing. A null v makes the !! throw, and the catch below logs it.
            when(v!!.id){
                this.requireView().findViewById<ImageButton>(R.id.tab_back).id ->{
                    popBackStack()
                }
                this.requireView().findViewById<TextView>(R.id.check_event).id ->{
                    val util = LoginUtil(ctx)
                    // The user is looked up again instead of reusing the field; if none is found,
                    // the tap does nothing.
                    val userBean = util.getDaoCode(application.token)
                    if (userBean != null) {
                        // The stored password is read from preferences, with an empty default when
                        // unset, and decrypted before the presenter compares it with the first
                        // field.
                        val oldPassword = Encryption.decryptPassWord(
                            DPrefUtil.getString(
                                ctx,
                                "password", ""
                            )
                        )
                        val updatePasswordEd =
                            this.requireView().findViewById<EditText>(R.id.update_password_ed)
                        // checkPassword compares this first field with the stored password, and
                        // the second field, read next, is the value sent as the new password.
                        val newPassword = updatePasswordEd.text.toString()
                        val updatePasswordAgainEd = this.requireView().findViewById<EditText>(R.id.update_password_again_ed)
                        val forgerPassword = updatePasswordAgainEd.text.toString()
                        val userName = userBean.username
                        presneter.checkPassword(newPassword, forgerPassword, oldPassword, userName)
                    }

                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.data_exception))
        }
    }
    fun initView(){
        initTab()
        addTextChangList();
        setOnclick()
        setAccountView()
        // Must run after setOnclick, because Android's setOnClickListener marks the view
        // clickable; this line keeps the confirm button inactive until both fields have text.
        this.requireView().findViewById<TextView>(R.id.check_event).isClickable = false
    }
    fun initTab(){
        this.requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        this.requireView().findViewById<TextView>(R.id.tv_title).setTextColor(Res.getResColor(ctx, R.color.view_color_item_title))
        this.requireView().findViewById<TextView>(R.id.tv_title).text = Res.getResString(ctx,R.string.default_upload_password)
        this.requireView().findViewById<ImageButton>(R.id.tab_back).visibility = View.VISIBLE
    }
    fun setOnclick(){
        this.requireView().findViewById<TextView>(R.id.check_event).setOnClickListener(this)
        this.requireView().findViewById<ImageButton>(R.id.tab_back).setOnClickListener(this)
    }
    fun setAccountView(){
        // Shows the logged-in username, or empty text when no user was found.
        this.requireView().findViewById<TextView>(R.id.update_phone_ed).text = userBean?.username ?: ""
    }
    /**
     * 添加输入框监听事件
     */
    fun addTextChangList() {
        val updatePasswordEd = this.requireView().findViewById<EditText>(R.id.update_password_ed)
        updatePasswordEd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val updatePasswordAgainEd = requireView().findViewById<EditText>(R.id.update_password_again_ed)
                // Each watcher passes its own new text plus the other field's current text, so the
                // button state reflects both fields whichever one changed.
                upPasswordEd(s ?: "",updatePasswordAgainEd.text.toString().toString())
            }
        })
        val updatePasswordAgainEd = this.requireView().findViewById<EditText>(R.id.update_password_again_ed)
        updatePasswordAgainEd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val updatePasswordEd = requireView().findViewById<EditText>(R.id.update_password_ed)
                upPasswordEd(s ?: "",updatePasswordEd.text.toString().toString())
            }
        })
    }
    /**
     * Makes the confirm view clickable with the radius_red_18 background only when both texts are
     * non-empty. For example, lengths 3 and 0 leave it unclickable with the radius_grayf0f_18
     * background.
     */
    fun upPasswordEd(s:CharSequence, other:String ){
        val phoneCount:Int = s.length
        val codeCount = other.length
        if (phoneCount > 0&&codeCount > 0){
            this.requireView().findViewById<TextView>(R.id.check_event).isClickable = true
            this.requireView().findViewById<TextView>(R.id.check_event).setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable.radius_red_18))
        }else{
            this.requireView().findViewById<TextView>(R.id.check_event).isClickable = false
            this.requireView().findViewById<TextView>(R.id.check_event).setBackgroundDrawable(Res.getResDrawable(ctx, R.drawable.radius_grayf0f_18))
        }
    }

    /**
     * Public wrapper that pushes another fragment through BaseFragment's startFragment.
     */
    fun startBaseFragment(baseFragment: BaseFragment) {
        startFragment(baseFragment)
    }

}
