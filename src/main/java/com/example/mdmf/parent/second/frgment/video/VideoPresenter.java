/*
 * Loads the videos the MediaStore reports into ContentDataControl on an io thread, then fills the
 * fragment's RecyclerView with them on the main thread. initView sets up the title bar first and
 * then calls upStorage, which shows a loading dialog and checks the read-storage permission. It
 * then either requests that permission or runs the query; onNext and onError dismiss the dialog.
 * Each row's thumbnail is cut from the file while it binds, and a tap passes the row position back
 * to VideoFragment.startFragment.
 */
package com.example.mdmf.parent.second.frgment.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragmentActivity;
import com.example.mdmf.parent.base.BaseRecyclerAdapter;
import com.example.mdmf.parent.base.BaseViewPresenter;
import com.example.mdmf.parent.base.RecyclerViewHolder;
import com.example.mdmf.parent.util.RecycleViewDivider;
import com.example.mdmf.parent.view.LoadingDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mdmf.example.com.allutil.DensityUtil;
import mdmf.example.com.allutil.Res;

import parent.mdmf.example.com.video.ContentDataControl;
import parent.mdmf.example.com.video.FileItem;
import parent.mdmf.example.com.video.FileSystemType;

public class VideoPresenter implements BaseViewPresenter {
    Activity act;
    Context ctx;
    LoadingDialog dialog;
    VideoFragment videoFragment;
    /**
     * Frame position for getFrameAtTime, which takes microseconds, so 1000 is one millisecond into
     * the video.
     */
    public static int frameTime = 1000;
    private final String TAG = "MyCoursePresenter";

    public VideoPresenter(VideoFragment videoFragment, Activity act, Context ctx) {
        this.videoFragment = videoFragment;
        this.act = act;
        this.ctx = ctx;
        dialog = new LoadingDialog(act);
    }

    @Override
    public void initView() {
        // Both steps share one catch: if initTab throws, upStorage is not reached and no video
        // query runs.
        try {
            initTab();
            upStorage();
        } catch (Exception ex) {
            Logger.e(ex, Res.getResString(ctx, R.string.initview_exception));
            ex.printStackTrace();
        }
    }

    @Override
    public String getString() {
        return null;
    }

    public void upVideoValue(List<FileItem> fileItems) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
        videoFragment.rcVideo.setLayoutManager(linearLayoutManager);
        videoFragment.rcVideo.setHasFixedSize(true);
        // The adapter shows this list as given, so row positions are indices into it, and
        // startFragment relies on them matching ContentDataControl's video list.
        ItemAdapter mAdapter = new ItemAdapter(act, act, fileItems);
        videoFragment.rcVideo.setAdapter(mAdapter);
        videoFragment.rcVideo.setNestedScrollingEnabled(false);
        videoFragment.rcVideo.addItemDecoration(new RecycleViewDivider(ctx, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(ctx, 1.0F), Res.getResColor(ctx, R.color.str_color_333)));
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                videoFragment.startFragment(pos);
            }
        });
    }

    @Override
    public void initWebView(String s) {

    }

    public void initTab() {
        videoFragment.title.setVisibility(View.VISIBLE);
        videoFragment.title.setText(videoFragment.getResString(R.string.upload_selection));
        videoFragment.title.setTextColor(videoFragment.getResColor(R.color.str_color_f38));
        videoFragment.back.setVisibility(View.VISIBLE);
        videoFragment.back.setOnClickListener(videoFragment);
    }

    private void upStorage() throws Exception {
        startDialog();
        // Below API 23 (M) storage permission is granted at install, so the runtime check applies
        // only from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, the request goes out with code 127 and no query is made in
            // this call.
            final ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            ((BaseFragmentActivity) act).requestPermissions(permissions.toArray(new String[permissions.size()]),
                    127);
        } else {
            // The empty map is only a trigger; the real work happens inside filter, which runs on
            // the io scheduler because of subscribeOn.
            Observable.just(new HashMap<String, Object>()).filter(new Predicate<Map<String, Object>>() {
                @Override
                public boolean test(@NonNull Map<String, Object> map) throws Exception {
                    try {
                        // destory and the add share one try, so if destory throws nothing is added
                        // and onNext shows whatever list ContentDataControl already holds.
                        ContentDataControl.destory();
                        ContentDataControl.addFileListByType(FileSystemType.video, getAllVideo());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.e(ex, Res.getResString(ctx, R.string.dao_exception) + " : MyCoursePresenter");
                    }
                    // Always true, so one onNext reaches the main thread even when the query
                    // failed; exceptions from the query never arrive at onError.
                    return true;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map<String, Object>>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {

                }

                @Override
                public void onNext(@NonNull Map<String, Object> stringObjectMap) {
                    stopDialog();
                    // Reads the list back from ContentDataControl rather than passing it through
                    // the stream.
                    upVideoValue(ContentDataControl.getFileItemListByType(FileSystemType.video));
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    stopDialog();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void startDialog() {
        // The null and isShowing checks make show and dismiss idempotent, so repeated calls do
        // nothing.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void stopDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private List<FileItem> getAllVideo() {
        List<FileItem> mVideoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] proj = {    //查询列
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
            };

            String[] projs = {
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.Thumbnails.VIDEO_ID,

            };

            // Rows come newest first, ordered by DATE_MODIFIED descending. If the provider returns
            // a null cursor, moveToNext throws, the catch runs and an empty list is returned.
            cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    proj, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");
            while (cursor.moveToNext()) {
                String mFileId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String mFileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String mFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                // MediaStore reports DURATION in milliseconds.
                Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                FileItem fileItem = new FileItem(mFileId, mFilePath, mFileName,duration);
                mVideoList.add(fileItem);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception part way through still returns the rows added so far.
            if (cursor != null) cursor.close();
        }
        return mVideoList;
    }

    class ItemAdapter extends BaseRecyclerAdapter<FileItem> {
        Activity act;
        Context ctx;
        /**
         * One retriever is shared by all rows and used synchronously on the main thread while
         * binding.
         */
        MediaMetadataRetriever mmr;

        public ItemAdapter(Context ctx, Activity act, List<FileItem> list) {
            super(ctx, list);
            this.act = act;
            this.ctx = ctx;
            mmr = new MediaMetadataRetriever();
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.recycler_video_item;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, FileItem item) {
            try {
                // The title is set first, so a row keeps its name even if the thumbnail steps
                // below throw.
                holder.getTextView(R.id.title).setText(item.getmFileName());
                    mmr.setDataSource(item.getmFilePath());
                    String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Integer.valueOf throws NumberFormatException when the duration metadata is
                    // missing, and the catch then skips the thumbnail for this row.
                    long duration = Integer.valueOf(time);
                    // OPTION_CLOSEST_SYNC takes the sync frame nearest frameTime; a null result
                    // makes compress throw, which the catch handles.
                    Bitmap bitmap = mmr.getFrameAtTime(frameTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    ByteArrayOutputStream baos=new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect; the bytes are kept
                    // on the item for startFragment.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes =baos.toByteArray();
                    item.setBitmap(bytes);
                ImageView pic = holder.getImageView(R.id.pic);
                // Glide loads the same bytes asynchronously, falling back to default_error, while
                // setImageBitmap below shows the decoded frame at once.
                Glide.with(act).load(bytes)
                        .error(R.drawable.default_error)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(pic);
                pic.setImageBitmap(bitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.e(ex, Res.getResString(ctx, R.string.view_exception));
            }
        }

    }

}
