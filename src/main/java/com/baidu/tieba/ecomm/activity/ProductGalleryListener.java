/*
 * Receives gallery taps from the product detail page and opens the image viewer through message
 * 2010000, passing the big picture urls and the tapped index.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tieba.ecomm.view.ProductGallery;
import java.util.ArrayList;

/**
 * Opens the product's big pictures in the image viewer (2010000), at the one tapped.
 */
class ProductGalleryListener implements ProductGallery.Listener {
    private final EcommProductDetailActivity activity;

    ProductGalleryListener(EcommProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int index, ArrayList<String> bigPicUrls) {
        // Only the url list and the index are given; all other createConfig arguments are null or
        // false.
        ImageViewerConfig config = new ImageViewerConfig(this.activity).createConfig(bigPicUrls, index, null, null, null, false, null, false, null, false, false, false);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2010000, config));
    }
}
