/*
 * Inflates the group layout once and keeps a template holder built on a detached item view.
 * Binding grows a list of holders: the first is the template itself, later ones come from its
 * createHolder, and each holder's view is added to the horizontal list. Holders are never removed.
 * When a later group has fewer users, the extra items are hidden, so the list grows only to the
 * largest group bound. Skin changes reach every holder made so far, hidden ones included.
 */
package com.baidu.tieba.frs.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.RecommendUserGroupData;
import com.baidu.tieba.frs.RecommendUserViewHolder;
import com.baidu.tieba.horizonalList.widget.HorizontalItemData;
import com.baidu.tieba.horizonalList.widget.HorizontalItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-users row of a forum list: a divider, the group title and the users side by
 * side, each drawn by a RecommendUserViewHolder.
 */
public class RecommendUserGroupView {
    private final TbPageContext<?> mPageContext;
    private final View mView;
    private final View mDivider;
    private final TextView mTitle;
    private final LinearLayout mList;
    /**
     * Holds the first item. It is made in the constructor but added to the list only when a group
     * first has a user, and it is also the factory for the other holders.
     */
    private final HorizontalItemViewHolder mTemplate;
    private final List<HorizontalItemViewHolder> mHolders = new ArrayList<>();

    public RecommendUserGroupView(TbPageContext<?> pageContext, BdUniqueId pageId) {
        this.mPageContext = pageContext;
        this.mView = LayoutInflater.from(pageContext.getPageActivity()).inflate(R.layout.frs_recommend_user_group, null);
        this.mDivider = this.mView.findViewById(R.id.frs_rec_group_divider);
        this.mTitle = (TextView) this.mView.findViewById(R.id.frs_rec_group_title);
        this.mList = (LinearLayout) this.mView.findViewById(R.id.frs_rec_group_list);
        this.mTemplate = new RecommendUserViewHolder(newItemView(), pageContext, pageId);
    }

    private View newItemView() {
        // Inflated against the list so the item gets the list's layout params, but not attached
        // (false); onBindDataToView adds it.
        return LayoutInflater.from(this.mPageContext.getPageActivity()).inflate(R.layout.frs_recommend_user_item, this.mList, false);
    }

    public View getView() {
        return this.mView;
    }

    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        // The title is coloured through SkinManager; only the holders get skinType passed on.
        SkinManager.setViewTextColor(this.mTitle, R.color.cp_cont_b);
        for (HorizontalItemViewHolder holder : this.mHolders) {
            holder.onChangeSkinType(skinType);
        }
    }

    /** Shows the group: one item a user, reusing the items made before. */
    public void onBindDataToView(RecommendUserGroupData data) {
        this.mDivider.setVisibility(data.showTopDivider ? View.VISIBLE : View.GONE);
        this.mTitle.setText(data.mGroupTitle);
        List<HorizontalItemData> users = data.getDataList();
        // Example: 2 holders and 5 users add three new holders, giving 5. With 0 users the holders
        // are left as they are.
        while (this.mHolders.size() < users.size()) {
            // The template goes in first, so the item view made in the constructor is always the
            // first item shown.
            HorizontalItemViewHolder holder = this.mHolders.isEmpty() ? this.mTemplate : this.mTemplate.createHolder(newItemView());
            this.mHolders.add(holder);
            this.mList.addView(holder.getView());
        }
        for (int i = 0; i < this.mHolders.size(); i++) {
            HorizontalItemViewHolder holder = this.mHolders.get(i);
            // Example: 5 holders and 3 users show and bind items 0 to 2, while items 3 and 4 are
            // hidden and keep their old data.
            holder.getView().setVisibility(i < users.size() ? View.VISIBLE : View.GONE);
            if (i < users.size()) {
                holder.bindData(users.get(i));
            }
        }
    }
}
