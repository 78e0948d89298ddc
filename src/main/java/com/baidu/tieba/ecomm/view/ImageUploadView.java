/*
 * Inflates a layout that holds an image and a text view. Clicks on the text or on the whole view
 * go to one listener set through setUploadImageButtonClickListener. loadImage fetches through a
 * lazily created ImageLoader and shows the result. It then calls the caller's callback, either at
 * once when the loader returns a result, or later from the loader's own callback.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.widget.image.ImageResult;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.ImageLoader;
import com.baidu.tbadk.imageManager.ImageLoadCallback;
import com.baidu.tbadk.skin.SkinManager;
import com.baidu.tieba.R;

/**
 * 自定义的上传图片的控件，可进行定制
 */
public class ImageUploadView extends RelativeLayout {

	private ImageView certImage;
	private TextView reCertText;

	private ImageLoader imageLoader;

	public ImageUploadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageUploadView(Context context) {
		super(context);
		init();
	}

	public void setUploadImageButtonClickListener(
			android.view.View.OnClickListener uploadButtonClickListener) {
		this.uploadButtonClickListener = uploadButtonClickListener;
	}

	/**
	 * While this is null, clicks are ignored; the clicked view, either the text or this layout, is
	 * passed through.
	 */
	OnClickListener uploadButtonClickListener = null;

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.seller_certification_imagelayout, this, true);
		certImage = (ImageView) findViewById(R.id.seller_certification_image);
		reCertText = (TextView) findViewById(R.id.seller_re_certification_tv);
		// Both click paths forward to the same listener, so the text and the background act as one
		// upload button.
		reCertText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(uploadButtonClickListener!=null){
					uploadButtonClickListener.onClick(v);
				}
			}
		});
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (uploadButtonClickListener != null) {
					uploadButtonClickListener.onClick(v);
				}
			}
		});
	}

	public void loadImage(ImageFileInfo imageFileInfo,
			final ImageLoadCallback imageLoadCallback) {
		// The loader is created on the first call and reused by every later call.
		if (imageLoader == null) {
			imageLoader = new ImageLoader();
		}
		// The wrapping callback shows the image before handing it on, so a later load updates the
		// view even when the caller passes no callback.
		ImageResult result = imageLoader.getImage(imageFileInfo, new ImageLoadCallback() {

			@Override
			public void onImageLoaded(ImageResult result, ImageFileInfo imageInfo,
					boolean fromCache, Object... obj) {
				showImage(result);
				if (imageLoadCallback != null) {
					imageLoadCallback.onImageLoaded(result, imageInfo, fromCache, obj);
				}
			}
		}, true);
		// An immediate result is shown at once and reported with fromCache set to true and no
		// extra objects.
		if (result != null) {
			showImage(result);
			// The caller's callback runs here only for an immediate result; otherwise it runs later.
			if (imageLoadCallback != null) {
				imageLoadCallback.onImageLoaded(result, imageFileInfo, true);
			}
		}
	}

	public void setDefaultImag(int imgResId) {
		certImage.setImageResource(imgResId);
	}

	/**
	 * A null result changes nothing. Once an image is drawn, the text switches to
	 * ecomm_seller_cert_re_cert.
	 */
	public void showImage(final ImageResult result) {
		if (result != null) {
			result.drawImageTo(certImage);
			reCertText.setText(R.string.ecomm_seller_cert_re_cert);
		}
	}

	/**
	 * This checks only certImage's visibility, which this class never changes; it does not tell
	 * whether an image has loaded.
	 */
	public boolean isImageVisible() {
		return certImage.getVisibility() == View.VISIBLE;
	}

	// ----皮肤处理----
	public void onChangeSkinType(TbPageContext pageContext, int skin_type) {
		// Restyles this view and its children through SkinManager for the given page.
		SkinManager.applySkin(pageContext, this);
	}

}
