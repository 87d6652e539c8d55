/*
 * Shows one final-round sign-up record as a read-only form and a formatted notice. onCreateView
 * inflates the layout, binds the views with ButterKnife, sets up the header, disables the editable
 * fields, renders an HTML notice with a clickable link, and then copies the record passed in the
 * fragment's bundle into the views. The back button pops this fragment off the stack.
 */
package com.example.mdmf.parent.second.frgment.mysign;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;

import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.ApplyBean;

public class MySignFinalFragment extends BaseFragment implements View.OnClickListener {
    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    private ParentAppliction appliction;
    @BindView(R.id.view_tx1)
    TextView viewtx1;
    @BindView(R.id.ed_user_name)
    EditText edName;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNum;
    @BindView(R.id.ed_card_number)
    EditText edCardNum;
    @BindView(R.id.ed_region)
    TextView edRegion;
    @BindView(R.id.ed_mechanism)
    TextView edMeach;
    @BindView(R.id.ed_teacher)
    EditText edTearch;
    @BindView(R.id.ed_teacher_number)
    EditText edTearchPhone;
    @BindView(R.id.btn_back)
    ImageButton back;

    @Override
    protected View onCreateView() {
        // ButterKnife.bind must run before any bound field is used, because every view field below
        // stays null until it does.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_durmmer_sign_final, null);
        ButterKnife.bind(this, v);
        appliction = (ParentAppliction) act.getApplication();
        title.setVisibility(View.VISIBLE);
        title.setTextColor(getResColor(R.color.str_color_f38));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        title.setText("中国好鼓手决赛报名信息");
        // The EditTexts are disabled so the record can be read but not edited; edRegion and
        // edMeach are TextViews and need no disabling.
        edName.setEnabled(false);
        edPhoneNum.setEnabled(false);
        edCardNum.setEnabled(false);
        edTearch.setEnabled(false);
        edTearchPhone.setEnabled(false);
        String message =
                "<font color='#2d2f38'>请将总决赛演奏曲目的无鼓伴奏发送至</font><br><font color='#FF5E45'>entries@contest.example</font><br><font color='#2d2f38'>题目格式为“伴奏名称+姓名+身份证号+联系电话</font><br>" +
                "<font color='#2d2f38'>点此了解总决赛赛前训练营:  </font><a href=\"http://training.example/camp\">http://training.example/camp</a>";
        // The two-argument Html.fromHtml only exists from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            viewtx1.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        } else {
            viewtx1.setText(Html.fromHtml(message));
        }
        // LinkMovementMethod makes the <a> element in the notice respond to taps; without it the
        // link is drawn but does nothing when tapped.
        viewtx1.setMovementMethod(LinkMovementMethod.getInstance());

        // The record is read under the key "finalbean". If that key is absent the result is null
        // and every field stays empty.
        ApplyBean bean = bundle.getParcelable("finalbean");

        if (bean != null) {
            try {
                edName.setText(bean.getName());
                edPhoneNum.setText(bean.getSignPhone());
                edCardNum.setText(bean.getCert());
                // The region is joined as province-city-area, so "A", "B" and "C" give "A-B-C". A
                // null part is concatenated as the text "null".
                edRegion.setText(bean.getProvince() + "-" + bean.getCity() + "-" + bean.getArea());
                edMeach.setText(bean.getAgentName());
                edTearch.setText(bean.getTeacher());
                edTearchPhone.setText(bean.getTeacherPhone());
            } catch (Exception e) {
                ToastUtil.getInstance().showCenterMessage(ctx,"信息获取失败");
            }
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other clicked id falls through with no effect.
        switch (v.getId()) {
            case R.id.btn_back:
                popBackStack();
                break;
        }
    }

    /**
     * Exposes BaseFragment's startFragment so code holding this fragment can open another
     * fragment.
     */
    public void startBaseFragment(BaseFragment fragment) {
        startFragment(fragment);
    }
}
