/*
 * Wraps an evaluation row's view and passes the remaining constructor arguments to
 * BaseEvaluationHolder. It looks up the picture and text views once, at construction, and exposes
 * them through getters for whatever binds the row.
 */
package com.baidu.tieba.pbextra.interview;

import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pluginInjectCore.R;

public class EvaluationHolder extends BaseEvaluationHolder {
    private View mView;

    private TbImageView evaluationPicture;
    private TextView evaluationContent;

    public EvaluationHolder(TbPageContext tbPageContext, View view, boolean isLegacyAndroid,int sourceType) {
        super(tbPageContext,view,isLegacyAndroid,sourceType);
        mView=view;
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Both lookups run against the view given to the constructor. If the layout lacks either
        // id, the field stays null and its getter returns null.
        evaluationPicture = (TbImageView) mView.findViewById(R.id.tiv_evaluation_picture);
        evaluationContent = (TextView) mView.findViewById(R.id.tv_evaluation_content);
    }

    public TbImageView getEvaluationPicture() {
        return evaluationPicture;
    }

    public TextView getEvaluationContent() {
        return evaluationContent;
    }
}
