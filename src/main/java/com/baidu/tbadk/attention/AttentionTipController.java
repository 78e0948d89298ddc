package com.baidu.tbadk.attention;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;

/**
 * After the user followed a god user, tells them they will see that user's threads.
 */
public class AttentionTipController {
    private final TbPageContext<?> mPageContext;

    public AttentionTipController(TbPageContext<?> pageContext) {
        this.mPageContext = pageContext;
    }

    public void showTip(String userId) {
        this.mPageContext.showToast(R.string.attention_god_tip);
    }
}
