/*
 * Holds the four parts of one verification code as a serializable value, set once by the
 * constructor and only read after that.
 */
package com.baidu.tbadk.coreExtra.data;

import java.io.Serializable;

/**
 * The verification code a post must answer: its type, md5, picture and extra data.
 */
public class VcodeInfoData implements Serializable {
    private String vcodeType;
    private String vcode_md5;
    private String vcode_pic_url;
    private String vcodeExtra;

    /**
     * Takes the md5 and picture URL under camelCase names but keeps and returns them under the
     * underscored ones; nulls are stored as given.
     */
    public VcodeInfoData(String vcodeType, String vcodeMd5, String vcodePicUrl, String vcodeExtra) {
        this.vcodeType = vcodeType;
        this.vcode_md5 = vcodeMd5;
        this.vcode_pic_url = vcodePicUrl;
        this.vcodeExtra = vcodeExtra;
    }

    public String getVcodeType() {
        return this.vcodeType;
    }

    public String getVcode_md5() {
        return this.vcode_md5;
    }

    public String getVcode_pic_url() {
        return this.vcode_pic_url;
    }

    public String getVcodeExtra() {
        return this.vcodeExtra;
    }
}
