/*
 * Screen where the user types an 18-character identity number, picks from matching suggestions and
 * opens the final-round sign-up form. Each text change either closes the dropdown, keeps an
 * 18-character entry in edtNum, or sends the partial text as a search whose results fill the
 * CustomPopupWindow list, and picking a row writes it back into the field. Tapping check_event
 * with a logged-in user and a stored number posts it for details, and the reply opens
 * DrummerSignFragment through startSigUp. Both requests go through getObserver and upStorage,
 * which move each reply to the main thread and branch on its action key, signCert or finalInfo.
 */
package com.example.mdmf.parent.second.frgment.finalDR;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.ActivityAction;
import com.example.mdmf.parent.ParentAppliction;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.registerandlogin.RegisterAndLoginFragment;
import com.example.mdmf.parent.second.frgment.signup.DrummerSignFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.view.FinalDialog;
import com.example.mdmf.parent.view.searchview.CustomPopupWindow;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.NumFinal;
import mdmf.example.com.querytool.dto.SearchBean;
import mdmf.example.com.querytool.dto.SearchFinal;

public class DRSearchFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 搜索结果页面显示
     */
    @BindView(R.id.dr_ed)
    EditText ed;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.check_event)
    TextView checkEvent;
    @BindView(R.id.tv_title)
    TextView tvTit;
    /**
     * Supplies the token sent with each search; it is assigned in onCreateView before initEdt, so
     * every watcher-triggered search can read it.
     */
    ParentAppliction appliction;
    /**
     * 展示pop的集合
     */
    private List<String> mSearchList = new ArrayList<>();

    /**
     * Built once in initPop and dismissed on blank input, on an 18-character entry, on a
     * successful search reply and in onDestroyView.
     */
    private CustomPopupWindow mPop;

    private ListView searchLv;

    /**
     * Used here only to register the sign-up broadcast receiver just before DrummerSignFragment
     * opens.
     */
    DRSearchPresenter searchPresenter;
    /**
     * Backed directly by mSearchList, so showSearchResult edits that list in place and notifies
     * this adapter rather than building a new one.
     */
    private ArrayAdapter mAdapter;
    /**
     * 判断是否弹出dialog
     */
    private boolean isShowPopWind = true;

    /**
     * 得到输入框的身份证
     */
    private String edtNum;

    @Override
    protected View onCreateView() {
        // Inflated without a parent and bound right away, because every annotated view is used in
        // the lines that follow.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_final, null);
        ButterKnife.bind(this, view);
        searchPresenter = new DRSearchPresenter( this , act, ctx );
        back.setOnClickListener(this);
        tvTit.setText("总决赛报名");
        tvTit.setTextColor(getResColor(R.color.str_color_f38));
        tvTit.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        //检测赛事
        checkEvent.setOnClickListener(this);
        // Must be set before initEdt, since the text watcher's searches read the token from it.
        appliction = (ParentAppliction) act.getApplication();
        // initEdt runs before initPop, which is fine because the watcher only fires on later
        // edits, by which time mPop exists.
        initEdt();
        initPop();

        // isShowPopWind is cleared only when the dialog is confirmed, so the notice appears each
        // time this view is rebuilt until the user has confirmed it once in this fragment
        // instance.
        if (isShowPopWind){
            final FinalDialog confirmDialog = new FinalDialog(act);
            confirmDialog.show();
            confirmDialog.setClicklistener(new FinalDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    confirmDialog.dismiss();
                    isShowPopWind = false;
                }
            });
        }
        return view;
    }

    /**
     * init 下拉框
     */
    private void initPop() {
        // Full-width popup sized to its content with an opaque background; the list below is
        // looked up inside the popup's own layout, not the fragment's.
        mPop = new CustomPopupWindow.Builder(act)
                .setContentView(R.layout.pop_search)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundAlpha(1.0f)
                .build();

        searchLv = (ListView) mPop.getItemView(R.id.search_list_lv);
        mAdapter = new ArrayAdapter( act, android.R.layout.simple_list_item_1, mSearchList);
        searchLv.setAdapter(mAdapter);
        // Choosing a row writes it into the field, which fires afterTextChanged again: an
        // 18-character entry is stored in edtNum, and a shorter one sends a fresh search.
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件，把数据自动填充到搜索框
                ed.setText(mSearchList.get(position));
                mPop.dismiss();
            }
        });

    }

    private void initEdt() {
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared on every edit, so after deleting one character from a full 18-character
                // number, edtNum is null and check_event shows the empty-number toast.
                edtNum = null;
                // Whitespace-only input closes the dropdown but leaves the button background as
                // it was.
                if (s.toString().trim().isEmpty()) {
                    //输入字符为空，直接取消弹窗显示
                    mPop.dismiss();
                } else {
                    // The length check uses the untrimmed text, so spaces count toward 18. edtNum
                    // holds the text only while it has exactly 18 characters.
                    if ( s.length() == 18 ){
                        //输入满18位，记下身份证号
                        mPop.dismiss();
                        // Marks the entry as complete; no other branch of this watcher changes the
                        // background.
                        checkEvent.setBackgroundResource(R.drawable.radius_red_18);
                        edtNum = s.toString();
                    }else{
                        // Any non-blank text whose length is not 18 is searched on each keystroke;
                        // typing "abc" sends "a", "ab" and "abc" in turn.
                        startSearch(s.toString());
                    }
                }
            }
        });
    }

    /**
     * 网络请求数据
     *
     * @param s
     */
    private void startSearch(String s) {
        Logger.e("String:" + s);
        // The reply is parsed as SearchFinal and tagged signCert, which upStorage uses to fill the
        // dropdown.
        setRequestUtil(HttpModel.getNumQuery( s , appliction.getToken() ), HttpHost.FINAL_NUM_LIST, getObserver("signCert"), SearchFinal.class);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                popBackStack();
                break;
            case R.id.check_event:
                //检测报名
                if (new LoginUtil(ctx).isLogin(bundle)){
                    // edtNum is non-null only when the last edit left exactly 18 characters; after
                    // a 17-character entry the user sees the empty-number toast instead.
                    if (edtNum != null){
                        if (edtNum.length() == 18 ){
                            // The FINAL_INFO reply is tagged finalInfo and parsed as NumFinal,
                            // leading to startSigUp in upStorage.
                            Logger.e("check_event:" + edtNum);
                            //网络请求  返回 数据做相应操作
                            setRequestUtil(HttpModel.getfinalInfo( edtNum ), HttpHost.FINAL_INFO, getObserver("finalInfo"), NumFinal.class);
                        }else{
                            ToastUtil.getInstance().showCenterMessage(ctx, "身份证信息错误");
                        }
                    }else{
                        ToastUtil.getInstance().showCenterMessage( ctx , "身份证不能为空");
                    }
                    Bundle bundle2 = new Bundle();
                }else{
                    //未登录请先登录
                    RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
                    registerAndLoginFragment.setBundle(bundle);
                    startBaseFragment(registerAndLoginFragment);
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void startBaseFragment( BaseFragment baseFragment ){
        startFragment(baseFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the popup so it does not stay on screen after the view it hangs from is gone.
        mPop.dismiss();
    }

    /**
     * Runs the base fragment's network check, then posts through the shared RequestUtil; observer
     * receives the reply parsed as obj.
     */
    private void setRequestUtil( Map<String, Object> map, String url, Observer observer, Class obj) {
        isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, obj);
    }

    /**
     * Each observer captures its action key, and each reply is wrapped in a one-entry map so
     * upStorage can tell which request it answers; failures are only logged.
     */
    private Observer getObserver(final String action ) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    upStorage(map);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }


    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        // Re-delivers the map on the main thread, where toasts, the popup and fragment navigation
        // have to run.
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Observer<Map<String, Object>>(){

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Map<String, Object> map) {

                        try{
                            Object object;
                            // For signCert replies only code 200 is acted on, and other codes
                            // leave the screen unchanged.
                            if (map.containsKey("signCert")){
                                object = map.get("signCert");
                                if (object != null){
                                    SearchFinal search = (SearchFinal) object;
                                    Logger.e("getMessage:" + search.getMessage() + "--" + "getCode:" + search.getCode() + "---:" + (search.getData() == null ? 0 : search.getData().size()));
                                    if (search.getCode() == 200) {
                                        //数据源
                                        mPop.dismiss();
                                        // Null data shows the init-view toast, while an empty list
                                        // leaves the popup closed after the dismiss above.
                                        if (search.getData() != null) {
                                            /**
                                             * 搜索得到返回的数据不为空，获取所有的身份证号拿到集合 传递到下拉框
                                             */
                                            if (search.getData().size() > 0){
                                                List tempStr = new ArrayList();
                                                for (int i = 0; i < search.getData().size(); i++) {
                                                    SearchBean mBean = new SearchBean();
                                                    // Each DataBean contributes only its signCert
                                                    // string, so a three-entry reply gives three rows in
                                                    // the order received.
                                                    SearchFinal.DataBean data = (SearchFinal.DataBean) search.getData().get(i);
                                                    tempStr.add(data.getSignCert());
                                                }
                                                //检测下拉框
                                                showSearchResult(tempStr);
                                            }

                                        } else {
                                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                        }
                                    }
                                }else{
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                }
                            }else if ( map.containsKey("finalInfo")){
                                // For code 200, non-null data opens the form prefilled from it,
                                // and null data opens it with just the typed number. Code 202
                                // shows the server's message, and other codes are ignored.
                                object = map.get("finalInfo");
                                if (object != null){
                                    NumFinal NumInfo = (NumFinal) object;
                                    if (NumInfo.getCode() == 200) {
                                        //获取到数据  开启报名界面
                                        if (NumInfo.getData() != null){
                                            NumFinal.DataBean data = NumInfo.getData();
                                            //开始传递给下一级的报名界面
                                            startSigUp(data, true);
                                        }else{
                                            startSigUp(null , false);
                                        }
                                    } else if ( NumInfo.getCode() == 202){
                                        ToastUtil.getInstance().showCenterMessage(ctx, NumInfo.getMessage());
                                    }

                                }else{
                                    ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.initview_exception));
                                }
                            }
                        }catch ( Exception e ){
                            // Any exception here, such as a failed cast, is only printed, with no
                            // toast and no logger entry.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void popBackStack() {
        getBaseFragmentActivity().popBackStack();
    }

    /**
     * 点击报名按钮
     */
    private void startSigUp( NumFinal.DataBean data, boolean isDb ) {
        //需把传输报名页面的数据整理好
        Bundle bundle1 = new Bundle();

        //检测是否登录
        if (new LoginUtil(ctx).isLogin(bundle1)) {
            //拼接好数据开始报名
            Bundle bundle2 = new Bundle();
            // With data, DrummerSignFragment gets the DataBean as a parcel; without, it gets the
            // raw edtNum. In both cases the DRUMMERSIGN receiver is registered before the fragment
            // starts, so its broadcast can reach this fragment.
            if (isDb){
                Logger.i("youshuju:" + data.getSignName());
                bundle2.putString("signup", "signup");
                bundle2.putParcelable("signup", data);
                searchPresenter.register( ActivityAction.DRUMMERSIGN );
                DrummerSignFragment consolid = new DrummerSignFragment();
                consolid.setBundle( bundle2 );
                startBaseFragment(consolid);
            }else{
                bundle2.putString("signup", "signup");
                bundle2.putString("numsig", edtNum);
                searchPresenter.register( ActivityAction.DRUMMERSIGN );
                DrummerSignFragment consolid = new DrummerSignFragment();
                consolid.setBundle( bundle2 );
                startBaseFragment(consolid);
            }
        } else {
            // When not logged in, the login screen gets bundle1, the same bundle isLogin was
            // given.
            RegisterAndLoginFragment registerAndLoginFragment = new RegisterAndLoginFragment();
            registerAndLoginFragment.setBundle(bundle1);
            startBaseFragment(registerAndLoginFragment);
        }
    }


    /**
     * 把搜索结果显示到下拉框
     *
     * @param keyWords
     */
    private void showSearchResult(List keyWords) {
        // Refills the list the adapter already holds and then notifies it, so adapter and list
        // stay the same objects across searches.
        mSearchList.clear();
        mSearchList.addAll(keyWords);
        mAdapter.notifyDataSetChanged();
        // Anchors the dropdown directly under the input with no offset.
        mPop.showAsDropDown(ed,0,0);
    }
}
