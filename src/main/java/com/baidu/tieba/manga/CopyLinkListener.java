/*
 * Copies the share item's link to the system clipboard as plain text, labelled with the share
 * title, and confirms with a toast.
 */
package com.baidu.tieba.manga;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.baidu.tbadk.coreExtra.share.ShareItem;
import com.baidu.tieba.R;

/**
 * The share's copy-link entry: puts the chapter's link on the clipboard.
 */
class CopyLinkListener implements View.OnClickListener {
    private final MangaBrowserActivity activity;
    private final ShareItem shareItem;

    CopyLinkListener(MangaBrowserActivity activity, ShareItem shareItem) {
        this.activity = activity;
        this.shareItem = shareItem;
    }

    @Override
    public void onClick(View view) {
        // The clipboard service is fetched from the activity on each click. setPrimaryClip
        // replaces whatever the clipboard held.
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(this.shareItem.title, this.shareItem.linkUrl));
        this.activity.showToast(R.string.manga_link_copied);
    }
}
