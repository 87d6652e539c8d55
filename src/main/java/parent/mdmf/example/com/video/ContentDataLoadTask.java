/*
 * A task that runs a MediaStore video query on a worker thread in doInBackground and turns each
 * row into a FileItem. The resulting list is handed to onPostExecute on the main thread, which
 * clears ContentDataControl and then adds the new list. Because of that order, readers never see
 * the old and new lists mixed together. If the query finds nothing, the stored lists become empty.
 */
package parent.mdmf.example.com.video;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos through MediaStore, newest first, off the main thread, and stores them
 * in ContentDataControl under FileSystemType.video in place of the previous lists.
 */
public class ContentDataLoadTask extends AsyncTask<Void, Void, List<FileItem>> {
    private final Context context;

    public ContentDataLoadTask(Context context) {
        // Keeps the application context rather than the caller's, so a running query does not hold
        // an Activity in memory.
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<FileItem> doInBackground(Void... params) {
        List<FileItem> videos = new ArrayList<>();
        String[] columns = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
        };
        // Sorted by DATE_MODIFIED in descending order, so the most recently modified video comes
        // first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc");
        // A null cursor yields an empty list; onPostExecute still clears the stored lists with it.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                // The indices follow the columns array: 0 is _ID, 1 is DATA (the path), 2 is
                // DISPLAY_NAME and 3 is DURATION. Reordering that array changes what each argument
                // receives.
                videos.add(new FileItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        } finally {
            // In a finally block so the cursor is closed even if reading a row throws.
            cursor.close();
        }
        return videos;
    }

    @Override
    protected void onPostExecute(List<FileItem> videos) {
        // destory clears every type, not only video, before the new list is added.
        ContentDataControl.destory();
        ContentDataControl.addFileListByType(FileSystemType.video, videos);
    }
}
