package com.baidu.tieba.tbadkCore.writeModel;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tieba.R;

/**
 * The toast after a post went out: the server's pre and colour messages (the latter in the link
 * colour), or its message, or the plain success text.
 */
public class WriteToastHelper {
    public static void showWriteToast(Activity activity, String message, String preMsg, String colorMsg) {
        CharSequence text;
        if (!StringHelper.isEmpty(preMsg) || !StringHelper.isEmpty(colorMsg)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(StringHelper.isEmpty(preMsg) ? "" : preMsg);
            int start = builder.length();
            builder.append(StringHelper.isEmpty(colorMsg) ? "" : colorMsg);
            builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.cp_link_tip_a)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = builder;
        } else {
            text = StringHelper.isEmpty(message) ? activity.getString(R.string.send_success) : message;
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
