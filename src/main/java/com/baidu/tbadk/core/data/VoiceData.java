package com.baidu.tbadk.core.data;

import java.io.Serializable;

/**
 * Voice clips of posts.
 */
public class VoiceData {
    /** A recorded or posted clip: its id (md5 on the server) and its length in seconds. */
    public static class VoiceModel implements Serializable {
        public String voiceId;
        public int duration;

        public String getId() {
            return this.voiceId;
        }
    }
}
