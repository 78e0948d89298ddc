package com.baidu.tbadk.core.data;

/**
 * The signed-in account: its user id (the setting tb.account) and its name (the setting
 * tb.account.name, the id when unset).
 */
public class AccountData {
    private final String mId;
    private final String mAccount;

    public AccountData(String id, String account) {
        this.mId = id;
        this.mAccount = account;
    }

    public String getID() {
        return this.mId;
    }

    /** The account's portrait; this build's accounts have none. */
    public String getPortrait() {
        return null;
    }

    public String getAccount() {
        return this.mAccount;
    }
}
