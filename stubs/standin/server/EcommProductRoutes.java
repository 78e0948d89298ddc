/*
 * Stand-in server routes of the shop's products, shop window, categories and forums, joined to the
 * shop routes (EcommRoutes: form posts, JSON replies with the error block, the user is the form's
 * BDUSS). State: the products of "ecomm_products" gain status (1 on shelf, 2 off shelf; 1 when
 * missing), category_id, recommenders [user ids] and images [{pic_id, small_pic, big_pic}];
 * "ecomm_categories" [{category_id, category_name, is_enabled}]; "ecomm_forums" [{forum_id,
 * forum_name, avatar, slogan, member_num, thread_num}]; "ecomm_bound_forums" [{user, forum_id,
 * status (0 under review)}]. Prices come in as cents and are kept in yuan.
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class EcommProductRoutes {
    private final StandInServer mServer;
    private final EcommRoutes mShop;

    EcommProductRoutes(StandInServer server) {
        this.mServer = server;
        this.mShop = new EcommRoutes(server);
    }

    void register() {
        this.mShop.route("c/e/ecomm/getUserProduct", (form, user) -> products("product", EcommRoutes.signedIn(user), false));
        this.mShop.route("c/e/ecomm/getWindowProduct", (form, user) -> products("product", EcommRoutes.signedIn(user), true));
        this.mShop.route("c/e/ecomm/getHisProduct", (form, user) -> products("list", form.getOrDefault("user_id", ""), true));
        this.mShop.route("c/c/encourage/ecomm/onShelveProduct", (form, user) -> shelve(form, user, 1));
        this.mShop.route("c/c/encourage/ecomm/offShelveProduct", (form, user) -> shelve(form, user, 2));
        this.mShop.route("c/c/encourage/ecomm/setDisplay", this::setDisplay);
        this.mShop.route("c/c/encourage/ecomm/saveProduct", this::saveProduct);
        this.mShop.route("c/e/ecomm/getProduct", (form, user) -> new JSONObject().put("product", out(own(form, user))));
        this.mShop.route("c/e/ecomm/getCategoryList", (form, user) -> new JSONObject().put("category_list", this.mServer.list("ecomm_categories")));
        this.mShop.route("c/e/ecomm/product/detail", this::detail);
        this.mShop.route("c/c/encourage/ecomm/product/recommend", this::recommend);
        this.mShop.route("c/e/ecomm/searchForum", this::searchForum);
        this.mShop.route("c/c/encourage/ecomm/bindForum", this::bindForum);
        this.mShop.route("c/e/ecomm/order/list", this::orderList);
    }

    /** The product as the app reads it: its stored fields, its status and its category's name. */
    private JSONObject out(JSONObject product) throws JSONException {
        JSONObject out = new JSONObject(product.toString());
        out.put("status", status(product));
        out.remove("recommenders");
        JSONObject category = StandInServer.find(this.mServer.list("ecomm_categories"), "category_id", product.optLong("category_id"));
        out.put("category_name", category == null ? "" : category.optString("category_name"));
        return out;
    }

    private static int status(JSONObject product) {
        return product.optInt("status", 1);
    }

    /** The seller's products (on shelf only when asked) under the key. */
    private JSONObject products(String key, String seller, boolean onShelfOnly) throws JSONException {
        JSONArray all = this.mServer.list("ecomm_products");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject product = all.getJSONObject(i);
            if (seller.equals(product.optString("seller")) && (!onShelfOnly || status(product) == 1)) {
                list.put(out(product));
            }
        }
        return new JSONObject().put(key, list);
    }

    /** The product of the form's product_id, or a refusal. */
    private JSONObject product(Map<String, String> form) throws EcommRoutes.Refusal {
        JSONObject product = this.mShop.product(EcommRoutes.parseLong(form.getOrDefault("product_id", "0")));
        if (product == null) {
            throw new EcommRoutes.Refusal(20, "商品不存在");
        }
        return product;
    }

    /** The signed-in seller's product of the form's product_id, or a refusal. */
    private JSONObject own(Map<String, String> form, String user) throws Exception {
        JSONObject product = product(form);
        if (!EcommRoutes.signedIn(user).equals(product.optString("seller"))) {
            throw new EcommRoutes.Refusal(21, "不是你的商品");
        }
        return product;
    }

    /** On shelf (1) or off shelf (2); a product off shelf leaves the window too. */
    private JSONObject shelve(Map<String, String> form, String user, int status) throws Exception {
        JSONObject product = own(form, user);
        product.put("status", status);
        if (status == 2) {
            product.put("is_display", 0);
        }
        return new JSONObject();
    }

    /** The window shows the seller's products on shelf whose ids are listed, and no others. */
    private JSONObject setDisplay(Map<String, String> form, String user) throws Exception {
        String seller = EcommRoutes.signedIn(user);
        List<String> ids = Arrays.asList(form.getOrDefault("product_ids", "").split(","));
        JSONArray all = this.mServer.list("ecomm_products");
        for (int i = 0; i < all.length(); i++) {
            JSONObject product = all.getJSONObject(i);
            if (seller.equals(product.optString("seller"))) {
                product.put("is_display", status(product) == 1 && ids.contains(String.valueOf(product.optLong("product_id"))) ? 1 : 0);
            }
        }
        return new JSONObject();
    }

    /**
     * With a title: a new product (id 0, goes on shelf) or all fields of an off-shelf one. Without:
     * the price, stock and postage of the seller's product. The form's checks are made again.
     */
    private JSONObject saveProduct(Map<String, String> form, String user) throws Exception {
        String seller = EcommRoutes.signedIn(user);
        long price = EcommRoutes.parseLong(form.getOrDefault("unit_price", "0"));
        long stock = EcommRoutes.parseLong(form.getOrDefault("stock", "0"));
        long fee = EcommRoutes.parseLong(form.getOrDefault("ship_fee", "-1"));
        if (price <= 0 || price > 100000000L || stock < 1 || stock > 1000000 || fee < 0 || fee > 10000000L) {
            throw new EcommRoutes.Refusal(22, "价格、库存或运费不正确");
        }
        boolean isNew = EcommRoutes.parseLong(form.getOrDefault("product_id", "0")) == 0;
        JSONObject product;
        if (!form.containsKey("title")) {
            product = own(form, user);
        } else {
            JSONObject category = StandInServer.find(this.mServer.list("ecomm_categories"), "category_id", EcommRoutes.parseLong(form.getOrDefault("category_id", "0")));
            String[] pics = form.getOrDefault("pic_ids", "").isEmpty() ? new String[0] : form.get("pic_ids").split(",");
            if (form.get("title").trim().isEmpty() || pics.length == 0 || category == null || category.optInt("is_enabled", 1) != 1) {
                throw new EcommRoutes.Refusal(23, "标题、图片或类目不正确");
            }
            if (isNew) {
                product = new JSONObject().put("product_id", this.mServer.nextId("ecomm_products", "product_id", 101)).put("seller", seller)
                        .put("sales", 0).put("is_display", 0).put("status", 1);
                this.mServer.list("ecomm_products").put(product);
            } else {
                product = own(form, user);
                if (status(product) == 1) {
                    throw new EcommRoutes.Refusal(24, "在售商品只能修改价格、库存和运费");
                }
            }
            JSONArray images = new JSONArray();
            for (String pic : pics) {
                String url = this.mServer.getAddress() + "c/s/pic/" + pic;
                images.put(new JSONObject().put("pic_id", pic).put("small_pic", url + "_small").put("big_pic", url + "_big"));
            }
            product.put("title", form.get("title")).put("info", form.getOrDefault("info", "")).put("images", images)
                    .put("category_id", category.optLong("category_id"));
        }
        product.put("unit_price", price / 100.0).put("stock", stock).put("ship_fee", fee / 100.0);
        return new JSONObject().put("product_id", product.optLong("product_id"));
    }

    /** A product with its seller and recommendations; the signed-in user's own one is marked. */
    private JSONObject detail(Map<String, String> form, String user) throws Exception {
        JSONObject product = product(form);
        JSONObject seller = this.mShop.user(product.optString("seller"));
        JSONArray recommenders = product.optJSONArray("recommenders");
        boolean recommended = false;
        for (int i = 0; recommenders != null && i < recommenders.length(); i++) {
            recommended |= recommenders.optString(i).equals(user);
        }
        return new JSONObject().put("product", out(product))
                .put("seller", new JSONObject().put("user_id", product.optString("seller"))
                        .put("name", seller == null ? "" : seller.optString("name")).put("phone", seller == null ? "" : seller.optString("phone")))
                .put("recommendations", recommenders == null ? 0 : recommenders.length()).put("has_recommend", recommended ? 1 : 0);
    }

    /** The signed-in user recommends the product once. */
    private JSONObject recommend(Map<String, String> form, String user) throws Exception {
        String me = EcommRoutes.signedIn(user);
        JSONObject product = product(form);
        JSONArray recommenders = product.optJSONArray("recommenders");
        if (recommenders == null) {
            recommenders = new JSONArray();
            product.put("recommenders", recommenders);
        }
        for (int i = 0; i < recommenders.length(); i++) {
            if (recommenders.optString(i).equals(me)) {
                throw new EcommRoutes.Refusal(25, "已经推荐过了");
            }
        }
        recommenders.put(me);
        return new JSONObject().put("recommendations", recommenders.length());
    }

    /** The forums whose name holds the query. */
    private JSONObject searchForum(Map<String, String> form, String user) throws JSONException {
        String query = form.getOrDefault("query", "").trim();
        JSONArray all = this.mServer.list("ecomm_forums");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length() && !query.isEmpty(); i++) {
            if (all.getJSONObject(i).optString("forum_name").contains(query)) {
                found.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("forum_list", found);
    }

    /** The signed-in seller's shop asks to join the forum; it stays under review. */
    private JSONObject bindForum(Map<String, String> form, String user) throws Exception {
        String seller = EcommRoutes.signedIn(user);
        long forumId = EcommRoutes.parseLong(form.getOrDefault("forum_id", "0"));
        if (StandInServer.find(this.mServer.list("ecomm_forums"), "forum_id", forumId) == null) {
            throw new EcommRoutes.Refusal(26, "吧不存在");
        }
        JSONArray bound = this.mServer.list("ecomm_bound_forums");
        for (int i = 0; i < bound.length(); i++) {
            if (seller.equals(bound.getJSONObject(i).optString("user")) && bound.getJSONObject(i).optLong("forum_id") == forumId) {
                return new JSONObject();
            }
        }
        bound.put(new JSONObject().put("user", seller).put("forum_id", forumId).put("status", 0));
        return new JSONObject();
    }

    /** The orders the signed-in user bought (role buyer) or sold (role seller), newest first. */
    private JSONObject orderList(Map<String, String> form, String user) throws Exception {
        String me = EcommRoutes.signedIn(user);
        String side = "seller".equals(form.get("role")) ? "seller" : "buyer";
        JSONArray all = this.mServer.list("ecomm_orders");
        JSONArray list = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject order = all.getJSONObject(i);
            if (me.equals(order.optString(side))) {
                list.put(this.mShop.orderDetail(Map.of("order_id", String.valueOf(order.optLong("order_id"))), me).getJSONObject("order_info"));
            }
        }
        return new JSONObject().put("time", EcommRoutes.now()).put("order_list", list).put("has_more", 0);
    }
}
