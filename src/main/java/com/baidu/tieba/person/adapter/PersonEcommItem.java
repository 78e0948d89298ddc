/*
 * Fills a shop window row: a title that holds the product count, then one text line per shown
 * product. Each tap builds an IntentConfig and sends it as message 2002001 through open, for
 * whichever listener handles that message. Product lines are rebuilt on every fill, since row
 * views are recycled.
 */
package com.baidu.tieba.person.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.EcommProductDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommWindowListActivityConfig;
import com.baidu.tbadk.core.atomData.HisProductListActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.person.data.PersonEcommProductItem;
import com.baidu.tieba.person.data.PersonEcommWindowData;

/**
 * Row adapter of a person page's shop window: its title with the product count (a tap opens the
 * user's own window, or the products of another user), then one line per product shown (title and
 * price; a tap opens the product).
 */
public class PersonEcommItem extends TypeAdapter<PersonEcommWindowData, PersonEcommItem.Holder> {
    public PersonEcommItem(TbPageContext<?> pageContext, BdUniqueId type) {
        super(pageContext.getPageActivity(), type);
    }

    @Override
    protected Holder onCreateViewHolder(ViewGroup parent) {
        LinearLayout row = new LinearLayout(this.mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        Holder holder = new Holder(row);
        holder.titleView = new TextView(this.mContext);
        holder.titleView.setTextSize(16);
        row.addView(holder.titleView);
        holder.productsView = new LinearLayout(this.mContext);
        holder.productsView.setOrientation(LinearLayout.VERTICAL);
        row.addView(holder.productsView);
        return holder;
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, PersonEcommWindowData data, Holder holder) {
        // The self flag picks which string holds the total. The total is printed as is, not
        // counted from the lines below.
        holder.titleView.setText(this.mContext.getString(data.isSelf() ? R.string.person_ecomm_my_window : R.string.person_ecomm_his_window, data.getTotal()));
        // Tapping the title opens the user's own window when self. Otherwise it opens that user's
        // product list, which is passed the user id and sex.
        holder.titleView.setOnClickListener(v -> open(data.isSelf() ? new EcommWindowListActivityConfig(this.mContext)
                : new HisProductListActivityConfig(this.mContext, data.getUserId(), data.getSex())));
        // Clears the lines of whatever row this view showed before.
        holder.productsView.removeAllViews();
        // A null product list draws no lines, and only the title remains.
        if (data.getProductList() != null) {
            for (TypedListItem item : data.getProductList()) {
                // Every item in the list must be a PersonEcommProductItem, or this cast throws.
                PersonEcommProductItem product = (PersonEcommProductItem) item;
                TextView line = new TextView(this.mContext);
                // The price is in cents. For example, 2500 is divided to 25.0 before formatting.
                line.setText(this.mContext.getString(R.string.person_ecomm_product_line, product.getTitle(),
                        UtilHelper.formalDecimalForTwo(product.getUnitPrice() / 100f)));
                // Each line captures its own product, so a tap opens that product's detail by id.
                line.setOnClickListener(v -> open(new EcommProductDetailActivityConfig(this.mContext, product.getProductId(), true)));
                holder.productsView.addView(line);
            }
        }
        return convertView;
    }

    private static void open(IntentConfig config) {
        // Sends the config as the data of message 2002001 through the shared MessageManager.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }

    public static class Holder extends TypeAdapter.ViewHolder {
        /**
         * Filled per row: the title text and its click target.
         */
        TextView titleView;
        /**
         * Emptied and refilled on each fill with one line per product.
         */
        LinearLayout productsView;

        Holder(View view) {
            super(view);
        }
    }
}
