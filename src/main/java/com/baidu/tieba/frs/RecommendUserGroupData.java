/*
 * Card data for a recommended-user group: an ordered list of items plus the RecommendUserListData
 * type id, which matches the group adapter's type. getDataList returns the list itself, not a
 * copy.
 */
package com.baidu.tieba.frs;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.data.RecommendUserListData;
import com.baidu.tieba.card.data.BaseCardData;
import com.baidu.tieba.horizonalList.widget.HorizontalItemData;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserGroupData extends BaseCardData {
	private List<HorizontalItemData> mList = new ArrayList<HorizontalItemData>();

	public void addUser(RecommendUserItem recommendUserItem) {
		mList.add(recommendUserItem);
	}

	public List<HorizontalItemData> getDataList() {
		return mList;
	}

	public BdUniqueId getType() {
		return RecommendUserListData.TYPE;
	}
}
