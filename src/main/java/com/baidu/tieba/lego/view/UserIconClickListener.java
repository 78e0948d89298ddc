/*
 * On a click, takes the first of the layout's icons and the page context of the layout's context,
 * which only a BaseActivity or a BaseFragmentActivity provides here, and routes the icon's URL;
 * with no icon or another kind of context the click does nothing.
 */
package com.baidu.tieba.lego.view;

import android.view.View;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.BaseFragmentActivity;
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
        Object page = this.layout.mContext;
        // Any other context, such as a plain Activity, leaves pageContext null.
        TbPageContext<?> pageContext = page instanceof BaseActivity ? ((BaseActivity<?>) page).getPageContext()
                : page instanceof BaseFragmentActivity ? ((BaseFragmentActivity) page).getPageContext() : null;
        if (icon != null && pageContext != null) {
            UrlRouter.getInstance().dealUrl(pageContext, new String[]{icon.getUrl()});
        }
    }
}
