/*
 * Builds the post card's rows once (the user row, a 16 sp title, a 14 sp text and the bottom row),
 * and each bind refills all of them from the card, so a reused view shows only the new card.
 */
package com.baidu.tieba.lego.card.view;

import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.PostCard;
import com.baidu.tieba.lego.view.PostBottomLayout;
import com.baidu.tieba.lego.view.UserIconLayout;

/**
 * Shows a post card: the author's icons and name, the title, the text and the bottom row.
 */
public class PostCardView extends BaseLegoCardView<PostCard> {
    private final UserIconLayout user;
    private final TextView title;
    private final TextView desc;
    private final PostBottomLayout bottom;

    public PostCardView(TbPageContext<?> pageContext) {
        super(pageContext);
        this.user = new UserIconLayout(getContext());
        addView(this.user);
        this.title = addText(16, R.color.cp_cont_b);
        this.desc = addText(14, R.color.cp_cont_d);
        this.bottom = new PostBottomLayout(getContext());
        addView(this.bottom);
    }

    @Override
    public void bindData(PostCard card) {
        this.user.setLeftIcon(card.getsIcons());
        this.user.setUserName(card.getName());
        // Both the day and the night name colour are passed; this view leaves the choice between
        // them to the user row.
        this.user.setNameColor(card.getNameColor(), card.getNameColorNight());
        this.title.setText(card.getTitle());
        this.desc.setText(card.getDesc());
        // The bottom row takes the whole card rather than single fields.
        this.bottom.setData(card);
    }
}
