package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a product form: those already on the server (their picture ids) and then those
 * chosen from the album and not uploaded yet. A tap on one goes to the select listener.
 */
public class CommodityImagePanel extends LinearLayout {
    public interface OnImageSelectListener {
        /** The photo at this place of the panel; uploaded ones come first. */
        void onImageSelect(int index);
    }

    private final int maxImageCount;
    private final List<String[]> uploaded = new ArrayList<>();
    private WriteImagesInfo chosen;
    private OnImageSelectListener listener;

    public CommodityImagePanel(Context context, int maxImageCount) {
        super(context);
        this.maxImageCount = maxImageCount;
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    public int getMaxImageCount() {
        return this.maxImageCount;
    }

    /** The ids of the photos on the server, in order. */
    public String[] getUploadedImageIds() {
        String[] ids = new String[this.uploaded.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = this.uploaded.get(i)[0];
        }
        return ids;
    }

    public boolean hasImages() {
        return !this.uploaded.isEmpty() || hasImagesToUpload();
    }

    public boolean hasImagesToUpload() {
        return this.chosen != null && this.chosen.size() > 0;
    }

    /** The product's photos on the server, as {picture id, picture URL}. */
    public void setUploadedImages(List<String[]> images) {
        this.uploaded.clear();
        this.uploaded.addAll(images);
        refresh();
    }

    /** Moves the chosen photos the uploader has put on the server over to the uploaded ones. */
    public void updateUploadedImages(WriteImagesInfo info) {
        synchronized (this.uploaded) {
            for (ImageFileInfo file : new ArrayList<>(info.getChosedFiles())) {
                if (file.serverPicInfo != null) {
                    String url = file.serverPicInfo.smallPic == null ? file.getFilePath() : file.serverPicInfo.smallPic.picUrl;
                    this.uploaded.add(new String[]{file.serverPicInfo.picId, url});
                    info.getChosedFiles().remove(file);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(this::refresh);
    }

    public void showImages(WriteImagesInfo info) {
        this.chosen = info;
        refresh();
    }

    /** Drops the photo at this place (an uploaded one or a chosen one). */
    public void removeImage(int index) {
        if (index < this.uploaded.size()) {
            this.uploaded.remove(index);
        } else if (this.chosen != null && index - this.uploaded.size() < this.chosen.size()) {
            this.chosen.getChosedFiles().remove(index - this.uploaded.size());
        }
        refresh();
    }

    public int getImageCount() {
        return this.uploaded.size() + (this.chosen == null ? 0 : this.chosen.size());
    }

    private void refresh() {
        removeAllViews();
        List<String> urls = new ArrayList<>();
        synchronized (this.uploaded) {
            for (String[] image : this.uploaded) {
                urls.add(image[1]);
            }
            if (this.chosen != null) {
                for (ImageFileInfo file : this.chosen.getChosedFiles()) {
                    urls.add(file.getFilePath());
                }
            }
        }
        int size = UiUtils.dip2px(getContext(), 64);
        for (int i = 0; i < urls.size(); i++) {
            TbImageView image = new TbImageView(getContext());
            image.setBackgroundResource(R.color.ecomm_image_placeholder);
            image.startLoad(urls.get(i), 10, false);
            int index = i;
            image.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onImageSelect(index);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 8;
            addView(image, params);
        }
        setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
