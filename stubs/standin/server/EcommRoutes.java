/*
 * Stand-in server routes of the shop (com.baidu.tieba.ecomm): form posts, JSON replies that
 * always carry error_code, error_msg and error_no. The signed-in user is the form's BDUSS.
 * State: "ecomm_users" [{id, name, portrait, phone}] (buyers and sellers as the shop shows them),
 * "ecomm_addresses" [{address_id, user, name, phone_num, province, city, county, street,
 * city_code, address, zip_code, is_default}], "ecomm_provinces" [{name, code, city_list [{name,
 * code, county_list [{name, code}]}]}], "ecomm_products" [{product_id, seller, title, info,
 * unit_price, ship_fee, stock, sales, is_display, images [{small_pic, big_pic}]}] and
 * "ecomm_orders" [{order_id, buyer, seller, product_id, thread_id, forum_name, unit_count,
 * unit_price, ship_fee, address_id, delivery_name, delivery_address, buyer_phone, buyer_name,
 * zip_code, order_msg, state, refund_state, order_flag, wallet_order_id, close_reason,
 * create_time, close_time, auto_receive_time, refund_auto_time, refund_delivery_deadline,
 * remind_time, delivery_info [{context, ftime}]}]. Order states: 0 unpaid, 1 paid, 2 closed,
 * 3 shipped, 4 done; times in seconds; ship_fee is per unit, so the total is (unit_price + ship_fee)
 * times unit_count, as the confirm screen counts it. Other shop routes join through route()/helpers here.
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

class EcommRoutes {
    /** An unpaid order closes itself this long after it is made. */
    static final long PAY_WINDOW = 24 * 3600;
    /** A shipped order counts as received this long after shipping. */
    static final long RECEIVE_WINDOW = 10 * 24 * 3600;
    final StandInServer mServer;

    /** One shop endpoint: the form in (with the signed-in user), the reply's fields out. */
    interface ShopRoute {
        JSONObject handle(Map<String, String> form, String user) throws Exception;
    }

    /** A refusal: the reply's error number and message. */
    static class Refusal extends Exception {
        final int mCode;

        Refusal(int code, String message) {
            super(message);
            this.mCode = code;
        }
    }

    EcommRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        route("c/e/ecomm/address/list", (form, user) -> addressList(signedIn(user)));
        route("c/c/encourage/ecomm/address/save", this::saveAddress);
        route("c/c/encourage/ecomm/address/delete", this::deleteAddress);
        route("c/c/encourage/ecomm/address/setDefault", this::setDefaultAddress);
        route("c/e/ecomm/address/provinceList", (form, user) -> new JSONObject().put("province_list", this.mServer.list("ecomm_provinces")));
        route("c/e/ecomm/order/prepare", this::prepareOrder);
        route("c/c/encourage/ecomm/order/create", this::createOrder);
        route("c/e/ecomm/order/detail", this::orderDetail);
        route("c/c/encourage/ecomm/order/modifyShipFee", this::modifyShipFee);
        route("c/c/encourage/ecomm/order/cancel", this::cancelOrder);
        route("c/c/encourage/ecomm/order/remind", this::remindOrder);
        route("c/c/encourage/ecomm/order/receive", this::receiveOrder);
        route("c/c/encourage/ecomm/order/applyRefund", this::applyRefund);
        route("c/c/encourage/ecomm/order/pay", this::payOrder);
        route("c/e/ecomm/canSendThread", this::canSendThread);
    }

    /** Registers a shop endpoint: reads the form, answers with the error block and the fields. */
    void route(String path, ShopRoute route) {
        this.mServer.route(path, body -> {
            Map<String, String> form = StandInServer.form(body);
            try {
                return StandInServer.json(route.handle(form, form.getOrDefault("BDUSS", "")), 0, "");
            } catch (Refusal refusal) {
                return StandInServer.json(new JSONObject(), refusal.mCode, refusal.getMessage());
            }
        });
    }

    static String signedIn(String user) throws Refusal {
        if (user == null || user.isEmpty()) {
            throw new Refusal(1, "请先登录");
        }
        return user;
    }

    static long parseLong(String text) {
        return StandInServer.parseLong(text == null ? null : text.trim());
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    JSONObject user(String id) {
        return StandInServer.find(this.mServer.list("ecomm_users"), "id", parseLong(id));
    }

    JSONObject product(long productId) {
        return StandInServer.find(this.mServer.list("ecomm_products"), "product_id", productId);
    }

    /** The order of this id that the user takes part in (as buyer or seller), or a refusal. */
    JSONObject order(String orderId, String user) throws Refusal {
        JSONObject order = StandInServer.find(this.mServer.list("ecomm_orders"), "order_id", parseLong(orderId));
        if (order == null) {
            throw new Refusal(4, "订单不存在");
        }
        if (!user.equals(order.optString("buyer")) && !user.equals(order.optString("seller"))) {
            throw new Refusal(5, "无权查看该订单");
        }
        return order;
    }

    /** Refuses unless the user is this side ("buyer" or "seller") of the order in one of the states. */
    static void require(JSONObject order, String user, String side, int... states) throws Refusal {
        if (!user.equals(order.optString(side))) {
            throw new Refusal(5, "无权操作该订单");
        }
        for (int state : states) {
            if (order.optInt("state") == state) {
                return;
            }
        }
        throw new Refusal(6, "订单状态已变化");
    }

    /** A verified seller (ecomm_sellers status 1) may post selling threads. */
    private JSONObject canSendThread(Map<String, String> form, String user) throws Exception {
        JSONObject seller = StandInServer.find(this.mServer.list("ecomm_sellers"), "user", signedIn(user));
        return new JSONObject().put("can_send_thread", seller != null && seller.optInt("status") == 1 ? 1 : 0);
    }

    // Addresses ---------------------------------------------------------------------------------

    private JSONObject addressList(String user) throws JSONException {
        JSONArray mine = new JSONArray();
        JSONArray all = this.mServer.list("ecomm_addresses");
        for (int i = 0; i < all.length(); i++) {
            if (user.equals(all.getJSONObject(i).optString("user"))) {
                mine.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("address_list", mine);
    }

    private JSONObject ownAddress(String user, String addressId) throws Refusal {
        JSONObject address = StandInServer.find(this.mServer.list("ecomm_addresses"), "address_id", parseLong(addressId));
        if (address == null || !user.equals(address.optString("user"))) {
            throw new Refusal(7, "地址不存在");
        }
        return address;
    }

    /** Adds an address (no address_id) or changes one; the first or a default one becomes the default. */
    private JSONObject saveAddress(Map<String, String> form, String user) throws Exception {
        signedIn(user);
        String name = form.getOrDefault("name", "").trim();
        String phone = form.getOrDefault("phone_num", "").trim();
        if (name.isEmpty() || phone.length() < 7 || form.getOrDefault("address", "").trim().isEmpty()) {
            throw new Refusal(8, "地址信息不完整");
        }
        boolean adding = parseLong(form.get("address_id")) == 0;
        JSONObject address = adding ? new JSONObject().put("address_id", this.mServer.nextId("ecomm_addresses", "address_id", 1)).put("user", user) : ownAddress(user, form.get("address_id"));
        for (String key : new String[]{"name", "phone_num", "province", "city", "county", "street", "city_code", "address", "zip_code"}) {
            address.put(key, form.getOrDefault(key, "").trim());
        }
        if (adding) {
            address.put("is_default", 0);
            this.mServer.list("ecomm_addresses").put(address);
        }
        if ("1".equals(form.get("is_default")) || addressList(user).getJSONArray("address_list").length() == 1) {
            makeDefault(user, address);
        }
        return addressList(user);
    }

    private JSONObject deleteAddress(Map<String, String> form, String user) throws Exception {
        JSONObject address = ownAddress(signedIn(user), form.get("address_id"));
        JSONArray all = this.mServer.list("ecomm_addresses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i) == address) {
                all.remove(i);
                break;
            }
        }
        JSONArray rest = addressList(user).getJSONArray("address_list");
        if (address.optInt("is_default") == 1 && rest.length() > 0) {
            makeDefault(user, rest.getJSONObject(0));
        }
        return addressList(user);
    }

    private JSONObject setDefaultAddress(Map<String, String> form, String user) throws Exception {
        makeDefault(signedIn(user), ownAddress(user, form.get("address_id")));
        return addressList(user);
    }

    private void makeDefault(String user, JSONObject chosen) throws JSONException {
        JSONArray all = this.mServer.list("ecomm_addresses");
        for (int i = 0; i < all.length(); i++) {
            JSONObject address = all.getJSONObject(i);
            if (user.equals(address.optString("user"))) {
                address.put("is_default", address == chosen ? 1 : 0);
            }
        }
    }

    // Orders ------------------------------------------------------------------------------------

    /** The form's product when it is on shelf, or a refusal. */
    private JSONObject productOnShelf(Map<String, String> form) throws Refusal {
        JSONObject product = product(parseLong(form.get("product_id")));
        if (product == null || product.optInt("status", 1) != 1) {
            throw new Refusal(9, "商品已下架");
        }
        return product;
    }

    private JSONObject prepareOrder(Map<String, String> form, String user) throws Exception {
        signedIn(user);
        JSONObject product = productOnShelf(form);
        JSONObject address = new JSONObject().put("address_id", 0);
        JSONArray mine = addressList(user).getJSONArray("address_list");
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).optInt("is_default") == 1) {
                address = mine.getJSONObject(i);
            }
        }
        JSONObject buyer = user(user);
        JSONArray images = product.optJSONArray("images");
        return new JSONObject()
                .put("address", address)
                .put("user", new JSONObject().put("name", buyer == null ? user : buyer.optString("name")).put("avatar", buyer == null ? "" : buyer.optString("portrait")))
                .put("product", new JSONObject()
                        .put("max_unit_count", product.optLong("stock"))
                        .put("image_url", images == null || images.length() == 0 ? "" : images.getJSONObject(0).optString("small_pic"))
                        .put("title", product.optString("title"))
                        .put("unit_price", product.optDouble("unit_price"))
                        .put("ship_fee", product.optDouble("ship_fee")));
    }

    /** Makes an unpaid order for the chosen count and address; the stock is held for it. */
    private JSONObject createOrder(Map<String, String> form, String user) throws Exception {
        signedIn(user);
        JSONObject product = productOnShelf(form);
        if (user.equals(product.optString("seller"))) {
            throw new Refusal(10, "不能购买自己的商品");
        }
        long count = parseLong(form.get("unit_count"));
        if (count < 1 || count > product.optLong("stock")) {
            throw new Refusal(11, "购买数量超出库存");
        }
        JSONObject address = ownAddress(user, form.get("address_id"));
        long now = now();
        JSONObject order = new JSONObject()
                .put("order_id", this.mServer.nextId("ecomm_orders", "order_id", 1))
                .put("buyer", user).put("seller", product.optString("seller"))
                .put("product_id", product.optLong("product_id")).put("thread_id", parseLong(form.get("thread_id")))
                .put("unit_count", count).put("unit_price", product.optDouble("unit_price")).put("ship_fee", product.optDouble("ship_fee"))
                .put("address_id", address.optLong("address_id"))
                .put("delivery_name", form.getOrDefault("delivery_name", address.optString("name")))
                .put("delivery_address", form.getOrDefault("delivery_address", address.optString("address")))
                .put("buyer_phone", form.getOrDefault("buyer_phone", address.optString("phone_num")))
                .put("buyer_name", form.getOrDefault("buyer_name", "")).put("zip_code", form.getOrDefault("zip_code", ""))
                .put("order_msg", form.getOrDefault("order_msg", ""))
                .put("state", 0).put("refund_state", 0).put("order_flag", 1)
                .put("create_time", now).put("close_time", now + PAY_WINDOW);
        product.put("stock", product.optLong("stock") - count);
        this.mServer.list("ecomm_orders").put(order);
        return new JSONObject().put("order_info", new JSONObject().put("order_id", String.valueOf(order.getLong("order_id"))));
    }

    /** The order as its detail page reads it, with the server's clock and the tracking lines. */
    JSONObject orderDetail(Map<String, String> form, String user) throws Exception {
        JSONObject order = order(form.get("order_id"), signedIn(user));
        JSONObject product = product(order.optLong("product_id"));
        JSONObject buyer = user(order.optString("buyer"));
        JSONObject seller = user(order.optString("seller"));
        JSONArray images = product == null ? null : product.optJSONArray("images");
        double price = order.optDouble("unit_price");
        double fee = order.optDouble("ship_fee");
        long count = order.optLong("unit_count");
        JSONObject info = new JSONObject();
        for (String key : new String[]{"thread_id", "forum_name", "product_id", "order_msg", "delivery_name", "delivery_address", "buyer_phone",
                "state", "refund_state", "order_flag", "wallet_order_id", "close_reason", "create_time", "close_time", "auto_receive_time",
                "refund_auto_time", "refund_delivery_deadline"}) {
            info.put(key, order.opt(key));
        }
        info.put("order_id", String.valueOf(order.optLong("order_id")))
                .put("buyer_id", order.optString("buyer")).put("seller_id", order.optString("seller"))
                .put("buyer_name", buyer == null ? order.optString("buyer_name") : buyer.optString("name"))
                .put("buyer_portrait", buyer == null ? "" : buyer.optString("portrait"))
                .put("seller_name", seller == null ? "" : seller.optString("name"))
                .put("seller_phone", seller == null ? "" : seller.optString("phone"))
                .put("seller_portrait", seller == null ? "" : seller.optString("portrait"))
                .put("product_name", product == null ? "" : product.optString("title"))
                .put("product_image", images == null || images.length() == 0 ? "" : images.getJSONObject(0).optString("small_pic"))
                .put("product_price", price).put("product_num", count).put("ship_fee", fee)
                .put("total_price", (price + fee) * count)
                .put("disbursements", order.optInt("state") == 0 ? 0 : (price + fee) * count);
        JSONArray delivery = order.optJSONArray("delivery_info");
        return new JSONObject().put("time", now()).put("order_info", info).put("delivery_info", delivery == null ? new JSONArray() : delivery);
    }

    /** The seller changes the shipping fee (in yuan) of an unpaid order. */
    private JSONObject modifyShipFee(Map<String, String> form, String user) throws Exception {
        JSONObject order = order(form.get("order_id"), signedIn(user));
        require(order, user, "seller", 0);
        double fee;
        try {
            fee = Double.parseDouble(form.getOrDefault("ship_fee", ""));
        } catch (NumberFormatException e) {
            throw new Refusal(12, "运费格式不正确");
        }
        if (fee < 0 || fee > 100000) {
            throw new Refusal(12, "运费格式不正确");
        }
        order.put("ship_fee", Math.round(fee * 100) / 100.0);
        return new JSONObject();
    }

    /** The buyer cancels, or the seller closes, an unpaid order; its stock comes back. */
    private JSONObject cancelOrder(Map<String, String> form, String user) throws Exception {
        JSONObject order = order(form.get("order_id"), signedIn(user));
        if (order.optInt("state") != 0) {
            throw new Refusal(6, "订单状态已变化");
        }
        boolean bySeller = user.equals(order.optString("seller"));
        order.put("state", 2).put("close_time", now()).put("close_reason", bySeller ? "卖家关闭了订单" : "买家取消了订单");
        JSONObject product = product(order.optLong("product_id"));
        if (product != null) {
            product.put("stock", product.optLong("stock") + order.optLong("unit_count"));
        }
        return new JSONObject().put("order_info", new JSONObject().put("order_id", String.valueOf(order.optLong("order_id"))));
    }

    /** The buyer reminds the seller to ship a paid order. */
    private JSONObject remindOrder(Map<String, String> form, String user) throws Exception {
        JSONObject order = order(form.get("order_id"), signedIn(user));
        require(order, user, "buyer", 1);
        order.put("remind_time", now());
        return new JSONObject();
    }

    /** The buyer confirms receipt of a shipped order: the deal is done and counts as sales. */
    private JSONObject receiveOrder(Map<String, String> form, String user) throws Exception {
        JSONObject order = order(form.get("order_id"), signedIn(user));
        require(order, user, "buyer", 3);
        order.put("state", 4);
        JSONObject product = product(order.optLong("product_id"));
        if (product != null) {
            product.put("sales", product.optLong("sales") + order.optLong("unit_count"));
        }
        return new JSONObject();
    }

    /** The buyer's order that may get a refund now: paid or shipped, with none going. */
    JSONObject refundable(Map<String, String> form, String user) throws Exception {
        JSONObject order = order(form.get("order_id"), signedIn(user));
        require(order, user, "buyer", 1, 3);
        int refund = order.optInt("refund_state");
        if (refund != 0 && refund != 2) {
            throw new Refusal(13, "退款处理中");
        }
        return order;
    }

    /** The buyer may ask for a refund of a paid or shipped order that has none going. */
    private JSONObject applyRefund(Map<String, String> form, String user) throws Exception {
        return new JSONObject().put("order_id", String.valueOf(refundable(form, user).optLong("order_id")));
    }

    /** The payment service reports an unpaid order paid: it now waits to be shipped. */
    private JSONObject payOrder(Map<String, String> form, String user) throws Exception {
        JSONObject order = StandInServer.find(this.mServer.list("ecomm_orders"), "order_id", parseLong(form.get("order_id")));
        if (order == null) {
            throw new Refusal(4, "订单不存在");
        }
        if (order.optInt("state") != 0) {
            throw new Refusal(6, "订单状态已变化");
        }
        order.put("state", 1).put("wallet_order_id", 900000000L + order.optLong("order_id"));
        return new JSONObject();
    }
}
