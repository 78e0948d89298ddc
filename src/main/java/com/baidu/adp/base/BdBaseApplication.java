package com.baidu.adp.base;

import android.app.Application;

/**
 * Base of the application class. The instance is kept when Android creates it, so code without a
 * context can reach the application.
 */
public class BdBaseApplication extends Application {
    private static BdBaseApplication sApp;

    public BdBaseApplication() {
        sApp = this;
    }

    public static BdBaseApplication getInst() {
        return sApp;
    }

    public Application getApp() {
        return this;
    }

    public android.content.Context getContext() {
        return this;
    }
}
