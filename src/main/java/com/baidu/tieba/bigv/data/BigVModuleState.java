package com.baidu.tieba.bigv.data;

import com.baidu.tieba.person.BigVModuleInfo;

/**
 * What the module editor knows of the module it edits and of its owner.
 */
public class BigVModuleState {
    public long moduleId;
    public String moduleName;
    public long mUserId;
    public String mUserName;
    public BigVModuleInfo moduleInfo;
}
