/*
 * The private constructor means configs are made only through the nested Builder, which owns one
 * config, adds the thread id at once, then the optional source and request code; build returns
 * that same instance.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens a photo-live thread (sent as 2002001). The photo-live page is another module of the app,
 * not in this build.
 */
public class PhotoLiveActivityConfig extends IntentConfig {
    private PhotoLiveActivityConfig(Context context) {
        super(context);
    }

    public static class Builder {
        private final PhotoLiveActivityConfig mConfig;

        public Builder(Context context, String threadId) {
            this.mConfig = new PhotoLiveActivityConfig(context);
            this.mConfig.getIntent().putExtra("thread_id", threadId);
        }

        public Builder setFrom(String from) {
            this.mConfig.getIntent().putExtra("from", from);
            return this;
        }

        /**
         * Sets the code and the for-result action together; without this call the config keeps its
         * default launch.
         */
        public Builder setRequestCode(int requestCode) {
            this.mConfig.setRequestCode(requestCode);
            this.mConfig.setIntentAction(IntentAction.ActivityForResult);
            return this;
        }

        public PhotoLiveActivityConfig build() {
            return this.mConfig;
        }
    }
}
