package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import com.baidu.tbadk.img.WriteImagesInfo;

/**
 * Opens the editor of the chosen images at one of them; the result comes back as "album_result".
 */
public class WriteMulitImageActivityConfig extends IntentConfig {
    public WriteMulitImageActivityConfig(Context context, int requestCode, WriteImagesInfo writeImagesInfo, int index) {
        super(context);
        getIntent().putExtra("write_images_info", writeImagesInfo.toJsonString());
        getIntent().putExtra("index", index);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
