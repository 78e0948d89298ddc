/*
 * Stand-in server route for the drift-bottle page's forum list. State: "bottle_forums" [{id, name,
 * avatar, thread_count}], the forums that take bottles, and "users" [{id, liked_forums [..]}].
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tbclient.RecommendForumListForBottle.DataReq;
import tbclient.RecommendForumListForBottle.DataRes;
import tbclient.RecommendForumListForBottle.ForumInfo;
import tbclient.RecommendForumListForBottle.RecommendForumListForBottleReqIdl;
import tbclient.RecommendForumListForBottle.RecommendForumListForBottleResIdl;

class BottleRoutes {
    private final StandInServer mServer;

    BottleRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/f/forum/recommendForumListForBottle", this::forumList);
    }

    /**
     * The bottle forums that the signed-in user (the request's BDUSS) likes; all bottle forums when
     * the user is signed out or likes none of them.
     */
    private byte[] forumList(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, RecommendForumListForBottleReqIdl.class).data;
        String account = req == null ? "" : StandInServer.user(req.common);
        JSONObject user = !account.matches("\\d+") ? null : StandInServer.find(this.mServer.list("users"), "id", Long.parseLong(account));
        JSONArray liked = user == null ? null : user.optJSONArray("liked_forums");
        JSONArray forums = this.mServer.list("bottle_forums");
        List<ForumInfo> all = new ArrayList<>();
        List<ForumInfo> likedOnes = new ArrayList<>();
        for (int i = 0; i < forums.length(); i++) {
            JSONObject forum = forums.getJSONObject(i);
            ForumInfo.Builder info = new ForumInfo.Builder();
            info.forum_id = forum.getLong("id");
            info.forum_name = forum.getString("name");
            info.avatar = forum.optString("avatar");
            info.thread_count = forum.optLong("thread_count");
            all.add(info.build(true));
            if (StandInServer.indexOf(liked, info.forum_id) >= 0) {
                likedOnes.add(all.get(i));
            }
        }
        DataRes.Builder data = new DataRes.Builder();
        data.forum_list = likedOnes.isEmpty() ? all : likedOnes;
        RecommendForumListForBottleResIdl.Builder res = new RecommendForumListForBottleResIdl.Builder();
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }
}
