/*
 * Shows a card with a title, a ranking button and four hot-topic rows, each row a clickable layout
 * holding a text view, with dividers between rows. The constructor looks up every child view once.
 * bindData fills the four rows from a HotTopicCardData and stores it in cardData, which the row
 * click handler and setItemIcon read later. onChangeSkinType repaints colors and fetches the tag
 * icons again only when the skin type differs from the stored one. A row click logs a statistic
 * keyed by the value given to setStatInfo and then requests the topic page.
 */
package com.baidu.tieba.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.atomData.HotRanklistActivityConfig;
import com.baidu.tbadk.core.atomData.HotTopicActivityConfig;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.plugins.PluginHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.card.data.HotTopicCardData;
import com.baidu.tieba.card.data.HotTopicItemData;

public class HotTopicCardView extends BaseCard<HotTopicCardData> {
	private View mRootView;
	private TextView titleText;
	private TextView hotRankButton;
	private LinearLayout itemLayout0;
	private LinearLayout itemLayout1;
	private LinearLayout itemLayout2;
	private LinearLayout itemLayout3;
	private TextView itemText0;
	private TextView itemText1;
	private TextView itemText2;
	private TextView itemText3;
	private View itemDivider0;
	private View itemDivider1;
	private View itemDivider2;
	private View spaceView;
	private View bottomLine;
	private HotTopicCardData cardData;

	private String statPageName;
	private String statFrom;

	public HotTopicCardView(TbPageContext<?> tbPageContext) {
		super(tbPageContext);
		// init must run after the base constructor, because it searches for its views inside the
		// root returned by getView().
		init(getView());
	}

