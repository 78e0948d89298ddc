package com.baidu.tbadk.img;

import android.util.Base64;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads local image files to the server's picture store (TbConfig.SERVER_ADDRESS +
 * c/s/uploadPicture) and hands back the picture the server made of each. It blocks: call it off
 * the main thread.
 */
public class ImageUploader {
    public static final String UPLOAD_PATH = "c/s/uploadPicture";
    private final String mFrom;

    /** from names the place the pictures are for, e.g. "postEcommImage". */
    public ImageUploader(String from) {
        this.mFrom = from;
    }

    /**
     * Uploads every chosen file that has no server picture yet and records the server picture on
     * it. A file that fails keeps none; the others still go up.
     */
    public void uploadImages(WriteImagesInfo info, boolean showError) {
        for (int i = 0; info != null && i < info.size(); i++) {
            ImageFileInfo file = info.getChosedFiles().get(i);
            if (file.serverPicInfo == null) {
                file.serverPicInfo = upload(file).picInfo;
            }
        }
    }

    /** Uploads one file; a file that can't be read or sent comes back as an error result. */
    public ImageUploadResult upload(ImageFileInfo file) {
        try {
            byte[] data = Files.readAllBytes(Paths.get(file.getFilePath()));
            Map<String, String> form = new LinkedHashMap<>();
            form.put("pic", Base64.encodeToString(data, Base64.NO_WRAP));
            form.put("from", this.mFrom == null ? "" : this.mFrom);
            form.put("original", file.isOriginalImg() ? "1" : "0");
            byte[] reply = MessageManager.post(TbConfig.SERVER_ADDRESS + UPLOAD_PATH, "application/x-www-form-urlencoded", MessageManager.formBody(form));
            return ImageUploadResult.parse(new JSONObject(new String(reply, "UTF-8")));
        } catch (Exception e) {
            ImageUploadResult result = new ImageUploadResult();
            result.error_code = -1;
            result.error_msg = String.valueOf(e.getMessage());
            return result;
        }
    }
}
