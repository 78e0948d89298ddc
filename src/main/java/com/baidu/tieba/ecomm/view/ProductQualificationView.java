/*
 * Shows a category's licences as picture slots and forwards every choice to
 * ProductQualificationUploadActivity, which owns the chosen images. setCategory inflates one slot
 * per licence; a slot tap asks the activity to open the album for that slot's index, and
 * notifyDataSetChanged reads each chosen image back by the same index. Submit checks with the
 * activity first and uploads only when every licence has a picture; back asks the activity for its
 * exit dialog.
 */
package com.baidu.tieba.ecomm.view;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ProductQualificationUploadActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;

/**
 * The licence upload of a category: one picture slot per licence it asks for, each picked from the
 * album, and the submit button, which refuses while a licence has no picture.
 */
public class ProductQualificationView extends LinearLayout {
    private final ProductQualificationUploadActivity activity;
    private final TextView nameView;
    private final LinearLayout slotList;

    public ProductQualificationView(ProductQualificationUploadActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.product_qualification_upload_layout, this, true);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.qualification_upload_navigation_bar);
        navigationBar.setTitleText(activity.getString(R.string.ecomm_qualification_upload_title));
        navigationBar.getBackImageView().setImageResource(R.drawable.ecomm4_nav_back);
        // Back does not finish the page directly; the activity's exit dialog decides.
        navigationBar.getBackImageView().setOnClickListener(v -> activity.showExitDialog());
        this.nameView = (TextView) findViewById(R.id.qualification_upload_category);
        this.slotList = (LinearLayout) findViewById(R.id.qualification_upload_slots);
        findViewById(R.id.qualification_upload_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (!this.activity.isAllImagesChosen()) {
            // The toast names the licence still missing, as the activity reports it.
            this.activity.showToast(this.activity.getString(R.string.ecomm_qualification_upload_missing, this.activity.getNextLicenseTitle()));
            return;
        }
        this.activity.uploadImages();
    }

    public void setCategory(ProductCategory category) {
        this.nameView.setText(category.getCategoryName());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Slot i stands for licence i, and that shared index ties the slot list, the album request
        // and getChosenImage together.
        for (int i = 0; i < category.getLicenses().size(); i++) {
            ProductCategory.License license = category.getLicenses().get(i);
            View slot = inflater.inflate(R.layout.product_qualification_upload_item, this.slotList, false);
            ((TextView) slot.findViewById(R.id.qualification_upload_item_title)).setText(license.getLiceTitle());
            ((TextView) slot.findViewById(R.id.qualification_upload_item_remark)).setText(license.getLiceRemark());
            // A final copy of the loop counter, so each lambda keeps its own slot's index.
            int index = i;
            slot.findViewById(R.id.qualification_upload_item_image).setOnClickListener(v -> this.activity.openAlbum(index));
            this.slotList.addView(slot);
        }
    }

    /** Shows each slot's picked picture. */
    public void notifyDataSetChanged() {
        for (int i = 0; i < this.slotList.getChildCount(); i++) {
            ImageFileInfo fileInfo = this.activity.getChosenImage(i);
            // Child i of the slot list is the slot setCategory added for licence i.
            ImageView image = (ImageView) this.slotList.getChildAt(i).findViewById(R.id.qualification_upload_item_image);
            // A slot with no chosen image is cleared; otherwise its file is decoded in full on
            // each call.
            image.setImageBitmap(fileInfo == null ? null : BitmapFactory.decodeFile(fileInfo.getFilePath()));
        }
    }

    public void onChangeSkinType(int skinType) {
        // Only the category name follows the skin.
        this.nameView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_b));
    }
}
