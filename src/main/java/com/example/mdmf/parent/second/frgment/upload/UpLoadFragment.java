/*
 * Lets a user pick a video from the device's media store, choose a program type and an owning
 * teacher, and hand the video's file path to UpLoadPresenter for upload. Tapping the preview asks
 * for storage read permission and opens a picker with request code 10. onActivityResult routes
 * that result to queryVideo, which reads the chosen row, builds a Bundle with path, name, id,
 * duration and PNG thumbnail bytes, passes it to setBundle, then calls isVideo to unlock the
 * submit button. upLoad later reads "duration" and "mFilePath" back from the base class's bundle.
 * The chosen teacher arrives through baseTag and is read in onResume.
 */
package com.example.mdmf.parent.second.frgment.upload;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.example.mdmf.parent.second.frgment.masterList.MasterListFragment;
import com.example.mdmf.parent.view.ProressDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;

import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.querytool.dto.vo.ShowMasterDetaVo;
import mdmf.example.com.querytool.dto.vo.TabShowTypeVo;

public class UpLoadFragment extends BaseFragment implements View.OnClickListener {

	@BindView(R.id.tv_title)
	TextView title;//标题
	@BindView(R.id.back)
	ImageButton back;//返回
	@BindView(R.id.preview)
	ImageView preview;//预览图
	@BindView(R.id.upload_submit)
	TextView submit;//提交
	@BindView(R.id.portrait)
	ImageView portrait;//视频 占位图
	@BindView(R.id.ed_show_name)
	EditText edShowName;//编辑 节目名称
	@BindView(R.id.ed_show_detail)
	EditText edShowDetail;//编辑 节目简介
	@BindView(R.id.upload_selection)
	TextView uploadSelection;//点击选择
	@BindView(R.id.show_type)
	TextView showType;//节目类型
	@BindView(R.id.show_type_region)
	TextView showTypeRegion;//节目类型 下拉框
	@BindView(R.id.show_type_next)
	ImageView showTypeNext;//	节目类型下一步
	@BindView(R.id.ascription_master)
	TextView ascriptionMaster;//所属老师
	@BindView(R.id.ascription_master_region)
	TextView ascriptionMasterRegion;	//所属老师区域

	@BindView(R.id.master_type_next)
	ImageView masterType;//	所属老师下一步

	private UpLoadPresenter presenter;

	public ParentAppliction appliction;

	public Bundle showBundle;

	public ProressDialog dialog;//进度条

	public long duration;//视频时长
	@Override
	protected View onCreateView() {
		// Panning the window instead of resizing it keeps the focused name or detail field visible
		// above the keyboard without squeezing the layout.
		act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_upload, null);
		ButterKnife.bind(this, view);
		// The bundle given at creation is kept separately because setshowType reads the "upload"
		// program-type list from it, while queryVideo replaces the base bundle with the video
		// data.
		showBundle = bundle;
		appliction = (ParentAppliction) act.getApplication();
		// The presenter must exist before checkUserType, which calls into it.
		presenter = new UpLoadPresenter(this, act, ctx);

		//判断 用户类型 是否 隐藏 所属老师
		checkUserType();

		presenter.initView();
		dialog = new ProressDialog(act);
		submit.setClickable(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// baseTag stays null until the teacher list screen sets it; when it is set, it must be
			// a ShowMasterDetaVo, and a wrong type is caught and logged. The teacher id goes into
			// the view's tag, and the name is shown as text.
			if (baseTag == null) {
				return;
			} else {
				ShowMasterDetaVo vo = (ShowMasterDetaVo) baseTag;
				ascriptionMasterRegion.setText(vo.getMasterName());
				ascriptionMasterRegion.setTag(vo.getMasterId());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(e, Res.getResString(ctx, R.string.view_exception));
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				popBackStack();
				break;
			default:
				break;
		}
	}

	public void popBaceBase() {
		popBackStack();
	}

	public ParentAppliction getAppliction() {
		return appliction;
	}

	public void setAppliction(ParentAppliction appliction) {
		this.appliction = appliction;
	}

