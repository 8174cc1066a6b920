package com.yahoo.mobile.client.share.util;

/**
 * This enum provides various file types and the file extensions belonging to them.
 */
public enum FileType {
    // Documents
    DOC("doc", "docx", "txt"),      // Microsoft Word Document
    /**
     * Extensions must be lowercase, because lookups lowercase the name before searching the map.
     * Each extension should appear under one type only.
     */
    PDF("pdf"),                     // Adobe PDF Document
    XLS("xls", "xlsx"),             // Microsoft Excel Spreadsheet
    PPT("ppt", "pptx"),             // Microsoft PowerPoint Presentation

    // Multimedia
    IMG("jpg", "jpeg", "gif", "png", "bmp"),    // (static) image file
    AUD("mp3", "ogg", "w4a", "wav", "wma"),     // audio file
    MOV("avi", "m4v", "mov", "mp4", "mpg", "wmv");  // video file

    final String[] extensions;

    private FileType(String... extensions) {
        this.extensions = extensions;
    }
}
