/*
 * Displays a person's forums as list rows: the activity hands in the list with setForumList and
 * calls refreshEmptyState, which decides whether a single blank placeholder row is shown instead.
 * getView reuses inflated rows through a holder and sets each child's visibility from the empty,
 * showLevelInfo, select and edit flags. It then binds the forum's icon, name, score or slogan. The
 * first good-forum-count positions, taken from PersonForumListData, get a mark icon and, where
 * allowed, a talk icon. The follow and talk listeners are shared by all rows and find the row from
 * the Integer position stored in the clicked view's tag.
 */
package com.baidu.tieba.personExtra;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.util.BitmapHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.BarImageView;
import com.baidu.tieba.pluginInjectCore.R;

import java.util.ArrayList;

public class PersonBarListAdapter extends BaseAdapter {
    private PersonBarActivity activity;
    /**
     * When true, every bound row shows the follow button and hides the talk icon, overriding the
     * visibility chosen earlier in getView.
     */
    private boolean editState;
    /**
     * Changed only by refreshEmptyState; while true, getCount reports one row, that row is drawn
     * blank, and isEnabled rejects clicks on it.
     */
    private boolean emptyState;
    private View.OnClickListener followClickListener;
    /**
     * In select mode the talk icon is never shown, and the checkmark may appear on the row whose
     * id matches selectedForumId.
     */
    private boolean inSelectMode;
    private ArrayList<ForumData> forumList = null;
    /**
     * Only its good-forum counts are read here: positions below the count are treated as good
     * forums, which matches the good-first order of the combined lists built in
     * PersonForumListData.
     */
    private PersonForumListData forumListData = null;
    private boolean showLevelInfo = true;
    /**
     * Read once in the constructor; when false, the talk icon stays hidden on every row.
     */
    private boolean talkEnabled = true;
    private View.OnClickListener talkClickListener = null;
    /**
     * Compared with equals against each forum id; null never matches, because an empty id is
     * skipped first.
     */
    private String selectedForumId = null;

    public PersonBarListAdapter(PersonBarActivity activity, PersonForumListData forumListData, boolean showLevelInfo, boolean isSelect) {
        this.editState = false;
        this.followClickListener = null;
        this.emptyState = false;
        this.inSelectMode = false;
        this.activity = activity;
        this.forumListData = forumListData;
        this.showLevelInfo = showLevelInfo;
        this.inSelectMode = isSelect;
        // Evaluated only here, so a later change in the app's response to command 2002006 does not
        // reach an adapter that already exists.
        this.talkEnabled = TbadkCoreApplication.getInst().appResponseToCmd(2002006);
    }

    /**
     * Neither emptyState nor the view is updated here; refreshEmptyState and notifyDataSetChanged
     * must follow for getCount and the rows to reflect the new list.
     */
    public void setForumList(ArrayList<ForumData> list) {
        this.forumList = list;
    }

    /**
     * Redraws at once because every row's follow and talk visibility depends on this flag.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
        notifyDataSetChanged();
    }

    public boolean isEditState() {
        return this.editState;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getCount() {
        if (this.emptyState) {
            return 1;
        }
        if (this.forumList != null) {
            return this.forumList.size();
        }
        return 0;
    }

    /**
     * Empty state is true for both a null list and a list of size 0.
     */
    public void refreshEmptyState() {
        this.emptyState = false;
        if (this.forumList == null || this.forumList.size() == 0) {
            this.emptyState = true;
        }
    }