	@OnClick(R.id.preview)
	public void startVideo(){
		final RxPermissions rxPermissions = new RxPermissions(act);
		// requestEach emits one Permission result per requested permission, so this consumer runs
		// once for the single storage permission.
		rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new Consumer<Permission>() {
					@Override
					public void accept(@NonNull Permission permission) throws Exception {
						if (permission.granted) {
							//选取视频的Intent
							Intent intentFromVideo = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
							// Code 10 is the value onActivityResult matches to call queryVideo.
							startActivityForResult(intentFromVideo, 10);
						} else if (permission.shouldShowRequestPermissionRationale) {
							// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								ToastUtil.getInstance().showCenterMessage(ctx,"未开启应用的文件读写权限");
							}

						} else {
							// 用户拒绝了该权限，并且选中『不再询问』
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								ToastUtil.getInstance().showCenterMessage(ctx,"未开启应用的文件读写权限");
							}
						}
					}
				});
	}

	@OnClick(R.id.show_type_region)
	public void setshowType(){
		// A missing "upload" key and a null TabShowTypeVo both end in the same data-exception
		// toast, and no sheet is shown.
		if(showBundle.containsKey( "upload" )){
			TabShowTypeVo vo = (TabShowTypeVo) showBundle.getParcelable( "upload" );
			if(vo==null){
				ToastUtil.getInstance().showCenterMessage( ctx, Res.getResString( ctx, R.string.data_exception ) );
				return;
			}
			presenter.showBottomShowTypeSheetList(vo.getData());
		}else {
			ToastUtil.getInstance().showCenterMessage( ctx, Res.getResString( ctx, R.string.data_exception ) );
		}
	}

	@OnClick(R.id.ascription_master_region)
	public void setMasterType(){
		MasterListFragment frg = new MasterListFragment();
		startFragment(frg);
	}

	//返回结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult( requestCode, resultCode, data );
		// Only the video-picker code is handled; other results are ignored.
		switch (requestCode) {
			case 10:
				queryVideo( resultCode, data );
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.upload_submit)
	public void upLoad(){
		// If the key is absent, getLong returns 0, which passes both limits. The two limits are
		// the same six minutes in different units: 360 seconds or 360000 ms. For example, 400000
		// ms on a non-MIUI device is rejected, while 300 on MIUI passes.
		duration = bundle.getLong( "duration" );
		// MIUI 上时长按秒计，其他系统按毫秒计
		if (QMUIDeviceHelper.isMIUI()) {
			if (duration > 360) {
				ToastUtil.getInstance().showCenterMessage(ctx, "视频时长不能超过6分钟");
				return;
			}
		} else if (duration > 360000) {
			ToastUtil.getInstance().showCenterMessage(ctx, "视频时长不能超过6分钟");
			return;
		}
		// isAuthen tells the presenter whether the uploader is a teacher.
		presenter.upLoad(bundle.getString( "mFilePath" ), isAuthen());
	}

	public void queryVideo(int resultCode, Intent data){
		// A cancelled picker returns a code other than RESULT_OK, so the current selection is left
		// as it is.
		if (resultCode == Activity.RESULT_OK) {
			final Uri uri = data.getData();
			try {
				final ContentResolver cr = act.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				if (cursor != null) {
					// 视频ID:MediaStore.Video.Media._ID
					String videoId = "";
					// 视频名称：MediaStore.Video.Media.TITLE
					String videoName = "";
					// 视频路径：MediaStore.Video.Media.DATA
					String videoPath = "";
					// 视频时长：MediaStore.Video.Media.DURATION
					long videoDuration = 0;
					//缩略图
					Bitmap bitmap = null;
					Bitmap mBitmap = null;
					try {
					// Only the first row is read. If the cursor is empty, the Bundle is still
					// built with empty strings and zero duration, and "fileId" is still put.
					if (cursor.moveToFirst()) {
						videoId = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
						videoName = cursor
								.getString(cursor
										.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
						videoPath = cursor
								.getString(cursor
										.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
						videoDuration = cursor.getLong(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
						cursor.getLong(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

						Logger.e( "duration=" + videoDuration );
						int id = 0;
						String sourcePath = "";
						sourcePath = cursor.getString(cursor.getColumnIndexOrThrow(
								MediaStore.Video.Media.DATA));
						id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

						// Two thumbnails are tried: the media store's micro thumbnail looked up by
						// id, and one decoded from the file path.
						mBitmap = MediaStore.Video.Thumbnails.getThumbnail(cr,id,MediaStore.Video.Thumbnails.MICRO_KIND,null);
						bitmap = ThumbnailUtils.createVideoThumbnail(sourcePath, MediaStore.Video.Thumbnails.MICRO_KIND);
					}
					} finally {
						// The cursor is closed in finally even when a column lookup throws. The
						// outer catch then logs the error, and neither setBundle nor isVideo runs.
						cursor.close();
					}
					Bundle mBundle = new Bundle();
					mBundle.putString( "mFilePath", videoPath );
					mBundle.putString( "mFileName", videoName);
					mBundle.putString( "fileId", videoId);
					mBundle.putLong( "duration", videoDuration);
					byte[] bis = new byte[]{};
					// The thumbnail decoded from the path is preferred, and the store's is the
					// fallback. If both are null, an empty array is stored under "bitmap".
					if (bitmap != null) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// PNG is lossless, so the quality value 100 has no effect on the bytes.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						bis = baos.toByteArray();
					} else if (mBitmap != null) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
						bis = baos.toByteArray();
					}
					mBundle.putByteArray("bitmap", bis);
					setBundle(mBundle);
					isVideo();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e( e, Res.getResString( ctx, R.string.dao_exception ) );
			}
		}
	}

	/*选中视频展示*/
	public void isVideo(){
		// With no bundle, the views keep whatever state they have.
		if(null==bundle){
			return;
		}
		// Only the presence of the key is checked, not its value, so an empty id still counts as a
		// selection.
		if(bundle.containsKey( "fileId" )){
			//如果选中视频 上传视频上传按钮高亮
			submit.setBackgroundColor(Res.getResColor(ctx,R.color.bg_orange_e45));
			submit.setClickable(true);
			portrait.setVisibility( View.GONE);
			uploadSelection.setVisibility(View.GONE);
			presenter.initUpLoad(bundle);
		}else {
			//如果没选中视频 上传视频上传按钮为灰色
			submit.setBackgroundColor(Res.getResColor(ctx,R.color.bg_gray_8d8));
			submit.setClickable(false);
			portrait.setVisibility(View.VISIBLE);
			uploadSelection.setVisibility(View.VISIBLE);
		}
	}
	//判断 用户类型 老师显示节目类型 否则不显示
	public void checkUserType(){
		// 0 is View.VISIBLE, so teachers see the program-type row. The teacher row is hidden for
		// every user type.
		if(isAuthen()){
			presenter.showTyepUp(0);
			presenter.masterTyepUp(View.GONE);
		}else {
			presenter.showTyepUp(View.GONE);
			presenter.masterTyepUp(View.GONE);
		}
	}
	//是否是老师
	public boolean isAuthen(){
		// User types 3 and 4 count as teachers.
		return appliction.userType==4||appliction.userType==3;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
