/*
 * Collects one line of text, prefilled from the "address" bundle entry, and hands it to
 * SingleinputPresenter, which broadcasts it locally and closes the screen. onCreateView binds the
 * views, fills the box, then builds the presenter. The presenter's initView sets up the title bar
 * and routes back taps to this fragment's onClick. The complete button is wired by the generated
 * binding and passes only non-blank text on; blank input shows a toast and the screen stays open.
 */
package com.example.mdmf.parent.second.frgment.singleinput;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;

/**
 * 单行输入框---其他输入框可写在此处
 */
public class SingleinputFragment extends BaseFragment
        implements View.OnClickListener{

    @BindView(com.baidu.lbs.R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.ed_singleinput)
    EditText edSingleinput;
    @BindView(R.id.complete)
    TextView complete;

    private SingleinputPresenter presenter;

    public ParentAppliction appliction;
    public int postion;
    public String str="";

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_singleinput, null);
        // Binding must come first, because inputEdit and the presenter's initView both write to
        // the bound views, which are null before this call.
        ButterKnife.bind(this, view);

        inputEdit();

        presenter = new SingleinputPresenter(this, act, ctx);
        appliction = (ParentAppliction) act.getApplication();
        presenter.initView();
        return view;
    }

    @OnClick(R.id.complete)
    public void complete(){
        // The trim is used only for the blank check; the presenter re-reads the box untrimmed, so
        // "  abc " is accepted and sent with its spaces.
        String address = edSingleinput.getText().toString().trim();
        if (!TextUtil.isTextBlank(address)) {
            presenter.sendBroadcast();
        }else {
            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx,R.string.no_str));
        }
    }

    public void inputEdit(){
        // With no bundle, or no "address" key in it, the box keeps the layout's default text.
        if (bundle!=null){
            if (bundle.containsKey("address")){
                String address = bundle.getString("address");
                edSingleinput.setText("".equals(address)?"":address);
            }
        }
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
        // Only back is routed here, because the presenter registers this fragment as its listener;
        // complete is handled by the binding's own listener.
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }
}
