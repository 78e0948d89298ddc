/*
 * Drives the module editor and its thread picker through whole user flows, checking what the
 * screens show and what the server stores in its "modules" records. Tests open a screen from its
 * config and wait on a condition, such as a thread count or a stored field, before asserting,
 * since loads and saves finish later. In the add-thread flow the picker saves the chosen ids
 * itself, and the editor reloads after the picker's result is handed back to it.
 */
package com.baidu.tieba.bigv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.BigVEditModuleActivityConfig;
import com.baidu.tbadk.core.atomData.BigVSelectThreadActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.bigv.controller.BigVEditModuleActivity;
import com.baidu.tieba.bigv.controller.BigVSelectThreadActivity;
import com.baidu.tieba.bigv.framework.BigVMessageData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BigVModuleEditorTest extends AppTestCase {
    /**
     * Tests vary the module id, initial name, user id and enter flag; the display name passed is
     * the same fixed string every time.
     */
    private BigVEditModuleActivity openEditor(long moduleId, String name, long userId, int enterFlag) {
        return open(new BigVEditModuleActivityConfig(RuntimeEnvironment.getApplication(), moduleId, name, userId, "小林", enterFlag));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bigv_module_title)).getText().toString();
    }

    private static ListView threads(Activity activity) {
        return (ListView) activity.findViewById(R.id.bigv_module_thread_list);
    }

    private static JSONObject module(long id) {
        return stored("modules", "id", id);
    }

    @Test
    public void loadsTheModuleWithItsThreads() {
        BigVEditModuleActivity editor = openEditor(1, null, 10001, 2);
        waitUntil(() -> threads(editor).getCount() == 3);
        assertEquals("精选帖子", title(editor));
        assertEquals("周末去爬山的路线整理", threads(editor).getItemAtPosition(0));
    }

    @Test
    public void createsAModuleByName() throws Exception {
        // Id 0 with a name and enter flag 1 creates a module: the title shows the name at once,
        // but the id turns positive only when the server answers.
        BigVEditModuleActivity editor = openEditor(0, "摄影", 10001, 1);
        assertEquals("摄影", title(editor));
        waitUntil(() -> editor.getModuleState().moduleId > 0);
        assertEquals("摄影", module(editor.getModuleState().moduleId).getString("name"));
    }

    @Test
    public void refusesAModuleWithoutAName() throws Exception {
        BigVEditModuleActivity editor = openEditor(0, "", 10001, 1);
        // Nothing is awaited because nothing should change: idling, sleeping 200 ms and idling
        // again lets a late callback land before the asserts, and two stored modules means none
        // was added.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, editor.getModuleState().moduleId);
        assertEquals(2, server.getState().getJSONArray("modules").length());
    }

    @Test
    public void renamesTheModule() throws Exception {
        BigVEditModuleActivity editor = openEditor(1, null, 10001, 2);
        waitUntil(() -> threads(editor).getCount() == 3);
        ((EditText) editor.findViewById(R.id.bigv_module_name_edit)).setText("山和相机");
        editor.findViewById(R.id.bigv_module_rename).performClick();
        // Checked on the stored record, so it passes only once the rename has reached the server.
        waitUntil(() -> "山和相机".equals(module(1).optString("name")));
    }

    @Test
    public void deletesAThreadAfterConfirming() throws Exception {
        BigVEditModuleActivity editor = openEditor(1, null, 10001, 2);
        waitUntil(() -> threads(editor).getCount() == 3);
        ListView list = threads(editor);
        // Confirming the delete of the second row turns the stored ids 5001, 5002, 5003 into 5001,
        // 5003.
        list.performItemClick(list.getChildAt(1), 1, 1);
        confirm();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());
        assertEquals("家常红烧肉的做法", list.getItemAtPosition(1));
        waitUntil(() -> module(1).optJSONArray("tids").length() == 2);
        assertEquals(5003, module(1).getJSONArray("tids").getLong(1));
    }

    @Test
    public void addsThreadsChosenInThePicker() throws Exception {
        BigVEditModuleActivity editor = openEditor(1, null, 10001, 2);
        waitUntil(() -> threads(editor).getCount() == 3);
        editor.findViewById(R.id.bigv_module_add_thread).performClick();
        Intent request = shadowOf(editor).peekNextStartedActivityForResult().intent;
        BigVSelectThreadActivity picker = (BigVSelectThreadActivity) started();
        ListView choices = (ListView) picker.findViewById(R.id.bigv_select_list);
        // More than ten threads come first; scrolling 2000 pixels loads the rest, 13 in all.
        waitUntil(() -> choices.getAdapter().getCount() > 10);
        choices.scrollListBy(2000);
        waitUntil(() -> choices.getAdapter().getCount() == 13);
        assertEquals("年度观影清单", choices.getItemAtPosition(11));
        // Positions 4 and 11 become ids 5005 and 5012, appended after 5001, 5002 and 5003.
        choices.setItemChecked(4, true);
        choices.setItemChecked(11, true);
        picker.findViewById(R.id.bigv_select_submit).performClick();
        waitUntil(picker::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("[5001,5002,5003,5005,5012]", module(1).getJSONArray("tids").toString());
        // Once the result reaches the editor it reloads, going from three threads to five.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        waitUntil(() -> threads(editor).getCount() == 5);
    }

    @Test
    public void showsTheServersRefusal() {
        // The server refuses module 2; its message is toasted and the title stays empty.
        BigVEditModuleActivity editor = openEditor(2, null, 10001, 2);
        waitUntil(() -> "模块不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", title(editor));
    }

    @Test
    public void offersARetryWhenOfflineAndLoadsOnRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the offline text shows at once; the saved info is restored before
        // the retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BigVEditModuleActivity editor = openEditor(1, null, 10001, 2);
        assertTrue(allTexts(editor.getWindow().getDecorView()).contains("网络不给力，请稍后重试"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertTrue(click(editor.getWindow().getDecorView(), "刷新"));
        waitUntil(() -> threads(editor).getCount() == 3);
    }

    @Test
    public void pickerOffersARetryWhenTheFirstPageFails() {
        BigVSelectThreadActivity picker = open(new BigVSelectThreadActivityConfig(RuntimeEnvironment.getApplication(), 99, "无", 1, 0, 10001, "小林"));
        waitUntil(() -> allTexts(picker.getWindow().getDecorView()).contains("网络不给力，请稍后重试"));
    }

    @Test
    public void pickerKeepsItsModulesOwnerWhenRecreated() {
        // Taking the intent the config starts keeps the extras the app would send, for both the
        // built and the recreated activity.
        new BigVSelectThreadActivityConfig(RuntimeEnvironment.getApplication(), 1, "精选帖子", 1, 3, 10001, "小林").start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BigVSelectThreadActivity> controller = Robolectric.buildActivity(BigVSelectThreadActivity.class, intent).setup();
        waitUntil(() -> ((ListView) controller.get().findViewById(R.id.bigv_select_list)).getCount() > 10);
        // After recreate the picker must still target module 1, so checking one more thread raises
        // its stored ids from three to four.
        BigVSelectThreadActivity picker = controller.recreate().get();
        ListView choices = (ListView) picker.findViewById(R.id.bigv_select_list);
        waitUntil(() -> choices.getCount() > 10);
        choices.setItemChecked(6, true);
        picker.findViewById(R.id.bigv_select_submit).performClick();
        waitUntil(() -> module(1).optJSONArray("tids").length() == 4);
    }

    /**
     * Collects the text of every TextView under the view, parent before children; EditText and
     * Button count as TextViews, and a view that is neither TextView nor ViewGroup yields an empty
     * list.
     */
    private static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void answersTheModuleEditorQuery() {
        // A handler must fill the data-less query with BigVMessageData during sendMessage, since
        // the data is checked right after the call.
        CustomMessage<Object> query = new CustomMessage<>(2921007);
        MessageManager.getInstance().sendMessage(query);
        assertNotNull(query.getData());
        assertTrue(query.getData() instanceof BigVMessageData);
    }
}
