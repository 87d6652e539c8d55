/*
 * Hosts the phone-change screen: an UpdatePhoneView where the user requests a verification code
 * and enters it, with UpdatePhonePresenter handling the title bar and the network calls.
 * onCreateView binds the views and builds the presenter, whose HTTP model grabs the bound
 * UpdatePhoneView at construction. It then configures the view and reads the optional "number"
 * bundle entry, which UpdatePhoneHttpModel checks after a successful code check. popBack and
 * fragmentHideKeyBoard expose base-class navigation to the presenter and the model.
 */
package com.example.mdmf.parent.second.frgment.updatePhone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.lbs.R;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.second.frgment.search.SearchFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.UpdatePhoneView;

public class UpdatePhoneFragment extends BaseFragment
        implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(com.example.mdmf.parent.R.id.back)
    ImageButton back;
    @BindView(com.example.mdmf.parent.R.id.const_updatephone_view)
    UpdatePhoneView updatePhoneView;//获取验证码，输入已收到的验证码。

    private UpdatePhonePresenter presenter;
    private LoginUtil loginUtil;

    public ParentAppliction appliction;
    public int postion;
    public String str="";
    public String number="";

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(com.example.mdmf.parent.R.layout.fragment_update_phone, null);
        ButterKnife.bind(this, view);
        loginUtil = new LoginUtil(ctx);

        // Must follow ButterKnife.bind: the presenter's constructor creates UpdatePhoneHttpModel,
        // which stores fragment.updatePhoneView immediately.
        presenter = new UpdatePhonePresenter(this, act, ctx);
        appliction = (ParentAppliction) act.getApplication();

        updatePhoneView.setCheckEventVis(true);
        presenter.initView();
        // The certification page pushes this screen with no bundle; number then stays empty.
        // An empty number makes a successful check broadcast and set the activity result.
        // "number" writes the phone to DrummerSignFragment. Any other value does nothing after
        // success.
        if (bundle != null && bundle.containsKey("number")){
            // Reading this after initView is fine, since number is consulted only later, when the
            // code-check response arrives.
            number = bundle.getString("number");
        }
        return view;
    }

    /**
     * Opens SearchFragment with searchType 3 in its bundle and pushes it through the base class's
     * startFragment.
     */
    public void search(){
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", 3);
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setBundle(bundle);
        startBaseFragment(searchFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void fragmentHideKeyBoard(View v) {
        baseHideKeyBoard(v);
    }

    public void popBack() {
        popBackStack();
    }

    public void startBaseFragment(BaseFragment base) {
        startFragment(base);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only back is registered here, by the presenter's initTab.
        switch (v.getId()) {
            case com.example.mdmf.parent.R.id.back:
                popBackStack();
                break;
        }
    }
}
