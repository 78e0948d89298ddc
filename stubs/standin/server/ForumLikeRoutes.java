/*
 * Stand-in server routes for liking and unliking a forum (tbadkCore.LikeModel / UnlikeModel):
 * form posts of kw, fid and BDUSS (the user), JSON replies. State: "forum_likes" [{user, fid}].
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class ForumLikeRoutes {
    private final StandInServer mServer;

    ForumLikeRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/c/forum/like", body -> change(body, true));
        this.mServer.route("c/c/forum/unlike", body -> change(body, false));
    }

    /** Whether this user likes this forum now. */
    boolean isLiked(String user, long fid) {
        return indexOf(user, fid) >= 0;
    }

    private int indexOf(String user, long fid) {
        JSONArray likes = this.mServer.list("forum_likes");
        for (int i = 0; i < likes.length(); i++) {
            JSONObject like = likes.optJSONObject(i);
            if (like != null && like.optString("user").equals(user) && like.optLong("fid") == fid) {
                return i;
            }
        }
        return -1;
    }

    private byte[] change(byte[] body, boolean like) throws JSONException {
        Map<String, String> form = StandInServer.form(body);
        String user = form.getOrDefault("BDUSS", "");
        long fid = StandInServer.parseLong(form.get("fid"));
        JSONObject reply = new JSONObject();
        if (user.isEmpty()) {
            return StandInServer.json(reply, 1, "请先登录");
        }
        if (fid <= 0) {
            return StandInServer.json(reply, 3, "吧不存在");
        }
        int index = indexOf(user, fid);
        if (like && index < 0) {
            this.mServer.list("forum_likes").put(new JSONObject().put("user", user).put("fid", fid));
        } else if (!like && index >= 0) {
            this.mServer.list("forum_likes").remove(index);
        }
        reply.put("info", new JSONObject().put("fid", String.valueOf(fid)).put("is_like", like ? 1 : 0));
        return StandInServer.json(reply, 0, "");
    }
}
