/*
 * Parcelable creator for ProductCategory.License: createFromParcel passes the parcel to License's
 * Parcel constructor, and newArray returns an array of the requested size with every slot null.
 */
package com.baidu.tieba.ecomm.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a ProductCategory.License from its parcel. */
public class LicenseCreator implements Parcelable.Creator<ProductCategory.License> {
    @Override
    public ProductCategory.License createFromParcel(Parcel source) {
        return new ProductCategory.License(source);
    }

    @Override
    public ProductCategory.License[] newArray(int size) {
        return new ProductCategory.License[size];
    }
}
