package parent.mdmf.example.com.video;

/**
 * One file on the device: its MediaStore id, path, display name and duration in milliseconds,
 * plus a thumbnail (PNG bytes) once one has been made.
 */
public class FileItem {
    private String mFileId;
    private String mFilePath;
    private String mFileName;
    private long duration;
    private byte[] bitmap;

    public FileItem(String mFileId, String mFilePath, String mFileName, Long duration) {
        this.mFileId = mFileId;
        this.mFilePath = mFilePath;
        this.mFileName = mFileName;
        this.duration = duration == null ? 0 : duration;
    }

    public String getmFileId() {
        return mFileId;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public String getmFileName() {
        return mFileName;
    }

    public long getDuration() {
        return duration;
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }
}
