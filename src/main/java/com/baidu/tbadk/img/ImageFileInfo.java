package com.baidu.tbadk.img;

import java.io.Serializable;

/**
 * One chosen image: its local file, whether that file is a temporary one (a camera shot), whether
 * it goes up at full size, and, once uploaded, the picture the server made of it.
 */
public class ImageFileInfo implements Serializable {
    private String filePath;
    private boolean tempFile;
    private boolean originalImg;
    /** Set by the uploader; null until the file is uploaded. */
    public ImageUploadResult.PicDetailedInfo serverPicInfo;

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isTempFile() {
        return this.tempFile;
    }

    public void setTempFile(boolean tempFile) {
        this.tempFile = tempFile;
    }

    public boolean isOriginalImg() {
        return this.originalImg;
    }

    public void setOriginalImg(boolean originalImg) {
        this.originalImg = originalImg;
    }
}
