/*
 * Drives a sign-up form for a contest entry: it fills or locks the form from the arguments bundle,
 * lets the user pick a video, and sends the entry through DrummerSignPresenter. onCreateView reads
 * the bundle through isDrummer, which sets activityTypeFinal and sigInfo, and those two flags
 * decide later which checks and presenter calls run. A picked video goes from onActivityResult to
 * queryVideo, whose new bundle holds the file path, duration and thumbnail, and isVideo and upLoad
 * then read it. Other inputs arrive through callbacks: the address wheel, the institution dialog,
 * the static pho field and baseTag, the last two read in onResume.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.interfaces.CommentOnclickListener;
import com.example.mdmf.parent.interfaces.DialogListener;
import com.example.mdmf.parent.second.frgment.search.SearchFragment;
import com.example.mdmf.parent.second.frgment.updatePhone.UpdatePhoneFragment;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.view.CommentDialog;
import com.example.mdmf.parent.view.ProressDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.NumFinal;
import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.vo.DrummerUploadVo;
import mdmf.example.com.querytool.dto.vo.SpecialAcitivitiesVo;

import xzh.com.addresswheel_master.utils.Utils;
import xzh.com.addresswheel_master.view.ChooseAddressWheel;
import xzh.com.addresswheel_master.view.listener.OnAddressChangeListener;

/**
 * Acts as the click listener for the locked phone field and the back button, as the address
 * wheel's listener, and as the CommentDialog callback that receives a typed institution name.
 */
