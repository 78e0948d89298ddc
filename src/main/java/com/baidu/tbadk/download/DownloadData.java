package com.baidu.tbadk.download;

/**
 * One app download as the download service reports it: its status (0: done).
 */
public class DownloadData {
    private final int mStatus;

    public DownloadData(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return this.mStatus;
    }
}
