/*
 * Shows a thread card with a share button tied to the thread's first activity. bindThreadData lets
 * the superclass bind the card, resets the button, and stores the activity URL in the button's tag
 * along with the thread and forum ids. A click checks login, routes the tagged URL, and logs a
 * "show_picture" statistic with forum, thread and user ids.
 */
package com.baidu.tieba.frs.entelechy.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.ActivityData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.core.util.LoginHelper;
import com.baidu.tieba.card.data.BaseCardData;
import com.baidu.tieba.pluginInjectCore.R;

public class FrsSharePictureView extends FrsThreadCardView {
    private String mForumId;
    /**
     * Initialized when this field's declaration runs, after the superclass constructor has built
     * the view, so getView() already returns the inflated layout.
     */
    private TextView mShareButton = (TextView) getView().findViewById(R.id.frs_share_picture_button);
    private TbPageContext<?> mPageContext;
    private String mThreadId;

    public void setCardData(BaseCardData data) {
        bindThreadData((ThreadData) data);
    }

    public FrsSharePictureView(TbPageContext<?> pageContext, BdUniqueId skinType) {
        super(pageContext, skinType);
        this.mPageContext = pageContext;
    }

    public int getLayout() {
        return R.layout.frs_share_picture_thread_item;
    }

    @Override
    public void bindThreadData(ThreadData data) {
        super.bindThreadData(data);
        if (data != null) {
            // The button is hidden and its tag cleared on every bind, so a reused card keeps
            // nothing from a previous thread.
            this.mShareButton.setVisibility(View.GONE);
            this.mShareButton.setTag(null);
            if (data.getActivities() != null && data.getActivities().size() > 0 && data.getActivities().get(0) != null) {
                ActivityData activityContent = data.getActivities().get(0);
                // The URL tag and the ids are set only for a non-empty URL. The button can still
                // show for status 1 without a URL, and a click then does nothing.
                if (!StringUtils.isNull(activityContent.getUrl())) {
                    String contentUrl = data.getActivities().get(0).getUrl();
                    this.mShareButton.setTag(contentUrl);
                    this.mThreadId = data.getTid();
                    this.mForumId = String.valueOf(data.getFid());
                }
                if (activityContent.getStatus() == 1) {
                    this.mShareButton.setVisibility(View.VISIBLE);
                }
            }
            SkinManager.setBackgroundResource(this.mShareButton, R.drawable.frs_share_button_bg);
            SkinManager.setViewTextColor(this.mShareButton, R.color.frs_share_button_text);
            this.mShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no login, nothing is routed or logged. The URL comes from the clicked
                    // view's tag, not from a field.
                    if (LoginHelper.checkLogin(FrsSharePictureView.this.mContext)) {
                        String con = null;
                        if (v.getTag() instanceof String) {
                            con = (String) v.getTag();
                        }
                        if (!TextUtils.isEmpty(con)) {
                            UrlRouter.getInstance().dealUrl(FrsSharePictureView.this.mPageContext, new String[]{con});
                            String uid = TbadkCoreApplication.getCurrentAccount();
                            TiebaStatic.log(new StatisticItem("show_picture").addParam("fid", FrsSharePictureView.this.mForumId).addParam("tid", FrsSharePictureView.this.mThreadId).addParam("uid", uid));
                        }
                    }
                }
            });
            // The superclass bottom info row is always hidden on this card.
            this.mBottomInfoLayout.setVisibility(View.GONE);
        }
    }
}
