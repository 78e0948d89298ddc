package com.baidu.tieba.tblauncherInterestGuide;

import android.content.Context;

/**
 * Box for btype 2 tags: the same box of forum cards, each a line of text with its like toggle.
 */
public class InterestTextBoxDialog extends InterestBoxDialog {
    public InterestTextBoxDialog(Context context, int theme) {
        super(context, theme);
    }
}
