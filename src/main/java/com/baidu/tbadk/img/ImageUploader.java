package com.baidu.tbadk.img;

import android.util.Base64;

import com.baidu.tbadk.core.TbConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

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
            String form = "pic=" + URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8")
                    + "&from=" + URLEncoder.encode(this.mFrom == null ? "" : this.mFrom, "UTF-8")
                    + "&original=" + (file.isOriginalImg() ? 1 : 0);
            HttpURLConnection connection = (HttpURLConnection) new URL(TbConfig.SERVER_ADDRESS + UPLOAD_PATH).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return ImageUploadResult.parse(new JSONObject(bytes.toString("UTF-8")));
            }
        } catch (Exception e) {
            ImageUploadResult result = new ImageUploadResult();
            result.error_code = -1;
            result.error_msg = String.valueOf(e.getMessage());
            return result;
        }
    }
}
