/*
 * Parcelable creator for ProductCategory: createFromParcel passes the parcel to ProductCategory's
 * Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package com.baidu.tieba.ecomm.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a ProductCategory from its parcel. */
public class ProductCategoryCreator implements Parcelable.Creator<ProductCategory> {
    @Override
    public ProductCategory createFromParcel(Parcel source) {
        return new ProductCategory(source);
    }

    @Override
    public ProductCategory[] newArray(int size) {
        return new ProductCategory[size];
    }
}
