/*
 * Lets a seller pick one image for each license of a product category and upload it, then submits
 * them all as one certification. The category comes from the launching intent, and both arrays are
 * indexed by license position: imagesInfo holds the chosen image per license, and uploadData holds
 * the upload result per license. openAlbum and onActivityResult fill imagesInfo. uploadImages
 * starts an upload for each empty uploadData slot, and each onImageUploaded success calls
 * submitIfReady. The certify manager receives the category id and a JSON array once every slot is
 * filled. Choosing a new image clears that slot's upload result so the next attempt uploads it
 * again.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.controller.CertifyImageUploader;
import com.baidu.tieba.ecomm.controller.ProductCertifyManager;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.data.ProductCertificationUploadData;
import com.baidu.tieba.ecomm.data.SellerCertifyData;
import com.baidu.tieba.ecomm.view.ProductQualificationView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductQualificationUploadActivity extends BaseActivity<ProductQualificationUploadActivity> {
    private ProductQualificationView contentView;
    private ProductCategory category = null;
    /**
     * One entry per license, in the same order as category.getLicenses().
     */
    private WriteImagesInfo[] imagesInfo = null;
    /**
     * Created on the first uploadImages call with the same length as imagesInfo. A null slot means
     * the license has no upload yet, or its image was replaced after the upload.
     */
    private ProductCertificationUploadData[] uploadData = null;
    private ProductCertifyManager certifyManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentView = new ProductQualificationView(this);
        setContentView(this.contentView);
        // The intent must carry the category under "category_data", because its license count
        // sizes the image array on the next line.
        this.category = getIntent().getParcelableExtra("category_data");
        this.imagesInfo = new WriteImagesInfo[this.category.getLicenses().size()];
        // Every slot is filled here, so later lookups only see null if a slot is replaced.
        for (int i = 0; i < this.imagesInfo.length; i++) {
            this.imagesInfo[i] = new WriteImagesInfo();
        }
        this.contentView.setCategory(this.category);
        this.certifyManager = new ProductCertifyManager(this);
    }

    @Override
    protected void onChangeSkinType(int type) {
        super.onChangeSkinType(type);
        if (this.contentView != null) {
            this.contentView.onChangeSkinType(type);
        }
    }

    public void openAlbum(int requestFrom) {
        if (requestFrom < this.imagesInfo.length) {
            WriteImagesInfo info = this.imagesInfo[requestFrom];
            // The slot's current selection is serialized and handed to the album config together
            // with the slot index.
            String filterJson = info != null ? info.toJsonString() : null;
            AlbumActivityConfig config = new AlbumActivityConfig(getPageContext().getPageActivity(), filterJson, true);
            config.setRequestFrom(requestFrom);
            // onActivityResult only accepts results with this same request code and reads the slot
            // index back from the result.
            config.setRequestCode(12002);
            config.getIntent().putExtra("select_directly", true);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
        }
    }

    public ImageFileInfo getChosenImage(int position) {
        WriteImagesInfo info;
        // Only the first chosen file of a slot counts as that license's image.
        if (position < this.imagesInfo.length && (info = this.imagesInfo[position]) != null && info.getChosedFiles() != null && info.getChosedFiles().size() > 0) {
            return info.getChosedFiles().get(0);
        }
        return null;
    }

    public boolean isAllImagesChosen() {
        return getFirstEmptyIndex() == -1;
    }

    // Index of the first license without a chosen image, or -1 when all have one.
    public int getFirstEmptyIndex() {
        // Example: with three licenses and images chosen for slots 0 and 2, this returns 1.
        for (int i = 0; i < this.imagesInfo.length; i++) {
            if (getChosenImage(i) == null) {
                return i;
            }
        }
        return -1;
    }

    public String getNextLicenseTitle() {
        int emptyIndex = getFirstEmptyIndex();
        String licenseTitle = "";
        try {
            // When every image is chosen the index is -1, so get throws, the exception is
            // swallowed and the initial empty title is returned.
            ProductCategory.License license = this.category.getLicenses().get(emptyIndex);
            licenseTitle = license.getLiceTitle();
        } catch (Exception e) {
        }
        return licenseTitle;
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12002 && resultCode == RESULT_OK && data != null) {
            String filterJson = data.getStringExtra("album_result");
            // If the extra is missing, the result goes to slot 0.
            int requestFrom = data.getIntExtra("camera_request_from", 0);
            if (requestFrom < this.imagesInfo.length) {
                WriteImagesInfo info = this.imagesInfo[requestFrom];
                if (filterJson != null && info != null) {
                    info.parseJson(filterJson);
                    info.updateQuality();
                    // A newly chosen image needs its own upload on the next attempt.
                    if (this.uploadData != null) {
                        this.uploadData[requestFrom] = null;
                    }
                    if (info.getChosedFiles() != null && info.getChosedFiles().size() > 0) {
                        this.contentView.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public void uploadImages() {
        showLoadingDialog(getResources().getString(R.string.ecomm_seller_uploading));
        // The array survives across calls, so a retry only uploads the slots that are still null.
        // For example, if slot 1 failed out of three, the second call uploads just slot 1.
        if (this.uploadData == null) {
            this.uploadData = new ProductCertificationUploadData[this.imagesInfo.length];
        }
        for (int i = 0; i < this.uploadData.length; i++) {
            if (this.uploadData[i] == null) {
                ImageFileInfo fileInfo = getChosenImage(i);
                // The callback carries index i, so the result lands in the matching slot whatever
                // order uploads finish in.
                new CertifyImageUploader(this).upload(fileInfo, new ProductImageUploadCallback(this, i));
            }
        }
        // If every slot was already filled by an earlier attempt, no upload starts and this call
        // submits straight away.
        submitIfReady();
    }

    final void onImageUploaded(int index, int errorNo, String errorStr, SellerCertifyData.SellerCertifyImageData data) {
        if (errorNo == 0) {
            // The entry pairs the title of the license at the same index with the id returned for
            // the uploaded image.
            this.uploadData[index] = new ProductCertificationUploadData(this.category.getLicenses().get(index).getLiceTitle(), data.getId());
            // Each success checks again, so submission happens on the success that fills the last
            // empty slot.
            submitIfReady();
            return;
        }
        // On failure the slot stays null, so the next uploadImages call retries it.
        closeLoadingDialog();
        showToast(getResources().getString(R.string.ecomm_seller_uploading_error_for_img));
    }

    public boolean isAllUploaded() {
        for (ProductCertificationUploadData certificationUploadData : this.uploadData) {
            if (certificationUploadData == null) {
                return false;
            }
        }
        return true;
    }

    private void submitIfReady() {
        if (isAllUploaded()) {
            // The numeric category id is passed to the manager as its decimal string.
            this.certifyManager.submit(new StringBuilder(String.valueOf(this.category.getCategoryId())).toString(), buildUploadJson(), new ProductSubmitCallback(this));
        }
    }

    public String buildUploadJson() {
        JSONArray array = new JSONArray();
        // Elements follow license order, each shaped like {"lice_title":"A","pic_id":"p1"}. This
        // must run only after isAllUploaded, because a null slot would fail on
        // data.getLiceTitle().
        for (ProductCertificationUploadData data : this.uploadData) {
            JSONObject object = new JSONObject();
            try {
                object.put("lice_title", data.getLiceTitle());
                object.put("pic_id", data.getPicId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back does not close the page directly. The choice is left to the two dialog listeners.
        showExitDialog();
    }

    public void showExitDialog() {
        DialogBuilder dialog = new DialogBuilder(getPageContext().getPageActivity());
        dialog.setMessage(TbadkCoreApplication.getInst().getString(R.string.ecomm_seller_cert_save_info));
        dialog.setPositiveButton(R.string.confirm, new ProductSaveConfirmListener(this));
        dialog.setNegativeButton(R.string.cancel, new ProductSaveCancelListener(this));
        dialog.create(getPageContext()).show();
    }
}
