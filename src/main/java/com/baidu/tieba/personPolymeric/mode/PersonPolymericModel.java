/*
 * Loads a user's profile and, when viewing another user, checks and tracks whether the current
 * account has muted that user, reporting results through two callbacks. Requests are tagged with
 * the model's unique id, and every tag-checking listener drops responses whose original message
 * carries a different tag, so several pages can share the message bus. The constructor registers
 * the mute listeners only for a guest view and the person-change listener only for the host view;
 * the profile listener is registered for both. Callers must set the profile data holder and the
 * callbacks before responses arrive, since the listeners use them directly.
 */
package com.baidu.tieba.personPolymeric.mode;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.NetworkUtil;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.StringHelper;
import com.baidu.tbadk.coreExtra.data.PersonChangeData;
import com.baidu.tieba.person.ProfileHttpResponseMessage;
import com.baidu.tieba.person.ProfileRequestMessage;
import com.baidu.tieba.person.ProfileResponse;
import com.baidu.tieba.person.ProfileSocketResponseMessage;
import com.baidu.tieba.personPolymeric.data.PersonPolymericData;
import com.baidu.tieba.usermute.UserMuteAddResponseMessage;
import com.baidu.tieba.usermute.UserMuteCheckCustomMessage;
import com.baidu.tieba.usermute.UserMuteData;
import com.baidu.tieba.usermute.response.UserMuteDelResponseMessage;

import tbclient.UserMuteCheck.DataRes;

public class PersonPolymericModel extends BdBaseModel<BaseFragmentActivity> {
    /**
     * Page size; loadProfile sends the same value, 20, for the first page.
     */
    public static final int RN = 20;
    private ProfileCallback profileCallback;
    private PersonPolymericData profileData;
    /**
     * Confirmation text for muting; only a mute check answering is_mute "0" refreshes it, falling
     * back to a fixed default text when the server sends none.
     */
    private String muteConfirm = "";
    /**
     * Stays -1 until a mute check answers; 0 when is_mute is "0" or after a successful unmute, 1 when
     * is_mute is "1" or after a successful mute.
     */
    private int muteState = -1;
    private MuteCallback muteCallback;
    private CustomMessageListener muteAddListener;
    private CustomMessageListener muteCheckListener;
    private CustomMessageListener muteDelListener;
    private CustomMessageListener personChangeListener;
    private com.baidu.adp.framework.listener.NetMessageListener profileListener;
    /**
     * Fixed at construction; decides which listeners are registered and whether loadProfile sends
     * a guest request.
     */
    private boolean isHost;

