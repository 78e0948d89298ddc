package com.baidu.tieba.im.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * Tells the listeners of 2001160 that a setting changed; the data is the kind of setting.
 */
public class SettingChangeMessage extends CustomResponsedMessage<Integer> {
    public static final int CMD = 2001160;

    public SettingChangeMessage(int settingType) {
        super(CMD, settingType);
    }
}
