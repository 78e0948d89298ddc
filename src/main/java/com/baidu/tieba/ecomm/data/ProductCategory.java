/*
 * A product category and the licenses it requires, passed between screens as a Parcelable and
 * shown as a typed list item. The constructor that reads a Parcel takes the fields in the order
 * writeToParcel writes them, with the license list written through License's own parcel methods.
 * getStatusTextRes combines the attached certify info with the numeric status to choose a status
 * string resource. The certify info is only held in memory and is not written to the parcel.
 */
package com.baidu.tieba.ecomm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tieba.R;

import java.util.ArrayList;

public class ProductCategory implements Parcelable, TypedListItem {
    /**
     * Not written to the parcel, so a copy read back from one has no certify info and its status
     * text resource is 0.
     */
    private ProductCertifyInfo certifyInfo;
    public long categoryId;
    public String categoryName;
    public String description;
    public long extraId;
    public boolean isEnabled;
    public ArrayList<License> licenses;
    public int level;
    public String remark;
    public float rate;
    public int status;
    /**
     * Generated once for the class, so every category reports the same list view type.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    public static final Parcelable.Creator<ProductCategory> CREATOR = new ProductCategoryCreator();

    public static final class License implements Parcelable {
        public static final Parcelable.Creator<License> CREATOR = new LicenseCreator();
        private String liceDate;
        private String liceNo;
        private String liceRemark;
        private String liceTitle;
        private String liceUrl;

        public void setLiceUrl(String liceUrl) {
            this.liceUrl = liceUrl;
        }

        public void setLiceDate(String liceDate) {
            this.liceDate = liceDate;
        }

        public License() {
        }

        /**
         * Reads in the order title, number, url, date, remark, which matches writeToParcel below.
         */
        public License(Parcel in) {
            this.liceTitle = in.readString();
            this.liceNo = in.readString();
            this.liceUrl = in.readString();
            this.liceDate = in.readString();
            this.liceRemark = in.readString();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.liceTitle);
            dest.writeString(this.liceNo);
            dest.writeString(this.liceUrl);
            dest.writeString(this.liceDate);
            dest.writeString(this.liceRemark);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public String getLiceTitle() {
            return this.liceTitle;
        }

        public void setLiceTitle(String liceTitle) {
            this.liceTitle = liceTitle;
        }

        public String getLiceNo() {
            return this.liceNo;
        }

        public void setLiceNo(String liceNo) {
            this.liceNo = liceNo;
        }

        public String getLiceRemark() {
            return this.liceRemark;
        }

        public void setLiceRemark(String liceRemark) {
            this.liceRemark = liceRemark;
        }
    }

    public ProductCategory() {
    }

    /**
     * Must mirror writeToParcel field for field, because Parcel reads are positional.
     */
    public ProductCategory(Parcel in) {
        this.categoryId = in.readLong();
        this.extraId = in.readLong();
        this.categoryName = in.readString();
        this.level = in.readInt();
        this.description = in.readString();
        this.rate = in.readFloat();
        // The flag travels as a byte: 1 for true, 0 for false.
        this.isEnabled = in.readByte() != 0;
        this.status = in.readInt();
        // A null list written by writeTypedList is read back here as null.
        this.licenses = in.createTypedArrayList(License.CREATOR);
        this.remark = in.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.categoryId);
        dest.writeLong(this.extraId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.level);
        dest.writeString(this.description);
        dest.writeFloat(this.rate);
        dest.writeByte((byte) (this.isEnabled ? 1 : 0));
        dest.writeInt(this.status);
        dest.writeTypedList(this.licenses);
        dest.writeString(this.remark);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void setCertifyInfo(ProductCertifyInfo certifyInfo) {
        this.certifyInfo = certifyInfo;
    }

    public String getCertifyName() {
        return getCertifyInfo() != null ? getCertifyInfo().getCertifyName() : null;
    }

    public String getCertifyCode() {
        return getCertifyInfo() != null ? getCertifyInfo().getCertifyCode() : null;
    }

    public ProductCertifyInfo getCertifyInfo() {
        return this.certifyInfo;
    }

    // String resource for the current status; 0 when there is no certify info or the status is unknown.
    public int getStatusTextRes() {
        int statusTextRes = 0;
        if (this.certifyInfo != null) {
            switch (this.status) {
                case 1:
                    statusTextRes = R.string.product_qualification_passed;
                    break;
                case 2:
                    statusTextRes = R.string.ecomm_apply_identify_processing;
                    break;
                case 3:
                    statusTextRes = R.string.ecomm_apply_identify_fail;
                    break;
                // Statuses 4 and 5 both map to the locked text.
                case 4:
                    statusTextRes = R.string.ecomm_apply_identify_locked;
                    break;
                case 5:
                    statusTextRes = R.string.ecomm_apply_identify_locked;
                    break;
                case 103:
                    statusTextRes = R.string.ecomm_apply_identify_margin_not_paied;
                    break;
            }
        }
        return statusTextRes;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getRate() {
        return this.rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<License> getLicenses() {
        return this.licenses;
    }

    public void setLicenses(ArrayList<License> licenses) {
        this.licenses = licenses;
    }

    @Override // com.baidu.adp.widget.ListView.TypedListItem
    public BdUniqueId getType() {
        return TYPE;
    }
}
