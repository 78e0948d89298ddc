/*
 * Creates the picture (a ds88 square showing a default picture until loaded) and four text lines
 * in the constructor; each bind loads the card's picture, sets the texts and gives the status line
 * the card's day or night colour when that colour is valid.
 */
package com.baidu.tieba.lego.card.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.SquareCard;
import com.baidu.tieba.lego.card.util.CardColorUtil;

/**
 * Shows a square card: its picture, title, two description lines and its status in the status
 * colour of the skin.
 */
public class SquareCardView extends BaseLegoCardView<SquareCard> {
    private final TbImageView pic;
    private final TextView title;
    private final TextView desc1;
    private final TextView desc2;
    private final TextView status;

    public SquareCardView(TbPageContext<?> pageContext) {
        super(pageContext);
        this.pic = new TbImageView(getContext());
        this.pic.setDefaultResource(R.drawable.lego_pic_default);
        int size = getResources().getDimensionPixelSize(R.dimen.ds88);
        addView(this.pic, new LinearLayout.LayoutParams(size, size));
        this.title = addText(16, R.color.cp_cont_b);
        this.desc1 = addText(13, R.color.cp_cont_d);
        this.desc2 = addText(13, R.color.cp_cont_d);
        // The link-tip colour set here is the status colour until a card gives a valid one.
        this.status = addText(13, R.color.cp_link_tip_a);
    }

    @Override
    public void bindData(SquareCard card) {
        this.pic.startLoad(card.getPic(), 10, false);
        this.title.setText(card.getTitle());
        this.desc1.setText(card.getDesc1());
        this.desc2.setText(card.getDesc2());
        this.status.setText(card.getStatusStr());
        // Skin type 1 picks the night status colour, any other skin type the day one.
        int color = TbadkCoreApplication.getInst().getSkinType() == 1 ? card.getStatusColorNight() : card.getStatusColor();
        // CardColorUtil marks a missing or unparsable colour as invalid, and such a colour is not
        // applied.
        if (!CardColorUtil.isInvalidColor(color)) {
            this.status.setTextColor(color);
        }
    }
}
