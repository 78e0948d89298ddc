/*
 * Lays out the PK card once in the constructor (a title, a row holding the red and the blue side's
 * text, then the vote bar), and each bind only fills those views, so one view can be rebound to
 * another PK card.
 */
package com.baidu.tieba.lego.card.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.PkCard;
import com.baidu.tieba.lego.view.PkView;

/**
 * Shows a PK card: its title, the red side's and the blue side's words and the vote bar.
 */
public class PkCardView extends BaseLegoCardView<PkCard> {
    private final TextView title;
    private final TextView redDesc;
    private final TextView blueDesc;
    private final PkView pkView;

    public PkCardView(TbPageContext<?> pageContext) {
        super(pageContext);
        this.title = addText(16, R.color.cp_cont_b);
        LinearLayout sides = new LinearLayout(getContext());
        addView(sides);
        this.redDesc = new TextView(getContext());
        this.redDesc.setTextColor(getResources().getColor(R.color.cp_other_b));
        // Zero width with weight 1 lets the red text take the row's free width, which pushes the
        // blue text to the row's right end.
        sides.addView(this.redDesc, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.blueDesc = new TextView(getContext());
        this.blueDesc.setTextColor(getResources().getColor(R.color.cp_link_tip_a));
        sides.addView(this.blueDesc);
        this.pkView = new PkView(getContext());
        addView(this.pkView);
    }

    @Override
    public void bindData(PkCard card) {
        this.title.setText(card.getTitle());
        // Side 1 goes to the red text and side 2 to the blue, matching the colours set in the
        // constructor.
        this.redDesc.setText(card.getDesc(1));
        this.blueDesc.setText(card.getDesc(2));
        this.pkView.bindCard(card, this.mPageContext);
    }
}
