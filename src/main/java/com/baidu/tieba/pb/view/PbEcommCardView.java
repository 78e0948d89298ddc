/*
 * Builds a vertical card of three lines: price, postage, and stock with sales. setData fills them
 * from a deal.
 */
package com.baidu.tieba.pb.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.DealInfoData;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.R;

/**
 * Card of a selling thread's product: its price, postage, stock and sales.
 */
public class PbEcommCardView extends LinearLayout {
    private final TextView priceView;
    private final TextView shipFeeView;
    private final TextView stockView;

    public PbEcommCardView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        this.priceView = new TextView(activity);
        // The size is in sp. The colour comes from a resource, as the price stands out from the
        // other lines.
        this.priceView.setTextSize(18);
        this.priceView.setTextColor(getResources().getColor(R.color.ecomm_price));
        addView(this.priceView);
        this.shipFeeView = new TextView(activity);
        addView(this.shipFeeView);
        this.stockView = new TextView(activity);
        addView(this.stockView);
    }

    public void setData(DealInfoData dealInfo) {
        // Amounts are in cents. For example, a unitPrice of 1999 is divided to 19.99 before
        // formatting.
        this.priceView.setText(getResources().getString(R.string.ecomm_price_format, UtilHelper.formalDecimalForTwo(dealInfo.unitPrice / 100f)));
        // A postage of 0 or less shows the free-shipping text. A postage of 500 shows the fee text
        // with 5.0.
        this.shipFeeView.setText(dealInfo.shipFee > 0
                ? getResources().getString(R.string.ecomm_ship_fee_format, UtilHelper.formalDecimalForTwo(dealInfo.shipFee / 100f))
                : getResources().getString(R.string.ecomm_ship_free));
        // Stock and sales fill the two arguments of one format string.
        this.stockView.setText(getResources().getString(R.string.ecomm_stock_sales_format, dealInfo.stock, dealInfo.sales));
    }
}
