/*
 * A Parcelable creator for EcommIdentForum. createFromParcel hands the parcel to EcommIdentForum's
 * parcel constructor, and newArray returns a typed array of null slots.
 */
package com.baidu.tbadk.core.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an EcommIdentForum back from a parcel.
 */
public class EcommIdentForumCreator implements Parcelable.Creator<EcommIdentForum> {
    @Override
    public EcommIdentForum createFromParcel(Parcel parcel) {
        return new EcommIdentForum(parcel);
    }

    @Override
    public EcommIdentForum[] newArray(int size) {
        return new EcommIdentForum[size];
    }
}
