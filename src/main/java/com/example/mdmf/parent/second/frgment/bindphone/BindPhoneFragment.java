/*
 * Builds the bind-phone screen by inflating its layout, letting ButterKnife fill the annotated
 * view fields, then handing the fragment to a presenter that sets up the title and back button.
 * The fragment is its own click listener, and only the back button's id is acted on, popping this
 * fragment off the back stack.
 */
package com.example.mdmf.parent.second.frgment.bindphone;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {
    BindPhonePresenter experiencePresenter;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.bindphone_phone_im)
    ImageView bindphonePhoneIm;
    @BindView(R.id.bindphone_account_ed)
    EditText bindphoneAccountEd;
    @BindView(R.id.bindphone_account_clean)
    ImageView bindphoneAccountClean;
    @BindView(R.id.bindphone_password_im)
    ImageView bindphonePasswordIm;
    @BindView(R.id.bindphone_password_ed)
    EditText bindphonePasswordEd;
    @BindView(R.id.register_code)
    TextView registerCode;
    @BindView(R.id.bindphone_code)
    TextView bindphoneCode;

    @Override
    protected View onCreateView() {
        /**获取layout对象*/
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bindphone, null);
        // Binding must come before the presenter is built, because initView reads title and back,
        // which stay null until ButterKnife fills them.
        ButterKnife.bind(this, layout);
        // Passes the inherited act and ctx fields along with this fragment, so the presenter can
        // reach its views.
        experiencePresenter = new BindPhonePresenter(this, act, ctx);
        experiencePresenter.initView();
        setRequestUtil();
        return layout;
    }

    private void setRequestUtil() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than back fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }

}
