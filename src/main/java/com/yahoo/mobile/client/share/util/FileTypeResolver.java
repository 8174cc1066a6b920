/*
 * Resolves a FileType from a file name or a mime string. getFileType derives a mime type from the
 * extension via MediaUtil and tries getTypeFromMime; only when that gives null does it look up the
 * lowercased extension in a table built once from every FileType's extensions.
 */
package com.yahoo.mobile.client.share.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class performs type resolution based on various file properties
 */
public class FileTypeResolver {
    private static final Map<String, FileType> extensionMap;
    static {
        extensionMap = new HashMap<String, FileType>();
        // Keys are stored as declared, all lowercase here, which is why resolveType lowercases the
        // extension before the lookup.
        for (FileType type : FileType.values()) {
            for (String ext : type.extensions) {
                extensionMap.put(ext, type);
            }
        }
    }

    public static FileType getTypeFromMime(String mime) {
        if (Utils.isEmptyString(mime)) {
            return null;
        }

        FileType fileType;
        // These are substring checks taken in order, so the first hit wins:
        // "application/vnd.ms-excel" gives XLS, while "text/plain" matches nothing and returns
        // null.
        if (mime.contains("image/")) {
            fileType = FileType.IMG;
        } else if (mime.contains("audio/")) {
            fileType = FileType.AUD;
        } else if (mime.contains("video/")) {
            fileType = FileType.MOV;
        } else if (mime.contains("application/msword")) {
            fileType = FileType.DOC;
        } else if (mime.contains("pdf")) {
            fileType = FileType.PDF;
        } else if (mime.contains("excel")) {
            fileType = FileType.XLS;
        } else if (mime.contains("powerpoint")) {
            fileType = FileType.PPT;
        } else {
            fileType = null;
        }

        return fileType;
    }

    /**
     * Determines type of file based on it's name.
     * @param fileName file name (with extension)
     * @return the determined type, or {@code null} if the file type cannot be resolved.
     */
    public static FileType getFileType(String fileName) {
        String mime = MediaUtil.getMimeType(fileName);
        return FileTypeResolver.resolveType(fileName, mime);
    }

    private static FileType resolveType(String fileName, String mime) {
        FileType fileType = FileTypeResolver.getTypeFromMime(mime);
        // A null or unmatched mime falls through to the extension table, so "notes.txt" ends up as
        // DOC.
        if (fileType == null) {
            String ext = getExtension(fileName);
            fileType = (ext == null)
                    ? null
                    : extensionMap.get(ext.toLowerCase(Locale.US));
        }
        return fileType;
    }

    public static String getExtension(String fileName) {
        String ext = null;
        int index;
        if (!Utils.isEmptyString(fileName)) {
            fileName = fileName.trim();
            index = fileName.lastIndexOf('.');
            // A leading dot (".profile") or a trailing dot ("a.") yields null, and "a.tar.gz"
            // yields "gz".
            if (index > 0 && index != fileName.length() - 1) {
                ext = fileName.substring(index + 1);
            }
        }
        return ext;
    }
}