    public PersonPolymericModel(BaseFragmentActivity pageActivity, BdUniqueId unique_id, boolean isHost) {
        super(pageActivity.getPageContext());
        // Bound to two command ids, and a response may arrive as either a socket or an HTTP
        // message type, both treated as ProfileResponse.
        this.profileListener = new com.baidu.adp.framework.listener.NetMessageListener(1002700, 303012) {
            @Override
            public void onMessage(ResponsedMessage<?> responseMsg) {
                if (responseMsg != null && responseMsg.getOrginalMessage() != null && ((responseMsg instanceof ProfileSocketResponseMessage) || (responseMsg instanceof ProfileHttpResponseMessage))) {
                    ProfileResponse profileResponse = null;
                    // Reference comparison with the tag set in loadProfile, so only this model's
                    // own requests are handled.
                    if (PersonPolymericModel.this.unique_id == responseMsg.getOrginalMessage().getTag()) {
                        if (responseMsg instanceof ProfileSocketResponseMessage) {
                            profileResponse = (ProfileSocketResponseMessage) responseMsg;
                        }
                        if (responseMsg instanceof ProfileHttpResponseMessage) {
                            profileResponse = (ProfileHttpResponseMessage) responseMsg;
                        }
                        // Parsing depends on the business error code, but the callback below
                        // depends on the message-level error, so the two checks are independent:
                        // message error 0 with a nonzero code delivers the holder without fresh
                        // data.
                        if (profileResponse.getErrorCode() == 0) {
                            PersonPolymericModel.this.profileData.parseProfile(profileResponse);
                        }
                        if (responseMsg.getError() == 0) {
                            PersonPolymericModel.this.profileCallback.onProfileLoaded(PersonPolymericModel.this.profileData);
                        } else {
                            // A null argument tells the callback the load failed.
                            PersonPolymericModel.this.profileCallback.onProfileLoaded(null);
                        }
                    }
                }
            }
        };
        this.muteCheckListener = new CustomMessageListener(2001426) {
            @Override
            public void onMessage(CustomResponsedMessage<?> responseMessage) {
                // A response tagged for another page's check is ignored.
                if (responseMessage != null && (responseMessage.getData() instanceof UserMuteData) && responseMessage.getOrginalMessage().getTag() == PersonPolymericModel.this.unique_id) {
                    UserMuteData userMuteData = (UserMuteData) responseMessage.getData();
                    DataRes dataRes = userMuteData.dataRes;
                    // An error or an empty is_mute produces no callback at all, so the caller
                    // hears nothing for that check.
                    if (userMuteData.error == 0 && !StringUtils.isNULL(dataRes.is_mute)) {
                        // An is_mute value other than "0" or "1" leaves muteState unchanged but
                        // still triggers the callback.
                        if (dataRes.is_mute.equals("0")) {
                            PersonPolymericModel.this.muteState = 0;
                            PersonPolymericModel.this.muteConfirm = dataRes.mute_confirm;
                            if (StringHelper.isEmpty(PersonPolymericModel.this.muteConfirm)) {
                                PersonPolymericModel.this.muteConfirm = "确定禁言？";
                            }
                        } else if (dataRes.is_mute.equals("1")) {
                            PersonPolymericModel.this.muteState = 1;
                        }
                        // Action code 0 marks a check; the add and delete listeners report 1 and 2
                        // with the same argument order: action, state, confirm text, error code,
                        // error text.
                        PersonPolymericModel.this.muteCallback.onMuteResult(0, PersonPolymericModel.this.muteState, PersonPolymericModel.this.muteConfirm, userMuteData.error, userMuteData.errorString);
                    }
                }
            }
        };
        this.muteAddListener = new CustomMessageListener(2001427) {
            @Override
            public void onMessage(CustomResponsedMessage<?> responseMessage) {
                if (responseMessage != null && responseMessage.getOrginalMessage() != null && responseMessage.getOrginalMessage().getTag() == PersonPolymericModel.this.unique_id) {
                    // muteState moves to 1 only on a zero mute error code; otherwise the previous
                    // state is reported together with the error.
                    UserMuteAddResponseMessage muteAddResponse = (UserMuteAddResponseMessage) responseMessage.getData();
                    if (muteAddResponse.getMuteErrorCode() == 0) {
                        PersonPolymericModel.this.muteState = 1;
                    }
                    PersonPolymericModel.this.muteCallback.onMuteResult(1, PersonPolymericModel.this.muteState, PersonPolymericModel.this.muteConfirm, muteAddResponse.getMuteErrorCode(), muteAddResponse.getErrorString());
                }
            }
        };
        this.muteDelListener = new CustomMessageListener(2001428) {
            @Override
            public void onMessage(CustomResponsedMessage<?> responseMessage) {
                if (responseMessage != null && responseMessage.getOrginalMessage() != null && responseMessage.getOrginalMessage().getTag() == PersonPolymericModel.this.unique_id) {
                    // State becomes 0 only when the unmute returned no error code.
                    UserMuteDelResponseMessage muteDelResponse = (UserMuteDelResponseMessage) responseMessage.getData();
                    if (muteDelResponse.getMuteErrorCode() == 0) {
                        PersonPolymericModel.this.muteState = 0;
                    }
                    // Unlike the add listener, the error text here comes from getMuteMessage
                    // rather than getErrorString.
                    PersonPolymericModel.this.muteCallback.onMuteResult(2, PersonPolymericModel.this.muteState, PersonPolymericModel.this.muteConfirm, muteDelResponse.getMuteErrorCode(), muteDelResponse.getMuteMessage());
                }
            }
        };
        this.personChangeListener = new CustomMessageListener(2001380) {
            @Override
            public void onMessage(CustomResponsedMessage<?> responseMessage) {
                // Not filtered by tag: any person-change broadcast carrying PersonChangeData
                // reaches the host page.
                if (responseMessage != null && (responseMessage.getData() instanceof PersonChangeData)) {
                    PersonChangeData data = (PersonChangeData) responseMessage.getData();
                    PersonPolymericModel.this.refreshOnPersonChange(data);
                }
            }
        };
        // Set before any request goes out, since the listeners compare response tags against this
        // id.
        setUniqueId(unique_id);
        if (!isHost) {
            registerListener(this.muteCheckListener);
            registerListener(this.muteAddListener);
            registerListener(this.muteDelListener);
        } else {
            registerListener(this.personChangeListener);
        }
        this.isHost = isHost;
        // Registered for both views, so host and guest pages both receive their profile responses.
        registerListener(this.profileListener);
    }

