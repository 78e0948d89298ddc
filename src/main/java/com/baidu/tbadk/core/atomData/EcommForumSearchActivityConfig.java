package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.data.EcommIdentForum;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import java.util.ArrayList;

public class EcommForumSearchActivityConfig extends IntentConfig {
    public static final String IDS = "blind_fourm_ids";

    public EcommForumSearchActivityConfig(Context context, ArrayList<EcommIdentForum> forumList, int requestCode) {
        super(context);
        // putParcelableArrayListExtra only accepts lists of Parcelable elements, so
        // EcommIdentForum must stay Parcelable for this to compile.
        getIntent().putParcelableArrayListExtra("blind_fourm_ids", forumList);
        getIntent().putExtra("request_code", requestCode);
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
    }
}
