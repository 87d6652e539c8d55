/*
 * Drives the upload screen for a show video. It checks the entered title and detail, compresses
 * and renames the recorded video off the main thread, then runs a chain of requests whose replies
 * all come back through getObserver into upStorage. The chain goes in order: an OSS key request
 * (action 10027) leads to compress, which pushes the video to OSS and then posts the show record
 * (10015); a 200 reply to that starts putPic for the cover image (10028), whose reply ends the
 * flow with a message dialog. loadDialog covers local compression and the fragment's dialog shows
 * OSS progress; failures along the way dismiss them and make the submit button clickable again.
 * The loginUtil and userBean fields set by getUserBean, through initView, are read later by
 * compress and its success callback.
 */
package com.example.mdmf.parent.second.frgment.upload;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.http.HttpHost;
import com.example.mdmf.parent.http.request.RequestUtil;
import com.example.mdmf.parent.second.frgment.model.HttpModel;
import com.example.mdmf.parent.util.LoginUtil;
import com.example.mdmf.parent.util.OssManager;
import com.example.mdmf.parent.view.LoadingDialog;
import com.example.mdmf.parent.view.VideoRecord;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mdmf.example.com.allutil.DPrefUtil;
import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;
import mdmf.example.com.allutil.TextUtil;
import mdmf.example.com.allutil.ToastUtil;
import mdmf.example.com.allutil.ui.MessageDialog;
import mdmf.example.com.querytool.base.BaseObject;
import mdmf.example.com.querytool.dto.BaseObjectRealize;
import mdmf.example.com.querytool.dto.CoursesBean;
import mdmf.example.com.querytool.dto.OssKey;
import mdmf.example.com.querytool.dto.UserBean;
import mdmf.example.com.querytool.dto.vo.TabShowTypeVo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Presenter for UpLoadFragment: it reads and writes the fragment's views directly and keeps the
 * chosen show type between the bottom sheet and the upload call.
 */
public class UpLoadPresenter implements BaseViewPresenter {

    /**
     * Raw image bytes taken from the "bitmap" bundle entry in initUpLoad and shown in the preview.
     */
    private byte[]bitmap;
    UpLoadFragment fragment;
    Activity act;
    Context ctx;
    /**
     * Set by getUserBean from the application token; compress's success callback posts the show
     * record only while this is non-null.
     */
    UserBean userBean;
    /**
     * Show type picked in the bottom sheet; upLoad with boo true refuses to start while it is
     * null, and its id, or "0" when null, goes into the upload record.
     */
    TabShowTypeVo.DataBean dataBean;
    /**
     * Covers the compression stage; it is built in the constructor, so it exists before any upload
     * begins.
     */
    LoadingDialog loadDialog;
    LoginUtil loginUtil;
    private final String TAG="MyCoursePresenter";
    /**
     * Index of the picked show type; index 1 makes the master row required, and the value stays 0
     * until the sheet is used.
     */
    int showTypePosition=0;

    public UpLoadPresenter(UpLoadFragment fragment, Activity act, Context ctx) {
        super();
        this.fragment = fragment;
        this.act = act;
        this.ctx = ctx;
        loadDialog=new LoadingDialog(act);
    }

    @Override
    public void initView() {
        // initTab runs before getUserBean, so the header is set up even if the user lookup throws;
        // either failure is only logged.
        try {
            initTab();
            getUserBean();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }

    }

    @Override
    public String getString() {
        return null;
    }

    @Override
    public void initWebView(String url) {

    }