    public boolean isEmptyState() {
        return this.emptyState;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public Object getItem(int position) {
        if (this.forumList == null || position < 0 || position >= this.forumList.size()) {
            return null;
        }
        return this.forumList.get(position);
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonBarItemHolder holder;
        View mView = convertView;
        try {
            // A new row is inflated without a parent and its children are cached in a holder kept
            // in the view's tag, so recycled rows skip findViewById.
            if (mView == null) {
                mView = LayoutInflater.from(this.activity.getPageContext().getContext()).inflate(R.layout.edit_bar_item, null);
                holder = new PersonBarItemHolder();
                holder.avatarView = (BarImageView) mView.findViewById(R.id.forum_icon);
                holder.avatarView.setGifIconSupport(false);
                holder.mName = (TextView) mView.findViewById(R.id.forum_name);
                // One buffer per row, cleared and refilled on each bind to build the name plus the
                // forum suffix.
                holder.nameBuilder = new StringBuffer(10);
                holder.levelView = (TextView) mView.findViewById(R.id.degree);
                holder.levelTextView = (TextView) mView.findViewById(R.id.degree_text);
                holder.scoreView = (TextView) mView.findViewById(R.id.score);
                holder.experienceTitleView = (TextView) mView.findViewById(R.id.experience_title);
                holder.followButton = (Button) mView.findViewById(R.id.follow_btn);
                holder.levelIconView = (ImageView) mView.findViewById(R.id.degree_text_ta);
                holder.introView = (TextView) mView.findViewById(R.id.intro_ta);
                holder.talkView = (ImageView) mView.findViewById(R.id.item_talk);
                holder.arrowView = (ImageView) mView.findViewById(R.id.arrow);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.selectedView = (ImageView) mView.findViewById(R.id.item_selected);
                mView.setTag(holder);
            } else {
                holder = (PersonBarItemHolder) mView.getTag();
            }
            // The placeholder row hides every child; the binding block below also does nothing,
            // because refreshEmptyState set emptyState only for a null or empty list.
            if (this.emptyState) {
                holder.levelView.setVisibility(View.GONE);
                holder.followButton.setVisibility(View.GONE);
                holder.mName.setVisibility(View.GONE);
                holder.avatarView.setVisibility(View.GONE);
                holder.levelTextView.setVisibility(View.GONE);
                holder.scoreView.setVisibility(View.GONE);
                holder.experienceTitleView.setVisibility(View.GONE);
                holder.levelIconView.setVisibility(View.GONE);
                holder.introView.setVisibility(View.GONE);
                holder.talkView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
                holder.selectedView.setVisibility(View.GONE);
            } else {
                holder.mName.setVisibility(View.VISIBLE);
                holder.avatarView.setVisibility(View.VISIBLE);
                // With level info, the row shows the score, experience title and level icon and
                // hides the slogan; without it, the slogan and level icon are shown instead.
                if (this.showLevelInfo) {
                    holder.levelView.setVisibility(View.GONE);
                    holder.levelTextView.setVisibility(View.GONE);
                    holder.scoreView.setVisibility(View.VISIBLE);
                    holder.experienceTitleView.setVisibility(View.VISIBLE);
                    holder.levelIconView.setVisibility(View.VISIBLE);
                    holder.introView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.VISIBLE);
                } else {
                    holder.levelView.setVisibility(View.GONE);
                    holder.levelTextView.setVisibility(View.GONE);
                    holder.scoreView.setVisibility(View.GONE);
                    holder.experienceTitleView.setVisibility(View.GONE);
                    holder.levelIconView.setVisibility(View.VISIBLE);
                    holder.introView.setVisibility(View.VISIBLE);
                    holder.arrowView.setVisibility(View.VISIBLE);
                }
            }
            // The bounds check lets positions that have no list entry fall through, leaving only
            // the visibility set above.
            if (!(this.forumList == null || position < 0 || position >= this.forumList.size())) {
                ForumData forum = this.forumList.get(position);
                if (forum != null) {
                    String imageUrl = forum.getImage_url();
                    // The URL goes in the tag before loading, and the old drawable is cleared, so
                    // a recycled row does not keep the previous forum's icon while the new one
                    // loads.
                    holder.avatarView.setTag(imageUrl);
                    holder.avatarView.setImageDrawable(null);
                    holder.avatarView.startLoad(imageUrl, 10, false);
                    holder.nameBuilder.delete(0, holder.nameBuilder.length());
                    holder.nameBuilder.append(forum.getName());
                    holder.nameBuilder.append(this.activity.getPageContext().getString(R.string.forum_dot));
                    holder.mName.setText(holder.nameBuilder);
                    if (this.showLevelInfo) {
                        SkinManager.setImageResource(holder.levelIconView, BitmapHelper.getSmallGradeResourceIdNew(forum.getUser_level()));
                        // The pattern receives the current score and the level-up score, in that
                        // order.
                        String levelInfo = String.format(this.activity.getPageContext().getString(R.string.user_level_info_pattern), Integer.valueOf(forum.getCurScore()), Integer.valueOf(forum.getLevelupScore()));
                        holder.scoreView.setText(levelInfo);
                        holder.followButton.setOnClickListener(this.followClickListener);
                        // The shared follow listener reads this Integer to find which forum row
                        // was tapped.
                        holder.followButton.setTag(Integer.valueOf(position));
                        // Positions below the good-forum count are good forums: with a count of 2,
                        // rows 0 and 1 get the mark icon and row 2 does not.
                        if (position < this.forumListData.getGoodForumCount()) {
                            holder.mName.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinManager.getDrawable(R.drawable.icon_h5_mark2), null);
                            if (!this.inSelectMode && this.talkEnabled) {
                                holder.talkView.setVisibility(View.VISIBLE);
                                holder.talkView.setTag(Integer.valueOf(position));
                            }
                        } else {
                            // The mark must be removed explicitly, because a recycled row may
                            // still carry it from a good forum.
                            holder.mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            holder.talkView.setVisibility(View.GONE);
                        }
                        holder.talkView.setOnClickListener(this.talkClickListener);
                        holder.selectedView.setVisibility(View.GONE);
                        // The checkmark is hidden first, so a recycled row cannot keep it. It is
                        // shown only in select mode, when the request code is 23011 and the
                        // forum's non-empty id equals selectedForumId.
                        if (this.inSelectMode && this.activity.getRequestCode() == 23011 && !TextUtils.isEmpty(forum.getId()) && forum.getId().equals(this.selectedForumId)) {
                            holder.selectedView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Page type 0 uses the forum's own good count and type 1 the common good
                        // count; for example, type 1 with a common count of 3 marks rows 0 to 2.
                        if ((this.activity.getCurrentPageType() == 0 && position < this.forumListData.getGoodForumCount()) || (this.activity.getCurrentPageType() == 1 && position < this.forumListData.getCommonGoodForumCount())) {
                            holder.mName.setCompoundDrawablesWithIntrinsicBounds(null, null, SkinManager.getDrawable(R.drawable.icon_h5_mark2), null);
                        } else {
                            holder.mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        // Page type 1 hides the level icon that was made visible in the branch
                        // above.
                        if (this.activity.getCurrentPageType() == 1) {
                            holder.levelIconView.setVisibility(View.GONE);
                        }
                        holder.talkView.setVisibility(View.GONE);
                        SkinManager.setImageResource(holder.levelIconView, BitmapHelper.getSmallGradeResourceIdNew(forum.getUser_level()));
                        holder.introView.setText(forum.getSlogan());
                    }
                    // This step runs last, so the edit flag decides talk visibility over anything
                    // set earlier for the row.
                    if (this.editState) {
                        holder.followButton.setVisibility(View.VISIBLE);
                        holder.talkView.setVisibility(View.GONE);
                    } else {
                        holder.followButton.setVisibility(View.GONE);
                        // Outside edit mode, the talk icon needs all four conditions: a good-forum
                        // row, level info shown, not select mode, and talk enabled.
                        if (position < this.forumListData.getGoodForumCount() && this.showLevelInfo && !this.inSelectMode && this.talkEnabled) {
                            holder.talkView.setVisibility(View.VISIBLE);
                        } else {
                            holder.talkView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            BdLog.e(e.getMessage());
        }
        // Skin is applied on every call, recycled rows included, so each row follows the current
        // day or night setting.
        applySkin(mView);
        return mView;
    }

    /**
     * Caches one row's child views so that a recycled row can be rebound without looking them up
     * again.
     */
    private class PersonBarItemHolder {
        ImageView arrowView;
        BarImageView avatarView;
        TextView experienceTitleView;
        Button followButton;
        TextView introView;
        ImageView levelIconView;
        TextView levelTextView;
        TextView levelView;
        TextView mName;
        StringBuffer nameBuilder;
        TextView scoreView;
        ImageView selectedView;
        ImageView talkView;
    }

    private void applySkin(View mView) {
        // Night mode is on when the app's skin type is 1; onModeChanged then restyles the given
        // row.
        this.activity.getLayoutMode().setNightMode(TbadkCoreApplication.getInst().getSkinType() == 1);
        this.activity.getLayoutMode().onModeChanged(mView);
    }

    /**
     * Shared by all rows; the clicked button's tag holds the row position as an Integer.
     */
    public void setOnFollowClickListener(View.OnClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * Shared by all rows; the talk icon's tag holds the row position only when a good-forum row
     * set it during binding.
     */
    public void setOnTalkClickListener(View.OnClickListener listener) {
        this.talkClickListener = listener;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public boolean isEnabled(int position) {
        if (this.emptyState) {
            return false;
        }
        return super.isEnabled(position);
    }

    public void setSelectedForumId(String forumId) {
        this.selectedForumId = forumId;
    }
}
