package parent.mdmf.example.com.video;

/**
 * The kinds of device files that ContentDataControl keeps lists of.
 */
public enum FileSystemType {
    video
}
