/*
 * Stand-in server routes for the new-user interest guide (tblauncherInterestGuide.NewUserGuideModel):
 * c/f/guide/interestFrs, a form post of BDUSS (the user), answers the tags of state "interest_tags"
 * [{bid, btype, bicon, bname, bdesc, card_list [{fid, fname, cdesc, order}]}] in JSON, each card's
 * is_like from the forums the user likes (ForumLikeRoutes' "forum_likes"); c/f/guide/icon/BID.png
 * is a plain picture of one colour per tag.
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.io.IOException;

class GuideRoutes {
    private final StandInServer mServer;

    GuideRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/f/guide/interestFrs", this::interestFrs);
        this.mServer.route("c/f/guide/icon/", body -> icon(this.mServer.path()));
    }

    private byte[] interestFrs(byte[] body) throws JSONException {
        String user = StandInServer.form(body).getOrDefault("BDUSS", "");
        ForumLikeRoutes likes = new ForumLikeRoutes(this.mServer);
        JSONArray tags = new JSONArray(this.mServer.list("interest_tags").toString());
        for (int i = 0; i < tags.length(); i++) {
            JSONArray cards = tags.getJSONObject(i).optJSONArray("card_list");
            for (int j = 0; cards != null && j < cards.length(); j++) {
                JSONObject card = cards.getJSONObject(j);
                card.put("is_like", likes.isLiked(user, card.optLong("fid")) ? 1 : 0);
            }
        }
        return StandInServer.json(new JSONObject().put("tag_list", tags), 0, "");
    }

    private static byte[] icon(String path) throws IOException {
        return StandInServer.png(56, 56, Color.getHSBColor(Integer.parseInt(path.replaceAll("\\D", "")) % 10 / 10f, 0.5f, 0.9f));
    }
}
