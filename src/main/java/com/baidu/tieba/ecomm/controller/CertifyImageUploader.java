package com.baidu.tieba.ecomm.controller;

import android.app.Activity;

import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.ImageUploadResult;
import com.baidu.tbadk.img.ImageUploader;
import com.baidu.tieba.ecomm.data.SellerCertifyData;

/**
 * Uploads one picture of a certification form off the main thread and hands the result to the
 * callback on it: 0 and the picture's id and URL, or the error and its message.
 */
public class CertifyImageUploader {
    /** Hears how one upload went. */
    public interface Callback {
        void onUploaded(int errorNo, String errorStr, SellerCertifyData.SellerCertifyImageData data);
    }

    private final Activity activity;

    public CertifyImageUploader(Activity activity) {
        this.activity = activity;
    }

    public void upload(ImageFileInfo fileInfo, Callback callback) {
        new Thread(() -> {
            ImageUploadResult result = new ImageUploader("ecommCertify").upload(fileInfo);
            this.activity.runOnUiThread(() -> {
                if (result.error_code == 0 && result.picInfo != null) {
                    String url = result.picInfo.bigPic == null ? null : result.picInfo.bigPic.picUrl;
                    callback.onUploaded(0, "", new SellerCertifyData.SellerCertifyImageData(result.picInfo.picId, url));
                } else {
                    callback.onUploaded(result.error_code == 0 ? -1 : result.error_code, result.error_msg, null);
                }
            });
        }).start();
    }
}
