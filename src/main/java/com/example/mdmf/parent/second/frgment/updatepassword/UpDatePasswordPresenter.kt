/*
 * Checks the entered old password and, on a match, asks UpDatePasswordHttpModel to send the new
 * one; on success it saves the new password locally and closes the activity. The fragment calls
 * checkPassword, and the model calls upDatePasswordOk back after a 200 response.
 */
package com.example.mdmf.parent.second.frgment.updatepassword

import android.app.Activity
import android.content.Context
import android.widget.EditText

import com.example.mdmf.parent.R
import com.example.mdmf.parent.base.BaseTaskPresenter
import com.example.mdmf.parent.http.HttpHost
import com.example.mdmf.parent.second.frgment.model.HttpModel
import com.example.mdmf.parent.util.Encryption
import com.orhanobut.logger.Logger

import mdmf.example.com.allutil.DPrefUtil
import mdmf.example.com.allutil.Res
import mdmf.example.com.allutil.ToastUtil
import mdmf.example.com.querytool.dto.BaseObjectRealize

class UpDatePasswordPresenter(val fragment: UpDatePasswordFragment, val act: Activity, val ctx: Context) : BaseTaskPresenter() {
    override fun initView() {

    }

    override fun getString(): String {
        return ""
    }

    override fun initWebView(url: String?) {
    }

    /**
     * Built during construction with this instance, so the model's callbacks reach this presenter.
     */
    val httpModel =
        UpDatePasswordHttpModel(act, ctx, this)
    fun checkPassword(password:String, forgetPassword:String, oldPassword:String,  userName:String){
        // Only an exact match between the first field and the decrypted stored password sends
        // forgetPassword, the second field, as the new password; otherwise a toast reports a wrong
        // original password.
        if (password == oldPassword){
            newPassword(forgetPassword,oldPassword,userName)
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx,"原密码输入错误")
        }

    }
    fun upDatePasswordOk(){
        try {
            // Stores the second field encrypted under the same "password" key the fragment
            // decrypts, so the next change compares against it; finish() then closes the whole
            // activity.
            DPrefUtil.putString(ctx,"password", Encryption.encrypttPassWord(fragment.requireView().findViewById<EditText>(R.id.update_password_again_ed).text.toString()))
            ToastUtil.getInstance().showCenterMessage(ctx,"密码更改成功!")
            act.finish()
        }catch (ex:Exception){
            ex.printStackTrace()
            Logger.e(ex, Res.getResString(ctx, R.string.dao_exception))
        }
    }
    private fun newPassword(newPassword:String, oldPassword:String, userName:String){
        httpModel.setRequestUtil(HttpModel.setNewPassword(oldPassword, newPassword, userName), HttpHost.USERINFO_NEWPASSWORD,httpModel.getObserver("10035"),BaseObjectRealize::class.java )
    }
}
