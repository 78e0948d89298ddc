package com.baidu.tbadk.attention;

import android.widget.Toast;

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
        Toast.makeText(this.mPageContext.getPageActivity(), R.string.attention_god_tip, Toast.LENGTH_SHORT).show();
    }
}
