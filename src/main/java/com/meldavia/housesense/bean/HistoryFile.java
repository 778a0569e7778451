/*
 * Holds a file's parent path, name and full path exactly as given; none is derived from another,
 * so the three can disagree if the caller passes them so.
 */
package com.meldavia.housesense.bean;

/**
 * An exported history file on disk.
 */
public class HistoryFile {
    private String fileParentPath;
    private String fileName;
    private String filePath;

    public HistoryFile(String fileParentPath, String fileName, String filePath) {
        this.fileParentPath = fileParentPath;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileParentPath() {
        return fileParentPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
