/*
 * Renders one ranked entry of the hot list. The constructor looks up the child views once,
 * bindData fills them from a GodCardData and then applies the current skin, and onClick handles
 * taps. The card is the click handler for its root view, the header image and the like button, so
 * each of those taps reaches onClick and is reported to the card click listener. Only a tap on the
 * root view also opens the user's page. The rank shown is data.rank, which the caller assigns.
 */
package com.baidu.tieba.godSquare.card;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonPolymericActivityConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.ClickableHeaderImageView;
import com.baidu.tbadk.core.view.userLike.CommonUserLikeButton;
import com.baidu.tbadk.core.view.userLike.UserLikeController;
import com.baidu.tieba.card.BaseCard;
import com.baidu.tieba.card.data.GodCardData;
import com.baidu.tieba.pluginInjectCore.R;

public class HotGodCard extends BaseCard<GodCardData> {
    public ClickableHeaderImageView headerImage;
    public CommonUserLikeButton likeButton;
    private UserLikeController userLikeController;
    private TextView nameView;
    private TextView describeView;
    private View mBottomLine;
    private TbPageContext<?> mPageContext;
    private GodCardData godCardData;
    private MetaData godUser;
    private TextView rankView;
    /**
     * Loaded once in the constructor and reused for every rank above three. setRank applies it
     * directly, not through SkinManager.
     */
    private Drawable rankBackground;

    public HotGodCard(TbPageContext<?> context) {
        super(context);
        this.mPageContext = context;
        // Root clicks, header-image clicks and like-button clicks all end up in onClick, and the
        // check against getView() there tells them apart.
        getView().setOnClickListener(this);
        this.headerImage = (ClickableHeaderImageView) getView().findViewById(R.id.god_header_view);
        this.headerImage.setGodIconMargin(R.dimen.god_icon_margin_hot);
        this.headerImage.setAfterClickListener(this);
        this.nameView = (TextView) getView().findViewById(R.id.god_name);
        this.describeView = (TextView) getView().findViewById(R.id.god_describe);
        this.likeButton = (CommonUserLikeButton) getView().findViewById(R.id.god_like_btn);
        // The controller drives the like button for whichever user setData last gave it, and
        // bindData passes it each newly bound user.
        this.userLikeController = new UserLikeController(context, this.likeButton);
        this.likeButton.setAfterOnClickListener(this);
        this.mBottomLine = getView().findViewById(R.id.bottom_line);
        this.rankView = (TextView) getView().findViewById(R.id.god_rank);
        this.rankBackground = this.mPageContext.getResources().getDrawable(R.drawable.god_rank_bg);
    }

    @Override
    public void onUniqueId(BdUniqueId bdUniqueId) {
    }

    @Override
    public void onChangeSkinType(TbPageContext<?> tbPageContext, int skinType) {
        // Resources are applied again only when the skin type differs from the one last recorded,
        // so repeated calls with the same type do nothing. The type is recorded either way.
        if (this.mSkinType != skinType) {
            SkinManager.setBackgroundResource(getView(), R.drawable.card_god_bg);
            SkinManager.setViewTextColor(this.nameView, R.color.cp_cont_b);
            SkinManager.setViewTextColor(this.describeView, R.color.cp_cont_d);
            SkinManager.setBackgroundColor(this.mBottomLine, R.color.cp_bg_line_b);
            SkinManager.setViewTextColor(this.rankView, R.color.cp_cont_d);
        }
        this.mSkinType = skinType;
    }

    @Override
    public int getLayout() {
        return R.layout.card_god_square_hot_god;
    }

    @Override
    public void bindData(GodCardData data) {
        // Data without a user, or without that user's god data, is ignored and the card keeps
        // whatever it showed before. godCardData and godUser change only here, so onClick acts on
        // the last accepted binding.
        if (data != null && data.metaData != null && data.metaData.getGodUserData() != null) {
            this.godCardData = data;
            this.godUser = data.metaData;
            setRank(data.rank);
            this.headerImage.setData(data.metaData);
            this.nameView.setText(data.metaData.getName_show());
            this.describeView.setText(data.metaData.getGodUserData().getIntro());
            this.userLikeController.setData(data.metaData);
            // The skin is applied after the views are filled so the newly bound card is styled.
            // onChangeSkinType does not read the page context argument.
            onChangeSkinType(null, TbadkCoreApplication.getInst().getSkinType());
        }
    }

    // The top three ranks show an icon, all others a zero-padded number.
    private void setRank(int rank) {
        // Ranks 1 to 3 clear the text so only the icon shows. The returns stop the default branch
        // from replacing that background.
        switch (rank) {
            case 1:
                this.rankView.setText("");
                SkinManager.setBackgroundResource(this.rankView, R.drawable.icon_grade_round_no1);
                return;
            case 2:
                this.rankView.setText("");
                SkinManager.setBackgroundResource(this.rankView, R.drawable.icon_grade_round_no2);
                return;
            case 3:
                this.rankView.setText("");
                SkinManager.setBackgroundResource(this.rankView, R.drawable.icon_grade_round_no3);
                return;
            default:
                this.rankView.setBackgroundDrawable(this.rankBackground);
                // Values below 100 are padded to two digits: 7 becomes "07" and 45 stays "45". 123
                // is printed unchanged.
                String rankStr = rank < 100 ? String.format("%02d", Integer.valueOf(rank)) : rank + "";
                this.rankView.setText(rankStr);
                return;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener hears about every click, including those passed on from the header image
        // and the like button. It receives the bound data, which is null before the first accepted
        // bindData.
        if (getCardClickListener() != null) {
            getCardClickListener().onCardClick(v, this.godCardData);
        }
        if (v == getView() && this.godUser != null && !StringUtils.isNull(this.godUser.getName_show()) && !StringUtils.isNull(this.godUser.getUserId())) {
            // An id that ParseUtils cannot read as a number becomes 0. To get here the display
            // name and the id must both be non-empty.
            PersonPolymericActivityConfig config = new PersonPolymericActivityConfig(this.mPageContext.getPageActivity()).createNormalConfig(ParseUtils.toLong(this.godUser.getUserId(), 0L), false, this.godUser.isBigV());
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
        }
    }
}
