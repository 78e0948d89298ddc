package com.baidu.tbadk.download;

/**
 * One app download: its id and status (0: done).
 */
public class DownloadData {
    private final String mId;
    private final int mStatus;

    public DownloadData(String id, int status) {
        this.mId = id;
        this.mStatus = status;
    }

    public String getId() {
        return this.mId;
    }

    public int getStatus() {
        return this.mStatus;
    }
}
