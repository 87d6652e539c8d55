package parent.mdmf.example.com.video;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the device's file lists by type, shared between the loader (on a worker thread) and the
 * screens that show them.
 */
public class ContentDataControl {
    private static final Map<FileSystemType, List<FileItem>> FILES = new EnumMap<>(FileSystemType.class);

    /** Appends the files to the list of that type. */
    public static synchronized void addFileListByType(FileSystemType type, List<FileItem> files) {
        List<FileItem> list = FILES.get(type);
        if (list == null) {
            list = new ArrayList<>();
            FILES.put(type, list);
        }
        list.addAll(files);
    }

    /** The list of that type, empty when none was added. */
    public static synchronized List<FileItem> getFileItemListByType(FileSystemType type) {
        List<FileItem> list = FILES.get(type);
        return list == null ? new ArrayList<FileItem>() : list;
    }

    /** Forgets every list. */
    public static synchronized void destory() {
        FILES.clear();
    }
}
