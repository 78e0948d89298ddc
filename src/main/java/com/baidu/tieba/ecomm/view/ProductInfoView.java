/*
 * Shows one product row: image, name, price, shipping fee and an optional check box. setData fills
 * the row from a ProductData and shows the content. setDataHolder shows only the check box and a
 * placeholder, hiding the content with INVISIBLE so the row keeps its size. setData reads
 * hasCheckButton and itemClickListener when it runs, so set them first.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.util.List;

/*
 * 页面商品信息展示项
 */
public class ProductInfoView extends LinearLayout {
  public ProductInfoView(Context ctx) {
    super(ctx);
    init(ctx);
  }

  /**
   * This is read only inside setData; setting it afterwards has no effect until the next setData
   * call.
   */
  ItemClickListener itemClickListener;

  public void setItemClickListener(ItemClickListener clickListener) {
    this.itemClickListener = clickListener;
  }

  public ProductInfoView(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    init(ctx);
  }

  private Context mContext;

  private ViewGroup moreTitleContainer;
  private TbImageView productImage;
  private TextView productName;
  private TextView productPrice;
  private TextView shipFeeText;

  private CheckBox selectCheckBox;
  private View holderView;
  /**
   * By default the check box is shown by both setData and setDataHolder.
   */
  private boolean hasCheckButton = true;

  public void setHasCheckButton(boolean hasCheckButton) {
    this.hasCheckButton = hasCheckButton;
  }

  private void init(Context ctx) {
    this.mContext = ctx;
    LayoutInflater.from(ctx).inflate(R.layout.product_info_view, this, true);
    moreTitleContainer = (ViewGroup) findViewById(R.id.view_more_title);
    productImage = (TbImageView) findViewById(R.id.product_image);
    selectCheckBox = (CheckBox) findViewById(R.id.product_select);
    productName = (TextView) findViewById(R.id.product_name);
    productPrice = (TextView) findViewById(R.id.product_price);
    shipFeeText = (TextView) findViewById(R.id.product_shipfee);
    holderView = findViewById(R.id.item_holder);
  }

  public void setData(ProductData data) {
    if (data != null) {
      String url = null;
      List<ProductData.ProductImageData> images = data.images;
      // Only the first image's small picture is loaded. With no images, productImage is not
      // cleared and keeps any earlier picture.
      if (images != null && images.size() > 0) {
        ProductData.ProductImageData imgdata = images.get(0);
        url = imgdata.smallPic;
        productImage.startLoad(url, 10, true);
      }
      selectCheckBox.setVisibility(hasCheckButton ? View.VISIBLE : View.GONE);
      // The check box mirrors data.isSelected; callers reach it through getSelectView.
      selectCheckBox.setChecked(data.isSelected);
      productName.setText(data.title);
      // A negative price is clamped to 0 before formalDecimalForTwo formats it, so -5 is shown as
      // 0.
      productPrice.setText(getResources().getString(
          R.string.ecomm_order_detail_price_format,
          UtilHelper.formalDecimalForTwo(Math.max(0, data.unitPrice))));
      // The fee text joins three parts: the label, the clamped and formatted fee, and the currency
      // string.
      shipFeeText.setText(getResources().getString(
          R.string.ecomm_order_detail_freightage)
          + UtilHelper.formalDecimalForTwo(Math.max(0, data.shipFee))
          + getResources().getString(R.string.ecomm_yuan));
      // The tag holds the current data, so the handler reports the product bound last, even after
      // the row is rebound. With no listener, any handler set earlier stays in place.
      if (itemClickListener != null) {
        moreTitleContainer.setTag(data);
        moreTitleContainer.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View v) {
            itemClickListener.onItemClick((ProductData) v.getTag());

          }
        });
      }
      // This undoes setDataHolder: the placeholder goes away and the content becomes visible
      // again.
      holderView.setVisibility(View.GONE);
      productImage.setVisibility(View.VISIBLE);
      productName.setVisibility(View.VISIBLE);
      productPrice.setVisibility(View.VISIBLE);
      shipFeeText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shows the row as a placeholder; only the check box state comes from data.
   */
  public void setDataHolder(ProductData data) {
    if (data != null) {
      selectCheckBox.setVisibility(hasCheckButton ? View.VISIBLE : View.GONE);
      selectCheckBox.setChecked(data.isSelected);
      productImage.setVisibility(View.INVISIBLE);
      productName.setVisibility(View.INVISIBLE);
      productPrice.setVisibility(View.INVISIBLE);
      shipFeeText.setVisibility(View.INVISIBLE);
      holderView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Exposes the check box so callers can read it or attach listeners.
   */
  public CheckBox getSelectView() {
    return this.selectCheckBox;
  }

  public interface ItemClickListener {
    public void onItemClick(ProductData data);
  }

}
