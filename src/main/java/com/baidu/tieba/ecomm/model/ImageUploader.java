package com.baidu.tieba.ecomm.model;

import android.app.Activity;

import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.ecomm.adapter.RefundImageAdapter;

/**
 * Uploads the images of the refund form off the main thread (through the framework's uploader)
 * and tells the callback on the main thread whether every image shown now has its server picture.
 */
public class ImageUploader {
    public interface Callback {
        void onUploaded(boolean success);
    }

    private final Activity activity;

    public ImageUploader(Activity activity) {
        this.activity = activity;
    }

    public void uploadImages(WriteImagesInfo info, RefundImageAdapter adapter, Callback callback) {
        new Thread(() -> {
            new com.baidu.tbadk.img.ImageUploader("refundImage").uploadImages(info, false);
            boolean success = true;
            for (int i = 0; i < adapter.getCount(); i++) {
                success &= adapter.getItem(i).pictureInfo.serverPicInfo != null;
            }
            boolean allUploaded = success;
            this.activity.runOnUiThread(() -> callback.onUploaded(allUploaded));
        }).start();
    }
}
