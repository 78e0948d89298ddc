package com.baidu.tbadk.core.data;

/**
 * The chat group a thread belongs to (id 0: none).
 */
public class GroupData {
    private final long mGroupId;

    public GroupData(long groupId) {
        this.mGroupId = groupId;
    }

    public long getGroup_id() {
        return this.mGroupId;
    }
}
