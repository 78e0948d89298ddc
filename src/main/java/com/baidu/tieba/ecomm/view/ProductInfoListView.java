/*
 * A ListView whose own adapter reads a private copy of the products; setProducts replaces that
 * copy and notifies the adapter. Rows are recycled, so each row finds its product through the
 * select view's tag, rewritten on every bind, rather than through a captured reference. Row taps
 * report ACTION_CLICK, and box taps report ACTION_CHECK after writing the box's state into the
 * product.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baidu.tbadk.core.data.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of products, one ProductInfoView a row, with or without their tick boxes. A tap on a row
 * or on its box goes to the item action listener.
 */
public class ProductInfoListView extends ListView {
    public static final int ACTION_CLICK = 1;
    public static final int ACTION_CHECK = 2;

    public interface ItemActionListener {
        void onItemAction(ProductData product, int action);
    }

    private final List<ProductData> products = new ArrayList<>();
    private final boolean hasCheckButton;
    private ItemActionListener listener;

    public ProductInfoListView(Context context, boolean hasCheckButton) {
        super(context);
        this.hasCheckButton = hasCheckButton;
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return products.size();
            }

            @Override
            public Object getItem(int position) {
                return products.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The product's id serves as the row id.
                return products.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ProductInfoView is rebound; a new row is built only when there is
                // none to reuse.
                ProductInfoView row = convertView instanceof ProductInfoView ? (ProductInfoView) convertView : newRow();
                row.setData(products.get(position));
                row.getSelectView().setTag(products.get(position));
                return row;
            }
        });
    }

    private ProductInfoView newRow() {
        ProductInfoView row = new ProductInfoView(getContext());
        row.setHasCheckButton(this.hasCheckButton);
        // The click callback is attached only if a listener exists when the row is built; rows
        // made before setItemActionListener keep none.
        if (this.listener != null) {
            row.setItemClickListener(product -> this.listener.onItemAction(product, ACTION_CLICK));
        }
        row.getSelectView().setOnClickListener(v -> {
            ProductData product = (ProductData) v.getTag();
            // The product's flag is copied from the box before the listener runs, so the listener
            // already sees the new state.
            product.isSelected = row.getSelectView().isChecked();
            if (this.listener != null) {
                this.listener.onItemAction(product, ACTION_CHECK);
            }
        });
        return row;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<ProductData> products) {
        // Passing back the list getProducts returns skips the clear, which would otherwise empty
        // that very list, and only refreshes the rows; null empties the list.
        if (products != this.products) {
            this.products.clear();
            if (products != null) {
                this.products.addAll(products);
            }
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    /**
     * The live backing list, not a copy; edits to it show once setProducts or a refresh runs.
     */
    public List<ProductData> getProducts() {
        return this.products;
    }
}
