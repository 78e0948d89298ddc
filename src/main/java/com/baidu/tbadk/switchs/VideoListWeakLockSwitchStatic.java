package com.baidu.tbadk.switchs;

/**
 * Server switch for keeping the screen on while the video list is shown; on unless the setting
 * tb.switch.videoListWakeLock is false.
 */
public class VideoListWeakLockSwitchStatic {
    public static boolean isEnabled() {
        return !"false".equals(System.getProperty("tb.switch.videoListWakeLock"));
    }
}
