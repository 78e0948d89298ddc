/*
 * Shows one interest tag as a dialog with a title, a subtitle and a vertical list of forum cards,
 * each with a like toggle. The listener from setOnClickListener is stored and handed to each card
 * row that bindTag builds, so it must be set before bindTag. Each row's root view is tagged with
 * its card's fid. setLiked and setUnliked look a row up by that tag and wrap it again only to swap
 * the like icon. show and hide check the owning Activity through ShowUtil when the context is one.
 */
package com.baidu.tieba.tblauncherInterestGuide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.safe.ShowUtil;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;

import java.util.ArrayList;

public class InterestBoxDialog extends Dialog implements InterestBoxView {
    /**
     * Kept for inflating card rows and reading resources after construction.
     */
    private Context mContext;
    private TextView mTitle;
    private View rootView;
    /**
     * Read when bindTag creates rows; rows built before setOnClickListener get null and their like
     * areas stay inert.
     */
    private View.OnClickListener clickListener;
    private LinearLayout closeLayout;
    private TextView subTitleView;
    /**
     * Holds card rows with divider lines between them; each row's root carries its card's fid as
     * its view tag.
     */
    private LinearLayout cardContainer;
    private View cardBackground;


    public InterestBoxDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }


    private void init() {
        // Inflated without a parent, so the dialog owns the whole tree returned by getRootView.
        rootView = View.inflate(mContext, R.layout.new_user_box, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);

        closeLayout = (LinearLayout) rootView.findViewById(R.id.box_close_layout);
        mTitle = (TextView) rootView.findViewById(R.id.prompt_title);
        subTitleView = (TextView) rootView.findViewById(R.id.prompt_sub_title);
        cardBackground = rootView.findViewById(R.id.view_layout);
        cardContainer = (LinearLayout) rootView.findViewById(R.id.new_user_scroll_container);
        cardBackground.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_startpage2_card_blue_up));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
        // Only the close area is wired here; each card's like area gets the same listener when
        // bindTag builds its row.
        closeLayout.setOnClickListener(listener);
    }

    @Override
    public void show() {
        // A non-Activity context shows without checks; an Activity context shows only when
        // ShowUtil reports it valid.
        if (!(mContext instanceof Activity) || ShowUtil.isActivityValid((Activity) mContext)) {
            super.show();
        }
    }


    @Override
    public void bindTag(InterestFrsData.Tag tag) {
        // Appends rows without clearing the container, so a second call would add a second set of
        // rows.
        mTitle.setText(tag.getBname());
        subTitleView.setText(tag.getBdesc());
        ArrayList<InterestFrsData.Card> cardList = tag.getCard_list();
        for (int i = 0; i < cardList.size(); i++) {
            InterestFrsData.Card curCard = cardList.get(i);
            final View child = new CardItemView(curCard, clickListener).getView();
            cardContainer.addView(child);
            // Read after addView because a view inflated with no parent gets its LinearLayout
            // params from the container when it is added.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.new_user_card_margin);
            // The first card takes the first-card margin on top and every later card takes the
            // normal margin; all cards take the normal margin below.
            int topMargin = (i == 0) ? mContext.getResources().getDimensionPixelSize(R.dimen.new_user_card_first_margin) : margin;
            params.setMargins(0, topMargin, 0, margin);
            child.setLayoutParams(params);
            // A divider goes between cards and not after the last one, so 3 cards give 2 lines.
            if (i != cardList.size() - 1) {
                View line = LayoutInflater.from(mContext).inflate(R.layout.new_user_line_item, null);
                cardContainer.addView(line);
            }
        }
        final float screenHeight = (float) getContext().getResources().getDisplayMetrics().heightPixels;
        final WindowManager.LayoutParams windowAttributes = getWindow().getAttributes();
        // Estimated height is card height times card count plus header and bottom heights; divider
        // lines are not counted.
        int containerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.new_user_card_height) * cardList.size() +
                getContext().getResources().getDimensionPixelSize(R.dimen.new_user_box_header_height) +
                getContext().getResources().getDimensionPixelSize(R.dimen.new_user_box_bottom_height);
        // Example: a 1920 px screen with a 200 px screen margin caps at 1720, so an estimate of
        // 2000 sets the window height to 1720.
        float maxHeight = screenHeight - getContext().getResources().getDimensionPixelSize(R.dimen.new_user_box_screen_margin);
        // Cap the dialog height when the cards would not fit on screen
        if (containerHeight > maxHeight) {
            windowAttributes.height = (int) maxHeight;
        }
    }

    @Override
    public void setLiked(int fid) {
        // Matches by equals against the boxed fid; like areas carry a Card as their tag, so only
        // the row root with that fid matches.
        final View child = cardContainer.findViewWithTag(fid);
        if (child != null && child instanceof LinearLayout) {
            // The view-only wrapper runs initUI and nothing else, so text, icons and listeners set
            // earlier stay as they are.
            new CardItemView(child).setIsLike(true);
        }
    }

    @Override
    public void setUnliked(int fid) {
        final View child = cardContainer.findViewWithTag(fid);
        if (child != null && child instanceof LinearLayout) {
            new CardItemView(child).setIsLike(false);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void hide() {
        // A non-Activity context dismisses directly.
        if (mContext instanceof Activity) {
            ShowUtil.dismissDialog(this, (Activity) mContext);
        } else {
            super.dismiss();
        }
    }

    /**
     * Wraps one card row: one constructor inflates and binds a new row from a Card, the other
     * re-finds the child views of an existing row.
     */
    private class CardItemView {
        TextView mName;
        TextView descView;
        View mView;
        private ImageView likeIcon;
        private LinearLayout likeLayout;


        public CardItemView(InterestFrsData.Card card, View.OnClickListener listener) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.new_user_text_item, null);
            // Set before binding so that setLiked and setUnliked can find this row by fid later.
            mView.setTag(card.getFid());
            bindCard(card, listener);
        }

        public CardItemView(View view) {
            mView = view;
            initUI();
        }

        public View getView() {
            return mView;
        }

        public void initUI() {
            mName = (TextView) mView.findViewById(R.id.tv_fname);
            descView = (TextView) mView.findViewById(R.id.tv_cdesc);
            likeIcon = (ImageView) mView.findViewById(R.id.iv_like);
            likeLayout = (LinearLayout) mView.findViewById(R.id.ll_like);
        }

        public void setIsLike(boolean isLike) {
            if (!isLike) {
                likeIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_startpage2_add_ba_n));
            } else {
                likeIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_startpage2_add_ba_s));
            }
        }

        private void bindCard(InterestFrsData.Card card, View.OnClickListener listener) {
            initUI();
            likeLayout.setOnClickListener(listener);
            // The Card on the like area lets the click handler read the card's fid, name and like
            // state.
            likeLayout.setTag(card);
            mName.setText(card.getFname());
            Drawable image = null;
            // Order 1 shows the rise icon and order 2 the decline icon; any other value passes
            // null, which leaves no right-hand drawable.
            if (card.getOrder() == 1) {
                image = mContext.getResources().getDrawable(R.drawable.icon_startpage2_add_ba_rise);
            } else if (card.getOrder() == 2) {
                image = mContext.getResources().getDrawable(R.drawable.icon_startpage2_add_ba_decline);
            }
            mName.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null);
            descView.setText(card.getCdesc());
            // Any non-zero is_like shows the liked icon.
            setIsLike(card.getIs_like() != 0);
        }
    }
}
