package com.baidu.tieba;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Runs the app in Robolectric against the server stand-in on this machine (port -Dtb.server.port,
 * any free one by default), seeded afresh from its data file (-Dtb.server.data) before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StandInServer server;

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
