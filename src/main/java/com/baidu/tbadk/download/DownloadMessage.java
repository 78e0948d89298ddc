package com.baidu.tbadk.download;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import java.util.List;

/**
 * 2001118: the status of the app downloads changed.
 */
public class DownloadMessage extends CustomResponsedMessage<List<DownloadData>> {
    public DownloadMessage(List<DownloadData> data) {
        super(2001118, data);
    }
}
