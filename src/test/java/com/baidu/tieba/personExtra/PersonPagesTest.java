/*
 * Tests for two person-page pieces: how PersonForumListData reads a user's followed forums from
 * JSON, and which pages the person pager adapters offer. The first test parses a reply, then
 * parses a partial reply and a broken one into the same object to show what is kept. The second
 * test builds a host activity under Robolectric and hands it to both adapters.
 */
package com.baidu.tieba.personExtra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tieba.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PersonPagesTest extends AppTestCase {
    /**
     * Empty subclass used only as the host activity that the adapters in the second test receive.
     */
    public static class PersonActivity extends BasePersonInfoActivity {
    }

    /**
     * Joins each forum's id and name with a space, so that a whole list can be compared as one
     * string, e.g. "[400 摄影]".
     */
    private static List<String> names(List<ForumData> forums) {
        List<String> names = new ArrayList<>();
        for (ForumData forum : forums) {
            names.add(forum.getId() + " " + forum.getName());
        }
        return names;
    }

    @Test
    public void forumListsParseGoodOnesFirstThenTheRest() {
        PersonForumListData data = new PersonForumListData();
        data.parserJson("{\"has_more\":0,\"forum_list\":{\"gconforum\":[{\"id\":400,\"name\":\"摄影\"},{\"id\":401,\"name\":\"旅行\"}],"
                + "\"non-gconforum\":[{\"id\":703,\"name\":\"雾港侦探\"}]},\"common_forum_list\":{\"gconforum\":[{\"id\":400,\"name\":\"摄影\"}]}}");
        data.setForumLists(null, null);
        // The gconforum entries come first, then the non-gconforum ones, giving 400, 401, 703; the
        // good count is 2, the size of gconforum alone.
        assertEquals("[400 摄影, 401 旅行, 703 雾港侦探]", names(data.getAllForumList()).toString());
        assertEquals(2, data.getGoodForumCount());
        assertEquals("[400 摄影]", names(data.getCommonGoodForumList()).toString());
        // A has_more of 0 reads as false.
        assertFalse(data.isHasMore());
        // Without forum_list nothing is read, and broken JSON leaves what was read.
        data.parserJson("{\"common_forum_list\":{\"gconforum\":[{\"id\":1}]}}");
        data.parserJson("{broken");
        assertEquals(1, data.getCommonGoodForumList().size());
        // A fresh object with nothing parsed also reports no more pages.
        assertFalse(new PersonForumListData().isHasMore());
    }

    @Test
    public void aUsersOwnPagesHaveOnePageTypeOthersTwo() {
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        PersonBarPagerAdapter own = new PersonBarPagerAdapter(activity, true);
        PersonHomePagerAdapter other = new PersonHomePagerAdapter(activity, false);
        // The adapter built with true has one page, a PersonBarFragment.
        assertEquals(1, own.getCount());
        assertTrue(own.getItem(0) instanceof PersonBarFragment);
        assertEquals(2, other.getCount());
        // Page 1 of the other adapter has type 1, and that type reaches its fragment as the
        // "page_type" argument; index 2 is past the count and gives null.
        assertEquals(1, other.getPageType(1));
        assertEquals(1, other.getItem(1).getArguments().getInt("page_type"));
        assertTrue(other.getItem(1) instanceof PersonHomeFragment && other.getItem(2) == null);
    }
}
