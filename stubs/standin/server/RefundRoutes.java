/*
 * Stand-in server routes of the shop's refunds and deliveries, kept on the orders of EcommRoutes.
 * State: "ecomm_refund_options" {return_type [{desc, value}] (value 1 means the goods go back),
 * refund_type [{desc, value}] (value 2 refunds the goods without the shipping fee), reason [..]},
 * "ecomm_express_companies" [{name, code, prefix [..]}] and "ecomm_express_version"; on an order:
 * "refund" {return_type, refund_type, reason, refund_desc, refund_amount, images [{small_pic,
 * big_pic}], refuse_reason, apply_time, return_delivery {com, delivery_no, detail [{context,
 * ftime}]}} beside its refund_state (1 asked, 2 refused, 3 agreed: send the goods back, 4 goods
 * sent back, 5 refunded), and "delivery" {com, delivery_no} beside its tracking lines
 * "delivery_info" [{context, ftime}]. A waybill number's company is guessed by the longest
 * company prefix it starts with.
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

class RefundRoutes {
    /** The seller answers a refund, or the buyer sends the goods back, within this time. */
    static final long REFUND_WINDOW = 7 * 24 * 3600;
    private final StandInServer mServer;
    private final EcommRoutes mShop;

    RefundRoutes(StandInServer server) {
        this.mServer = server;
        this.mShop = new EcommRoutes(server);
    }

    void register() {
        this.mShop.route("c/e/ecomm/refund/prepare", this::prepare);
        this.mShop.route("c/c/encourage/ecomm/refund/apply", this::apply);
        this.mShop.route("c/e/ecomm/refund/detail", this::detail);
        this.mShop.route("c/c/encourage/ecomm/refund/agree", this::agree);
        this.mShop.route("c/c/encourage/ecomm/refund/transfer", this::transfer);
        this.mShop.route("c/c/encourage/ecomm/refund/refuse", this::refuse);
        this.mShop.route("c/e/ecomm/express/list", (form, user) -> new JSONObject()
                .put("timestamp", String.valueOf(this.mServer.getState().opt("ecomm_express_version"))).put("list", companies(null)));
        this.mShop.route("c/e/ecomm/express/guess", (form, user) -> new JSONObject().put("list", companies(form.getOrDefault("delivery_no", ""))));
        this.mShop.route("c/c/encourage/ecomm/express/confirmDelivery", this::confirmDelivery);
        this.mShop.route("c/e/ecomm/express/detail", this::expressDetail);
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    /** The options of the refund form; goods not shipped yet can't go back. */
    private JSONObject prepare(Map<String, String> form, String user) throws Exception {
        JSONObject order = this.mShop.refundable(form, user);
        JSONObject options = this.mServer.getState().optJSONObject("ecomm_refund_options");
        JSONArray types = options.optJSONArray("return_type");
        JSONArray offered = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            if (order.optInt("state") == 3 || types.getJSONObject(i).optInt("value") != 1) {
                offered.put(types.getJSONObject(i));
            }
        }
        return new JSONObject().put("order_id", String.valueOf(order.optLong("order_id"))).put("return_type", offered)
                .put("refund_type", options.optJSONArray("refund_type")).put("reason", options.optJSONArray("reason"));
    }

    private static String desc(JSONArray options, int value) {
        for (int i = 0; options != null && i < options.length(); i++) {
            if (options.optJSONObject(i).optInt("value") == value) {
                return options.optJSONObject(i).optString("desc");
            }
        }
        return null;
    }

    /** Stores the buyer's refund: a reason and known types are needed; the amount follows the refund type (the ship fee is per unit). */
    private JSONObject apply(Map<String, String> form, String user) throws Exception {
        JSONObject order = this.mShop.refundable(form, user);
        JSONObject options = this.mServer.getState().optJSONObject("ecomm_refund_options");
        String reason = form.getOrDefault("reason", "").trim();
        int returnType = (int) EcommRoutes.parseLong(form.get("return_type"));
        int refundType = (int) EcommRoutes.parseLong(form.get("refund_type"));
        if (reason.isEmpty()) {
            throw new EcommRoutes.Refusal(20, "请选择退款原因");
        }
        if (desc(options.optJSONArray("return_type"), returnType) == null || desc(options.optJSONArray("refund_type"), refundType) == null
                || (returnType == 1 && order.optInt("state") != 3)) {
            throw new EcommRoutes.Refusal(21, "请选择退款方式");
        }
        double goods = order.optDouble("unit_price") * order.optLong("unit_count");
        double amount = refundType == 2 ? goods : goods + order.optDouble("ship_fee") * order.optLong("unit_count");
        JSONArray images = form.get("images") == null || form.get("images").isEmpty() ? new JSONArray() : new JSONArray(form.get("images"));
        long now = EcommRoutes.now();
        order.put("refund", new JSONObject().put("return_type", returnType).put("refund_type", refundType).put("reason", reason)
                .put("refund_desc", form.getOrDefault("refund_desc", "")).put("refund_amount", Math.round(amount * 100) / 100.0)
                .put("images", images).put("apply_time", now));
        order.put("refund_state", 1).put("refund_auto_time", now + REFUND_WINDOW);
        return new JSONObject();
    }

    /** The refund of an order as its detail page reads it. */
    private JSONObject detail(Map<String, String> form, String user) throws Exception {
        JSONObject order = this.mShop.order(form.get("order_id"), EcommRoutes.signedIn(user));
        JSONObject refund = order.optJSONObject("refund");
        if (refund == null) {
            throw new EcommRoutes.Refusal(22, "该订单没有退款");
        }
        JSONObject options = this.mServer.getState().optJSONObject("ecomm_refund_options");
        JSONObject info = new JSONObject(refund.toString())
                .put("order_id", String.valueOf(order.optLong("order_id")))
                .put("refund_state", order.optInt("refund_state")).put("order_state", order.optInt("state"))
                .put("return_type", desc(options.optJSONArray("return_type"), refund.optInt("return_type")))
                .put("refund_type", desc(options.optJSONArray("refund_type"), refund.optInt("refund_type")))
                .put("apply_time", time(refund.optLong("apply_time")))
                .put("has_delivery", order.has("delivery") || refund.has("return_delivery"));
        info.remove("return_delivery");
        return new JSONObject().put("refund_info", info);
    }

    /** The seller's side of an order whose refund is in this state. */
    private JSONObject sellersRefund(Map<String, String> form, String user, int refundState) throws Exception {
        JSONObject order = this.mShop.order(form.get("order_id"), EcommRoutes.signedIn(user));
        EcommRoutes.require(order, user, "seller", 1, 3);
        if (order.optInt("refund_state") != refundState || !order.has("refund")) {
            throw new EcommRoutes.Refusal(6, "订单状态已变化");
        }
        return order;
    }

    private static void refunded(JSONObject order) throws Exception {
        order.put("refund_state", 5).put("state", 2).put("close_time", EcommRoutes.now()).put("close_reason", "退款成功，交易关闭");
    }

    /** The seller agrees: goods that go back wait for the buyer to send them, else the money goes back now. */
    private JSONObject agree(Map<String, String> form, String user) throws Exception {
        JSONObject order = sellersRefund(form, user, 1);
        if (order.getJSONObject("refund").optInt("return_type") == 1) {
            order.put("refund_state", 3).put("refund_delivery_deadline", EcommRoutes.now() + REFUND_WINDOW);
        } else {
            refunded(order);
        }
        return new JSONObject();
    }

    /** The seller got the goods back and transfers the money. */
    private JSONObject transfer(Map<String, String> form, String user) throws Exception {
        refunded(sellersRefund(form, user, 4));
        return new JSONObject();
    }

    private JSONObject refuse(Map<String, String> form, String user) throws Exception {
        String reason = form.getOrDefault("reason", "").trim();
        if (reason.isEmpty()) {
            throw new EcommRoutes.Refusal(23, "请填写拒绝理由");
        }
        JSONObject order = sellersRefund(form, user, 1);
        order.getJSONObject("refund").put("refuse_reason", reason);
        order.put("refund_state", 2);
        return new JSONObject();
    }

    /** The companies whose prefix the number starts with, longest prefix first (all of them for null). */
    private JSONArray companies(String number) throws Exception {
        JSONArray all = this.mServer.list("ecomm_express_companies");
        JSONArray found = new JSONArray();
        int best = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject company = all.getJSONObject(i);
            JSONArray prefixes = company.optJSONArray("prefix");
            int length = -1;
            for (int j = 0; number != null && prefixes != null && j < prefixes.length(); j++) {
                if (number.toUpperCase(Locale.US).startsWith(prefixes.getString(j))) {
                    length = Math.max(length, prefixes.getString(j).length());
                }
            }
            JSONObject item = new JSONObject().put("name", company.optString("name")).put("code", company.optString("code"));
            if (number == null || length == best) {
                found.put(item);
            } else if (length > best) {
                found = new JSONArray().put(item);
                best = length;
            }
        }
        return number == null || best > 0 ? found : new JSONArray();
    }

    /**
     * The seller ships a paid order (identity_status 0), or the buyer sends the goods of an agreed
     * refund back (1), with a known company and a waybill number; tracking starts with one line.
     */
    private JSONObject confirmDelivery(Map<String, String> form, String user) throws Exception {
        JSONObject order = this.mShop.order(form.get("order_id"), EcommRoutes.signedIn(user));
        String number = form.getOrDefault("delivery_no", "").trim();
        String company = form.getOrDefault("company", "").trim();
        boolean known = false;
        JSONArray all = this.mServer.list("ecomm_express_companies");
        for (int i = 0; i < all.length(); i++) {
            known |= company.equals(all.getJSONObject(i).optString("name"));
        }
        if (number.isEmpty() || !known) {
            throw new EcommRoutes.Refusal(24, "请填写快递公司和运单号");
        }
        long now = EcommRoutes.now();
        JSONObject delivery = new JSONObject().put("com", company).put("delivery_no", number);
        if ("1".equals(form.get("identity_status"))) {
            EcommRoutes.require(order, user, "buyer", 3);
            if (order.optInt("refund_state") != 3) {
                throw new EcommRoutes.Refusal(6, "订单状态已变化");
            }
            delivery.put("detail", new JSONArray().put(new JSONObject().put("context", "买家已寄回商品，" + company + " " + number).put("ftime", time(now))));
            order.getJSONObject("refund").put("return_delivery", delivery);
            order.put("refund_state", 4);
        } else {
            EcommRoutes.require(order, user, "seller", 1);
            if (order.optInt("refund_state") == 1 || order.optInt("refund_state") == 3) {
                throw new EcommRoutes.Refusal(13, "退款处理中");
            }
            order.put("delivery", delivery).put("state", 3).put("auto_receive_time", now + EcommRoutes.RECEIVE_WINDOW)
                    .put("delivery_info", new JSONArray().put(new JSONObject().put("context", "卖家已发货，" + company + " " + number).put("ftime", time(now))));
        }
        return new JSONObject();
    }

    /** The order's latest delivery: the goods sent back when there are, else the shipment. */
    private JSONObject expressDetail(Map<String, String> form, String user) throws Exception {
        JSONObject order = this.mShop.order(form.get("order_id"), EcommRoutes.signedIn(user));
        JSONObject refund = order.optJSONObject("refund");
        JSONObject delivery = refund == null ? null : refund.optJSONObject("return_delivery");
        if (delivery == null && order.has("delivery")) {
            delivery = new JSONObject(order.getJSONObject("delivery").toString()).put("detail", order.optJSONArray("delivery_info"));
        }
        if (delivery == null) {
            throw new EcommRoutes.Refusal(25, "该订单还没有物流信息");
        }
        return new JSONObject().put("delivery_info", delivery);
    }
}
