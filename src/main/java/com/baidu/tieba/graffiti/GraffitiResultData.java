package com.baidu.tieba.graffiti;

/**
 * A graffiti drawn by the user (its file) and where the drawing was started from.
 */
public class GraffitiResultData {
    private final String mFileName;
    private final int mFrom;

    public GraffitiResultData(String fileName, int from) {
        this.mFileName = fileName;
        this.mFrom = from;
    }
}
