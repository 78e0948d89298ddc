/*
 * Stand-in server routes for the lego cards of the forum lists. State: "lego_cards", the cards'
 * JSON as the app reads it (card_type 3 PK: pk_id, p_url "c/f/lego/pk/<pk_id>", pks [{index,
 * desc, num}]; card_type 5 bless: items [{blessId, name, pic, blessNum}]) plus who voted or
 * blessed: "voters" [{user, index}], an item's "blessed" [user]. A PK vote is a form post of
 * pk_index and BDUSS to the card's p_url (JSON reply); a bless is the protobuf SendBless request.
 * One vote per PK and user, one bless per item and user.
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import tbclient.SendBless.DataReq;
import tbclient.SendBless.DataRes;
import tbclient.SendBless.SendBlessReqIdl;
import tbclient.SendBless.SendBlessResIdl;

class LegoRoutes {
    private final StandInServer mServer;

    LegoRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/f/lego/pk/", this::pkVote);
        this.mServer.route("c/c/bless/sendBless", this::sendBless);
    }

    /** The card of this id as the user sees it: their vote or bless marked, the others' left out. */
    static JSONObject card(StandInServer server, long id, String user) throws JSONException {
        JSONObject stored = StandInServer.find(server.list("lego_cards"), "id", id);
        if (stored == null) {
            return null;
        }
        JSONObject card = new JSONObject(stored.toString());
        JSONArray voters = (JSONArray) card.remove("voters");
        for (int i = 0; voters != null && i < voters.length(); i++) {
            if (voters.getJSONObject(i).getString("user").equals(user)) {
                card.put("user_pk_index", voters.getJSONObject(i).getInt("index"));
            }
        }
        JSONArray items = card.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONArray blessed = (JSONArray) items.getJSONObject(i).remove("blessed");
            items.getJSONObject(i).put("canBless", blessed != null && blessed.toString().contains("\"" + user + "\"") ? 0 : 1);
        }
        return card;
    }

    private byte[] pkVote(byte[] body) throws JSONException {
        Map<String, String> form = StandInServer.form(body);
        String user = form.getOrDefault("BDUSS", "");
        String path = this.mServer.path();
        long pkId = StandInServer.parseLong(path.substring(path.lastIndexOf('/') + 1));
        int index = (int) StandInServer.parseLong(form.get("pk_index"));
        JSONObject card = StandInServer.find(this.mServer.list("lego_cards"), "pk_id", pkId);
        JSONObject reply = new JSONObject();
        if (user.isEmpty()) {
            return StandInServer.json(reply, 1, "请先登录");
        }
        JSONObject side = null;
        for (int i = 0; card != null && i < card.getJSONArray("pks").length(); i++) {
            if (card.getJSONArray("pks").getJSONObject(i).getInt("index") == index) {
                side = card.getJSONArray("pks").getJSONObject(i);
            }
        }
        if (side == null) {
            return StandInServer.json(reply, 3, "PK不存在");
        }
        if (!card.has("voters")) {
            card.put("voters", new JSONArray());
        }
        JSONArray voters = card.getJSONArray("voters");
        for (int i = 0; i < voters.length(); i++) {
            if (voters.getJSONObject(i).getString("user").equals(user)) {
                return StandInServer.json(reply, 2, "你已经投过票了");
            }
        }
        voters.put(new JSONObject().put("user", user).put("index", index));
        side.put("num", side.optLong("num") + 1);
        reply.put("data", new JSONObject().put("pk_id", pkId).put("pk_index", index).put("num", side.getLong("num")));
        return StandInServer.json(reply, 0, "");
    }

    private byte[] sendBless(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, SendBlessReqIdl.class).data;
        String user = StandInServer.user(req.common);
        JSONObject item = null;
        JSONArray cards = this.mServer.list("lego_cards");
        for (int i = 0; item == null && i < cards.length(); i++) {
            JSONArray items = cards.getJSONObject(i).optJSONArray("items");
            item = items == null ? null : StandInServer.find(items, "blessId", req.bless_id);
        }
        SendBlessResIdl.Builder res = new SendBlessResIdl.Builder();
        if (user.isEmpty()) {
            res.error = StandInServer.error(1, "请先登录");
        } else if (item == null) {
            res.error = StandInServer.error(3, "祝福不存在");
        } else if (item.optJSONArray("blessed") != null && item.getJSONArray("blessed").toString().contains("\"" + user + "\"")) {
            res.error = StandInServer.error(2, "你已经祝福过了");
        } else {
            if (!item.has("blessed")) {
                item.put("blessed", new JSONArray());
            }
            item.getJSONArray("blessed").put(user);
            item.put("blessNum", item.optLong("blessNum") + 1);
            DataRes.Builder data = new DataRes.Builder();
            data.bless_num = item.getLong("blessNum");
            res.data = data.build(true);
            res.error = StandInServer.error(0, "");
        }
        return res.build(true).toByteArray();
    }
}
