/*
 * Shows a forum thread card for an activity, with a date range, a lottery count and a join label,
 * and sends taps on its image to the thread's link URL. bindThreadData first trims the thread's
 * media list to a single item, then lets the superclass bind the shared card parts, then fills the
 * activity views from the first ActivityData. Both the image-click listener and openImageViewer go
 * through checkLogin, so routing happens only for a logged-in user. onChangeSkinType recolors the
 * activity views only when the skin type changes.
 */
package com.baidu.tieba.frs.entelechy.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ActivityData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.core.util.LoginHelper;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.widget.layout.ImageClickListener;
import com.baidu.tieba.card.data.BaseCardData;
import com.baidu.tieba.pluginInjectCore.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FrsActivityCardView extends FrsThreadCardView {
    private RelativeLayout mContainerLayout;
    private TextView mCountView;
    private TextView mDateRangeView;
    private TextView mActionButton;

    public int getLayout() {
        return R.layout.frs_activity_card;
    }

    /**
     * The data must be a ThreadData.
     */
    public void setCardData(BaseCardData data) {
        bindThreadData((ThreadData) data);
    }

    public FrsActivityCardView(TbPageContext<?> pageContext, BdUniqueId skinType) {
        super(pageContext, skinType);
        // The four activity views are looked up in the root view that the superclass constructor
        // has already built, so they are set before any binding.
        View root = getView();
        this.mContainerLayout = (RelativeLayout) root.findViewById(R.id.frs_activity_container);
        this.mDateRangeView = (TextView) root.findViewById(R.id.frs_activity_date_range);
        this.mCountView = (TextView) root.findViewById(R.id.frs_activity_count);
        this.mActionButton = (TextView) root.findViewById(R.id.frs_activity_button);
    }

    @Override
    public void bindThreadData(ThreadData threadData) {
        if (threadData != null) {
            // This mutates the caller's ThreadData: with two or more media items only the first is
            // kept, so the superclass binds just one image.
            if (ListUtils.getCount(threadData.getMedias()) > 1) {
                ArrayList mediaPic = new ArrayList<>();
                mediaPic.add(threadData.getMedias().get(0));
                threadData.setMedias(mediaPic);
            }
            super.bindThreadData(threadData);
            // A new listener is set on every bind and reads mThreadData at click time, so a tap
            // always follows the most recently bound thread.
            this.mImageLayout.setImageClickListener(new ImageClickListener() {
                public void onImageClick(View v, int status, boolean isOriginalImg) {
                    if (FrsActivityCardView.this.mThreadData != null && FrsActivityCardView.this.checkLogin()) {
                        UrlRouter.getInstance().dealUrl(FrsActivityCardView.this.mTbPageContext, new String[]{FrsActivityCardView.this.mThreadData.getLinkUrl()});
                    }
                }
            });
            // Only the first activity is used. With a null or empty list the item is null, and the
            // date, count and button texts are left as they were.
            ActivityData torana = ListUtils.getItem(threadData.getActivities(), 0);
            if (torana != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // Start and end times are in seconds and are converted to milliseconds before
                // formatting, for example 86400 becomes 86,400,000 ms.
                String dataRange = StringUtils.string(getContext().getResources().getString(R.string.frs_activity_time), "  ", format.format(new Date(TimeUnit.SECONDS.toMillis(torana.getStartTime()))), "-", format.format(new Date(TimeUnit.SECONDS.toMillis(torana.getEndTime()))));
                this.mDateRangeView.setText(dataRange);
                this.mCountView.setText(String.format(getContext().getResources().getString(R.string.frs_activity_lottery_count), String.valueOf(torana.getLotteryCount())));
                this.mActionButton.setText(R.string.frs_activity_join);
                // The comment count is turned off for activity cards once activity data is bound.
                this.mCommentInfoLayout.setCommentNumEnable(false);
            }
        }
    }

    /**
     * checkLong is ignored, and the thread's link URL is routed instead, under the same login
     * check as the image tap.
     */
    protected void openImageViewer(boolean checkLong) {
        if (this.mThreadData != null && checkLogin()) {
            UrlRouter.getInstance().dealUrl(this.mTbPageContext, new String[]{this.mThreadData.getLinkUrl()});
        }
    }

    /**
     * When the user is not logged in, this starts the login flow and returns false, so callers
     * skip their action.
     */
    protected boolean checkLogin() {
        if (!TbadkCoreApplication.isLogin()) {
            LoginHelper.startLogin(this.mTbPageContext.getPageActivity());
            return false;
        }
        return true;
    }

    @Override
    public void onChangeSkinType(TbPageContext<?> pageContext, int skinType) {
        // The activity views are recolored only when the skin type differs from mSkinType. The
        // superclass is called in both cases.
        if (this.mSkinType != skinType) {
            SkinManager.setBackgroundColor(this.mContainerLayout, R.color.interview_footer_bg);
            SkinManager.setViewTextColor(this.mDateRangeView, R.color.frs_card_title_text);
            SkinManager.setViewTextColor(this.mCountView, R.color.frs_card_title_text);
            SkinManager.setViewTextColor(this.mActionButton, R.color.interview_member_text);
            SkinManager.setBackgroundResource(this.mActionButton, R.drawable.bg_card_frs_lottery_btn);
        }
        super.onChangeSkinType(pageContext, skinType);
    }
}
