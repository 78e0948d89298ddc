/*
 * Rebuilds the topic rows on each bind, placing topics left to right and starting a new row every
 * cols topics; each title opens its topic's scheme when tapped, and a topic with non-empty icon
 * text gets a label after its title in the icon's day or night colours.
 */
package com.baidu.tieba.lego.card.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.HotTopicCard;
import com.baidu.tieba.lego.card.util.CardColorUtil;

/**
 * Shows a hot-topic lego card: its topics in rows of cols columns, each with its icon text in the
 * icon's colours; a tapped topic opens its scheme through the URL router.
 */
public class HotTopicLegoCardView extends BaseLegoCardView<HotTopicCard> {

    public HotTopicLegoCardView(TbPageContext<?> pageContext) {
        super(pageContext);
    }

    @Override
    public void bindData(HotTopicCard card) {
        // Clears the rows of an earlier bind, so a reused view does not stack the new rows under
        // the old ones.
        removeAllViews();
        boolean night = TbadkCoreApplication.getInst().getSkinType() == 1;
        // A cols of zero or less counts as one, which also keeps i % cols from dividing by zero.
        int cols = Math.max(card.getCols(), 1);
        LinearLayout row = null;
        for (int i = 0; i < card.getTopics().size(); i++) {
            final HotTopicCard.TopicItem topic = card.getTopics().get(i);
            // Five topics with cols 2 start rows at i = 0, 2 and 4, giving rows of two, two and
            // one; i = 0 always sets row before its first use.
            if (i % cols == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            TextView text = new TextView(getContext());
            text.setText(topic.title);
            text.setTextColor(getResources().getColor(R.color.cp_cont_b));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.getInstance().dealUrl(mPageContext, new String[]{topic.scheme});
                }
            });
            row.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (topic.icon != null && topic.icon.text.length() > 0) {
                TextView icon = new TextView(getContext());
                icon.setText(topic.icon.text);
                // Skin type 1 picks the night colours, any other skin type the day colours; a
                // colour that CardColorUtil marks invalid is left unapplied below.
                int color = night ? topic.icon.textColorNight : topic.icon.textColor;
                int bgColor = night ? topic.icon.bgColorNight : topic.icon.bgColor;
                if (!CardColorUtil.isInvalidColor(color)) {
                    icon.setTextColor(color);
                }
                if (!CardColorUtil.isInvalidColor(bgColor)) {
                    icon.setBackgroundColor(bgColor);
                }
                row.addView(icon);
            }
        }
    }
}
