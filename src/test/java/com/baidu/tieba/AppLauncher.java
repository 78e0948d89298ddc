/*
 * A JUnit entry point run under Robolectric with native graphics. launch gets its activity either
 * by building an intent itself in start, or by having config resolve and create an IntentConfig
 * reflectively, which it hands to the inherited open. It then lets the main looper run for two
 * seconds. Next it walks the decor view's tree, printing the visible text, and renders that same
 * tree into an ARGB bitmap saved as a PNG. value converts each argument text to the primitive type
 * that the chosen constructor or create method expects.
 */
package com.baidu.tieba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;

/**
 * The README's start command: opens the screen of -Dlaunch.config (a config class of
 * com.baidu.tbadk.core.atomData) built from the comma-separated -Dlaunch.args that follow its
 * Context, or starts the host activity -Dlaunch.activity (a class name) with the extras
 * -Dlaunch.extras (name=value,...) for a screen that no config opens; it prints the texts the
 * screen shows and writes a PNG of it to -Dlaunch.out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestCase {
    @Test
    public void launch() throws Exception {
        String host = System.getProperty("launch.activity");
        // When launch.activity is set it wins and launch.config is never read; config returns null
        // when no constructor or create method fits the argument count.
        Activity activity = host != null ? start(host, System.getProperty("launch.extras", "")) : open(config());
        long end = System.currentTimeMillis() + 2000;
        // waitUntil idles the main looper in 10 ms steps until the condition holds, so queued work
        // and replies get about two seconds to settle, well inside its 10 second limit.
        waitUntil(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view must have a size by now, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.out", "target/screen.png"))) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static IntentConfig config() throws Exception {
        Class<?> type = Class.forName("com.baidu.tbadk.core.atomData." + System.getProperty("launch.config"));
        String text = System.getProperty("launch.args", "");
        // The limit -1 keeps trailing empty fields, so "a,," gives three arguments rather than
        // one, and an empty property gives none.
        String[] args = text.isEmpty() ? new String[0] : text.split(",", -1);
        IntentConfig config = null;
        // Every public constructor that takes a Context first plus one parameter per argument is
        // invoked; when several match, the last in getConstructors order wins. A non-numeric text
        // for a long or int parameter throws NumberFormatException.
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == args.length + 1 && params[0] == Context.class) {
                Object[] values = new Object[params.length];
                values[0] = RuntimeEnvironment.getApplication();
                for (int i = 1; i < params.length; i++) {
                    values[i] = value(params[i], args[i - 1]);
                }
                config = (IntentConfig) constructor.newInstance(values);
            }
        }
        // A config whose extras come from a create method (createNormalCfg...) is built by it.
        for (java.lang.reflect.Method method : type.getMethods()) {
            // This is reached only while config is still null, so the first create method of the
            // right arity that returns a config ends the search. It is invoked on an instance made
            // through the Context-only constructor, and if that constructor does not exist,
            // getConstructor throws.
            if (config == null && method.getName().startsWith("create") && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = value(method.getParameterTypes()[i], args[i]);
                }
                config = (IntentConfig) method.invoke(type.getConstructor(Context.class).newInstance(RuntimeEnvironment.getApplication()), values);
            }
        }
        return config;
    }

    /** Starts the activity class with the comma-separated name=value extras (true/false as booleans). */
    private static Activity start(String activityClass, String extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(activityClass));
        // Extras split on a plain ',', so trailing empties are dropped, and each entry splits on
        // its first '=' only, so "url=a=b" gives name url and value "a=b". An entry with no '='
        // has no pair[1] and throws ArrayIndexOutOfBoundsException.
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] pair = extra.split("=", 2);
            // Only the exact lowercase texts become booleans; anything else, numbers included,
            // goes in as a String extra.
            if (pair[1].equals("true") || pair[1].equals("false")) {
                intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        // setup drives the activity through create, start and resume, so its views exist before
        // launch reads them.
        return Robolectric.buildActivity(Class.forName(activityClass).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Only long, int and boolean parameters are converted; any other type, boxed Long and Integer
     * included, receives the raw String.
     */
    private static Object value(Class<?> type, String text) {
        if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text;
    }

    /**
     * Depth-first walk in child order; an invisible view hides its whole subtree, and an empty
     * TextView prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
