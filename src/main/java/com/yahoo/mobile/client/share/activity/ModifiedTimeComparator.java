/*
 * Comparator for files that puts the newer lastModified value first and treats a null on either
 * side as equal. For example, times 200 and 100 give -1, so the file at 200 sorts first.
 */
package com.yahoo.mobile.client.share.activity;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modified time, newest first.
 */
final class ModifiedTimeComparator implements Comparator {
    @Override
    public int compare(Object file1, Object file2) {
        return compareByModified((File) file1, (File) file2);
    }

    public int compareByModified(File file1, File file2) {
        if (file1 == null || file2 == null) {
            return 0;
        }
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < file2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
