package com.baidu.tbadk.coreExtra.share;

import android.net.Uri;

/**
 * What is shared: a title, the link and a picture.
 */
public class ShareItem {
    public String title;
    public String linkUrl;
    public Uri imageUri;
}
