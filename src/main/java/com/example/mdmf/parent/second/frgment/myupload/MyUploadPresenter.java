package com.example.mdmf.parent.second.frgment.myupload;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.home.adapter.PagerIndex;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.second.frgment.webview.WebViewFragment;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dao.AuditingBeanDao;
import mdmf.example.com.querytool.dao.manager.DaoManager;
import mdmf.example.com.querytool.dto.Auditing;
import mdmf.example.com.querytool.dto.AuditingBean;

/**
 * Sets up MyUploadFragment's toolbar, refresh layout and list, and loads the user's uploads from
 * the server. A request goes through RequestUtil with an observer that wraps the reply in a map
 * under "myupload". upStorage then saves the list to the local database on an IO thread and, back
 * on the main thread, updates the counts and list and ends the refresh indicator. Every failure
 * point logs the error and calls stopRefresh, so the indicator does not keep spinning. The
 * presenter reads and writes the fragment's bound views and its page field directly, so initView
 * must run only after binding.
 */
public class MyUploadPresenter implements BaseViewPresenter {
	MyUploadFragment fragment;
	Activity act;
	Context ctx;
	private final String TAG="MyUploadPresenter";
	public HashMap<PagerIndex, RecyclerView> mPages;

	public MyUploadPresenter(MyUploadFragment fragment, Activity act, Context ctx) {
		this.fragment = fragment;
		this.act = act;
		this.ctx = ctx;
	}


	/**
	 * Runs in the order title bar, refresh layout, list. An exception is logged instead of thrown,
	 * so a failure partway leaves the later steps undone.
	 */
	@Override
	public void initView() {
		try {
			initTab();
			initRefreshLayout();
			setAutidingOkRecycle(fragment.rcUpload);
		} catch (Exception e) {
			Logger.e(e, Res.getResString(ctx, R.string.initview_exception));
			e.printStackTrace();
		}
	}


	@Override
	public String getString() {
		return null;
	}


	@Override
	public void initWebView(String url) {

	}


	/**
	 * The fragment is the listener, so pull-down ends in its onRefresh. With load-more off, only
	 * refresh gestures reach it.
	 */
	private void initRefreshLayout(){
		fragment.refresh.setOnRefreshLoadmoreListener(fragment);
		fragment.refresh.setRefreshHeader(new ClassicsHeader(ctx));
		fragment.refresh.setRefreshFooter(new ClassicsFooter(ctx));
		fragment.refresh.setEnableLoadmore(false);//关闭加载。
	}


	public void initTab() {
		fragment.title.setVisibility(View.VISIBLE);
		fragment.title.setText(fragment.getResString(R.string.myupload));
		fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
		fragment.back.setVisibility(View.VISIBLE);
		fragment.back.setOnClickListener(fragment);
	}


	/**
	 * The id is sent as a decimal string, and the last value is always 2 from here. The reply is
	 * parsed as Auditing, which the cast in upStorage relies on.
	 */
	public void initAuditingOk(String token, long id, int page, int size) {
		Map<String, Object> requestMap = HttpModel.getMyUpload(token, id + "", page, size, 2);
		setRequestUtil(requestMap, HttpHost.MYUPLOAD, getObserver("myupload"), Auditing.class);
	}

