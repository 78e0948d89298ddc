/*
 * Holds one forum entry for a seller identity list and can be passed between Android components as
 * a Parcel or as a Serializable. It shows up in typed lists under one fixed item type. Call
 * initShowRes after setting the status so that the status text resource matches it.
 */
package com.baidu.tbadk.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.data.orm.model.base.BaseDataObject;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tieba.R;

import java.io.Serializable;

public class EcommIdentForum extends BaseDataObject implements Parcelable, TypedListItem, Serializable {
    private String avatar;
    private int forum_id;
    private String forum_name;
    private int margin;
    private int status;
    /**
     * A string resource id, not a status code. It is filled by initShowRes or setStatusDescRes and
     * carried through the Parcel.
     */
    private int statusDescRes;
    /**
     * Created once when the class loads. Every instance reports this same id from getType.
     */
    public static final BdUniqueId TYPE_IDENT_FORUM = BdUniqueId.gen();
    public static final Parcelable.Creator<EcommIdentForum> CREATOR = new EcommIdentForumCreator();
    public static final int STATUS_CHECK = 0;
    public static final int STATUS_BINDING_SUCCESS = 1;

    public EcommIdentForum() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: id, name, avatar, status,
     * margin, description resource. Reordering either side, or adding a field to only one of them,
     * shifts every later value.
     */
    public EcommIdentForum(Parcel parcel) {
        this.forum_id = parcel.readInt();
        this.forum_name = parcel.readString();
        this.avatar = parcel.readString();
        this.status = parcel.readInt();
        this.margin = parcel.readInt();
        this.statusDescRes = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.forum_id);
        parcel.writeString(this.forum_name);
        parcel.writeString(this.avatar);
        parcel.writeInt(this.status);
        parcel.writeInt(this.margin);
        parcel.writeInt(this.statusDescRes);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Maps the status to a display string. Only STATUS_BINDING_SUCCESS gets its own text. Any
     * other status falls back to the check text; for example, status 0 or status 7 both give the
     * check string.
     */
    public void initShowRes() {
        switch (this.status) {
            case STATUS_CHECK:
                this.statusDescRes = R.string.ecomm_seller_forum_status_check;
                return;
            case STATUS_BINDING_SUCCESS:
                this.statusDescRes = R.string.ecomm_seller_forum_status_binding_success;
                return;
            default:
                this.statusDescRes = R.string.ecomm_seller_forum_status_check;
                return;
        }
    }

    public int getStatusDescRes() {
        return this.statusDescRes;
    }

    public void setStatusDescRes(int statusDescRes) {
        this.statusDescRes = statusDescRes;
    }

    public int getForum_id() {
        return this.forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public String getForum_name() {
        return this.forum_name;
    }

    public void setForum_name(String forum_name) {
        this.forum_name = forum_name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMargin() {
        return this.margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Lets a typed list choose this item's view by TYPE_IDENT_FORUM.
     */
    @Override // com.baidu.adp.widget.ListView.TypedListItem
    public BdUniqueId getType() {
        return TYPE_IDENT_FORUM;
    }
}
