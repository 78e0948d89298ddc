/*
 * A no-network banner that swaps in its own layout, icons and background color. It takes its
 * resources from the application rather than the view's context. Skin changes do nothing.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.adp.base.BdBaseApplication;
import com.baidu.adp.base.PageContext;
import com.baidu.tbadk.core.util.ThemeUtils;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tieba.R;

public class CustomNoNetworkView extends NoNetworkView {
    public CustomNoNetworkView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public CustomNoNetworkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomNoNetworkView(Context context) {
        super(context);
    }

    /**
     * Left empty, so a skin change does not restyle this banner; it keeps the look set in init.
     */
    @Override
    public void onChangeSkinType(PageContext<?> pageContext, int skinType) {
    }

    @Override // com.baidu.tbadk.core.view.NoNetworkView
    public void init(Context context, AttributeSet attributeSet) {
        // The base init runs first so that the icon views exist. Then both images are replaced
        // with theme-resolved drawables, and the background is set to a fixed color.
        super.init(context, attributeSet);
        ((ImageView) findViewById(R.id.no_network_icon)).setImageResource(ThemeUtils.getThemeResId(getResources(), R.drawable.ico_downward));
        ((ImageView) findViewById(R.id.no_network_arrow)).setImageResource(ThemeUtils.getThemeResId(getResources(), R.drawable.icon_astrict));
        setBackgroundColor(getResources().getColor(R.color.common_color_10299_1));
    }

    protected int getLayout() {
        return R.layout.custom_no_network_view;
    }

    /**
     * Resources come from the application instance, so strings, colors and drawables resolve
     * against the app, not the hosting activity's context.
     */
    public Resources getResources() {
        return BdBaseApplication.getInst().getApp().getResources();
    }
}
