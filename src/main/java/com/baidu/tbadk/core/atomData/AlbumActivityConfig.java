package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the album for result with the current selection (a WriteImagesInfo as JSON). The album
 * answers with "album_result" (the new selection as JSON), "camera_result" (true for a camera shot,
 * then named by "camera_photo_name") and "camera_request_from" (the value set here).
 */
public class AlbumActivityConfig extends IntentConfig {
    public static final String WRITE_IMAGES_INFO = "write_images_info";
    public static final String REQUEST_FROM = "camera_request_from";

    public AlbumActivityConfig(Context context, String writeImagesInfo, boolean showCamera) {
        super(context);
        getIntent().putExtra(WRITE_IMAGES_INFO, writeImagesInfo);
        getIntent().putExtra("show_camera", showCamera);
        setIntentAction(IntentAction.ActivityForResult);
    }

    public AlbumActivityConfig(Context context, String writeImagesInfo, boolean showCamera, boolean fromWrite) {
        this(context, writeImagesInfo, showCamera);
        getIntent().putExtra("from_write", fromWrite);
    }

    public void setRequestFrom(int requestFrom) {
        getIntent().putExtra(REQUEST_FROM, requestFrom);
    }
}
