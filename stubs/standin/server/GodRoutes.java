/*
 * Stand-in server route for the god square's pages (protobuf GetHotGod, path c/u/god/getHotGod).
 * State: "gods" [{id, name, name_show, portrait, intro, god_type, recommend_reason}] and
 * "god_square" {recommend: [user ids], hot: [user ids in rank order]}. Page pn holds 3 hot gods;
 * the first page also holds the recommended ones. A god is liked when "user_follows" holds
 * {user, uid} for the asking user; following and unfollowing a user are form posts of uid and
 * BDUSS to c/c/user/follow and c/c/user/unfollow (JSON replies).
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetHotGod.DataReq;
import tbclient.GetHotGod.DataRes;
import tbclient.GetHotGod.GetHotGodReqIdl;
import tbclient.GetHotGod.GetHotGodResIdl;
import tbclient.User;

class GodRoutes {
    private static final int PAGE_SIZE = 3;
    private final StandInServer mServer;

    GodRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/u/god/getHotGod", this::hotGods);
        this.mServer.route("c/c/user/follow", body -> follow(body, true));
        this.mServer.route("c/c/user/unfollow", body -> follow(body, false));
    }

    private byte[] follow(byte[] body, boolean follow) throws JSONException {
        java.util.Map<String, String> form = StandInServer.form(body);
        String user = form.getOrDefault("BDUSS", "");
        long uid = StandInServer.parseLong(form.get("uid"));
        JSONObject reply = new JSONObject();
        int code = user.isEmpty() ? 1 : uid <= 0 ? 3 : 0;
        JSONArray follows = this.mServer.list("user_follows");
        for (int i = follows.length() - 1; code == 0 && i >= 0; i--) {
            if (follows.getJSONObject(i).optString("user").equals(user) && follows.getJSONObject(i).optLong("uid") == uid) {
                follows.remove(i);
            }
        }
        if (code == 0 && follow) {
            follows.put(new JSONObject().put("user", user).put("uid", uid));
        }
        String message = code == 1 ? "请先登录" : code == 3 ? "用户不存在" : "";
        return StandInServer.json(reply, code, message);
    }

    private byte[] hotGods(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, GetHotGodReqIdl.class).data;
        String user = StandInServer.user(req.common);
        JSONObject square = this.mServer.getState().optJSONObject("god_square");
        JSONArray hot = square == null ? new JSONArray() : square.getJSONArray("hot");
        int pn = Math.max(req.pn == null ? 1 : req.pn, 1);
        int from = Math.min((pn - 1) * PAGE_SIZE, hot.length());
        int to = Math.min(from + PAGE_SIZE, hot.length());
        List<Long> hotIds = new ArrayList<>();
        for (int i = from; i < to; i++) {
            hotIds.add(hot.getLong(i));
        }
        List<Long> recommendIds = new ArrayList<>();
        for (int i = 0; pn == 1 && square != null && i < square.getJSONArray("recommend").length(); i++) {
            recommendIds.add(square.getJSONArray("recommend").getLong(i));
        }
        List<User> users = new ArrayList<>();
        List<Long> all = new ArrayList<>(recommendIds);
        all.addAll(hotIds);
        for (long id : all) {
            JSONObject god = StandInServer.find(this.mServer.list("gods"), "id", id);
            if (god != null) {
                users.add(user(god, user));
            }
        }
        DataRes.Builder data = new DataRes.Builder();
        data.user_list = users;
        data.recommend_uid_list = recommendIds;
        data.hot_uid_list = hotIds;
        data.has_more = to < hot.length() ? 1 : 0;
        GetHotGodResIdl.Builder res = new GetHotGodResIdl.Builder();
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private User user(JSONObject god, String asker) throws JSONException {
        User.Builder user = new User.Builder();
        user.id = god.getLong("id");
        user.name = god.optString("name");
        user.name_show = god.optString("name_show");
        user.portrait = god.optString("portrait");
        user.intro = god.optString("intro");
        user.god_type = god.optInt("god_type");
        user.recommend_reason = god.optString("recommend_reason");
        JSONArray follows = this.mServer.list("user_follows");
        for (int i = 0; i < follows.length(); i++) {
            if (follows.getJSONObject(i).optString("user").equals(asker) && follows.getJSONObject(i).optLong("uid") == user.id) {
                user.is_like = 1;
            }
        }
        return user.build(true);
    }
}
