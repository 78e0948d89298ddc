package com.baidu.tieba.lego.card.view;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;
import com.baidu.tieba.lego.card.model.ICardInfo;

/**
 * Base of the lego card views: a padded column on the card background that binds one card.
 */
public abstract class BaseLegoCardView<T extends ICardInfo> extends LinearLayout {
    protected final TbPageContext<?> mPageContext;

    public BaseLegoCardView(TbPageContext<?> pageContext) {
        super(pageContext.getPageActivity());
        this.mPageContext = pageContext;
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.ds20);
        setPadding(padding, padding, padding, padding);
        SkinManager.setBackgroundColor(this, R.color.cp_bg_line_e);
    }

    public abstract void bindData(T card);

    @SuppressWarnings("unchecked")
    public void bindCard(ICardInfo card) {
        bindData((T) card);
    }

    /** A text line of the card, of this size (sp) and colour. */
    protected TextView addText(float sizeSp, int colorId) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        SkinManager.setViewTextColor(text, colorId);
        addView(text);
        return text;
    }
}
