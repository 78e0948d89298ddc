package com.baidu.tbadk.coreExtra.message;

import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;

/**
 * 2001115: a follow or unfollow of a user ended; its data says whom, whether it worked and the
 * server's error text.
 */
public class UpdateAttentionMessage extends CustomResponsedMessage<UpdateAttentionMessage.UpdateAttentionData> {
    public UpdateAttentionMessage(UpdateAttentionData data) {
        super(2001115, data);
    }

    public boolean isAttention() {
        return getData() != null && getData().isAttention;
    }

    public boolean isGod() {
        return getData() != null && getData().isGod;
    }

    public Message<?> getmOrginalMessage() {
        return getOrginalMessage();
    }

    public static class UpdateAttentionData {
        public String toUid;
        public boolean isSucc;
        public boolean isAttention;
        public boolean isGod;
        public String errorString;
    }
}
