/*
 * Runs the activity sign-up screen: it inflates and binds the layout, then hands the bound views
 * to an ActivitySignPresenter, which fills the header and the activity details. getCode checks the
 * phone number, disables the code button and asks the presenter to request a code. sign requires a
 * login and then checks the name, the code and the phone number in that order. If all pass, it
 * builds the request map and passes it to the presenter. Without a login it opens SecondActivity
 * instead.
 */
package com.example.mdmf.parent.second.frgment.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.SecondActivity;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;

import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;

/**
 * 活动报名
 */
public class ActivitySignFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Bound with the id from com.baidu.lbs.R, not the app's own R class.
     */
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.activity_preview)
    ImageView activityPreview;
    @BindView(R.id.activity_title)
    TextView activityTitle;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.activity_location)
    TextView activityLocation;
    @BindView(R.id.activity_name_ed)
    EditText activityNameEd;
    @BindView(R.id.activity_ed)
    EditText activityEd;
    @BindView(R.id.activity_again_ed)
    EditText activityAgainEd;
    @BindView(R.id.activity_code)
    TextView activityCode;
    @BindView(R.id.check_event)
    TextView checkEvent;

    /**
     * The bound view fields are package-private, so the presenter in this package reads and
     * changes them directly.
     */
    private ActivitySignPresenter activitySignPresenter;
    private ParentAppliction appliction;
    private String phone;
    @Override
    protected View onCreateView() {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_activitysign,null);
        // Binding must run before the presenter is built, because initView and setPage touch the
        // bound fields at once and would otherwise find them null.
        ButterKnife.bind(this,view);
        activitySignPresenter=new ActivitySignPresenter(this,act,ctx);
        activitySignPresenter.initView();
        // Uses the inherited arguments bundle: the presenter either copies display values out of
        // it or requests the details by activityId.
        activitySignPresenter.setPage(bundle);
        // The cast assumes the application object is a ParentAppliction; its token field is read
        // later in sign.
        appliction= (ParentAppliction) act.getApplication();
        return view;
    }

    @OnClick(R.id.activity_code)
    public void getCode(){
        String acount=activityEd.getText().toString();
        if(TextUtil.isPhoneLegal(acount)){
            // The button is made clickable again only by the presenter's setCodeStr, which runs
            // when the code request fails or the countdown ends.
            activityCode.setClickable(false);
            activitySignPresenter.putCode(acount);
        }else{
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_phone_error));
        }
    }

    @OnClick(R.id.check_event)
    public void sign(){
        String acount=activityEd.getText().toString();
        String name=activityNameEd.getText().toString();
        String code=activityAgainEd.getText().toString();
        LoginUtil loginUtil=new LoginUtil(ctx);
        Bundle loginBundle=new Bundle();
        // The same loginBundle given to isLogin is forwarded as extras to SecondActivity in the
        // else branch.
        if(loginUtil.isLogin(loginBundle)){
            // This value is sent with the sign request, next to the application's token.
            long nowCode=loginUtil.getDaoCode(appliction.token).getCode();
            // The checks run name first, then code; the first empty one shows its own toast and
            // returns before the phone number is checked.
            if(!loginUtil.checkStr(name)){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_name_no));
                return;
            }else  if(!loginUtil.checkStr(code)){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_code_no));
                return;
            }
            if(TextUtil.isPhoneLegal(acount)){
                // activityId comes from the same arguments bundle that setPage used to fill the
                // page.
                String activityId=bundle.getString("activityId");
                Map<String,Object> map= HttpModel.setActivitySign(activityId,acount,name,code,appliction.token,nowCode);
                activitySignPresenter.sign(map);
            }else{
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.default_phone_error));
            }
        }else{
            Intent intent=new Intent();
            intent.setClass(act, SecondActivity.class);
            intent.putExtras(loginBundle);
            act.startActivity(intent);
        }

    }


    @Override
    public void onClick(View v) {
        // Only the back button reaches this method, because the presenter's initTab registers the
        // fragment as that button's listener; the other clicks go through the annotated methods.
        switch (v.getId()){
            case R.id.back:
                popBackStack();
                break;
        }
    }
}
