/*
 * Form for requesting a refund on an order. onCreate logs a page view, builds the view, reads
 * order_id and loads prepare data through RefundInfoEditModel behind a loading state. The user
 * picks a return type, a refund type and a reason in one shared OptionPickerDialog, whose select
 * listeners hold this activity, and attaches up to 3 pictures from the album or camera into
 * writeImagesInfo. submitRefund uploads pictures first when there are any. submitRefundRequest
 * turns the picked descriptions back into the numeric values from the prepare data and sends them
 * through RefundSubmitModel.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.adapter.RefundImageAdapter;
import com.baidu.tieba.ecomm.data.RefundDataPrepareData;
import com.baidu.tieba.ecomm.model.ImageUploader;
import com.baidu.tieba.ecomm.model.RefundInfoEditModel;
import com.baidu.tieba.ecomm.model.RefundSubmitModel;
import com.baidu.tieba.ecomm.view.OptionPickerDialog;
import com.baidu.tieba.ecomm.view.RefundInfoEditView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EcommRefundInfoEditActivity extends BaseActivity<EcommRefundInfoEditActivity> {
    /**
     * Created on first use and reused by all three pickers; each show call replaces its data and
     * its select listener.
     */
    private OptionPickerDialog pickerDialog;
    RefundInfoEditModel refundModel;
    private WriteImagesInfo writeImagesInfo;
    RefundInfoEditView editView = null;
    String mOrderId = null;
    private RefundSubmitModel submitModel = null;
    /**
     * These hold the chosen option descriptions, not their values; submitRefundRequest maps them
     * to values at send time.
     */
    String selectedReturnType = null;
    String selectedReason = null;
    String selectedRefundType = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TiebaStatic.logPagePV("c11378");
        this.editView = new RefundInfoEditView(this);
        setContentView(this.editView);
        this.mOrderId = getIntent().getStringExtra("order_id");
        this.submitModel = new RefundSubmitModel(this);
        this.writeImagesInfo = new WriteImagesInfo();
        // At most 3 pictures may be attached.
        this.writeImagesInfo.setMaxImagesAllowed(3);
        this.refundModel = new RefundInfoEditModel(this);
        loadRefundData();
    }

    private void loadRefundData() {
        this.editView.showLoading();
        this.refundModel.load(this.mOrderId, new RefundEditDataCallback(this));
    }

    @Override
    protected void onNetRefreshButtonClicked() {
        super.onNetRefreshButtonClicked();
        // The view is reset before reloading, so a retry after a network error starts from a fresh
        // state.
        this.editView.resetState();
        loadRefundData();
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.editView.onChangeSkinType(i);
        if (this.pickerDialog != null) {
            this.pickerDialog.onChangeSkinType(i);
        }
    }

    /**
     * Requires a chosen reason. If the prepare data has not loaded, it does nothing. With images,
     * it uploads first and passes the description through the upload callback. Otherwise it
     * submits at once, possibly with null images.
     */
    public void submitRefund(String description) {
        if (this.selectedReason == null) {
            showToast(R.string.ecomm_refund_eason_empty);
        } else if (this.refundModel.getData() != null) {
            showLoadingDialog(getResources().getString(R.string.ecomm_express_submiting));
            ImageUploader imageUploader = new ImageUploader(this);
            // All three conditions must hold for an upload; otherwise the request goes out
            // directly, and buildImagesJson then yields null when no picture has server info.
            if (this.writeImagesInfo != null && this.editView.imageAdapter != null && this.editView.imageAdapter.hasImages()) {
                imageUploader.uploadImages(this.writeImagesInfo, this.editView.imageAdapter, new RefundImageUploadCallback(this, description));
            } else {
                submitRefundRequest(description, buildImagesJson());
            }
        }
    }

    /**
     * Builds one object per adapter item holding its small_pic and big_pic URLs. An item with a
     * null link in its picture info chain throws inside the try and is left out, while a null URL
     * alone is simply omitted by putOpt. With 3 items, one of them lacking server info, the array
     * holds 2. A null adapter or an empty result gives null, so an empty array is never sent.
     */
    final JSONArray buildImagesJson() {
        if (this.editView.imageAdapter != null) {
            JSONArray imagesJson = new JSONArray();
            for (int i = 0; i < this.editView.imageAdapter.getCount(); i++) {
                RefundImageAdapter.RefundImageItem item = this.editView.imageAdapter.getItem(i);
                JSONObject imageJson = new JSONObject();
                try {
                    imageJson.putOpt("small_pic", item.pictureInfo.serverPicInfo.smallPic.picUrl);
                    imageJson.putOpt("big_pic", item.pictureInfo.serverPicInfo.bigPic.picUrl);
                    imagesJson.put(imageJson);
                } catch (Exception e) {
                    // items without uploaded picture info are skipped
                }
            }
            if (imagesJson.length() > 0) {
                return imagesJson;
            }
        }
        return null;
    }

    /**
     * Without prepare data nothing is sent. Each picked description is looked up among the
     * options, and -1000 stands for no list or no match; picking nothing also gives -1000, because
     * equals(null) is false. The loops do not break, so if two options share a description the
     * later value wins.
     */
    final void submitRefundRequest(String description, JSONArray imagesJson) {
        int returnType;
        int refundType;
        if (getRefundModel().getData() != null) {
            String orderId = getRefundModel().getData().getOrderId();
            if (getRefundModel().getData().getReturnTypes() != null) {
                returnType = -1000;
                for (RefundDataPrepareData.RefundReturnTypeOption refundReturnTypeOption : getRefundModel().getData().getReturnTypes()) {
                    if (refundReturnTypeOption.getDesc().equals(this.selectedReturnType)) {
                        returnType = refundReturnTypeOption.getValue();
                    }
                }
            } else {
                returnType = -1000;
            }
            if (getRefundModel().getData().getRefundOptions() != null) {
                int refundTypeValue = -1000;
                for (RefundDataPrepareData.RefundReasonOption refundReasonOption : getRefundModel().getData().getRefundOptions()) {
                    if (refundReasonOption.getDesc().equals(this.selectedRefundType)) {
                        refundTypeValue = refundReasonOption.getValue();
                    }
                }
                refundType = refundTypeValue;
            } else {
                refundType = -1000;
            }
            // The request uses the order id from the prepare data, while the callback gets
            // mOrderId from the intent together with the success string.
            this.submitModel.submit(orderId, returnType, refundType, this.selectedReason, description, imagesJson, new OrderFormSubmitCallback(this, this.mOrderId, R.string.ecomm_refund_submit_success));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled. 12002 is the request code set in openAlbum: its reply is a
        // camera shot when camera_result is true and an album pick otherwise, and a null intent is
        // ignored. 12012 is an album edit, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12002:
                    if (intent == null) {
                        return;
                    }
                    if (!intent.getBooleanExtra("camera_result", false)) {
                        handleAlbumResult(intent);
                        return;
                    } else {
                        handleCameraResult(intent);
                        return;
                    }
                case 12012:
                    handleAlbumEditResult(intent);
                    return;
                default:
                    return;
            }
        }
    }

    public WriteImagesInfo getWriteImagesInfo() {
        return this.writeImagesInfo;
    }

    public void openAlbum() {
        // Sends the current selection as JSON under request 12002, which onActivityResult routes
        // back to the album and camera handlers.
        AlbumActivityConfig albumActivityConfig = new AlbumActivityConfig(getPageContext().getPageActivity(), this.writeImagesInfo.toJsonString(), true, true);
        albumActivityConfig.setRequestCode(12002);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, albumActivityConfig));
    }

    private void handleCameraResult(Intent intent) {
        String photoName = intent.getStringExtra("camera_photo_name");
        // The photo is expected in the cameras folder of the temp directory on external storage,
        // under the name the camera page returned.
        String photoPath = Environment.getExternalStorageDirectory() + "/" + TbConfig.getTempDirName() + "/cameras/" + photoName;
        if (!TextUtils.isEmpty(photoPath)) {
            try {
                int readPictureDegree = BitmapHelper.readPictureDegree(photoPath);
                // Only a photo with a non-zero EXIF rotation is rewritten. It is loaded scaled to
                // the screen size in pixels, rotated, and saved back under the same name in
                // cameras at quality 100.
                if (readPictureDegree != 0) {
                    Bitmap loadResizedBitmap = BitmapHelper.loadResizedBitmap(photoPath, UiUtils.dip2px(getPageContext().getPageActivity(), UiUtils.getScreenWidth(getPageContext().getPageActivity())), UiUtils.dip2px(getPageContext().getPageActivity(), UiUtils.getScreenHeight(getPageContext().getPageActivity())));
                    Bitmap rotateBitmapBydegree = BitmapHelper.rotateBitmapBydegree(loadResizedBitmap, readPictureDegree);
                    // rotateBitmapBydegree may return its input, and recycling that would destroy
                    // the bitmap about to be saved, so the source is freed only when a new bitmap
                    // came back.
                    if (loadResizedBitmap != rotateBitmapBydegree) {
                        loadResizedBitmap.recycle();
                    }
                    FileHelper.saveBitmap("cameras", photoName, rotateBitmapBydegree, 100);
                    rotateBitmapBydegree.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageFileInfo imageFileInfo = new ImageFileInfo();
            imageFileInfo.setFilePath(photoPath);
            // Marked as a temporary file, since it lives in the temp directory.
            imageFileInfo.setTempFile(true);
            this.writeImagesInfo.addChooseFile(imageFileInfo);
            this.writeImagesInfo.updateQuality();
            this.editView.refreshImages(this.writeImagesInfo);
        }
    }

    private void handleAlbumResult(Intent intent) {
        String albumResult = intent.getStringExtra("album_result");
        if (albumResult != null) {
            // The album's JSON result is loaded into writeImagesInfo before quality is updated and
            // the view redrawn; a missing result leaves the pictures as they were.
            this.writeImagesInfo.parseJson(albumResult);
            this.writeImagesInfo.updateQuality();
            this.editView.refreshImages(this.writeImagesInfo);
        }
    }

    private void handleAlbumEditResult(Intent intent) {
        String albumResult = intent.getStringExtra("album_result");
        if (albumResult != null) {
            // Same handling as an album pick, for the edit request 12012.
            this.writeImagesInfo.parseJson(albumResult);
            this.writeImagesInfo.updateQuality();
            this.editView.refreshImages(this.writeImagesInfo);
        }
    }

    public RefundInfoEditModel getRefundModel() {
        return this.refundModel;
    }

    public int getReturnTypeCount() {
        // Returns 0 when the model, its data or the list is missing, so callers can ask before the
        // load finishes.
        if (getRefundModel() == null || getRefundModel().getData() == null || getRefundModel().getData().getReturnTypes() == null) {
            return 0;
        }
        return getRefundModel().getData().getReturnTypes().size();
    }

    public int getReasonCount() {
        if (getRefundModel() == null || getRefundModel().getData() == null || getRefundModel().getData().getRefundOptions() == null) {
            return 0;
        }
        return getRefundModel().getData().getRefundOptions().size();
    }

    public void showReturnTypePicker() {
        if (this.pickerDialog == null) {
            this.pickerDialog = new OptionPickerDialog(this);
        }
        // Expects the prepare data to be loaded; a null or empty list opens no picker.
        List<RefundDataPrepareData.RefundReturnTypeOption> returnTypes = this.refundModel.getData().getReturnTypes();
        if (returnTypes != null && returnTypes.size() != 0) {
            List<String> descs = new ArrayList<>();
            for (int i = 0; i < returnTypes.size(); i++) {
                descs.add(returnTypes.get(i).getDesc());
            }
            // The current pick is passed so the dialog can start on it; the title is empty.
            this.pickerDialog.setData("", this.selectedReturnType, descs);
            this.pickerDialog.setOnSelectListener(new ReturnTypeSelectListener(this));
            this.pickerDialog.show();
        }
    }

    public void showReasonPicker() {
        if (this.pickerDialog == null) {
            this.pickerDialog = new OptionPickerDialog(this);
        }
        // Unlike the other two pickers, reasons come as plain strings, so no description mapping
        // is needed.
        List<String> reasons = this.refundModel.getData().getReasons();
        if (reasons != null && reasons.size() != 0) {
            this.pickerDialog.setData("", this.selectedReason, reasons);
            this.pickerDialog.setOnSelectListener(new RefundReasonSelectListener(this));
            this.pickerDialog.show();
        }
    }

    public void showRefundTypePicker() {
        if (this.pickerDialog == null) {
            this.pickerDialog = new OptionPickerDialog(this);
        }
        List<RefundDataPrepareData.RefundReasonOption> refundOptions = this.refundModel.getData().getRefundOptions();
        if (refundOptions != null && refundOptions.size() != 0) {
            List<String> descs = new ArrayList<>();
            for (int i = 0; i < refundOptions.size(); i++) {
                descs.add(refundOptions.get(i).getDesc());
            }
            this.pickerDialog.setData("", this.selectedRefundType, descs);
            this.pickerDialog.setOnSelectListener(new RefundTypeSelectListener(this));
            this.pickerDialog.show();
        }
    }
}
