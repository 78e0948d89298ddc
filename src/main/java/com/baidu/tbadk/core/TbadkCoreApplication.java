package com.baidu.tbadk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.adp.base.BdBaseApplication;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.frameworkData.IntentAction;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. At start it loads every module's registrar, whose static block maps configs to
 * activities and registers the module's tasks and listeners, and it runs custom message 2002001:
 * open the activity mapped to the config carried by the message.
 */
public class TbadkCoreApplication extends BdBaseApplication {
    /** The registrars of the modules in the build. */
    private static final String[] REGISTRARS = {
            "com.baidu.tieba.bigv.framework.BigVStatic",
            "com.baidu.tieba.VideoList.VideoListActivityStatic",
            "com.baidu.tieba.bigimg.pb.BigImgPbActivityStatic",
            "com.baidu.tieba.pb.pb.main.PbEcommStatic",
            "com.baidu.tieba.person.EcommPersionStatic",
            "com.baidu.tieba.ecomm.EcommStatic",
            "standin.StandInStatic",
            "com.baidu.tieba.interviewlive.InterviewLiveActivityStatic",
            "com.baidu.tieba.manga.MangaStatic",
            "com.baidu.tieba.frs.FRSExtraStatic",
    };
    private static final Map<Class<?>, Class<?>> INTENT_MAP = new HashMap<>();
    /** A handler of the main thread. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final com.baidu.tieba.tbadkCore.util.ReadThreadHistory mReadThreadHistory = new com.baidu.tieba.tbadkCore.util.ReadThreadHistory();
    private String mDefaultBubble;
    private int mDefaultBubbleEndTime;
    private boolean mLikeBarChanged;

    public static TbadkCoreApplication getInst() {
        return (TbadkCoreApplication) BdBaseApplication.getInst();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MessageManager.getInstance().registerTask(new CustomMessageTask(2002001, new CustomMessageTask.CustomRunnable<IntentConfig>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<IntentConfig> message) {
                startActivity(message.getData());
                return null;
            }
        }));
        for (String registrar : REGISTRARS) {
            try {
                Class.forName(registrar, true, getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void RegisterIntent(Class<?> configClass, Class<?> activityClass) {
        INTENT_MAP.put(configClass, activityClass);
    }

    private void startActivity(IntentConfig config) {
        Class<?> activityClass = config == null ? null : INTENT_MAP.get(config.getClass());
        if (activityClass == null) {
            return;
        }
        Context context = config.getContext();
        Intent intent = config.getIntent();
        intent.setClass(context, activityClass);
        if (config.getIntentAction() == IntentAction.ActivityForResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, config.getRequestCode());
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** The signed-in user's id from the setting tb.account, or null when logged out. */
    public static String getCurrentAccount() {
        String account = System.getProperty("tb.account");
        return account == null || account.length() == 0 ? null : account;
    }

    /** The signed-in account, or null when logged out. */
    public static AccountData getCurrentAccountObj() {
        String id = getCurrentAccount();
        return id == null ? null : new AccountData(id, System.getProperty("tb.account.name", id));
    }

    /** The signed-in account's name, or null when logged out. */
    public static String getCurrentAccountName() {
        AccountData account = getCurrentAccountObj();
        return account == null ? null : account.getAccount();
    }

    public static boolean isLogin() {
        return getCurrentAccount() != null;
    }


    /** The threads this user has opened. */
    public com.baidu.tieba.tbadkCore.util.ReadThreadHistory getReadThreadHistory() {
        return this.mReadThreadHistory;
    }

    /** The default chat bubble of the user, and until when (seconds) it holds. */
    public void setDefaultBubble(String url) {
        this.mDefaultBubble = url;
    }

    public void setDefaultBubbleEndTime(int endTime) {
        this.mDefaultBubbleEndTime = endTime;
    }

    /** Whether something in the app answers this custom cmd (a task is registered for it). */
    public boolean appResponseToCmd(int cmd) {
        return MessageManager.getInstance().findTask(cmd) != null;
    }

    public int getSkinType() {
        return 0;
    }

    public TbadkCoreApplication getApp() {
        return this;
    }

    /** Seconds between two polls of a live interview page, from the setting tb.interviewLive.pollingInterval. */
    public long getInterviewLivePollingInterval() {
        return Long.getLong("tb.interviewLive.pollingInterval", 20L);
    }

    /** Whether the app is built debuggable (the manifest's debuggable flag). */
    public boolean isDebugMode() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Memory runs short: frees what the app holds and no longer needs. */
    public void onAppMemoryLow() {
        System.gc();
    }

    /** Whether the user's liked forums changed, so pages listing them reload. */
    public void setLikeBarChanged(boolean changed) {
        this.mLikeBarChanged = changed;
    }

    public boolean isLikeBarChanged() {
        return this.mLikeBarChanged;
    }

    /** Opens the sign-in screen that the message carries; page is the page asking (an activity, its page context, or none). */
    public void login(Object page, CustomMessage<?> message) {
        MessageManager.getInstance().sendMessage(message);
    }
}
