/*
 * Parcelable creator for ExpressItem: createFromParcel passes the parcel to ExpressItem's Parcel
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.baidu.tieba.ecomm.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a ExpressItem from its parcel. */
public class ExpressItemCreator implements Parcelable.Creator<ExpressItem> {
    @Override
    public ExpressItem createFromParcel(Parcel source) {
        return new ExpressItem(source);
    }

    @Override
    public ExpressItem[] newArray(int size) {
        return new ExpressItem[size];
    }
}
