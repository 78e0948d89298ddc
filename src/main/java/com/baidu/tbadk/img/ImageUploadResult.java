/*
 * parse turns a reply object into this holder and fills picInfo, with its two PicInfo sizes, only
 * on success. ImageUploader stores picInfo on the file, so a failed upload leaves the file's
 * serverPicInfo null.
 */
package com.baidu.tbadk.img;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The server's answer to an image upload: an error, or the picture's id with the URLs of its big
 * and small versions.
 */
public class ImageUploadResult {
    public int error_code;
    public String error_msg;
    public PicDetailedInfo picInfo;

    /**
     * Serializable because ImageFileInfo, itself Serializable, keeps one of these as
     * serverPicInfo.
     */
    public static class PicDetailedInfo implements Serializable {
        public String picId;
        public PicInfo bigPic;
        public PicInfo smallPic;
    }

    public static class PicInfo implements Serializable {
        public String picUrl;
        public int width;
        public int height;

        static PicInfo parse(JSONObject json) {
            // A missing size stays null rather than becoming an empty PicInfo.
            if (json == null) {
                return null;
            }
            PicInfo info = new PicInfo();
            info.picUrl = json.optString("picUrl", null);
            info.width = json.optInt("width");
            info.height = json.optInt("height");
            return info;
        }
    }

    static ImageUploadResult parse(JSONObject json) {
        ImageUploadResult result = new ImageUploadResult();
        // A reply with no error_code counts as success (0), and a missing error_msg reads as an
        // empty string.
        result.error_code = json.optInt("error_code");
        result.error_msg = json.optString("error_msg");
        JSONObject info = json.optJSONObject("picInfo");
        // A nonzero code, or a reply without picInfo, leaves picInfo null.
        if (result.error_code == 0 && info != null) {
            result.picInfo = new PicDetailedInfo();
            result.picInfo.picId = json.optString("picId");
            result.picInfo.bigPic = PicInfo.parse(info.optJSONObject("bigPic"));
            result.picInfo.smallPic = PicInfo.parse(info.optJSONObject("smallPic"));
        }
        return result;
    }
}
