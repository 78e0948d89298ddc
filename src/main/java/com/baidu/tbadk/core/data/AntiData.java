package com.baidu.tbadk.core.data;

import org.json.JSONObject;

import java.io.Serializable;

import tbclient.Anti;

/**
 * What the user may do in a forum (see tbclient.Anti).
 */
public class AntiData implements Serializable {
    private int ifpost = 1;
    private int forbid_flag;
    private String forbid_info;
    private String voice_message;
    private int block_stat;
    private int vcode_stat;

    public void parserProtobuf(Anti anti) {
        if (anti != null) {
            this.ifpost = anti.ifpost;
            this.forbid_flag = anti.forbid_flag;
            this.forbid_info = anti.forbid_info;
            this.voice_message = anti.voice_message;
            this.block_stat = anti.block_stat;
            this.vcode_stat = anti.vcode_stat;
        }
    }

    /** The same fields from a JSON answer, such as a post's. */
    public void parserJson(JSONObject anti) {
        if (anti != null) {
            this.ifpost = anti.optInt("ifpost", 1);
            this.forbid_flag = anti.optInt("forbid_flag");
            this.forbid_info = anti.optString("forbid_info", null);
            this.voice_message = anti.optString("voice_message", null);
            this.block_stat = anti.optInt("block_stat");
            this.vcode_stat = anti.optInt("vcode_stat");
        }
    }

    public int getIfpost() {
        return this.ifpost;
    }

    public int getForbid_flag() {
        return this.forbid_flag;
    }

    public String getForbid_info() {
        return this.forbid_info;
    }

    public String getVoice_message() {
        return this.voice_message;
    }

    /** 1 forbidden, 2 needs a bound phone, 3 frozen. */
    public int getBlock_stat() {
        return this.block_stat;
    }

    /** 1 when the user's posts need a verification code. */
    public int getVcode_stat() {
        return this.vcode_stat;
    }
}