	private void init(View rootView) {
		mRootView = rootView.findViewById(R.id.hot_topic_card_root);
		titleText = (TextView) rootView.findViewById(R.id.hot_topic_card_title);
		hotRankButton = (TextView) rootView.findViewById(R.id.hot_topic_card_rank);
		itemLayout0 = (LinearLayout) rootView.findViewById(R.id.hot_topic_item0);
		itemLayout1 = (LinearLayout) rootView.findViewById(R.id.hot_topic_item1);
		itemLayout2 = (LinearLayout) rootView.findViewById(R.id.hot_topic_item2);
		itemLayout3 = (LinearLayout) rootView.findViewById(R.id.hot_topic_item3);
		itemText0 = (TextView) rootView.findViewById(R.id.hot_topic_item_text0);
		itemText1 = (TextView) rootView.findViewById(R.id.hot_topic_item_text1);
		itemText2 = (TextView) rootView.findViewById(R.id.hot_topic_item_text2);
		itemText3 = (TextView) rootView.findViewById(R.id.hot_topic_item_text3);
		itemDivider0 = rootView.findViewById(R.id.hot_topic_item_divider0);
		itemDivider1 = rootView.findViewById(R.id.hot_topic_item_divider1);
		itemDivider2 = rootView.findViewById(R.id.hot_topic_item_divider2);
		spaceView = rootView.findViewById(R.id.hot_topic_card_space);
		bottomLine = rootView.findViewById(R.id.hot_topic_card_bottom_line);

		// The four rows share this card as their listener, so onClick tells them apart only by
		// each view's tag.
		itemLayout0.setOnClickListener(this);
		itemLayout1.setOnClickListener(this);
		itemLayout2.setOnClickListener(this);
		itemLayout3.setOnClickListener(this);

		// The ranking button reads no card data, so it works even before bindData has run.
		hotRankButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the page context reports jumps as blocked, the click does nothing.
				if (!PluginHelper.isJumpBlocked(getTbPageContext())) {
					MessageManager.getInstance().sendMessage(
							new CustomMessage(2002001,
									new HotRanklistActivityConfig(getTbPageContext().getPageActivity()).createNormalConfig(
											"homepage", "all")));
				}
			}
		});
	}

	public void setStatInfo(String statPageName, String statFrom) {
		this.statPageName = statPageName;
		this.statFrom = statFrom;
	}

	public int getLayout() {
		return R.layout.card_hot_topic;
	}

	@Override
	public void onClick(View view) {
		// The clicked row's tag, read as a String, becomes the topic index; -1 is the fallback
		// value passed to the parser.
		int pos = ParseUtils.toInt((String) view.getTag(), -1);
		// This check covers a click that arrives before any bindData and an index that has no
		// entry in topicList.
		if (cardData != null && ListUtils.getItem(cardData.topicList, pos) != null) {
			// The statistic is logged before the jump check, so a click is counted even when the
			// jump is blocked; obj_locate carries the card's locate value and obj_name the topic
			// name.
			TiebaStatic.log(new StatisticItem(statFrom).addParam("obj_locate",
					String.valueOf(cardData.locate)).addParam("obj_name",
					cardData.topicList.get(pos).topicName));
			if (pos >= 0 && !PluginHelper.isJumpBlocked(getTbPageContext())) {
				getTbPageContext().sendMessage(
						new CustomMessage(2002001, new HotTopicActivityConfig(
								getTbPageContext().getPageActivity()).createNormalConfig(
								String.valueOf(cardData.topicList.get(pos).topicId),
								cardData.topicList.get(pos).topicName, "")));
			}
		}
	}

	public void onChangeSkinType(TbPageContext<?> tbPageContext, int skinType) {
		// When the type is unchanged nothing is repainted, and mSkinType is updated afterwards in
		// both cases.
		if (mSkinType != skinType) {
			SkinManager.setBackgroundResource(mRootView, R.color.cp_bg_line_e);
			SkinManager.setViewTextColor(titleText, R.color.cp_cont_d, 1);
			SkinManager.setViewTextColor(hotRankButton, R.color.cp_cont_d, 1);
			SkinManager.setViewTextColor(itemText0, R.color.cp_cont_b, 1);
			SkinManager.setViewTextColor(itemText1, R.color.cp_cont_b, 1);
			SkinManager.setViewTextColor(itemText2, R.color.cp_cont_b, 1);
			SkinManager.setViewTextColor(itemText3, R.color.cp_cont_b, 1);
			SkinManager.setBackgroundResource(itemDivider0, R.color.cp_bg_line_b);
			SkinManager.setBackgroundResource(itemDivider1, R.color.cp_bg_line_b);
			SkinManager.setBackgroundResource(itemDivider2, R.color.cp_bg_line_b);
			SkinManager.setBackgroundResource(spaceView, R.color.cp_bg_line_c);
			SkinManager.setBackgroundResource(bottomLine, R.color.cp_bg_line_c);
			SkinManager.setBackgroundResource(itemLayout0, R.drawable.hot_topic_item_bg);
			SkinManager.setBackgroundResource(itemLayout1, R.drawable.hot_topic_item_bg);
			SkinManager.setBackgroundResource(itemLayout2, R.drawable.hot_topic_item_bg);
			SkinManager.setBackgroundResource(itemLayout3, R.drawable.hot_topic_item_bg);
			// Tag icons come from SkinManager for the current skin, so they are fetched again here
			// as well as in bindData.
			setItemIcon(itemText0, 0);
			setItemIcon(itemText1, 1);
			setItemIcon(itemText2, 2);
			setItemIcon(itemText3, 3);

		}
		mSkinType = skinType;
	}

	@Override
	public void bindData(HotTopicCardData data) {
		// The card needs a non-empty title and at least four topics. With three topics the whole
		// card is hidden and cardData keeps its earlier value; with six topics only the first four
		// are shown.
		if (data == null || StringUtils.isNull(data.title) || ListUtils.getCount(data.topicList) < 4) {
			mRootView.setVisibility(View.GONE);
			return;
		} else {
			if (mRootView.getVisibility() != View.VISIBLE) {
				mRootView.setVisibility(View.VISIBLE);
			}
		}

		cardData = data;
		// needTopSpace and needBottomLine come from the data, so each bind can change the spacing
		// and line around the card.
		spaceView.setVisibility(cardData.needTopSpace ? View.VISIBLE : View.GONE);
		showBottomLine(cardData.needBottomLine);

		// The title and topic names are trimmed before display.
		titleText.setText(cardData.title.trim());
		setItemText(itemText0, 0);
		setItemText(itemText1, 1);
		setItemText(itemText2, 2);
		setItemText(itemText3, 3);

		setItemIcon(itemText0, 0);
		setItemIcon(itemText1, 1);
		setItemIcon(itemText2, 2);
		setItemIcon(itemText3, 3);
	}

	/**
	 * Precondition: topicList holds more than pos items. bindData's count check of at
	 * least four ensures this for positions 0 to 3.
	 */
	private void setItemText(TextView itemText, int pos) {
		itemText.setText(cardData.topicList.get(pos).topicName.trim());
	}

	private void setItemIcon(TextView itemText, int pos) {
		// This guard matters because onChangeSkinType can call setItemIcon before bindData has
		// stored any data, while cardData is still null.
		if (cardData == null || ListUtils.getCount(cardData.topicList) < 4) {
			return;
		}
		HotTopicItemData item = ListUtils.getItem(cardData.topicList, pos);
		if (item == null) {
			return;
		}
		// Tags 1, 2 and 3 pick a right-side drawable. Any other tag clears the drawables of the
		// TextView.
		switch (item.tag) {
		case 1:
			itemText.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinManager.getDrawable(R.drawable.icon_hot_topic_tag1),
					null);
			break;
		case 2:
			itemText.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinManager.getDrawable(R.drawable.icon_hot_topic_tag2),
					null);
			break;
		case 3:
			itemText.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinManager.getDrawable(R.drawable.icon_hot_topic_tag3),
					null);
			break;
		default:
			itemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			break;
		}
	}

	/**
	 * bindData calls this with the data's needBottomLine flag, so an outside call holds only until
	 * the next bind.
	 */
	public void showBottomLine(boolean show) {
		if (show) {
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			bottomLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the spacer's height changes here; whether it is shown still depends on needTopSpace in
	 * bindData.
	 */
	public void setSpaceHeight(int height) {
		ViewGroup.LayoutParams lp = spaceView.getLayoutParams();
		lp.height = height;
		spaceView.setLayoutParams(lp);
	}
}
