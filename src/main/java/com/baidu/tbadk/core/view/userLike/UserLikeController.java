package com.baidu.tbadk.core.view.userLike;

import android.view.View;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.LoginHelper;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * Follows or unfollows the user of a follow button: a click posts the user's id to the server
 * (HTTP 1003900 c/c/user/follow, 1003901 c/c/user/unfollow) with the signed-in account and, when
 * the server agrees, the button shows the new state. Logged out, a click asks for sign-in; a
 * refusal shows the server's message. A follow or unfollow made is told to the app as 2001115.
 */
public class UserLikeController {
    static {
        for (int cmd : new int[]{1003900, 1003901}) {
            TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + (cmd == 1003900 ? "c/c/user/follow" : "c/c/user/unfollow"));
            task.setResponsedClass(JsonHttpResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
    }

    private final TbPageContext<?> pageContext;
    private final UserLikeView likeView;
    private MetaData userData;
    private String fromType;
    private BdUniqueId pageUniqueId;

    public UserLikeController(TbPageContext<?> pageContext, UserLikeView likeView) {
        this.pageContext = pageContext;
        this.likeView = likeView;
        likeView.bindOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        pageContext.registerListener(new HttpMessageListener(1003900) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                onReply(message, true);
            }
        });
        pageContext.registerListener(new HttpMessageListener(1003901) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                onReply(message, false);
            }
        });
    }

    public void setData(MetaData userData) {
        this.userData = userData;
        this.likeView.updateLikeStatus(userData != null && userData.getGodUserData().getIsLike());
    }

    private void toggle() {
        if (this.userData == null) {
            return;
        }
        if (!LoginHelper.checkLogin(this.pageContext.getPageActivity())) {
            return;
        }
        HttpMessage message = new HttpMessage(this.userData.getGodUserData().getIsLike() ? 1003901 : 1003900);
        message.addParam("uid", this.userData.getUserId());
        message.setExtra(this.userData);
        if (this.fromType != null) {
            message.addParam("from_type", this.fromType);
        }
        if (this.pageUniqueId != null) {
            message.setTag(this.pageUniqueId);
            MessageManager.getInstance().sendMessage(message);
        } else {
            this.pageContext.sendMessage(message);
        }
    }

    private void onReply(HttpResponsedMessage message, boolean like) {
        if (message.getOrginalMessage() == null || message.getOrginalMessage().getExtra() != this.userData) {
            return;
        }
        if (message.hasError()) {
            this.pageContext.showToast(message.getErrorString());
            return;
        }
        this.userData.getGodUserData().setIsLike(like);
        this.likeView.updateLikeStatus(like);
        // The pages that show this user (their fans, their threads) hear the change as 2001115.
        UpdateAttentionMessage.UpdateAttentionData data = new UpdateAttentionMessage.UpdateAttentionData();
        data.toUid = this.userData.getUserId();
        data.isSucc = true;
        data.isAttention = like;
        data.isGod = this.userData.isBigV();
        UpdateAttentionMessage update = new UpdateAttentionMessage(data);
        update.setOrginalMessage(message.getOrginalMessage());
        MessageManager.getInstance().dispatchResponsedMessage(update);
    }

    /** Where the follow was made from, sent with it. */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /** The page whose id the follow request carries (the page's own by default). */
    public void setPageUniqueId(BdUniqueId pageUniqueId) {
        this.pageUniqueId = pageUniqueId;
    }
}
