/*
 * Renders one recommended user. The constructor looks up the child views and wires clicks, and
 * bindData fills in the name, the intro and a formatted recommendation reason from a GodCardData,
 * then applies the current skin. The root view, the header image and the like button all send
 * their clicks to onClick. Every click is reported to the card click listener, and only a root
 * click also sends a message that opens the user's info page. This card shows no rank.
 */
package com.baidu.tieba.godSquare.card;

import android.view.View;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.ClickableHeaderImageView;
import com.baidu.tbadk.core.view.userLike.CommonUserLikeButton;
import com.baidu.tbadk.core.view.userLike.UserLikeController;
import com.baidu.tieba.card.BaseCard;
import com.baidu.tieba.card.data.GodCardData;
import com.baidu.tieba.pluginInjectCore.R;

public class RecGodCard extends BaseCard<GodCardData> {
    public ClickableHeaderImageView headerImage;
    public CommonUserLikeButton likeButton;
    private UserLikeController userLikeController;
    private TextView nameView;
    private TextView describeView;
    private TextView recReasonView;
    private View mBottomLine;
    private TbPageContext<?> mPageContext;
    private GodCardData godCardData;
    private MetaData godUser;

    public RecGodCard(TbPageContext<?> context) {
        super(context);
        this.mPageContext = context;
        // Taps on the root, the header image and the like button all arrive in onClick, and the
        // check against getView() there tells them apart.
        getView().setOnClickListener(this);
        this.headerImage = (ClickableHeaderImageView) getView().findViewById(R.id.god_header_view);
        this.headerImage.setGodIconMargin(R.dimen.god_icon_margin_rec);
        this.headerImage.setAfterClickListener(this);
        this.nameView = (TextView) getView().findViewById(R.id.god_name);
        this.describeView = (TextView) getView().findViewById(R.id.god_describe);
        this.recReasonView = (TextView) getView().findViewById(R.id.rec_reason);
        this.likeButton = (CommonUserLikeButton) getView().findViewById(R.id.god_like_btn);
        // The controller drives the like button for the user most recently passed to setData from
        // bindData.
        this.userLikeController = new UserLikeController(context, this.likeButton);
        this.likeButton.setAfterOnClickListener(this);
        this.mBottomLine = getView().findViewById(R.id.bottom_line);
    }

    @Override
    public void onUniqueId(BdUniqueId bdUniqueId) {
    }

    @Override
    public void onChangeSkinType(TbPageContext<?> tbPageContext, int skinType) {
        // Resources are applied again only when the skin type changes, and the new type is
        // recorded in every case.
        if (this.mSkinType != skinType) {
            SkinManager.setBackgroundResource(getView(), R.drawable.card_god_bg);
            SkinManager.setViewTextColor(this.nameView, R.color.cp_cont_b);
            SkinManager.setViewTextColor(this.describeView, R.color.cp_cont_d);
            SkinManager.setViewTextColor(this.recReasonView, R.color.cp_cont_d);
            SkinManager.setBackgroundColor(this.mBottomLine, R.color.cp_bg_line_b);
        }
        this.mSkinType = skinType;
    }

    @Override
    public int getLayout() {
        return R.layout.card_god_square_rec_god;
    }

    @Override
    public void bindData(GodCardData data) {
        // Incomplete data is ignored, so the card keeps its earlier content and onClick keeps
        // acting on the earlier user.
        if (data != null && data.metaData != null && data.metaData.getGodUserData() != null) {
            this.godCardData = data;
            this.godUser = data.metaData;
            this.headerImage.setData(data.metaData);
            this.nameView.setText(data.metaData.getName_show());
            this.describeView.setText(data.metaData.getGodUserData().getIntro());
            // The resource string is a format pattern, and the reason is inserted into it.
            String formatStr = this.mPageContext.getResources().getString(R.string.god_recommend_reason);
            String reason = data.metaData.getGodUserData().getRecommendReason();
            // An empty reason clears the view so a reused card does not keep showing the previous
            // user's reason.
            if (StringUtils.isNull(reason)) {
                this.recReasonView.setText("");
            } else {
                this.recReasonView.setText(String.format(formatStr, reason));
            }
            this.userLikeController.setData(data.metaData);
            // The skin is applied after binding so the fresh content is styled. The context
            // argument is not used.
            onChangeSkinType(null, TbadkCoreApplication.getInst().getSkinType());
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported, with the bound data, which is null until a bindData call is
        // accepted.
        if (getCardClickListener() != null) {
            getCardClickListener().onCardClick(v, this.godCardData);
        }
        if (v == getView() && this.godUser != null && !StringUtils.isNull(this.godUser.getName_show()) && !StringUtils.isNull(this.godUser.getUserId())) {
            // The info page gets the user id, the display name, a null third argument and the tag
            // "frs_head". It opens only when the name and the id are both non-empty.
            MessageManager.getInstance().sendMessage(new CustomMessage(2002003, new PersonInfoActivityConfig(this.mPageContext.getPageActivity(), this.godUser.getUserId(), this.godUser.getName_show(), null, "frs_head")));
        }
    }
}
