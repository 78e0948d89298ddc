package com.baidu.tieba.tbadkCore.voice;

import android.content.pm.PackageManager;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Whether voice posts can be recorded here: on a device with a microphone.
 */
public class VoiceHelper {
    public static boolean isVoiceEnabled() {
        return TbadkCoreApplication.getInst().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }
}
