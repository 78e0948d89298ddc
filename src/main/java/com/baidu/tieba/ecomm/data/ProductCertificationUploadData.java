/*
 * Pairs a license title with the id of its uploaded picture. Instances are built as uploads finish
 * and are later written out as lice_title and pic_id entries.
 */
package com.baidu.tieba.ecomm.data;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;

import java.io.Serializable;

public class ProductCertificationUploadData extends JsonObjectParser implements Serializable {
    private String mLiceTitle;
    private String picId;

    public ProductCertificationUploadData(String liceTitle, String id) {
        this.mLiceTitle = liceTitle;
        this.picId = id;
    }

    public String getLiceTitle() {
        return this.mLiceTitle;
    }

    public void setLiceTitle(String liceTitle) {
        this.mLiceTitle = liceTitle;
    }

    public String getPicId() {
        return this.picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }
}
