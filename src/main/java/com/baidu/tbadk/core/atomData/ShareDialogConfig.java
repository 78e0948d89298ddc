package com.baidu.tbadk.core.atomData;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.coreExtra.share.ShareItem;

/**
 * Asks the share module (custom message 2001283) to offer a share of the item: its channels, and
 * a copy-link entry when isCopyLink is set. The share module is not in this build.
 */
public class ShareDialogConfig extends IntentConfig {
    public final ShareItem shareItem;
    public final boolean showLocation;
    public final SparseArray<String> mtjStatistics;
    public boolean isCopyLink;
    public View.OnClickListener copyLinkListener;

    public ShareDialogConfig(Context context, ShareItem shareItem, boolean showLocation, SparseArray<String> mtjStatistics) {
        super(context);
        this.shareItem = shareItem;
        this.showLocation = showLocation;
        this.mtjStatistics = mtjStatistics;
    }

    public void setIsCopyLink(boolean isCopyLink) {
        this.isCopyLink = isCopyLink;
    }

    public void setCopyLinkListener(View.OnClickListener copyLinkListener) {
        this.copyLinkListener = copyLinkListener;
    }
}
