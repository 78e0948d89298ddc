/*
 * Shows a row of user badge icons followed by a user name, both built in code rather than
 * inflated. init creates the icon box and the name view once. setLeftIcon and setUserName then
 * show or hide them, and setNameColor picks the name colour for the current skin. The icon box's
 * click listener is created with this layout during field initialisation, before the constructors
 * run init.
 */
package com.baidu.tieba.lego.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.data.IconData;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.util.CardColorUtil;

import java.util.ArrayList;
import java.util.List;

public class UserIconLayout extends LinearLayout {
    private UserIconBox iconBox;
    private TextView userNameView;
    Context mContext;
    /**
     * Copy of the last non-empty list given to setLeftIcon; an empty call leaves it unchanged.
     */
    List<IconData> iconList;

    public UserIconLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }
    public UserIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * If CardColorUtil finds either colour invalid, the skin-managed default is used instead;
     * otherwise skin type 1 takes nightColor and any other skin takes normalColor.
     */
    public void setNameColor(int normalColor, int nightColor) {
        if (CardColorUtil.isInvalidColor(normalColor) || CardColorUtil.isInvalidColor(nightColor)) {
            SkinManager.setViewTextColor(userNameView, R.color.cp_cont_b);
        } else {
            if (TbadkCoreApplication.getInst().getSkinType() == 1) {
                userNameView.setTextColor(nightColor);
            } else {
                userNameView.setTextColor(normalColor);
            }
        }
    }

    public void setUserName(String name){
        if(TextUtils.isEmpty(name)) {
            userNameView.setVisibility(GONE);
        } else {
            userNameView.setVisibility(VISIBLE);
            userNameView.setText(name);
        }
    }

    public void setLeftIcon(List<IconData> iconInfoList){
        // Null or empty hides the box and detaches its click listener.
        if(ListUtils.isEmpty(iconInfoList)){
            iconBox.setVisibility(GONE);
            iconBox.setOnClickListener(null);
            return;
        }
        iconBox.setVisibility(VISIBLE);
        // The list is reused and refilled rather than replaced.
        if(iconList == null){
            iconList = new ArrayList<>();
        } else {
            iconList.clear();
        }
        iconBox.setOnClickListener(iconClickListener);
        iconList.addAll(iconInfoList);
        iconBox.loadIcon(iconInfoList,2, mContext.getResources().getDimensionPixelSize(R.dimen.ds36),mContext.getResources().getDimensionPixelSize(R.dimen.ds36),mContext.getResources().getDimensionPixelSize(R.dimen.small_icon_margin), true);
    }

    /**
     * Field initialisers run before the constructor bodies, so this listener exists before any
     * setLeftIcon call attaches it.
     */
    private View.OnClickListener iconClickListener = new UserIconClickListener(this);

    /**
     * 初始化视图
     */
    private void init(){
        // No orientation is set, so the LinearLayout default places the icon box and the name side
        // by side, in the order they are added.
        LinearLayout.LayoutParams leftIconLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        leftIconLp.gravity = Gravity.CENTER_VERTICAL;
        iconBox = new UserIconBox(mContext);
        userNameView = new TextView(mContext);
        leftIconLp.setMargins(0,0,UiUtils.getDimens(mContext,R.dimen.ds10),UiUtils.getDimens(mContext,R.dimen.ds4));
        nameLp.setMargins(0,UiUtils.getDimens(mContext,R.dimen.ds2),0,0);

        // In pixels, matching the pixel size UiUtils.getDimens returns.
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,UiUtils.getDimens(mContext,R.dimen.fontsize24));
        // Caps the name at 14 characters; TextView applies the filter to text set through setText
        // as well.
        InputFilter[] filters = {new InputFilter.LengthFilter(14)};
        userNameView.setFilters(filters);

        iconBox.setLayoutParams(leftIconLp);
        userNameView.setLayoutParams(nameLp);

        this.addView(iconBox);
        this.addView(userNameView);
    }
}
