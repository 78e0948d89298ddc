/*
 * Stand-in server routes of the shop's seller verification and product qualification, joined to
 * the shop routes (EcommRoutes: form posts, JSON replies with the error block, the user is the
 * form's BDUSS). State: "ecomm_sellers" [{user, status (0 reviewing, 1 passed, 3 refused, 5 locked,
 * 6 forbidden), reason, phone, name, id_no, front_pic_id, back_pic_id}], "ecomm_phone_codes"
 * [{user, phone, code, checked}] (the codes this server sent, random, kept until used),
 * "ecomm_qualification_categories" [{category_id, category_name, description, certify_name,
 * certify_code, margin, licenses [{lice_title, lice_remark}]}] and "ecomm_qualifications" [{user,
 * category_id, status (2 reviewing, 1 passed, 3 refused, 4/5 locked, 103 deposit unpaid), remark,
 * margin_paid, licenses [{lice_title, pic_id, lice_no, lice_date, lice_remark}]}].
 */
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

class SellerRoutes {
    private final StandInServer mServer;
    private final EcommRoutes mShop;
    private final SecureRandom mRandom = new SecureRandom();

    SellerRoutes(StandInServer server) {
        this.mServer = server;
        this.mShop = new EcommRoutes(server);
    }

    void register() {
        this.mShop.route("c/e/ecomm/getSellerInfo", this::sellerInfo);
        this.mShop.route("c/c/encourage/ecomm/sendPhoneCode", this::sendPhoneCode);
        this.mShop.route("c/c/encourage/ecomm/checkPhoneCode", this::checkPhoneCode);
        this.mShop.route("c/c/encourage/ecomm/seller/certify", this::certify);
        this.mShop.route("c/e/ecomm/qualification/categoryList", this::categoryList);
        this.mShop.route("c/c/encourage/ecomm/qualification/upload", this::uploadQualification);
    }

    private JSONObject mine(String list, String user) {
        return StandInServer.find(this.mServer.list(list), "user", user);
    }

    /** The user's verification, with no "seller" when the user never applied. */
    private JSONObject sellerInfo(Map<String, String> form, String user) throws Exception {
        JSONObject seller = mine("ecomm_sellers", EcommRoutes.signedIn(user));
        JSONObject reply = new JSONObject();
        if (seller != null) {
            reply.put("seller", new JSONObject().put("status", seller.optInt("status")).put("reason", seller.optString("reason")).put("phone", seller.optString("phone")));
        }
        return reply;
    }

    /** Sends (here: keeps) a new random six-digit code for the phone, replacing the user's earlier one. */
    private JSONObject sendPhoneCode(Map<String, String> form, String user) throws Exception {
        EcommRoutes.signedIn(user);
        String phone = form.getOrDefault("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new EcommRoutes.Refusal(290311, "手机号格式不正确");
        }
        JSONObject entry = mine("ecomm_phone_codes", user);
        if (entry == null) {
            entry = new JSONObject().put("user", user);
            this.mServer.list("ecomm_phone_codes").put(entry);
        }
        entry.put("phone", phone).put("code", String.format("%06d", this.mRandom.nextInt(1000000))).put("checked", false);
        return new JSONObject();
    }

    private JSONObject checkPhoneCode(Map<String, String> form, String user) throws Exception {
        JSONObject entry = mine("ecomm_phone_codes", EcommRoutes.signedIn(user));
        if (entry == null || !entry.optString("phone").equals(form.getOrDefault("phone", "").trim())) {
            throw new EcommRoutes.Refusal(290312, "请先获取验证码");
        }
        if (!entry.optString("code").equals(form.getOrDefault("code", "").trim())) {
            throw new EcommRoutes.Refusal(290313, "验证码错误");
        }
        entry.put("checked", true);
        return new JSONObject();
    }

