/*
 * Rebuilds one row per bless item on each bind and keeps the bound card for the reply listener. A
 * bless button sends a SendBlessRequest with its item's bless id; the listener, registered with
 * the page in the constructor for commands 1003080 and 309330, ignores replies to other requests,
 * toasts an error reply, and otherwise adds one to each item of that id and binds the card again.
 */
package com.baidu.tieba.legoBusiness.bless;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.view.BaseLegoCardView;
import com.baidu.tieba.legoBusiness.bless.model.BlessCard;
import com.baidu.tieba.legoBusiness.bless.model.SendBlessRequest;

/**
 * Shows a bless card: each item's picture, name and bless count, and a bless button while it may
 * be blessed. Blessing sends SendBlessRequest; a refusal shows the server's message, else the
 * item's count goes up by one.
 */
public class BlessCardView extends BaseLegoCardView<BlessCard> {
    /**
     * The card last bound; the listener reads and changes its items, so replies that come before
     * the first bind are ignored.
     */
    private BlessCard card;

    public BlessCardView(TbPageContext<?> pageContext) {
        super(pageContext);
        pageContext.registerListener(new NetMessageListener(1003080, 309330) {
            @Override
            public void onMessage(ResponsedMessage<?> message) {
                // Replies of these commands can answer other senders' messages, so only those
                // whose original message is a SendBlessRequest count.
                if (!(message.getOrginalMessage() instanceof SendBlessRequest) || card == null || card.getItems() == null) {
                    return;
                }
                if (message.hasError()) {
                    mPageContext.showToast(message.getErrorString());
                    return;
                }
                long blessId = ((SendBlessRequest) message.getOrginalMessage()).getBlessId();
                // Every item with the request's bless id counts up, so items sharing an id each go
                // up by one; a count of 3 shows 4 after the rebind.
                for (BlessCard.BlessItem item : card.getItems()) {
                    if (item.blessId == blessId) {
                        item.blessCount++;
                    }
                }
                // Binding again rebuilds all rows, so the new count shows.
                bindData(card);
            }
        });
    }

    @Override
    public void bindData(BlessCard card) {
        this.card = card;
        removeAllViews();
        // A card without items leaves the view empty.
        if (card.getItems() == null) {
            return;
        }
        for (final BlessCard.BlessItem item : card.getItems()) {
            LinearLayout row = new LinearLayout(getContext());
            TbImageView pic = new TbImageView(getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.ds88);
            pic.setDefaultResource(R.drawable.lego_pic_default);
            pic.startLoad(item.pic, 10, false);
            row.addView(pic, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setText(item.name + "  " + getResources().getString(R.string.bless_count, item.blessCount));
            text.setTextColor(getResources().getColor(R.color.cp_cont_b));
            row.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // An item that may not be blessed gets no button, so its row holds only the picture
            // and the text.
            if (item.canBless) {
                Button bless = new Button(getContext());
                bless.setText(R.string.bless);
                bless.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendBlessRequest request = new SendBlessRequest();
                        request.setBlessId(item.blessId);
                        mPageContext.sendMessage(request);
                    }
                });
                row.addView(bless);
            }
            addView(row);
        }
    }
}
