package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.lib.cache.DataCache;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;
import com.baidu.tbadk.img.ImageFileInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts a saved draft of the certification form back: name, ID number and the two picked pictures. */
class SellerDataLoadCallback implements DataCache.Callback {
    /** Keys of the draft, which SellerSaveConfirmListener writes. */
    static final String NAME = "name";
    static final String ID_NO = "id_no";
    static final String FRONT = "front";
    static final String BACK = "back";
    private final SellerCertificationActivity activity;

    SellerDataLoadCallback(SellerCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemGet(String key, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        try {
            JSONObject draft = new JSONObject(value);
            this.activity.contentView.setName(draft.optString(NAME));
            this.activity.contentView.setIdNumber(draft.optString(ID_NO));
            restoreImage(SellerCertificationActivityConfig.FRONT_IMAGE_ID, draft.optString(FRONT));
            restoreImage(SellerCertificationActivityConfig.BACK_IMAGE_ID, draft.optString(BACK));
        } catch (JSONException e) {
            // A draft that is no JSON object is left unread.
        }
    }

    private void restoreImage(int type, String path) {
        if (path.length() > 0 && new java.io.File(path).isFile()) {
            ImageFileInfo fileInfo = new ImageFileInfo();
            fileInfo.setFilePath(path);
            this.activity.getImagesInfo(type).addChooseFile(fileInfo);
            this.activity.contentView.setImage(type, fileInfo);
        }
    }
}
