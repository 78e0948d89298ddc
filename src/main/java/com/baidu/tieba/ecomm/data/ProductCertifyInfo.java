/*
 * Holds a certificate's name and code, both set only by the constructor and afterwards only read.
 * ProductCertificationModel builds one for each category from certify_name and certify_code.
 */
package com.baidu.tieba.ecomm.data;

import java.io.Serializable;

/** The certificate a category asks for: its name and code. */
public class ProductCertifyInfo implements Serializable {
    private String certifyName;
    private String certifyCode;

    public ProductCertifyInfo(String certifyName, String certifyCode) {
        this.certifyName = certifyName;
        this.certifyCode = certifyCode;
    }

    public String getCertifyName() {
        return this.certifyName;
    }

    public String getCertifyCode() {
        return this.certifyCode;
    }
}