public class DrummerSignFragment extends BaseFragment implements View.OnClickListener,
        OnAddressChangeListener, CommentOnclickListener {
    /**
     * Static, so one value is shared by every instance; when it is not empty, onResume copies it
     * into the phone field each time the fragment resumes.
     */
    public static String pho="";
    /**
     * Read from the bundle at each press of next; queryVideo stores it under "duration" from the
     * MediaStore DURATION column.
     */
    public long duration;
    @BindView(R.id.title_tex)
    TextView titltTex;
    @BindView(R.id.const_drummer)
    ConstraintLayout constDrummer;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.const_teamname)
    ConstraintLayout constTeamName;
    @BindView(R.id.drummer_teamname)
    TextView drummerTeamname;
    @BindView(R.id.ed_teamname)
    EditText edTeamName;
    @BindView(R.id.const_scale)
    ConstraintLayout constScale;
    @BindView(R.id.ed_scale)
    TextView edScale;
    @BindView(R.id.const_style)
    ConstraintLayout constStyle;
    @BindView(R.id.ed_style)
    TextView edStyle;
    @BindView(R.id.preview)
    ImageView preview;
    @BindView(R.id.drummer_phone_code)
    TextView txPhone;
    @BindView(R.id.ed_phone_code)
    EditText edPhoneCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.ed_user_name)
    EditText edUserName;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @BindView(R.id.im_1)
    ImageView im1;
    @BindView(R.id.im_2)
    ImageView im2;
    @BindView(R.id.im_22)
    ImageView im22;
    @BindView(R.id.upload_selection)
    TextView uploadSelection;
    @BindView(R.id.ed_card_number)
    EditText edCardNumber;
    @BindView(R.id.ed_region)
    TextView edRegion;
    @BindView(R.id.ed_mechanism)
    TextView edMechanism;
    @BindView(R.id.ed_teacher)
    EditText edTeacher;
    @BindView(R.id.ed_teacher_number)
    EditText edTeacherNumber;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.temporary_const)
    ConstraintLayout temporaryConst;
    @BindView(R.id.temporary_const_final)
    ConstraintLayout temporaryConstFinal;
    @BindView(R.id.drummer_scroll)
    ScrollView drimmerScroll;
    @BindView(R.id.toast_const)
    ConstraintLayout toastConst;
    @BindView(R.id.sign_pay)
    WebView payWebView;
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.view_tx)
    TextView txTitle;
    @BindView(R.id.im_21)
    ImageView im21;
    @BindView(R.id.tx_fn_4)
    TextView FinalTxNext;
    @BindView(R.id.filling_hints)
    TextView fillingHint;
    @BindView(R.id.back)
    ImageButton back;
    private DrummerSignPresenter presenter;
    public CommentDialog commentDialog;
    /**
     * Starts null and showProvince calls it with no null check, so it must be assigned before the
     * region field is tapped.
     */
    public ChooseAddressWheel chooseAddressWheel = null;
    public int page = 1;
    public int pageSize = 8;
    /**
     * Set only when the bundle holds "goodDrummer"; activityId and activityType are copied from
     * it.
     */
    public SpecialAcitivitiesVo.DataBean dataBean = null;
    public int activityId = 0;
    public int activityType = 0;
    /**
     * 3 by default and 4 in both "signup" branches of isDrummer; at 4 upLoad skips the duration
     * limit and may submit with no file path, and isVideo skips presenter.initUpLoad.
     */
    public int  activityTypeFinal=3;
    /**
     * True only when the bundle already carries full entry data, which makes upLoad call
     * finalSigUp and skip the code check.
     */
    public boolean sigInfo=false;
    /**
     * Read by the back handler: together with activityTypeFinal 4 it pops back to WebViewFragment
     * rather than one step.
     */
    public boolean webSig=false;
    public  ParentAppliction appliction;
    public ProressDialog dialog;
    @Override
    protected View onCreateView() {
        // Views are bound before isDrummer runs because its branches write into them; appliction
        // must be set before isOfficial, which reads userType.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_durmmer_sign, null);
        ButterKnife.bind(this, layout);
        presenter = new DrummerSignPresenter(this, act, ctx);
        appliction= (ParentAppliction) act.getApplication();

        isDrummer();
        presenter.initView();
        dialog=new ProressDialog(act);
        dialog.setCancelable(false);
        isOfficial();//是否进行提示用户为官方
        next.setClickable(true);
        return layout;
    }
    /**
     * Fills every form field with fixed sample values; nothing in this class calls it.
     */
    public void test(){
        edUserName.setText("老夫");
        edPhoneNumber.setText("13800000000");
        edPhoneCode.setText("888888");
        edCardNumber.setText("110101199001010000");
        edRegion.setText("北京市-北京市-北京市");
        edMechanism.setText("示例培训机构");
        edTeacher.setText("老夫");
        edTeacherNumber.setText("13800000000");
    }
    public void isOfficial(){
        // userType 0 chooses the no_filling_hints text, any other value the filling_hints text.
        if (appliction.userType==0){
            fillingHint.setText(Res.getResString(ctx,R.string.no_filling_hints));
        }else {
            fillingHint.setText(Res.getResString(ctx,R.string.filling_hints));
        }

    }
    private void isDrummer() {
        // Three outcomes: "goodDrummer" fills dataBean, "signup" prepares an entry (prefilled or
        // with only the ID number), and a null bundle or one with neither key shows a
        // data_exception toast. A "goodDrummer" key holding a null parcelable also ends in that
        // toast.
        if (bundle != null && bundle.containsKey("goodDrummer")) {
            dataBean = bundle.getParcelable("goodDrummer");
            if (dataBean != null) {
                activityId = dataBean.getActivityId();
                activityType = dataBean.getActivityType();
                return;
            }
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        } else if (bundle != null &&bundle.containsKey("signup")) {
       // With no "numsig" the "signup" value is read as NumFinal.DataBean and shown read-only;
       // with "numsig", only the card number field is prefilled from it and the user fills the
       // rest.
       if (!bundle.containsKey("numsig")){
           Logger.i("申请报名有信息");
           txTitle.setText("请确认参赛者信息");
           activityTypeFinal=4;//已有报名信息，直接提交
           sigInfo=true;
           NumFinal.DataBean v= (NumFinal.DataBean) bundle.getParcelable("signup");
           initData(v);
           return ;
       }
           txTitle.setText("请填写参赛者信息");
            activityTypeFinal=4;
            Logger.i("申请报名no信息"+bundle.get("numsig"));
            String  Number=bundle.get("numsig").toString();
            edCardNumber.setText(Number);
            sigInfo=false;
            return ;
              } else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.data_exception));
        }
    }

    /**
     * Locks the fields it fills, hides the code row and its icons, and shows im21; the teacher
     * phone field is filled but left editable.
     */
    private void initData(NumFinal.DataBean v) {
        edUserName.setText(v.getSignName());
        edUserName.setEnabled(false);
        edPhoneNumber.setText(v.getSignPhone());
        // The phone field cannot take focus, so a tap reaches onClick, which opens
        // UpdatePhoneFragment to change the number.
        edPhoneNumber.setCursorVisible(false);
        edPhoneNumber.setFocusable(false);
        edPhoneNumber.setFocusableInTouchMode(false);
        edPhoneNumber.setOnClickListener(this);
        edPhoneCode.setVisibility(View.GONE);
        txPhone.setVisibility(View.GONE);
        im1.setVisibility(View.GONE);
        im2.setVisibility(View.GONE);
        im21.setVisibility(View.VISIBLE);
        im22.setVisibility(View.GONE);
        edCardNumber.setText(v.getSignCert());
        edCardNumber.setEnabled(false);
        // Uses the same dash-joined format as onAddressChange, e.g. a-b-c for province a, city b,
        // area c.
        edRegion.setText(v.getProvince()+"-"+v.getCity()+"-"+v.getArea());
        edRegion.setEnabled(false);
        edMechanism.setText(v.getAgentName());
        edMechanism.setEnabled(false);
        edTeacher.setText(v.getTeacher());
        edTeacher.setEnabled(false);
        edTeacherNumber.setText(v.getTeacherPhone());
    }
    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }
    @OnClick(R.id.search)
    public void search() {
        // A userType of 0 types the institution name in a dialog; any other value opens
        // SearchFragment with searchType 3.
        if (appliction.userType==0){
            initNormalPopupIfNeed(0);
        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 3);
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.setBundle(bundle);
            startBaseFragment(searchFragment);
        }
    }
    /**
     * The dialog reports its text back through onClick(String, View), which writes it into
     * edMechanism and dismisses the dialog.
     */
    public void initNormalPopupIfNeed(int postion) {
        commentDialog = new CommentDialog(act);
        commentDialog.setDialogListener(new DialogListener() {
            @Override
            public void dismiss() {
                // On dismiss the keyboard is hidden from the dialog's own input view, not from the
                // form.
                baseHideKeyBoard(commentDialog.getShowComment());
            }
        });
        Display display = act.getWindowManager()
                .getDefaultDisplay();
        commentDialog.builder(display, this);
        commentDialog.btText("完成",postion);
        // Only position 0 gets the institution-name hint; other positions show the dialog with no
        // hint set.
        if (postion==0) {
            commentDialog.hint("请输入机构名称");
        }
        commentDialog.show();
    }
    @OnClick(R.id.ed_scale)
    public void getScale() {
        // The target TextView is passed along with the options from the scale array resource;
        // getStyle does the same with the style array.
        presenter.creatBottomList(Res.getResArray(ctx,R.array.scale_group_array),edScale);
    }
    @OnClick(R.id.ed_style)
    public void getStyle() {
        presenter.creatBottomList(Res.getResArray(ctx,R.array.style_group_array),edStyle);
    }
    @OnClick(R.id.upload_video)
    public void startVideo() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // Request code 10 is the value onActivityResult matches to route the result to
            // queryVideo; any exception thrown while starting the picker is only printed.
            startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                queryVideo(resultCode, data);
                break;
            default:
                break;
        }
    }
    @OnClick(R.id.tx_fn_4)
    public void ufinalNext() {
        Bundle bundle = new Bundle();
        // WebViewFragment receives the address under the key "finalurlnext".
        bundle.putString("finalurlnext", "http://t.cn/RrgOPmh");
        WebViewFragment  webViewFragment= new WebViewFragment();
        webViewFragment.setBundle(bundle);
        startBaseFragment(webViewFragment);
    }

    @OnClick(R.id.next)
    public void upLoad() {
        // The duration comes from the bundle that queryVideo built; with no picked video getLong
        // returns 0, which passes both limits.
        if (bundle != null) duration = bundle.getLong("duration");
    if (activityTypeFinal!=4){
        // Both limits mean six minutes: on MIUI the duration is compared against 360, that is as
        // seconds, elsewhere against 360000, that is as milliseconds.
        if (QMUIDeviceHelper.isMIUI()) {
            if (duration>360L){
                ToastUtil.getInstance().showCenterMessage(ctx, "视频时长不能超过6分钟");
                return;
            }
        }else {
            if (duration>360000L){
                ToastUtil.getInstance().showCenterMessage(ctx, "视频时长不能超过6分钟");
                return;
            }
        }}

        if (bundle != null) {
            // A null result from checkInfo ends the press with no further message here.
            DrummerUploadVo drummerUploadVo = presenter.checkInfo();
            if (drummerUploadVo != null) {
                // Reads as (file path present and non-null) or activityTypeFinal is 4, since &&
                // binds tighter than ||; so a type-4 entry passes even without a video.
                if (bundle.containsKey("mFilePath") && bundle.getString("mFilePath") != null
                        || activityTypeFinal==4) {
                    if (sigInfo){
                        //申请报名信息不为空直接进行最后的提交报名
                        presenter.finalSigUp();
                    } else {
                        // In the type-4 case without a video, the path argument is the null that
                        // getString returns for a missing key.
                        presenter.checkCode(edPhoneNumber.getText().toString(),
                                edPhoneCode.getText().toString(),
                                bundle.getString("mFilePath"));
                    }
                } else {
                    ToastUtil.getInstance().showCenterMessage(ctx, "信息不通过");
                }
            }
        }
    }
    @OnClick(R.id.get_code)
    public void getCode() {
        String phone = edPhoneNumber.getText().toString();
        // The request is sent only for a phone number that TextUtil accepts and only when the
        // network check passes.
        if (!TextUtil.isPhoneLegal(phone)){
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_phone_error));
            return;
        }
        if (presenter.fragment.isBooNetWork() ) {
            // The button is made unclickable before the request, so a second tap cannot send a
            // duplicate code request.
            getCode.setClickable(false);
            presenter.putCode(phone);
        }

    }
    @OnClick(R.id.ed_region)
    public void showProvince() {
        Utils.hideKeyBoard(act);
        chooseAddressWheel.show(edRegion);
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume:");
        if (!pho.equals("")){
            edPhoneNumber.setText(pho);
        }
        try {
            // A non-null baseTag is read as a SearchBean, and its name and id go into the
            // institution field; the catch also covers a tag of another type.
            if (baseTag != null) {
                SearchBean bean = (SearchBean) baseTag;
                edMechanism.setText(bean.getName());//获取机构值
                edMechanism.setTag(bean.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 视频查询
     */

    public void queryVideo(int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so cancelling the picker leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            Uri u = data.getData();
            try {
                ContentResolver cr = act.getContentResolver();
                Bundle bundle;
                Bitmap bitmap= null;
                Bitmap bitmap2= null;
                String mFileId = "";
                String mFileName = "";
                String mFilePath = "";
                long duration = 0;
                // If the cursor is non-null but has no rows, no bundle is built and isVideo is
                // not called.
                Cursor cursor = cr.query(u, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        mFileId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        mFileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        mFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));                                                                 //视频的文件地址
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        Logger.e("duration="+duration);
                        String thumbPath =cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        int ringtongId=cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                       bitmap= MediaStore.Video.Thumbnails.getThumbnail(cr,ringtongId,MediaStore.Images.Thumbnails.MICRO_KIND,null);
                       // Two thumbnails are tried: the one decoded from the file path is
                       // preferred, and the MediaStore micro thumbnail is the fallback.
                       bitmap2 = ThumbnailUtils.createVideoThumbnail(thumbPath,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                    } else {
                        cursor.close();
                        return;
                    }
                    cursor.close();
                    // This new bundle replaces the fragment's bundle through setBundle, and
                    // isVideo then reads "fileId" from it; upLoad later reads "mFilePath" and
                    // "duration".
                    bundle = new Bundle();
                    bundle.putString("mFilePath", mFilePath);
                    bundle.putString("mFileName", mFileName);
                    bundle.putString("fileId", mFileId);
                    bundle.putLong("duration", duration);
                    // When neither thumbnail could be made, an empty array is stored under
                    // "bitmap".
                    byte [] pic=new byte[0];
                    ByteArrayOutputStream baos=new ByteArrayOutputStream();
                    if (bitmap2!=null){
                         // PNG is lossless, so the quality argument of 100 has no effect on the
                         // output.
                         bitmap2.compress(Bitmap.CompressFormat.PNG,100,baos );
                         pic=baos.toByteArray();
                    }else if(bitmap!=null){
                         bitmap.compress(Bitmap.CompressFormat.PNG,100,baos );
                         pic=baos.toByteArray();
                    }
                    bundle.putByteArray("bitmap",pic);
                    setBundle(bundle);
                isVideo();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.dao_exception));
            }
        }
    }

    /**
     * 判断是否是视频信息
     */
    public void isVideo() {
        // With a null bundle nothing changes; with "fileId" the next button turns orange and
        // clickable and the placeholder is hidden, otherwise it turns gray and unclickable.
        if (bundle != null) {
            if (bundle.containsKey("fileId")) {
                next.setBackgroundColor(Res.getResColor(ctx, R.color.bg_orange_e45));
                next.setClickable(true);
                portrait.setVisibility(View.GONE);
                uploadSelection.setVisibility(View.GONE);
                // Type-4 entries skip initUpLoad, which fits upLoad's acceptance of those entries
                // without a file path.
                if (activityTypeFinal!=4) {
                    presenter.initUpLoad(bundle);
                }
                return;
            }  else {
                next.setBackgroundColor(Res.getResColor(ctx, R.color.bg_gray_8d8));
                next.setClickable(false);
                portrait.setVisibility(View.VISIBLE);
                uploadSelection.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // While the pay web view is shown, back steps its history and hides it, then
                // restores the form views instead of leaving the fragment.
                if (payWebView!=null&&payWebView.getVisibility()==View.VISIBLE){
                    payWebView.goBack();
                    payWebView.setVisibility(View.GONE);
                    toastConst.setVisibility(View.VISIBLE);
                    constDrummer.setVisibility(View.VISIBLE);
                    drimmerScroll.setVisibility(View.VISIBLE);
                    temporaryConst.setVisibility(View.GONE);
                }else {
                    if (activityTypeFinal==4&&webSig){
                        popBackStack(WebViewFragment.class);
                        return;
                    }
                    popBackStack();
                }
                break;
            case R.id.ed_phone_number:
                    // The "number" key tells UpdatePhoneFragment what the request is for; the
                    // value is the same string.
                    Bundle signBundle=new Bundle();
                    signBundle.putString("number","number");
                        UpdatePhoneFragment updateFragment = new UpdatePhoneFragment();
                        updateFragment.setBundle(signBundle);
                        startBaseFragment(updateFragment);
                    break;
        }
    }
    public void  popBack(){
        popBackStack();
    }

    @Override
    public void onAddressChange(String first, String center, String last) {
        // Joined with dashes in the same format initData uses for a stored region.
        edRegion.setText(first+"-"+center+"-"+last);
    }

    @Override
    public void onClick(String string, View v) {
        edMechanism.setText(string);
        // The dialog is dismissed only if it exists and is showing, so a name from a dialog that
        // is already closed still updates the field safely.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }
}
