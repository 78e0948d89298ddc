/*
 * Holds the views of one recommended-user item in a horizontal list: avatar, name, intro and a
 * like button driven by UserLikeController. bindData fills them from a RecommendUserItem and sets
 * the click that opens the user's profile. createHolder makes further holders with the same page
 * context and page id. Skin colors are applied again only when the skin type changes.
 */
package com.baidu.tieba.frs;

import android.view.View;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PersonInfoActivityConfig;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.userLike.EntelechyUserLikeButton;
import com.baidu.tbadk.core.view.userLike.UserLikeController;
import com.baidu.tieba.horizonalList.widget.HorizontalItemData;
import com.baidu.tieba.horizonalList.widget.HorizontalItemViewHolder;
import com.baidu.tieba.pluginInjectCore.R;

public class RecommendUserViewHolder extends HorizontalItemViewHolder {

	/**
	 * Starts at 3, so the first onChangeSkinType call with any other type paints the colors, while
	 * a first call with 3 leaves them as laid out.
	 */
	private int mSkinType = 3;
	public HeadImageView headImage;
	public TextView nameText;
	public TextView descText;
	public EntelechyUserLikeButton likeButton;
	private RecommendUserItem userData;
	private UserLikeController likeController;
	private TbPageContext mPageContext;
	private BdUniqueId mPageId;

	public RecommendUserViewHolder(View view, TbPageContext pageContext, BdUniqueId pageId) {
		super(view);

		mPageId = pageId;
		mPageContext = pageContext;

		headImage = (HeadImageView) view.findViewById(R.id.rec_usr_header);
		headImage.setPageId(mPageId);
		headImage.setIsRound(true);

		nameText = (TextView) view.findViewById(R.id.rec_user_name);
		descText = (TextView) view.findViewById(R.id.rec_user_describe);
		likeButton = (EntelechyUserLikeButton) view.findViewById(R.id.rec_user_like);
		// The controller drives the like button, tagged with from type "1" and the page id;
		// bindData later hands it the user's MetaData.
		likeController = new UserLikeController(pageContext, likeButton);
		likeController.setFromType("1");
		likeController.setPageUniqueId(mPageId);
	}

	public HorizontalItemViewHolder createHolder(View itemView) {
		return new RecommendUserViewHolder(itemView, mPageContext, mPageId);
	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The profile page opens only when both the user name and the user id are non-empty;
			// otherwise the click is ignored.
			if (userData == null
					|| StringHelper.isEmpty(userData.metaData.getUserName())
					|| StringHelper.isEmpty(userData.metaData.getUserId())) {
				return;
			}
			MessageManager.getInstance().sendMessage(
					new CustomMessage(2002003, new PersonInfoActivityConfig(
							getView().getContext(), userData.metaData.getUserId(), userData.metaData.getUserName(),
							null, "frs_head")));
		}
	};

	public void bindData(HorizontalItemData data) {
		// Data of another type, or a user whose id StringUtils.isNull reports as null, leaves the
		// previous content and click listener in place.
		if (data instanceof RecommendUserItem) {
			userData = (RecommendUserItem) data;
			if (!StringUtils.isNull(userData.metaData.getUserId())) {
				headImage.startLoad(userData.metaData.getPortrait(), 28, false);
				// Name and intro are shortened by StringHelper.cutString with limits of 5 and 6.
				String name = StringHelper.cutString(userData.metaData.getUserName(), 5);
				String desc = StringHelper.cutString(userData.metaData.getGodUserData().getIntro(), 6);
				descText.setText(desc);
				nameText.setText(name);
				getView().setOnClickListener(mOnClickListener);
				likeController.setData(userData.metaData);
				// Applies the app's current skin type at bind time, which repaints only when it
				// differs from the stored one.
				onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
			}
		}
	}

	public void onChangeSkinType(int skinType) {
		if (mSkinType != skinType) {
			SkinManager.setViewTextColor(nameText, R.color.cp_cont_b);
			SkinManager.setViewTextColor(descText, R.color.cp_cont_d);
			likeButton.onChangeSkinType(skinType);
		}
		mSkinType = skinType;
	}
}
