package com.baidu.tieba.lego.view;

import android.view.View;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.data.IconData;

/**
 * A click on a user's icons opens the first icon's URL through the URL router.
 */
public class UserIconClickListener implements View.OnClickListener {
    private final UserIconLayout layout;

    public UserIconClickListener(UserIconLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        IconData icon = ListUtils.getItem(this.layout.iconList, 0);
        if (icon != null && this.layout.mContext instanceof BaseActivity) {
            UrlRouter.getInstance().dealUrl(((BaseActivity<?>) this.layout.mContext).getPageContext(), new String[]{icon.getUrl()});
        }
    }
}
