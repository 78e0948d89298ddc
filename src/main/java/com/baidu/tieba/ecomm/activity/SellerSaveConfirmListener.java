/*
 * Saves the certification form as a JSON draft when leaving is confirmed. The draft holds the
 * name, the ID number and the path of the first chosen front and back pictures, stored under
 * seller_certify_data in the tb.ecomm cache for the current account. The page then closes.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.img.WriteImagesInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Leaving the form with "save": the form goes into the account's draft, read back on the next opening. */
class SellerSaveConfirmListener implements DialogBuilder.OnDialogClickListener {
    private final SellerCertificationActivity activity;

    SellerSaveConfirmListener(SellerCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogBuilder dialog) {
        dialog.dismiss();
        JSONObject draft = new JSONObject();
        try {
            // The keys come from SellerDataLoadCallback, so the draft it reads back matches what
            // is written here.
            draft.put(SellerDataLoadCallback.NAME, this.activity.contentView.getName());
            draft.put(SellerDataLoadCallback.ID_NO, this.activity.contentView.getIdNumber());
            draft.put(SellerDataLoadCallback.FRONT, path(SellerCertificationActivityConfig.FRONT_IMAGE_ID));
            draft.put(SellerDataLoadCallback.BACK, path(SellerCertificationActivityConfig.BACK_IMAGE_ID));
        } catch (JSONException e) {
            // A failed put is rethrown unchecked instead of saving a partial draft.
            throw new IllegalStateException(e);
        }
        CacheManager.getInstance().getCache("tb.ecomm", TbadkCoreApplication.getCurrentAccountName()).put("seller_certify_data", draft.toString());
        this.activity.finish();
    }

    private String path(int type) {
        WriteImagesInfo info = this.activity.getImagesInfo(type);
        // With no picture chosen the path is an empty string, which the loader skips when it
        // restores pictures.
        return info.size() > 0 ? info.getChosedFiles().get(0).getFilePath() : "";
    }
}
