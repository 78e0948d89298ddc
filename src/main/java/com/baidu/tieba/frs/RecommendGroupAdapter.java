/*
 * Adapter for list rows that show a titled group of recommended users. onCreateViewHolder builds a
 * RecommendUserGroupView for each holder. fillGroup copies each RecommendUserData into a
 * RecommendUserItem, gathers them in a RecommendUserGroupData, applies the current skin and binds
 * the result to the holder's view. FRSExtraStatic registers it under RecommendUserListData.TYPE.
 */
package com.baidu.tieba.frs;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.RecommendUserData;
import com.baidu.tbadk.core.data.RecommendUserListData;
import com.baidu.tieba.frs.view.RecommendUserGroupView;

import java.util.ArrayList;

public class RecommendGroupAdapter extends FrsBaseAdapter<RecommendUserListData, RecommendGroupAdapter.ViewHolder> {

	/**
	 * Holds the group view most recently created or filled; fillGroup overwrites it from the
	 * holder on each call.
	 */
	private RecommendUserGroupView contentView;

	protected TypeViewHolder onCreateViewHolder(ViewGroup viewGroup) {
		return createGroupHolder(viewGroup);
	}

	@Override
	protected View onFillViewHolder(int i, View view, ViewGroup viewGroup, Object o, TypeViewHolder viewHolder) {
		return fillGroup(i, view, viewGroup, (RecommendUserListData) o, (ViewHolder) viewHolder);
	}

	public RecommendGroupAdapter(TbPageContext pageContext, BdUniqueId typeId, BdUniqueId skinType) {
		super(pageContext, typeId, skinType);
	}

	protected ViewHolder createGroupHolder(ViewGroup parent) {
		contentView = new RecommendUserGroupView(mPageContext, mPageId);
		return new ViewHolder(contentView);
	}

	protected View fillGroup(int position, View convertView, ViewGroup parent, RecommendUserListData recommendUserGroup,
			ViewHolder groupHolder) {

		// The base adapter's fill runs first, before this row's content is bound.
		super.onFillViewHolder(position, convertView, parent, (Object) recommendUserGroup, (TypeViewHolder) groupHolder);

		contentView = groupHolder.contentView;
		final ArrayList<RecommendUserData> recommendUserList = recommendUserGroup.getUserList();
		// An empty user list returns null instead of a row view.
		if (recommendUserList.size() <= 0) {
			return null;
		}
		RecommendUserGroupData data = new RecommendUserGroupData();
		data.showTopDivider = true;
		data.mGroupTitle = recommendUserGroup.getTitle();
		// Null entries are skipped, so a list of [A, null, B] yields a group of two users in that
		// order.
		for (int x = 0; x != recommendUserList.size(); x++) {
			RecommendUserData recommendForumData = recommendUserList.get(x);
			if (recommendForumData != null) {
				RecommendUserItem userItem = new RecommendUserItem();
				userItem.metaData.setUserId(recommendForumData.getUid());
				userItem.metaData.setUserName(recommendForumData.getUserName());
				userItem.metaData.setPortrait(recommendForumData.getPortrait());
				// Only an isLike value of 1 counts as liked; 0 or any other number maps to false.
				// getGodUserData() is non-null here because the RecommendUserItem constructor
				// creates it.
				userItem.metaData.getGodUserData().setIsLike(recommendForumData.getIsLike() == 1);
				userItem.metaData.getGodUserData().setIntro(recommendForumData.getIntro());
				data.addUser(userItem);
			}
		}
		contentView.onChangeSkinType(mPageContext, mSkinType);
		groupHolder.contentView.onBindDataToView(data);
		return groupHolder.getView();
	}

	/**
	 * Keeps the group view next to its root view so fillGroup can reach the view's skin and bind
	 * methods.
	 */
	public class ViewHolder extends TypeViewHolder {
		public RecommendUserGroupView contentView;

		public ViewHolder(RecommendUserGroupView view) {
			super(view.getView());
			this.contentView = view;
		}
	}

}
