package com.baidu.tieba;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.album.AlbumActivity;
import standin.server.StandInServer;

/**
 * Runs the app in Robolectric against the server stand-in on this machine (port -Dtb.server.port,
 * any free one by default), seeded afresh from its data file (-Dtb.server.data) before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StandInServer server;
    /** The configs of the screens the app asked to open (2002001) in this test, in order. */
    protected final List<IntentConfig> opened = new ArrayList<>();

    private static final String DATA = System.getProperty("tb.server.data", "stubs/standin-data.json");

    /** Runs before the application is created, so the registrars build their URLs on this server. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(Integer.getInteger("tb.server.port", 0), DATA);
        }
        TbConfig.SERVER_ADDRESS = server.getAddress();
    }

    @Before
    public void loadData() throws Exception {
        server.load(DATA);
    }

    /** Notes each screen the app asks to open (2002001), then lets the app open it. */
    @Before
    public void watchOpenedScreens() {
        CustomMessageTask open = (CustomMessageTask) MessageManager.getInstance().findTask(2002001);
        MessageManager.getInstance().registerTask(new CustomMessageTask(2002001, (CustomMessageTask.CustomRunnable<IntentConfig>) message -> {
            this.opened.add(message.getData());
            return open.run(message);
        }));
    }

    /** Notes in opened too the configs the app dispatches on these cmds, for screens it opens without 2002001. */
    protected void watchConfigs(int... cmds) {
        for (int cmd : cmds) {
            MessageManager.getInstance().registerListener(new CustomMessageListener(cmd) {
                @Override
                public void onMessage(CustomResponsedMessage<?> message) {
                    if (message.getData() instanceof IntentConfig) {
                        opened.add((IntentConfig) message.getData());
                    }
                }
            });
        }
    }

    /** Signs this user of the data file in: the app takes the account from the tb.account setting. */
    protected static void signIn(String user) {
        System.setProperty("tb.account", user);
    }

    /** Signs out, after each test too, so no account outlives its test. */
    @After
    public void signOut() {
        System.clearProperty("tb.account");
    }

    /** Opens the screen the way the app does, by sending its config as 2002001. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(IntentConfig config) {
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
        return (T) started();
    }

    /** Creates and shows the activity that the app last asked to start. */
    protected Activity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The config of this type that the app last asked to open, or null. */
    protected <T> T lastOpened(Class<T> type) {
        for (int i = this.opened.size() - 1; i >= 0; i--) {
            if (type.isInstance(this.opened.get(i))) {
                return type.cast(this.opened.get(i));
            }
        }
        return null;
    }

    /** Waits until the page starts a screen for this request code, and hands its request back. */
    protected static IntentForResult startedForResult(Activity page, int requestCode) {
        IntentForResult[] found = {null};
        waitUntil(() -> {
            for (IntentForResult next; found[0] == null && (next = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
                found[0] = next.requestCode == requestCode ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Ticks the album stand-in's file at this index for the page's request, taps 完成 and hands the answer back. */
    protected static void pickFromAlbum(Activity page, Intent request, int index) {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, request).setup().get();
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((CheckBox) items.getChildAt(1 + index)).setChecked(true);
        items.getChildAt(items.getChildCount() - 1).performClick();
        shadowOf(page).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** Taps the positive button of the dialog shown last. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts the view shows, each followed by '|'; a view not visible shows nothing, nor do its children. */
    protected static String texts(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    protected static String texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    /** The text of the TextView of this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /** Taps the view under root that shows this text. */
    protected static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of this type under root, root itself first, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static <T extends View> T find(Activity page, Class<T> type) {
        return find(page.getWindow().getDecorView(), type);
    }

    /** The object of the server's list whose field key holds this value, or null. */
    protected static JSONObject stored(String list, String key, long value) {
        return StandInServer.find(server.getState().optJSONArray(list), key, value);
    }

    /** Runs the main looper, its clock going on, until the condition holds while replies come in. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
