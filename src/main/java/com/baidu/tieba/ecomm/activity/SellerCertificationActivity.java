/*
 * Collects a front and a back image for seller certification, uploads them, and submits a
 * SellerCertifyData that carries the phone number from the intent. onCreate builds the view and
 * the manager, then asks the per-account "tb.ecomm" cache for saved seller data through a
 * callback. Album results are stored in the WriteImagesInfo for that side, each created on first
 * use, and clear that side's cached upload result. submitCertification uploads any side that has
 * no result yet. Each successful onImageUploaded stores its result, and the data is submitted once
 * both sides have one.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.lib.cache.DataCache;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.core.dialog.DialogBuilder;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.controller.CertifyImageUploader;
import com.baidu.tieba.ecomm.controller.SellerCertifyManager;
import com.baidu.tieba.ecomm.data.SellerCertifyData;
import com.baidu.tieba.ecomm.view.SellerCertificationView;

public class SellerCertificationActivity extends BaseActivity<SellerCertificationActivity> {
    SellerCertificationView contentView;
    /**
     * A dialog owned by this activity, used by the overridden show and close methods below.
     */
    private com.baidu.tbadk.core.view.LoadingDialog loadingDialog;
    private SellerCertifyManager certifyManager = null;
    private WriteImagesInfo frontImagesInfo = null;
    private WriteImagesInfo backImagesInfo = null;
    /**
     * Upload result for each side. Null means the side still has to be uploaded, either because it
     * never was or because its image was changed.
     */
    private SellerCertifyData.SellerCertifyImageData frontCertifyData = null;
    private SellerCertifyData.SellerCertifyImageData backCertifyData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentView = new SellerCertificationView(this);
        setContentView(this.contentView);
        this.certifyManager = new SellerCertifyManager(this);
        initData();
    }

    private void initData() {
        // The cache is opened with the current account name, and loading is skipped when no cache
        // comes back.
        DataCache sellerCache = CacheManager.getInstance().getCache("tb.ecomm", TbadkCoreApplication.getCurrentAccountName());
        if (sellerCache != null) {
            sellerCache.get("seller_certify_data", new SellerDataLoadCallback(this));
        }
    }

    @Override
    protected void onChangeSkinType(int type) {
        super.onChangeSkinType(type);
        this.contentView.onChangeSkinType(type);
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12002 && resultCode == RESULT_OK && data != null) {
            String filterJson = data.getStringExtra("album_result");
            int requestFrom = data.getIntExtra("camera_request_from", 0);
            // Ids other than front and back give null info, so the result is ignored.
            WriteImagesInfo info = getImagesInfo(requestFrom);
            if (filterJson != null && info != null) {
                info.parseJson(filterJson);
                info.updateQuality();
                if (info.getChosedFiles() != null && info.getChosedFiles().size() > 0) {
                    ImageFileInfo fileInfo = info.getChosedFiles().get(0);
                    this.contentView.setImage(requestFrom, fileInfo);
                    // Only front or back ids reach this point, so any id other than front means
                    // the back side.
                    if (requestFrom == SellerCertificationActivityConfig.FRONT_IMAGE_ID) {
                        this.frontCertifyData = null;
                    } else {
                        this.backCertifyData = null;
                    }
                }
            }
        }
    }

    // 1 selects the front image, 2 the back image.
    public WriteImagesInfo getImagesInfo(int type) {
        WriteImagesInfo result = null;
        // Each side's info is created on first use, so hasFrontImage and hasBackImage stay false
        // until then.
        if (type == SellerCertificationActivityConfig.FRONT_IMAGE_ID) {
            if (this.frontImagesInfo == null) {
                this.frontImagesInfo = new WriteImagesInfo(1);
            }
            result = this.frontImagesInfo;
        } else if (type == SellerCertificationActivityConfig.BACK_IMAGE_ID) {
            if (this.backImagesInfo == null) {
                this.backImagesInfo = new WriteImagesInfo(1);
            }
            result = this.backImagesInfo;
        }
        return result;
    }

    @Override
    public void showLoadingDialog(String message) {
        // Created once and reused, so repeated calls only update the message and visibility.
        if (this.loadingDialog == null) {
            this.loadingDialog = new com.baidu.tbadk.core.view.LoadingDialog(getPageContext());
        }
        this.loadingDialog.setMessage(message);
        this.loadingDialog.setVisible(true);
    }

    @Override
    public void closeLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.setVisible(false);
        }
    }

    public void submitCertification(SellerCertifyData data) {
        showLoadingDialog(getResources().getString(R.string.ecomm_seller_uploading));
        // The phone number is set before any upload, so every submit path sends it.
        data.setPhone(getIntent().getStringExtra("intent_phone"));
        // A side that already has an upload result reuses it instead of uploading again.
        if (this.frontCertifyData == null && this.frontImagesInfo.getChosedFiles() != null) {
            ImageFileInfo fileInfo = this.frontImagesInfo.getChosedFiles().get(0);
            new CertifyImageUploader(this).upload(fileInfo, new SellerFrontUploadCallback(this, data));
        } else {
            data.setFrontCertifyImageData(this.frontCertifyData);
        }
        if (this.backCertifyData == null) {
            ImageFileInfo fileInfo = this.backImagesInfo.getChosedFiles().get(0);
            new CertifyImageUploader(this).upload(fileInfo, new SellerBackUploadCallback(this, data));
        } else {
            data.setBackCertifyImageData(this.backCertifyData);
        }
        // If an upload is still pending this call does nothing, and the upload's callback triggers
        // the submit later.
        submitIfReady(data);
    }

    public boolean hasFrontImage() {
        return this.frontImagesInfo != null && this.frontImagesInfo.size() > 0;
    }

    public boolean hasBackImage() {
        return this.backImagesInfo != null && this.backImagesInfo.size() > 0;
    }

    /**
     * isFront picks the side. Results are kept in fields so later submissions reuse them. Any error
     * hides the dialog and shows a toast.
     */
    final void onImageUploaded(boolean isFront, SellerCertifyData data, int errorNo, String errorStr, SellerCertifyData.SellerCertifyImageData certifyData) {
        if (errorNo == 0) {
            if (isFront) {
                this.frontCertifyData = certifyData;
                data.setFrontCertifyImageData(certifyData);
            } else {
                this.backCertifyData = certifyData;
                data.setBackCertifyImageData(certifyData);
            }
            submitIfReady(data);
            return;
        }
        // A failed side keeps a null result, so the next submitCertification call uploads it
        // again.
        closeLoadingDialog();
        showToast(getResources().getString(R.string.ecomm_seller_uploading_error_for_img));
    }

    private void submitIfReady(SellerCertifyData data) {
        // Both sides are needed. For example, with the front uploaded and the back pending,
        // nothing is sent until the back callback arrives.
        if (this.frontCertifyData != null && this.backCertifyData != null) {
            this.certifyManager.submit(data, new SellerSubmitCallback(this));
        }
    }

    public void showExitDialog() {
        DialogBuilder dialog = new DialogBuilder(getPageContext().getPageActivity());
        dialog.setMessage(TbadkCoreApplication.getInst().getString(R.string.ecomm_seller_cert_save_info));
        dialog.setPositiveButton(R.string.confirm, new SellerSaveConfirmListener(this));
        dialog.setNegativeButton(R.string.cancel, new SellerSaveCancelListener(this));
        dialog.create(getPageContext()).show();
    }
}