    public void setProfileData(PersonPolymericData profileData) {
        this.profileData = profileData;
    }

    public void setProfileCallback(ProfileCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    public void setMuteCallback(MuteCallback muteCallback) {
        this.muteCallback = muteCallback;
    }

    /**
     * Sends nothing when offline, so no callback fires in that case. A host request carries only
     * the current account uid; a guest request adds the viewed uid and the guest flag.
     */
    public void loadProfile(long uid) {
        if (NetworkUtil.isNetworkAvailable()) {
            ProfileRequestMessage msg = new ProfileRequestMessage();
            if (TbadkCoreApplication.getCurrentAccount() != null) {
                // A non-numeric account string converts to 0.
                msg.set_uid(com.baidu.adp.lib.convert.NumberConverter.toLong(TbadkCoreApplication.getCurrentAccount(), 0L));
            }
            if (!this.isHost) {
                msg.set_friend_uid(uid);
                msg.set_is_guest(1);
            }
            msg.set_need_post_count(1);
            // Requests the first page of 20 posts, with the post list and post count included.
            msg.set_pn(1);
            msg.set_rn(20);
            msg.set_has_plist(1);
            msg.set_from_db(false);
            msg.set_error_hint(true);
            msg.setSelf(true);
            // The tag lets profileListener recognise the response as this model's.
            msg.setTag(this.unique_id);
            sendMessage(msg);
        }
    }

    /**
     * Skipped when offline, when not logged in, or when the target is the current account itself,
     * e.g. account "123" with userIdT 123.
     */
    public void checkMute(long userIdT) {
        if (NetworkUtil.isNetworkAvailable()) {
            long userIdF = com.baidu.adp.lib.convert.NumberConverter.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
            if (userIdT != userIdF && TbadkCoreApplication.isLogin()) {
                UserMuteCheckCustomMessage customMessage = new UserMuteCheckCustomMessage(2001429);
                customMessage.userIdF = userIdF;
                customMessage.userIdT = userIdT;
                // mId and the tag both carry the unique id; the mute listeners match responses by
                // the original message's tag.
                customMessage.mId = this.unique_id;
                customMessage.setTag(this.unique_id);
                sendMessage((Message) customMessage);
            }
        }
    }

    @Override
    protected boolean LoadData() {
        return true;
    }

    @Override
    public boolean cancelLoadData() {
        // Cancels this model's pending messages and always reports false.
        cancelMessage();
        return false;
    }

    public void resetData() {
        // Requires setProfileData to have been called first.
        this.profileData.reset();
    }

    public PersonPolymericData getProfileData() {
        return this.profileData;
    }

    /**
     * Reloads only on the host view with existing user data and a current account: the holder is
     * reset, then the current account's profile is requested again, and its response reaches
     * profileCallback through profileListener.
     */
    private void refreshOnPersonChange(PersonChangeData data) {
        if (data != null && this.profileData != null && this.profileData.getUserData() != null && this.isHost && TbadkCoreApplication.getCurrentAccount() != null) {
            resetData();
            long currentUid = com.baidu.adp.lib.convert.NumberConverter.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
            loadProfile(currentUid);
        }
    }
}
