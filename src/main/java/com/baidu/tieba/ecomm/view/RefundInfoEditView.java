/*
 * A refund form inflated into a frame, with loading and failure covers that the activity draws
 * over it. Each choice row's tap asks EcommRefundInfoEditActivity to open its picker, and
 * setReturnType, setReason and setRefundType show a chosen value or, for null, the choose prompt.
 * The album button and submit also go to the activity, and refreshImages hands the picked images
 * to the grid's adapter.
 */
package com.baidu.tieba.ecomm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.adapter.RefundImageAdapter;

/**
 * The refund form: return type, reason and refund type (each opens its picker), a description,
 * up to three images from the album, and submit. Loading and failure lie over the form.
 */
public class RefundInfoEditView extends FrameLayout {
    private final EcommRefundInfoEditActivity activity;
    private final NavigationBar navigationBar;
    private final View content;
    private final TextView returnTypeText;
    private final TextView reasonText;
    private final TextView refundTypeText;
    private final EditText descInput;
    /**
     * Public, and also set as the grid's adapter in the constructor; refreshImages replaces its
     * images.
     */
    public RefundImageAdapter imageAdapter;

    public RefundInfoEditView(EcommRefundInfoEditActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflated without attaching and then added, so content is the layout's root and can be
        // hidden by itself under the covers.
        this.content = LayoutInflater.from(activity).inflate(R.layout.ecomm_refund_edit_view, this, false);
        addView(this.content);
        this.navigationBar = (NavigationBar) findViewById(R.id.refund_edit_navigation);
        this.navigationBar.setTitleText(R.string.ecomm_refund_edit_title);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.returnTypeText = (TextView) findViewById(R.id.refund_return_type);
        this.reasonText = (TextView) findViewById(R.id.refund_reason);
        this.refundTypeText = (TextView) findViewById(R.id.refund_refund_type);
        this.descInput = (EditText) findViewById(R.id.refund_desc_input);
        this.imageAdapter = new RefundImageAdapter(activity);
        ((GridView) findViewById(R.id.refund_image_grid)).setAdapter(this.imageAdapter);
        ((View) this.returnTypeText.getParent()).setOnClickListener(v -> activity.showReturnTypePicker());
        ((View) this.reasonText.getParent()).setOnClickListener(v -> activity.showReasonPicker());
        ((View) this.refundTypeText.getParent()).setOnClickListener(v -> activity.showRefundTypePicker());
        findViewById(R.id.refund_add_image).setOnClickListener(v -> activity.openAlbum());
        // The description is trimmed before submit, so text of only spaces arrives as an empty
        // string.
        findViewById(R.id.refund_submit).setOnClickListener(v -> activity.submitRefund(this.descInput.getText().toString().trim()));
        // Each choice starts at the choose prompt, the text setChoice shows for null.
        setReturnType(null);
        setReason(null);
        setRefundType(null);
    }

    public void showLoading() {
        // INVISIBLE hides the form but keeps its size while loading.
        this.content.setVisibility(View.INVISIBLE);
        this.activity.showLoadingView(this);
    }

    /** The form, once its options loaded. */
    public void showContent() {
        this.activity.hideLoadingView(this);
        this.content.setVisibility(View.VISIBLE);
    }

    /** A failed load: its message with a retry button over the page. */
    public void showError(String message) {
        this.activity.hideLoadingView(this);
        this.activity.showNetRefreshView(this, message, false);
    }

    /** Clears the failure before a retry. */
    public void resetState() {
        this.activity.hideNetRefreshView(this);
    }

    /**
     * Only null shows the prompt; an empty string is shown as it is, leaving the row blank.
     */
    private void setChoice(TextView view, String value) {
        view.setText(value == null ? this.activity.getString(R.string.ecomm_refund_choose) : value);
    }

    public void setReturnType(String value) {
        setChoice(this.returnTypeText, value);
    }

    public void setReason(String value) {
        setChoice(this.reasonText, value);
    }

    public void setRefundType(String value) {
        setChoice(this.refundTypeText, value);
    }

    public void refreshImages(WriteImagesInfo info) {
        this.imageAdapter.setImages(info);
    }

    public void onChangeSkinType(int skinType) {
        // Only the navigation bar follows the skin.
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
    }
}
