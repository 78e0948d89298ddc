package com.baidu.tieba.card;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;

/**
 * A card: a view made from the card's layout that binds one data object. Skin colours are applied
 * when the skin type differs from the one last applied (none at first). Clicks on the card are
 * reported to its card click listener, if one is set.
 */
public abstract class BaseCard<T> implements View.OnClickListener {
    protected int mSkinType = -1;
    protected BdUniqueId mUniqueId;
    private final TbPageContext<?> mTbPageContext;
    private final View mView;
    private OnCardClickListener<T> mCardClickListener;

    public BaseCard(TbPageContext<?> tbPageContext) {
        this.mTbPageContext = tbPageContext;
        this.mView = LayoutInflater.from(tbPageContext.getPageActivity()).inflate(getLayout(), null, false);
    }

    public View getView() {
        return this.mView;
    }

    public TbPageContext<?> getTbPageContext() {
        return this.mTbPageContext;
    }

    public Resources getResources() {
        return this.mTbPageContext.getPageActivity().getResources();
    }

    public OnCardClickListener<T> getCardClickListener() {
        return this.mCardClickListener;
    }

    public void setOnCardClickListener(OnCardClickListener<T> listener) {
        this.mCardClickListener = listener;
    }

    /** The page's unique id, which the card's requests and listeners carry. */
    public void onUniqueId(BdUniqueId uniqueId) {
        this.mUniqueId = uniqueId;
    }

    public abstract int getLayout();

    public abstract void onChangeSkinType(TbPageContext<?> tbPageContext, int skinType);

    public abstract void bindData(T data);

    @Override
    public void onClick(View v) {
    }

    /** Told of each click on a card, with the card's data. */
    public interface OnCardClickListener<T> {
        void onCardClick(View view, T data);
    }
}
