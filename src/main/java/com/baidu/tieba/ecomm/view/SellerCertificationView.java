/*
 * Builds the seller certification form as a self-inflating vertical layout that the activity
 * places on screen, and routes its actions to that activity. The back arrow asks it to show an
 * exit dialog, each ID picture slot asks the album for a picture of that side, and submit checks
 * the form before handing over the name and ID number. The activity keeps the chosen pictures and
 * calls setImage to show one.
 */
package com.baidu.tieba.ecomm.view;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.SellerCertificationActivity;
import com.baidu.tieba.ecomm.data.SellerCertifyData;

/**
 * The seller certification form: real name, ID number, the front and back pictures of the ID card
 * (each picked from the album) and the submit button, which refuses an incomplete form.
 */
public class SellerCertificationView extends LinearLayout {
    private final SellerCertificationActivity activity;
    private final EditText nameInput;
    private final EditText idInput;
    private final ImageView frontImage;
    private final ImageView backImage;
    private final TextView tipView;

    public SellerCertificationView(SellerCertificationActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // Inflated with attach set to true, so the layout's views become children of this view and
        // the findViewById calls below search it.
        LayoutInflater.from(activity).inflate(R.layout.seller_certification_layout, this, true);
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.seller_cert_navigation_bar);
        navigationBar.setTitleText(activity.getString(R.string.ecomm_seller_cert_title));
        navigationBar.getBackImageView().setImageResource(R.drawable.ecomm4_nav_back);
        navigationBar.getBackImageView().setOnClickListener(v -> activity.showExitDialog());
        this.nameInput = (EditText) findViewById(R.id.seller_cert_name);
        this.idInput = (EditText) findViewById(R.id.seller_cert_id_no);
        this.frontImage = (ImageView) findViewById(R.id.seller_cert_front_image);
        this.backImage = (ImageView) findViewById(R.id.seller_cert_back_image);
        this.tipView = (TextView) findViewById(R.id.seller_cert_tip);
        this.frontImage.setOnClickListener(v -> openAlbum(SellerCertificationActivityConfig.FRONT_IMAGE_ID));
        this.backImage.setOnClickListener(v -> openAlbum(SellerCertificationActivityConfig.BACK_IMAGE_ID));
        findViewById(R.id.seller_cert_submit).setOnClickListener(v -> submit());
    }

    private void openAlbum(int type) {
        // Passes the pictures already chosen for that side as JSON and tags the request with the
        // side, so the result can be routed back to the matching slot.
        AlbumActivityConfig config = new AlbumActivityConfig(this.activity, this.activity.getImagesInfo(type).toJsonString(), true);
        config.setRequestFrom(type);
        config.setRequestCode(12002);
        this.activity.sendMessage(new CustomMessage<>(2002001, config));
    }

    private void submit() {
        // Zero means no problem. Otherwise it holds the string of the first failed check, tested
        // in the order name, ID, front, back, so only one toast appears.
        int refusal = 0;
        if (getName().length() == 0) {
            refusal = R.string.ecomm_seller_cert_name_empty;
        } else if (!getIdNumber().matches("\\d{17}[\\dXx]|\\d{15}")) {
            refusal = R.string.ecomm_seller_cert_id_invalid;
        } else if (!this.activity.hasFrontImage()) {
            refusal = R.string.ecomm_seller_cert_front_empty;
        } else if (!this.activity.hasBackImage()) {
            refusal = R.string.ecomm_seller_cert_back_empty;
        }
        if (refusal != 0) {
            this.activity.showToast(refusal);
            return;
        }
        // Only the trimmed name and ID go into the data; the pictures are held by the activity.
        this.activity.submitCertification(new SellerCertifyData(getName(), getIdNumber()));
    }

    public String getName() {
        return this.nameInput.getText().toString().trim();
    }

    public String getIdNumber() {
        return this.idInput.getText().toString().trim();
    }

    public void setName(String name) {
        this.nameInput.setText(name);
    }

    public void setIdNumber(String idNumber) {
        this.idInput.setText(idNumber);
    }

    /** Shows the picked file in the slot of that side (1 front, 2 back). */
    public void setImage(int type, ImageFileInfo fileInfo) {
        // Any type other than the front id lands in the back slot.
        ImageView slot = type == SellerCertificationActivityConfig.FRONT_IMAGE_ID ? this.frontImage : this.backImage;
        // The file is decoded at full size on the calling thread; if it cannot be decoded, the
        // bitmap is null and the slot is cleared.
        slot.setImageBitmap(BitmapFactory.decodeFile(fileInfo.getFilePath()));
    }

    public void onChangeSkinType(int skinType) {
        this.tipView.setTextColor(SkinManager.getColor(skinType, R.color.cp_cont_d));
    }
}
