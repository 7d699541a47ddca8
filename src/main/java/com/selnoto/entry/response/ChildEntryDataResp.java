/*
 * Pairs an int file type code with an uploaded flag; the only constructor takes both, since no
 * no-argument constructor exists.
 */
package com.selnoto.entry.response;

public class ChildEntryDataResp {
    private int fileType;
    private boolean isUpload;

    public ChildEntryDataResp(int fileType, boolean isUpload) {
        this.fileType = fileType;
        this.isUpload = isUpload;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
