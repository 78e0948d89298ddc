/*
 * Lists the refund's chosen images as fixed-size square cells. setImages copies each chosen file
 * from a WriteImagesInfo into its own item and refreshes the list, and getView then decodes each
 * item's local file at the cell's pixel size.
 */
package com.baidu.tieba.ecomm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/** The images chosen for a refund, each shown from its local file, decoded no larger than needed for its cell. */
public class RefundImageAdapter extends BaseAdapter {
    /** One chosen image; pictureInfo gets its server picture once uploaded. */
    public static class RefundImageItem {
        public ImageFileInfo pictureInfo;
    }

    private final Context context;
    private final List<RefundImageItem> items = new ArrayList<>();

    public RefundImageAdapter(Context context) {
        this.context = context;
    }

    public void setImages(WriteImagesInfo info) {
        this.items.clear();
        // A null info leaves the list empty, and the clear before the loop keeps earlier images
        // from remaining.
        for (int i = 0; info != null && i < info.size(); i++) {
            RefundImageItem item = new RefundImageItem();
            item.pictureInfo = info.getChosedFiles().get(i);
            this.items.add(item);
        }
        notifyDataSetChanged();
    }

    public boolean hasImages() {
        return !this.items.isEmpty();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public RefundImageItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is an ImageView; otherwise a new one is created.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
        // This one dimension sets both sides of the square cell and the decode bounds, so the
        // bitmap fits the cell.
        int size = this.context.getResources().getDimensionPixelSize(R.dimen.ecomm_refund_image_size);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(BitmapHelper.loadResizedBitmap(getItem(position).pictureInfo.getFilePath(), size, size));
        return view;
    }
}
