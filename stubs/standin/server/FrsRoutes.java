/*
 * Stand-in server routes for the forum page (protobuf FrsPage): c/f/frs/page answers a page of a
 * forum's threads (only its good threads of the good tab cid when is_good is 1), and
 * c/f/frs/threadlist the forum's threads of a list of ids. State: "frs_forums" [{id, name,
 * good_tabs [{id, name}], recommend_users {title, position, uids}, lego_cards [{position, id (of
 * the state's "lego_cards")}], hot_topic {position, title, topics [{id, name, tag}]}}] (the first
 * page carries the recommended users, lego cards and hot topic) and "frs_threads" [{tid, fid,
 * title, abstract, author (a user id of "users" or "gods"), reply_num, praise_num, is_good, tab_id,
 * thread_type, pics, last_time}]. An author's fans and whether the asker follows a user come from
 * "user_follows" [{user, uid}].
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tbclient.FrsPage.DataReq;
import tbclient.FrsPage.DataRes;
import tbclient.FrsPage.ForumInfo;
import tbclient.FrsPage.FrsPageReqIdl;
import tbclient.FrsPage.FrsPageResIdl;
import tbclient.FrsPage.GoodClassify;
import tbclient.FrsPage.HotTopic;
import tbclient.FrsPage.HotTopicItem;
import tbclient.FrsPage.LegoCard;
import tbclient.FrsPage.Page;
import tbclient.FrsPage.RecommendUsers;
import tbclient.ThreadInfo;
import tbclient.User;

class FrsRoutes {
    private final StandInServer mServer;

    FrsRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/f/frs/page", this::page);
        this.mServer.route("c/f/frs/threadlist", this::threadList);
    }

    private byte[] page(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, FrsPageReqIdl.class).data;
        JSONObject forum = forum(req.kw);
        if (forum == null) {
            return reply(StandInServer.error(340001, "这个吧不存在"), null);
        }
        String asker = StandInServer.user(req.common);
        List<ThreadInfo> threads = new ArrayList<>();
        JSONArray all = this.mServer.list("frs_threads");
        for (int i = 0; i < all.length(); i++) {
            JSONObject thread = all.getJSONObject(i);
            if (thread.getLong("fid") == forum.getLong("id") && (req.is_good != 1 || thread.optInt("is_good") == 1)
                    && (req.is_good != 1 || req.cid == 0 || thread.optInt("tab_id") == req.cid)) {
                threads.add(thread(thread, asker));
            }
        }
        int rn = req.rn > 0 ? req.rn : 30;
        int pn = Math.max(req.pn, 1);
        DataRes.Builder data = new DataRes.Builder();
        data.forum = forumInfo(forum);
        Page.Builder page = new Page.Builder();
        page.cur_page = pn;
        page.has_more = pn * rn < threads.size() ? 1 : 0;
        data.page = page.build(true);
        data.thread_list = StandInServer.page(threads, pn, rn);
        data.good_classify = new ArrayList<>();
        JSONArray tabs = forum.optJSONArray("good_tabs");
        for (int i = 0; tabs != null && i < tabs.length(); i++) {
            GoodClassify.Builder tab = new GoodClassify.Builder();
            tab.class_id = tabs.getJSONObject(i).getInt("id");
            tab.class_name = tabs.getJSONObject(i).getString("name");
            data.good_classify.add(tab.build(true));
        }
        JSONObject recommend = forum.optJSONObject("recommend_users");
        if (recommend != null && pn == 1) {
            RecommendUsers.Builder users = new RecommendUsers.Builder();
            users.title = recommend.optString("title");
            users.position = recommend.optInt("position");
            users.user_list = new ArrayList<>();
            JSONArray uids = recommend.getJSONArray("uids");
            for (int i = 0; i < uids.length(); i++) {
                users.user_list.add(user(uids.getLong(i), asker));
            }
            data.recommend_users = users.build(true);
        }
        JSONArray legoCards = forum.optJSONArray("lego_cards");
        data.lego_cards = new ArrayList<>();
        for (int i = 0; pn == 1 && legoCards != null && i < legoCards.length(); i++) {
            JSONObject card = LegoRoutes.card(this.mServer, legoCards.getJSONObject(i).getLong("id"), asker);
            if (card != null) {
                LegoCard.Builder lego = new LegoCard.Builder();
                lego.position = legoCards.getJSONObject(i).optInt("position");
                lego.card = card.toString();
                data.lego_cards.add(lego.build(true));
            }
        }
        JSONObject hotTopic = forum.optJSONObject("hot_topic");
        if (hotTopic != null && pn == 1) {
            HotTopic.Builder hot = new HotTopic.Builder();
            hot.position = hotTopic.optInt("position");
            hot.title = hotTopic.optString("title");
            hot.topics = new ArrayList<>();
            JSONArray topics = hotTopic.getJSONArray("topics");
            for (int i = 0; i < topics.length(); i++) {
                HotTopicItem.Builder topic = new HotTopicItem.Builder();
                topic.topic_id = topics.getJSONObject(i).getLong("id");
                topic.topic_name = topics.getJSONObject(i).getString("name");
                topic.tag = topics.getJSONObject(i).optInt("tag");
                hot.topics.add(topic.build(true));
            }
            data.hot_topic = hot.build(true);
        }
        return reply(StandInServer.error(0, ""), data.build(true));
    }

    /** The forum's threads of the ids asked for, in that order. */
    private byte[] threadList(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, FrsPageReqIdl.class).data;
        JSONObject forum = forum(req.kw);
        if (forum == null) {
            return reply(StandInServer.error(340001, "这个吧不存在"), null);
        }
        String asker = StandInServer.user(req.common);
        DataRes.Builder data = new DataRes.Builder();
        data.forum = forumInfo(forum);
        data.thread_list = new ArrayList<>();
        for (String id : Arrays.asList(req.thread_ids.split(","))) {
            JSONObject thread = id.isEmpty() ? null : StandInServer.find(this.mServer.list("frs_threads"), "tid", Long.parseLong(id));
            if (thread != null && thread.getLong("fid") == forum.getLong("id")) {
                data.thread_list.add(thread(thread, asker));
            }
        }
        return reply(StandInServer.error(0, ""), data.build(true));
    }

    private JSONObject forum(String name) throws JSONException {
        return StandInServer.find(this.mServer.list("frs_forums"), "name", name);
    }

    private static ForumInfo forumInfo(JSONObject forum) throws JSONException {
        ForumInfo.Builder info = new ForumInfo.Builder();
        info.id = forum.getLong("id");
        info.name = forum.getString("name");
        return info.build(true);
    }

    private ThreadInfo thread(JSONObject thread, String asker) throws JSONException {
        ThreadInfo.Builder info = new ThreadInfo.Builder();
        info.id = thread.getLong("tid");
        info.tid = thread.getLong("tid");
        info.fid = thread.getLong("fid");
        info.title = thread.getString("title");
        info.abstract_text = thread.optString("abstract");
        info.author = user(thread.getLong("author"), asker);
        info.reply_num = thread.optInt("reply_num");
        info.praise_num = thread.optLong("praise_num");
        info.is_good = thread.optInt("is_good");
        info.tab_id = thread.optInt("tab_id");
        info.thread_type = thread.optInt("thread_type");
        info.last_time_int = thread.optInt("last_time");
        info.pic_urls = new ArrayList<>();
        JSONArray pics = thread.optJSONArray("pics");
        for (int i = 0; pics != null && i < pics.length(); i++) {
            info.pic_urls.add(this.mServer.getAddress() + pics.getString(i));
        }
        return info.build(true);
    }

    /** A user of "users" or "gods", with fans counted from "user_follows". */
    private User user(long id, String asker) throws JSONException {
        JSONObject found = StandInServer.find(this.mServer.list("users"), "id", id);
        if (found == null) {
            found = StandInServer.find(this.mServer.list("gods"), "id", id);
        }
        User.Builder user = new User.Builder();
        user.id = id;
        user.name = found == null ? "" : found.optString("name");
        user.name_show = found == null ? "" : found.optString("name_show", user.name);
        user.portrait = found == null ? "" : found.optString("portrait");
        user.intro = found == null ? "" : found.optString("intro");
        user.god_type = found == null ? 0 : found.optInt("god_type");
        JSONArray follows = this.mServer.list("user_follows");
        int fans = 0;
        user.is_like = 0;
        for (int i = 0; i < follows.length(); i++) {
            if (follows.getJSONObject(i).optLong("uid") == id) {
                fans++;
                if (follows.getJSONObject(i).optString("user").equals(asker)) {
                    user.is_like = 1;
                }
            }
        }
        user.fans_num = fans;
        return user.build(true);
    }

    private static byte[] reply(tbclient.Error error, DataRes data) {
        FrsPageResIdl.Builder res = new FrsPageResIdl.Builder();
        res.error = error;
        res.data = data;
        return res.build(true).toByteArray();
    }
}