	/**
	 * 请求结果观察者，结果交给 upStorage 处理。
	 */
	private Observer getObserver(String action) {
		Observer observer = new Observer<BaseObject>() {

			@Override
			public void onSubscribe(@NonNull Disposable d) {

			}

			@Override
			public void onNext(@NonNull BaseObject model) {
				try {
					ArrayMap<String, Object> map = new ArrayMap<>();
					map.put(action, model);
					// An exception here only comes from building the chain, since the chain's own
					// errors go to its onError.
					upStorage(map);//添加到数据库。
				} catch (Exception e) {
					e.printStackTrace();
					Logger.e(e, Res.getResString(ctx, R.string.model_exception));
					stopRefresh();
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {
				e.printStackTrace();
				Logger.e(e, Res.getResString(ctx, R.string.http_exception));
				stopRefresh();
			}

			@Override
			public void onComplete() {

			}
		};
		return observer;
	}


	/**
	 * Uses the refreshing flag to pick which finish call ends the current gesture. The first load
	 * from onCreateView, with no pull in progress, takes the finishLoadmore branch.
	 */
	private void stopRefresh() {
		if (fragment.refresh.isRefreshing()) {
			fragment.refresh.finishRefresh();
		} else {
			fragment.refresh.finishLoadmore();
		}
	}

	/**
	 * 添加到数据库。
	 */
	private void upStorage(@NonNull Map<String, Object> map) throws Exception {
		// The database write runs on an IO thread, and the result is moved to the main thread for
		// view updates.
		Observable.just(map)
				.subscribeOn(Schedulers.io())
				.flatMap(new Function<Map<String, Object>, ObservableSource<Map<String, Object>>>() {
					@Override
					public ObservableSource<Map<String, Object>> apply(@NonNull Map<String, Object> map) throws Exception {
						// A failed save is only logged and the same map is still passed on, so the
						// screen updates even when storage fails.
						try {
							DaoManager daoManager = DaoManager.getInstance();
							if (map.containsKey("myupload") && map.get("myupload") != null) {
								Auditing newData = (Auditing) map.get("myupload");
								// Handles a reply with no data or no shows by skipping the save,
								// and the map still reaches the UI step.
								if (newData.getData() != null && newData.getData().getShows() != null) {
									LinkedList<AuditingBean> auditingBeen = newData.getData().getShows();
									AuditingBeanDao auditingBeanDao = daoManager.getDaoSession().getAuditingBeanDao();
									//插入到数据库。
									daoManager.saveInTx(auditingBeanDao, auditingBeen, AuditingBeanDao.Properties.ShowId, "getShowId", "我的上传");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Logger.e(e, Res.getResString(ctx, R.string.dao_exception) + " : MyUploadPresenter");
						}
						return Observable.just(map);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Map<String, Object>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
					}

					@Override
					public void onNext(@NonNull Map<String, Object> result) {
						try {
							if (result.containsKey("myupload")) {
								Object auditingOk = result.get("myupload");
								upStorageUpload( auditingOk);
							}
							// Called even after upStorageUpload, which may already have ended the
							// refresh in its data branch. It also ends the refresh for a null
							// result or a non-200 code.
							stopRefresh();

						} catch (Exception e) {
							e.printStackTrace();
							Logger.e(e, Res.getResString(ctx, R.string.view_exception));
							stopRefresh();
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						e.printStackTrace();
						Logger.e(e, Res.getResString(ctx, R.string.http_exception));
						stopRefresh();
					}

					@Override
					public void onComplete() {
					}
				});
	}


	/**
	 * A null result gives a server-error toast. Code 200 updates the screen, and any other code
	 * goes to LoginUtil.checkCode with the server's message.
	 */
	private void upStorageUpload(Object object) {
		if (object == null) {
			ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
		} else {
			Auditing model = (Auditing) object;
			if (model.getCode() == 200) {
				ItemAdapter pager = (ItemAdapter) fragment.rcUpload.getAdapter();
				if (model.getData() == null) {
					if (fragment.page == 1) {
						ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
					} else {
						ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
					}

				} else {
					// haveNo feeds the in-review badge, and noPassAndNoRead feeds the failed
					// badge.
					setNumber(model.getData().getHaveNo(), model.getData().getNoPassAndNoRead());
					if (model.getData().getShows() != null) {
						pager.setmData(model.getData().getShows());
						// Redraws every row, since the whole list is handed over at once.
						pager.notifyDataSetChanged();
					} else {
						if (fragment.page == 1) {
							ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.myupload_no));
						} else {
							ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.add_no));
						}
					}
					if (fragment.refresh.isRefreshing()) {
						fragment.refresh.finishRefresh();
					} else {
						fragment.refresh.finishLoadmore();
					}
				}
			} else {
				new LoginUtil(ctx).checkCode(model.getCode(), model.getMessage(), act.getApplication());
			}
		}
	}


	/**
	 * Hides a badge at zero. For example, auditing 3 and auditingFail 0 shows "3" on the first
	 * badge and hides the second.
	 */
	private void setNumber(int auditing, int auditingFail) {
		fragment.auditingNumber.setText(auditing + "");
		fragment.auditingNumber.setVisibility(auditing == 0?View.GONE:View.VISIBLE);//0 不显示
		fragment.auditingFailNumber.setText(auditingFail + "");
		fragment.auditingFailNumber.setVisibility(auditingFail == 0?View.GONE:View.VISIBLE);//0 不显示
	}

	private void setAutidingOkRecycle(RecyclerView recyclerView){
		//获取布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		//添加下划线
		recyclerView.addItemDecoration(new RecycleViewDivider(
				ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1), Res.getResColor(
				ctx, R.color.bg_gray_1f1)));
		// Starts empty so the list is valid before the first reply arrives.
		ItemAdapter recycleViewAdapter = new ItemAdapter(ctx, act, new LinkedList<AuditingBean>(), this);
		recyclerView.setAdapter(recycleViewAdapter);
		recycleViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Expects the clicked view to carry the AuditingBean that bindData tags onto the
				// row. A view with no tag ignores the click.
				AuditingBean auditingBean = (AuditingBean)view.getTag();
				if(auditingBean!=null){
					// The web view receives the mode key "show", the RUNSHOW address, and the
					// show's id and name.
					Bundle bundle = new Bundle();
					bundle.putString("key", "show");
					bundle.putString("show", HttpHost.RUNSHOW);
					bundle.putString("showId", auditingBean.getShowId());
					bundle.putString("showName", auditingBean.getName());
					WebViewFragment webViewFragment = new WebViewFragment();
					webViewFragment.setBundle(bundle);
					fragment.startBaseFragment(webViewFragment);
				}
			}
		});
	}

	/**
	 * Posts the map to the given url and parses the reply into the given class, which is then
	 * delivered to the observer.
	 */
	private void setRequestUtil(Map<String, Object> map, String url, Observer observer, Class my) {
		fragment.isNetWork();
		RequestUtil.getInstance().setData(ctx, act).postRequest(map, url, observer, my);
	}


	/**
	 * Static, so it holds no hidden reference to the presenter. The activity is kept for Glide.
	 */
	static class ItemAdapter extends BaseRecyclerAdapter<AuditingBean> {

		Activity act;
		MyUploadPresenter presenter;

		public ItemAdapter(Context context, Activity act,List<AuditingBean> mDatas, MyUploadPresenter presenter) {
			super(context, mDatas);
			this.act = act;
			this.presenter = presenter;
		}

		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.recycler_upload_item;
		}

		@Override
		public void bindData(RecyclerViewHolder holder, int position, AuditingBean item) {
			// This tag is what the click listener reads back to find the tapped item.
			holder.getConstraintLayout(R.id.video_const).setTag(item);
			// A non-clickable play button lets the tap go through to the row instead of being
			// taken by the button.
			holder.getImageButton(R.id.show_play).setClickable(false);
			ImageView imageView = holder.getImageView(R.id.upload_bg);
			// SOURCE caches the downloaded original image on disk, so cover images are not fetched
			// again.
			Glide.with(act).load(item.getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
			holder.getTextView(R.id.show_time).setText(item.getDuration());
			holder.getTextView(R.id.time).setText(item.getPublishtime());
			holder.getTextView(R.id.upload_name).setText(item.getName());
		}
	}

}
