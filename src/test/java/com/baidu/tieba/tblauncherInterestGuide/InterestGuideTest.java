/*
 * End-to-end tests of the new-user interest guide against the test server. Before each test, user
 * 10001 signs in, NewUserGuideActivity opens as for a new user, and the test waits until the tenth
 * tag icon carries its tag data. Tapping an icon opens that tag's box dialog, where each forum
 * card's like area toggles a like. The test checks each toggle both on screen (isLike) and in the
 * server's "forum_likes" state (liked). The confirm button then leaves for the main tab.
 */
package com.baidu.tieba.tblauncherInterestGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.MainTabActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tblauncherInterestGuide.data.InterestFrsData;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class InterestGuideTest extends AppTestCase {
    private NewUserGuideActivity activity;

    @Before
    public void openGuide() {
        // Must match the "10001" user that liked() looks for in the server state.
        signIn("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserGuideActivity.class).putExtra("is_new_user", true);
        activity = Robolectric.buildActivity(NewUserGuideActivity.class, intent).setup().get();
        // Icon 10 is the last of the ten icons the tests read, so the tests wait until it has its
        // tag.
        waitUntil(() -> icon(10).getTag() != null);
    }

    private View icon(int bid) {
        // Resolves the view id by name at runtime, e.g. bid 3 looks up "icon_3".
        return activity.findViewById(activity.getResources().getIdentifier("icon_" + bid, "id", activity.getPackageName()));
    }

    /** Opens the tag's box and answers the like area of the forum's card. */
    private View likeArea(int bid, int fid) {
        icon(bid).performClick();
        // The card is found by its forum id as a view tag inside the box that opened last.
        return ShadowDialog.getLatestDialog().findViewById(R.id.new_user_scroll_container).findViewWithTag(fid).findViewById(R.id.ll_like);
    }

    /** The card's is_like, when its icon shows the same. */
    private static int isLike(View likeArea) {
        int isLike = ((InterestFrsData.Card) likeArea.getTag()).getIs_like();
        int icon = isLike == 1 ? R.drawable.icon_startpage2_add_ba_s : R.drawable.icon_startpage2_add_ba_n;
        // Compares drawable constant states to tell whether the icon shown is the liked or the
        // unliked one.
        boolean shown = likeArea.findViewById(R.id.iv_like).getBackground().getConstantState() == likeArea.getResources().getDrawable(icon).getConstantState();
        // Returns -1 while the icon and the card disagree, so a wait for 1 or 0 keeps waiting
        // until both agree.
        return shown ? isLike : -1;
    }

    private boolean liked(long fid) {
        JSONArray likes = server.getState().optJSONArray("forum_likes");
        for (int i = 0; i < likes.length(); i++) {
            if (likes.optJSONObject(i).optString("user").equals("10001") && likes.optJSONObject(i).optLong("fid") == fid) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void likesAndUnlikesTheTagsForumsThenLeavesForTheMainTab() {
        List<String> names = new ArrayList<>();
        for (int bid = 1; bid <= 10; bid++) {
            names.add(((InterestFrsData.Tag) icon(bid).getTag()).getBname());
        }
        // Each icon's Tag gives its name, in bid order 1 to 10.
        assertEquals("[动漫, 摄影, 树洞, 故事, 手艺, 美食, 武侠, 科幻, 奇幻, 治愈]", names.toString());

        View star = likeArea(1, 701);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box instanceof InterestBoxDialog && box.isShowing());
        // Opening a box also shows the cover over the main view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_main_view_cover).getVisibility());
        star.performClick();
        // Waits for both the card and the server, since the click alone changes neither at once.
        waitUntil(() -> isLike(star) == 1 && liked(701));
        View detective = box.findViewById(R.id.new_user_scroll_container).findViewWithTag(703).findViewById(R.id.ll_like);
        // Forum 703 starts out liked in the same box, so clicking it unlikes it.
        assertEquals(1, isLike(detective));
        detective.performClick();
        waitUntil(() -> isLike(detective) == 0 && !liked(703));
        box.findViewById(R.id.box_close_layout).performClick();
        // Closing the box hides the cover again.
        waitUntil(() -> activity.findViewById(R.id.root_main_view_cover).getVisibility() == View.GONE);

        watchConfigs(2015002);
        activity.findViewById(R.id.new_user_guide_confirm).performClick();
        Intent mainTab = lastOpened(MainTabActivityConfig.class).getIntent();
        // The main tab is opened with locate_type 1 and marked as coming from a new user.
        assertEquals(1, mainTab.getIntExtra("locate_type", 0));
        assertTrue(mainTab.getBooleanExtra("is_new_user", false));
        // Confirming finishes the guide and flags the app's liked forums as changed.
        assertTrue(activity.isFinishing() && TbadkCoreApplication.getInst().isLikeBarChanged());
    }

    @Test
    public void refusedLikesKeepTheCardsAndOtherTypesOpenTheirBoxes() {
        // Signed out, both the like and the unlike are refused, and each failure shows its own
        // toast.
        signOut();
        View star = likeArea(1, 701);
        star.performClick();
        waitUntil(() -> "关注失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        View detective = ShadowDialog.getLatestDialog().findViewById(R.id.new_user_scroll_container).findViewWithTag(703).findViewById(R.id.ll_like);
        detective.performClick();
        waitUntil(() -> "取消关注失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusals each card keeps its earlier state: 701 not liked, 703 liked.
        assertEquals(0, isLike(star));
        assertEquals(1, isLike(detective));
        // Dismissed so that the next getLatestDialog returns the box opened next.
        ShadowDialog.getLatestDialog().dismiss();

        likeArea(3, 3002);
        // Tag 3 opens a text box and tag 4 a picture box; likeArea also requires their cards 3002
        // and 3003 to be present.
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterestTextBoxDialog);
        ShadowDialog.getLatestDialog().dismiss();
        likeArea(4, 3003);
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterestPicBoxDialog);
    }
}