    /** Takes the certification of a checked phone; the user's verification is then under review. */
    private JSONObject certify(Map<String, String> form, String user) throws Exception {
        JSONObject code = mine("ecomm_phone_codes", EcommRoutes.signedIn(user));
        String phone = form.getOrDefault("phone", "").trim();
        if (code == null || !code.optBoolean("checked") || !code.optString("phone").equals(phone)) {
            throw new EcommRoutes.Refusal(290314, "手机号未验证");
        }
        for (String key : new String[]{"name", "id_no", "front_pic_id", "back_pic_id"}) {
            if (form.getOrDefault(key, "").trim().isEmpty()) {
                throw new EcommRoutes.Refusal(290316, "认证资料不完整");
            }
        }
        JSONObject seller = mine("ecomm_sellers", user);
        if (seller == null) {
            seller = new JSONObject().put("user", user);
            this.mServer.list("ecomm_sellers").put(seller);
        }
        seller.put("status", 0).put("reason", "").put("phone", phone);
        for (String key : new String[]{"name", "id_no", "front_pic_id", "back_pic_id"}) {
            seller.put(key, form.get(key).trim());
        }
        code.put("checked", false).put("code", "");
        return new JSONObject();
    }

    private JSONObject qualification(String user, long categoryId) {
        JSONArray all = this.mServer.list("ecomm_qualifications");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.optJSONObject(i);
            if (user.equals(item.optString("user")) && item.optLong("category_id") == categoryId) {
                return item;
            }
        }
        return null;
    }

    /** Each category that needs a qualification, with the user's state and licences in it. */
    private JSONObject categoryList(Map<String, String> form, String user) throws Exception {
        EcommRoutes.signedIn(user);
        JSONArray categories = this.mServer.list("ecomm_qualification_categories");
        JSONArray reply = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
            JSONObject mine = qualification(user, category.optLong("category_id"));
            category.put("status", mine == null ? 0 : mine.optInt("status")).put("remark", mine == null ? "" : mine.optString("remark"));
            if (mine != null) {
                category.put("licenses", mine.optJSONArray("licenses"));
            }
            reply.put(category);
        }
        return new JSONObject().put("ident_cate", reply);
    }

    /**
     * Takes a picture for every licence the category asks for; the category is then under review,
     * or waits for its deposit first when it has one that is unpaid.
     */
    private JSONObject uploadQualification(Map<String, String> form, String user) throws Exception {
        EcommRoutes.signedIn(user);
        long categoryId = EcommRoutes.parseLong(form.getOrDefault("category_id", ""));
        JSONObject category = StandInServer.find(this.mServer.list("ecomm_qualification_categories"), "category_id", categoryId);
        if (category == null) {
            throw new EcommRoutes.Refusal(290317, "类目不存在");
        }
        JSONObject mine = qualification(user, categoryId);
        if (mine != null && mine.optInt("status") != 3) {
            throw new EcommRoutes.Refusal(290318, "该类目的资质已经提交");
        }
        JSONArray sent;
        try {
            sent = new JSONArray(form.getOrDefault("lice_info", ""));
        } catch (JSONException e) {
            sent = new JSONArray();
        }
        JSONArray needed = category.optJSONArray("licenses");
        JSONArray licenses = new JSONArray();
        for (int i = 0; needed != null && i < needed.length(); i++) {
            String title = needed.getJSONObject(i).optString("lice_title");
            String picId = "";
            for (int j = 0; j < sent.length(); j++) {
                if (title.equals(sent.getJSONObject(j).optString("lice_title"))) {
                    picId = sent.getJSONObject(j).optString("pic_id");
                }
            }
            if (picId.isEmpty()) {
                throw new EcommRoutes.Refusal(290319, "请上传" + title);
            }
            licenses.put(new JSONObject().put("lice_title", title).put("pic_id", picId));
        }
        if (mine == null) {
            mine = new JSONObject().put("user", user).put("category_id", categoryId).put("margin_paid", false);
            this.mServer.list("ecomm_qualifications").put(mine);
        }
        boolean waitsForDeposit = category.optDouble("margin", 0) > 0 && !mine.optBoolean("margin_paid");
        mine.put("status", waitsForDeposit ? 103 : 2).put("remark", "").put("licenses", licenses);
        return new JSONObject();
    }
}
