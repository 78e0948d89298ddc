/*
 * A courier entry with a name and a code, shown in a typed list where an entry without a code acts
 * as a section header. Equality, hashing and ordering depend only on the name, and ordering
 * ignores case. Parceling writes the name, then the code, and the protected constructor reads them
 * back in the same order.
 */
package com.baidu.tieba.ecomm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tieba.ecomm.util.ExpressCacheUtil;

public class ExpressItem implements Parcelable, TypedListItem, Comparable {
    public static final Parcelable.Creator<ExpressItem> CREATOR = new ExpressItemCreator();
    private String code;
    private String name;

    @Override // java.lang.Comparable
    public int compareTo(Object another) {
        return compareByName((ExpressItem) another);
    }

    public ExpressItem() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ExpressItem item = (ExpressItem) o;
        if (this.name != null) {
            return this.name.equals(item.name);
        }
        return item.name == null;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashing uses the name alone, which keeps it consistent with equals.
        if (this.name != null) {
            return this.name.hashCode();
        }
        return 0;
    }

    public int compareByName(ExpressItem another) {
        if (this == another) {
            return 0;
        }
        // Both names are upper-cased first, so "sf" against "EMS" compares "SF" with "EMS" and
        // gives a positive result, which sorts EMS first.
        return this.name.toUpperCase().compareTo(another.name.toUpperCase());
    }

    @Override // com.baidu.adp.widget.ListView.TypedListItem
    public BdUniqueId getType() {
        // Headers and ordinary entries report different view types, so the list can build a
        // different row for each.
        return isHeader() ? ExpressCacheUtil.HEADER_TYPE : ExpressCacheUtil.ITEM_TYPE;
    }

    // An item with a name but no code is a section header.
    public boolean isHeader() {
        return this.name != null && this.code == null;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads fields in this same order, so both must change together.
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected ExpressItem(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
    }
}