    public void initUpLoad(Bundle bundle){
        // A bundle carrying preview bytes only fills the preview image and leaves the upload
        // selection and portrait views as they are; without the key those two views are made
        // visible instead. The bundle must not be null.
        if(bundle.containsKey("bitmap")){
            bitmap=bundle.getByteArray("bitmap");
            Glide.with(act)
                    .load(bitmap)
                    .error(R.drawable.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(fragment.preview);
            return;
        }
        fragment.uploadSelection.setVisibility(View.VISIBLE);
        fragment.portrait.setVisibility(View.VISIBLE);
    }

    public void getUserBean() {
        loginUtil = new LoginUtil(ctx);
        userBean = loginUtil.getDaoCode(fragment.getAppliction().token);
    }

    /**
     * Validates the form, then compresses the video at path on an io thread and, on success,
     * starts the OSS key request whose reply continues the chain in upStorage. boo true means the
     * show type, and for type index 1 also the master, must be chosen. Each failed check shows a
     * toast and returns before any dialog opens.
     */
    public void upLoad(final String path,boolean boo) {
        try {
            final String showName = fragment.edShowName.getText().toString();
            final String showDetail = fragment.edShowDetail.getText().toString();
            //补充信息没填写
            if(boo&&dataBean==null){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_supplement));
                return;
            }else  if(boo&&showTypePosition==1&&fragment.ascriptionMasterRegion.getTag()==null){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_supplement));
                return;
            }
            if ("".equals(showName) || "".equals(showDetail)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_supplement));
                return;
            }

            // Title must be 5 to 15 chars and detail 20 to 300, counted as UTF-16 chars: a 4-char
            // title or a 301-char detail is refused, each with its own message.
            int nameLenth = showName.length();
            int detailLenth = showDetail.length();
            if(nameLenth<5){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_showname_length));
                return;
            }
            if (nameLenth > 15) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_showname_length));
                return;
            }
            if(detailLenth<20){
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_showdetail_length));
                return;
            }
            if (detailLenth > 300) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_showdetail_length));
                return;
            }
            // A char flagged as emoji that is outside a Chinese block rejects the title.
            if (!TextUtil.checkEmoji(showName)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_uploadname_emoji_error));
                return;
            }

            // The detail text follows the same emoji rule as the title, with its own message.
            if (!TextUtil.checkEmoji(showDetail)) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.default_uploaddetail_emoji_error));
                return;
            }
            String token = DPrefUtil.getString(ctx, "token", "");
            LoginUtil loginUtil = new LoginUtil(ctx);
            UserBean userBean = loginUtil.getDaoCode(token);
            userBean.getCode();
            File file = new File(path);

            // The existence check comes before the load dialog opens, so a bad path leaves no
            // dialog to close.
            if (!file.exists()) {
                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_show_patherror));
                return;
            }
            //压缩
            loadDialog.show();
            loadDialog.setText("压缩视频中请不要退出\n压缩视频中...");
            // Not cancelable, so the user cannot back out while compression runs; only
            // stopLoadDialog closes it.
            loadDialog.setCancelable(false);
            // The filter does the real work on the io thread and always returns true, so exactly
            // one map reaches onNext on the main thread. The map holds "key" as "true" or "false"
            // plus the compressed bean; if the compressor throws before "key" is set, the missing
            // key is handled like "false".
            Observable.just(new HashMap<>()).filter(new Predicate<HashMap<Object, Object>>() {
                @Override
                public boolean test(@io.reactivex.annotations.NonNull HashMap<Object, Object> hashMap) throws Exception {
                    try{
                        VideoRecord videoRecord=new VideoRecord();
                        OnlyCompressOverBean overBean= videoRecord.ViodeZip(path);
                        if(overBean.isSucceed()){
                            // "key" is set before the renames, so an exception thrown while
                            // renaming still sends the bean on with whatever paths it holds by
                            // then.
                            hashMap.put("key","true");
                            hashMap.put("overBean",overBean);
                            //重命名文件
                            String newName=getNewName();
                            overBean.setVideoPath(renameTo(overBean.getVideoPath(),newName));
                            overBean.setPicPath(renameTo(overBean.getPicPath(),newName));
                            //重命名目录
                            String dirName=reNameToDir(overBean.getPicPath(),newName);
                            //设置压缩后视频、图片地址
                            overBean.setVideoPath(overBean.getVideoPath().replace(dirName,newName));
                            overBean.setPicPath(overBean.getPicPath().replace(dirName,newName));
                        }else{
                            hashMap.put("key","false");
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                    return true;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HashMap<Object, Object>>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull HashMap<Object, Object> hashMap) {
                    // Only a successful compression moves on: the OSS key request carries the
                    // final video path, title and cover path, so getObserver can hand them to
                    // upStorage under action 10027.
                    if("true".equals(hashMap.get("key"))){
                        OnlyCompressOverBean overBean=(OnlyCompressOverBean)hashMap.get("overBean");
                        if(overBean!=null){
                            setRequestUtil(null, HttpHost.OSSKEY, getObserver("10027",overBean.getVideoPath(),showName, overBean.getPicPath()), OssKey.class);
                        }else{
                            ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_compress_error));
                        }
                    }else{
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.upload_compress_error));
                    }
                    // The load dialog closes here in every case; compress calls this again later,
                    // and stopLoadDialog only dismisses a dialog that is showing.
                    stopLoadDialog();
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                }


                @Override
                public void onComplete() {
                }
            });
        } catch (Exception ex) {
            // A failure during setup, such as reading the form, lands here and closes the load
            // dialog if it was already shown.
            ex.printStackTrace();
            stopLoadDialog();
        }

    }

    /**
     * Uploads the cover image file as the "picture" part of a multipart request for the show id
     * from the 10015 reply. Its reply comes through the 10028 observer and ends the flow in
     * upStorage; the progress observer is built for 10028, which getProObserver ignores.
     */
    public void putPic(final String picPath, String showId) {
        setRequestUtil(HttpModel.getPic(showId), HttpHost.UPLOADIMG, "picture", new File(picPath), getObserver("10028","","",""), BaseObjectRealize.class, getProObserver("10028"), new Callback() {
            // A network failure of this request ends the flow the same way a 10028 reply does in
            // upStorage: the progress dialog closes, the message dialog opens and submit becomes
            // clickable.
            @Override
            public void onFailure(Call call, IOException e) {
                stopPreDialog();
                dialog(Res.getResString(ctx, R.string.upload_loading_mes));
                fragment.submit.setClickable(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });

    }

    /**
     * Shows the header title in its accent colour and the back button, whose clicks the fragment
     * itself handles.
     */
    public void initTab() {
        fragment.title.setVisibility(View.VISIBLE);
        fragment.title.setText(fragment.getResString(R.string.default_upload));
        fragment.title.setTextColor(fragment.getResColor(R.color.str_color_f38));
        fragment.back.setVisibility(View.VISIBLE);
        fragment.back.setOnClickListener(fragment);
    }


    /**
     * Binds course rows from recycler_course_item; it keeps its own ctx and act, so Glide loads
     * are tied to the activity.
     */
    class ItemAdapter extends BaseRecyclerAdapter<CoursesBean> {
        Context ctx;
        Activity act;

        public ItemAdapter(Context ctx, Activity act, List<CoursesBean> list) {
            super(ctx, list);
            this.act = act;
            this.ctx = ctx;
        }

        //Item的资源
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_course_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, CoursesBean item) {
            // A discount value of 0 shows the free label; any other value shows the offline price
            // instead.
            holder.getTextView(R.id.sourse_free).setText(item.getDiscounts() == 0 ? Res.getResString(ctx, R.string.default_sourse_free) : item.getOfflineprice() + "");
            ImageView icon = holder.getImageView(R.id.img_sourse);
            Glide.with(act)
                    .load(item.getPhotos())
                    .error(R.drawable.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(icon);
            holder.getTextView(R.id.sourse_name).setText(item.getName());
            String value = String.format(Res.getResString(ctx, R.string.default_sourse_time), item.getLessons() + "", item.getNumber() + "");
            holder.getTextView(R.id.sourse_time).setText(value);
            holder.getTextView(R.id.sourse_people).setText(item.getMasterName());
            Drawable drawableCollection;
            if (item.getIsCollect() == 0) {//课程收藏|0未收藏 1已收藏
                drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_g_collection);
            } else {
                drawableCollection = Res.getResDrawable(ctx, R.drawable.icon_r_collection);
            }
            // Compound drawables are drawn only with explicit bounds; here an 18dp square,
            // converted to pixels for the screen density.
            drawableCollection.setBounds(0, 0, DensityUtil.dip2px(ctx, 18), DensityUtil.dip2px(ctx, 18));
            TextView collection = holder.getTextView(R.id.sourse_collection);
            collection.setCompoundDrawables(drawableCollection, null, null, null);
            collection.setText(item.getCollectNum() + "");
            // The checked marker is hidden when isStudy is 0 and shown for any other value.
            holder.getTextView(R.id.sourse_check).setVisibility(item.getIsStudy() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Uploads the already compressed video to OSS with the temporary credentials from the key
     * reply, then posts the show record. It swaps the load dialog for the progress dialog and
     * disables submit until a failure path or the final reply enables it again. The OSS object
     * name is "Android/", the time from loginUtil, and the file name, so loginUtil must already be
     * set by getUserBean; otherwise the exception is caught below and both dialogs close.
     */
    private void compress(OssKey ossKeyy, final String path, final String showName, final String picPath, final Observer proObserver) {
        try {
            stopLoadDialog();
            Display display = act.getWindowManager().getDefaultDisplay();
            fragment.dialog.sethw(display);
            fragment.dialog.show();
            fragment.submit.setClickable(false);
            final File mp = new File(path);
            // File size in bytes, read once; it scales the progress and is sent to the server in
            // KB.
            final long fileSize = mp.length();
            final String ossFileName = "Android/" + loginUtil.getTime() + "/" + mp.getName();
            OssManager manager = new OssManager(ctx, ossKeyy.getAccessKeyId(), ossKeyy.getAccessKeySecret(), ossKeyy.getSecurityToken());
            manager.upLoad(ctx, ossFileName, path, new OSSProgressCallback() {
                @Override
                public void onProgress(Object request, long currentSize, long totalSize) {
                    // Each callback emits one string "percent%/size"; with 512 of 2048 bytes sent
                    // that is "25%/2048". The progress observer splits on "/" and shows the part
                    // before it.
                    Observable.just((currentSize * 100) / fileSize + "" + "%" + "/" + fileSize).take(1000, TimeUnit.MILLISECONDS).distinct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(proObserver);
                }
            }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d("PutObject", "UploadSuccess");
                    Log.d("ETage", result.getETag());
                    Log.d("RequestId", result.getRequestId());
                    // The record is posted only if the userBean field is set. Duration is sent as
                    // given on MIUI and divided by 1000 elsewhere, size as whole KB (2048 bytes
                    // gives 2), and the master tag or "" when none was picked.
                    if (userBean != null) {
                        setRequestUtil(HttpModel.getUpLoad(fragment.getAppliction().token, userBean.getCode() + "", showName, "" + ossFileName, fragment.edShowDetail.getText().toString(),
                                QMUIDeviceHelper.isMIUI()?fragment.getDuration()+"":fragment.getDuration() / 1000 + "", fileSize / 1024 + "",fragment.getAppliction().userType+"",dataBean==null?"0":dataBean.getId()+"",
                                fragment.ascriptionMasterRegion.getTag()==null?"":fragment.ascriptionMasterRegion.getTag().toString()), HttpHost.UPLOAD, getObserver("10015","","",picPath), BaseObjectRealize.class);
                    }


                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    stopPreDialog();
                    stopLoadDialog();
                    // The filter runs the failure handling on the main thread and always returns
                    // false, so proObserver's onNext never gets a value from this path; it only
                    // moves the toasts and the button change onto the main thread.
                    Observable.just(new HashMap<>()).filter(new Predicate<HashMap<Object, Object>>() {
                        @Override
                        public boolean test(@io.reactivex.annotations.NonNull HashMap<Object, Object> hashMap) throws Exception {
                            // Request exception
                            if (clientException != null) {
                                // Local exception, such as a network exception
                                clientException.printStackTrace();
                                fragment.submit.setClickable(true);
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                            }
                            // A failure with clientException set is handled by the block above
                            // alone.
                            else if (serviceException != null) {
                                // Service exception
                                Log.e("ErrorCode", serviceException.getErrorCode());
                                Log.e("RequestId", serviceException.getRequestId());
                                Log.e("HostId", serviceException.getHostId());
                                Log.e("RawMessage", serviceException.getRawMessage());
                                fragment.submit.setClickable(true);
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                            } else {
                                fragment.submit.setClickable(true);
                                ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.http_exception));
                            }
                            return false;
                        }
                    }).distinct().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(proObserver);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.http_exception));
            stopPreDialog();
            stopLoadDialog();
        }


    }

    /**
     * Renames a file in place to newName plus the part after its first dot, and returns the new
     * absolute path whether or not File.renameTo succeeded. A name with no dot throws inside,
     * which is logged and gives "".
     */
    private String renameTo(String oldPath, String newName) {
        String newPath = "";
        try {
            File oldFile = new File(oldPath);
            String fileName = oldFile.getName();
            // split takes a regex, so the dot is written as a character class; for "v.mp4" the
            // parts are "v" and "mp4".
            String fileNames[] = fileName.split("[.]");
            File newFile = new File(oldPath.replace(fileName, newName + "." + fileNames[1]));
            oldFile.renameTo(newFile);
            newPath = newFile.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.file_exception));
        }
        return newPath;
    }

    /**
     * Renames the folder that holds oldPath to newName and returns the folder's old name, so the
     * caller can patch the stored paths; it returns "" when anything throws.
     */
    private String reNameToDir(String oldPath, String newName) {
        String dirName = "";
        try {
            File oldFile = new File(oldPath);
            String fileName = oldFile.getName();
            String oldDirPath = oldPath.replace(fileName, "");
            // For "/x/d/N.jpg" the folder path is "/x/d/"; splitting on "/" drops trailing
            // empties, giving "", "x", "d", so the last element "d" is the folder name.
            String oldDirPathList[] = oldDirPath.split("[/]");
            dirName = oldDirPathList[oldDirPathList.length - 1];
            File oldDir = new File(oldDirPath);
            // String.replace swaps every occurrence of the folder name in the path, not just the
            // last segment.
            File newDir = new File(oldDirPath.replace(dirName, newName));
            oldDir.renameTo(newDir);
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.e(ex, Res.getResString(ctx, R.string.file_exception));
            dirName = "";
        }
        return dirName;
    }

    private String getNewName() {
        // The pattern yyyyMMddHHmmssSSS gives a 17-digit name down to the millisecond; it runs on
        // the io thread of upLoad, with a fresh formatter on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String fileName = sdf.format(System.currentTimeMillis());
        return fileName;
    }

    /**
     * Lists the show types by classify name in a bottom sheet; the clicked entry becomes dataBean
     * and showTypePosition, which upLoad checks.
     */
    public void showBottomShowTypeSheetList(final List<TabShowTypeVo.DataBean> linkedList) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(act, false);

        for(int i=0;i<linkedList.size();i++){
            builder.addItem(linkedList.get(i).getClassifyName());
        }
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                dataBean=linkedList.get(position);
                showTypePosition=position;
                // Position 1 is the type that needs a master, so its rows appear. Any other pick
                // hides them and clears the tag and text, so a master chosen earlier is not sent
                // with the upload.
                if(position==1){
                    masterTyepUp(View.VISIBLE);
                }else{
                    masterTyepUp(View.GONE);
                    fragment.ascriptionMasterRegion.setTag(null);
                    fragment.ascriptionMasterRegion.setText("");
                }
                fragment.showTypeRegion.setText(tag);
            }
        }).build().show();
    }

    /**
     * Builds the reply observer for each request; the action code becomes the map key that
     * upStorage dispatches on. Only 10027 and 10015 carry the extra path, title and cover values,
     * which later steps read back from the map.
     */
    private Observer getObserver(final String action,final String path,final String showName,final String picPath) {
        return new Observer<BaseObject>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull BaseObject baseObject) {
                try {
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put(action, baseObject);
                    if ("10027".equals(action)||"10015".equals(action)) {
                        map.put("path", path);
                        map.put("showName", showName);
                        map.put("showPic", picPath);
                    }
                    upStorage(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    stopLoadDialog();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
                // A failed request closes the progress dialog and enables submit again, so the
                // user can retry.
                fragment.dialog.dismiss();
                fragment.submit.setClickable(true);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Progress observer; only the 10027 instance acts, turning "25%/2048" into the label "25%". A
     * size part of 0 is skipped, and values for other codes are ignored.
     */
    private Observer getProObserver(final String value) {
        return new Observer<Object>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Object object) {
                try {
                    if ("10027".equals(value)) {
                        String progress[] = object.toString().split("/");
                        if (Integer.valueOf(progress[1]) == 0) {
                            return;
                        }
                        fragment.dialog.setProgress(progress[0]);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e(ex, Res.getResString(ctx, R.string.model_exception));
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));
            }

            @Override
            public void onComplete() {

            }
        };
    }




    /**
     * Continues the chain according to which action key the map holds, checked in the order 10015,
     * 10027, 10028; each map from getObserver holds exactly one of them.
     */
    private void upStorage(@NonNull final Map<String, Object> map) throws Exception {
        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Map<String, Object> map) {
                try{
                //            上传
                if (map.containsKey("10015")) {
                    Object object = map.get("10015");
                    if (object == null) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                        return;
                    }
                    BaseObjectRealize objectRealize = (BaseObjectRealize) object;
                    Logger.i(objectRealize.getCode()+"");
                    // 200 moves on to the cover upload with the show id from data; 400, 201 and
                    // 501 each open the error dialog with their own message; any other code closes
                    // the progress dialog and is passed to LoginUtil.checkCode.
                    if (objectRealize.getCode() == 200) {
                        putPic(map.get("showPic").toString(), objectRealize.getData());
                    } else if (objectRealize.getCode() == 400) {
                        dialogError(Res.getResString(ctx, R.string.upload_over));
                    } else if (objectRealize.getCode() == 201) {
                        dialogError(Res.getResString(ctx, R.string.upload_value));
                    } else if (objectRealize.getCode() == 501) {
                        dialogError(Res.getResString(ctx, R.string.upload_login_error));
                    } else {
                        stopPreDialog();
                        LoginUtil loginUtil = new LoginUtil(ctx);
                        loginUtil.checkCode(objectRealize.getCode(), objectRealize.getMessage(), act.getApplication());
                    }
                    // Submit stays disabled only on 200, because the cover upload is still running
                    // then.
                    if (objectRealize.getCode() != 200) {
                        fragment.submit.setClickable(true);
                    }
                    return;
                } else if (map.containsKey("10027")) {
//                            上传到oss
                    Object object = map.get("10027");
                    if (object == null) {
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                        return;
                    }
                    OssKey object1 = (OssKey) map.get("10027");
                    // The key reply reports success as the string "200" in codeX, not as a number
                    // like the record reply.
                    if ("200".equals(object1.getCodeX())) {
                        compress((OssKey) map.get("10027"), map.get("path").toString(), map.get("showName").toString(), map.get("showPic").toString(), getProObserver("10027"));
                    } else {
                        stopLoadDialog();
                        ToastUtil.getInstance().showCenterMessage(ctx, Res.getResString(ctx, R.string.server_exception));
                        fragment.submit.setClickable(true);
                    }
                    return;
                }else if(map.containsKey("10028")){
                    dialog(Res.getResString(ctx, R.string.upload_loading_mes));
                    stopPreDialog();
                    fragment.submit.setClickable(true);
                }
                }catch (Exception ex){
                    // A bad cast or a missing map value lands here and enables submit again, so
                    // the flow can be restarted.
                    ex.printStackTrace();
                    stopLoadDialog();
                    Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
                    fragment.submit.setClickable(true);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                e.printStackTrace();
                Logger.e(e, Res.getResString(ctx, R.string.http_exception));

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Can be called at any stage: it only dismisses a dialog that exists and is showing.
     */
    private void stopLoadDialog() {
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    /**
     * Same guard for the fragment's progress dialog, which compress opens.
     */
    private void stopPreDialog() {
        if (fragment.dialog != null) {
            if (fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        }
    }

    /**
     * Shows or hides the three show-type views together; vis is a View visibility constant.
     */
    public void showTyepUp(int vis) {
        fragment.showTypeNext.setVisibility(vis);
        fragment.showTypeRegion.setVisibility(vis);
        fragment.showType.setVisibility(vis);
    }

    /**
     * Shows or hides the three master views together; the show-type sheet calls it with VISIBLE
     * for position 1 and GONE otherwise.
     */
    public void masterTyepUp(int vis) {
        fragment.ascriptionMaster.setVisibility(vis);
        fragment.ascriptionMasterRegion.setVisibility(vis);
        fragment.masterType.setVisibility(vis);
    }

    /**
     * Opens a message dialog, not closed by an outside touch, with count as its text; either
     * button only closes the progress dialog and leaves the user on the page.
     */
    public void dialogError(String count) {
        MessageDialog dialog = new MessageDialog(act, false, Res.getResString(ctx, R.string.upload_loading_over),
                count, Res.getResString(ctx, R.string.cancel),
                Res.getResString(ctx, R.string.upload_loading_forget),
                true,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPreDialog();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopPreDialog();
                    }
                });
        dialog.setBtn1BackColor(Res.getResColor(ctx, R.color.view_color_stroke));
        dialog.setBtn2BackColor(Res.getResColor(ctx, R.color.str_color_300));
        dialog.setBtn1Color(Res.getResColor(ctx, R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx, R.color.black));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Final message dialog: its first button text is empty, and either button calls popBaceBase,
     * leaving the upload screen.
     */
    public void dialog(String count) {
        MessageDialog dialog = new MessageDialog(act, false, Res.getResString(ctx, R.string.upload_loading_ok),
                count, "",
                Res.getResString(ctx, R.string.upload_loading_ido),
                true,
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.popBaceBase();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.popBaceBase();
                    }
                });
        dialog.setBtn1BackColor(Res.getResColor(ctx, R.color.view_color_stroke));
        dialog.setBtn2BackColor(Res.getResColor(ctx, R.color.str_color_300));
        dialog.setBtn1Color(Res.getResColor(ctx, R.color.black));
        dialog.setBtn2Color(Res.getResColor(ctx, R.color.black));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Multipart variant used by putPic; it calls the fragment's isNetWork first, then hands the
     * request to the shared RequestUtil, with replies going to satrtObserver, progress to
     * proObserver and network failure to back.
     */
    private void setRequestUtil(Map<String, Object> map, String host, String action, File file, Observer satrtObserver, Class clz, Observer proObserver, Callback back) {
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).upload(map, host, action, file, satrtObserver, clz, proObserver, back);
    }

    /**
     * Plain POST variant used for the OSS key and the show record; the reply is parsed as clz and
     * sent to observer.
     */
    private void setRequestUtil(Map<String, Object> map, String host, Observer observer, Class clz) {
        fragment.isNetWork();
        RequestUtil.getInstance().setData(ctx, act).postRequest(map, host, observer, clz);
    }
}
