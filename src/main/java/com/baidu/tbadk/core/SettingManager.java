package com.baidu.tbadk.core;

/**
 * The user's display settings: small pages (fewer rows a page), pictures shown.
 */
public class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();
    private boolean mSmallPage;
    private boolean mShowImages = true;

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public boolean isSmallPageEnabled() {
        return this.mSmallPage;
    }

    public void setSmallPageEnabled(boolean smallPage) {
        this.mSmallPage = smallPage;
    }

    public boolean isShowImages() {
        return this.mShowImages;
    }
}
