/*
 * Shows the device's videos in a list and, when one is picked, writes its path, name, thumbnail
 * bytes, id and duration into the inherited bundle before popping back. Views are bound by
 * ButterKnife, and VideoPresenter fills them and routes row clicks to startFragment.
 */
package com.example.mdmf.parent.second.frgment.video;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mdmf.parent.R;
import com.example.mdmf.parent.base.BaseFragment;

import java.util.List;

import parent.mdmf.example.com.video.ContentDataControl;
import parent.mdmf.example.com.video.ContentDataLoadTask;
import parent.mdmf.example.com.video.FileItem;
import parent.mdmf.example.com.video.FileSystemType;

public class VideoFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.rc_video)
    RecyclerView rcVideo;
    private VideoPresenter videoPresenter;
    private ContentDataLoadTask mContentDataLoadTask;

    @Override
    protected View onCreateView() {
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout
                .fragment_video, null);
        // Binding must come before the presenter is built, because initView reads title, back and
        // rcVideo straight away.
        ButterKnife.bind(this, layout);
        videoPresenter = new VideoPresenter(this, act, ctx);
        videoPresenter.initView();
        return layout;
    }
    public void startFragment(int postion){
        // Indexes the video list held by ContentDataControl, the same list the presenter fetched
        // for the adapter, so postion must be a valid row index in it.
        List<FileItem> fileItems=ContentDataControl.getFileItemListByType(FileSystemType.video);
        String filePath=fileItems.get(postion).getmFilePath();
        filePath=filePath.replace("0000-0000","0");
        bundle.putString("mFilePath",filePath);
        bundle.putString("mFileName",fileItems.get(postion).getmFileName());
        // Holds the PNG bytes that the adapter's bindData stored when this row was bound; it is
        // left as it was if thumbnail extraction threw before setBitmap.
        bundle.putByteArray("bitmap",fileItems.get(postion).getBitmap());
        bundle.putString("fileId",fileItems.get(postion).getmFileId());
        bundle.putLong("duration",fileItems.get(postion).getDuration());
        // All values are put before popBackStack so they are in place when it runs.
        popBackStack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                popBackStack();
                break;
        }
    }
   @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
