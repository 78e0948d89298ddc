package com.baidu.tieba.ecomm.data;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;

import java.io.Serializable;

/**
 * Serializable so the whole result can be passed as one object. Every nested type must stay
 * Serializable too, or serializing a non-null order fails.
 */
public class ProductQualificationPayResult extends JsonObjectParser implements Serializable {
    private ProductQualificationPayOrder order;

    public ProductQualificationPayOrder getOrder() {
        return this.order;
    }

    public void setOrder(ProductQualificationPayOrder order) {
        this.order = order;
    }

    /**
     * Payment parameters for one order, stored exactly as received. Nothing here checks sign
     * against the other fields or recomputes it.
     */
    public static class ProductQualificationPayUrl extends JsonObjectParser implements Serializable {
        private String currency;
        private String extra;
        private String goods_desc;
        private String goods_name;
        private int input_charset;
        private String order_create_time;
        private String order_no;
        private int pay_type;
        private String return_url;
        private int service_code;
        private String sign;
        private int sign_method;
        private long sp_no;
        /**
         * total_amount is a float, so amounts carry binary rounding: 0.1 is held as roughly
         * 0.100000001, not exactly 0.1.
         */
        private float total_amount;
        private int version;

        public int getService_code() {
            return this.service_code;
        }

        public void setService_code(int service_code) {
            this.service_code = service_code;
        }

        public long getSp_no() {
            return this.sp_no;
        }

        public void setSp_no(long sp_no) {
            this.sp_no = sp_no;
        }

        public String getCurrency() {
            return this.currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getReturn_url() {
            return this.return_url;
        }

        public void setReturn_url(String return_url) {
            this.return_url = return_url;
        }

        public int getPay_type() {
            return this.pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getInput_charset() {
            return this.input_charset;
        }

        public void setInput_charset(int input_charset) {
            this.input_charset = input_charset;
        }

        public int getVersion() {
            return this.version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getSign_method() {
            return this.sign_method;
        }

        public void setSign_method(int sign_method) {
            this.sign_method = sign_method;
        }

        public String getOrder_create_time() {
            return this.order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public String getOrder_no() {
            return this.order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getGoods_name() {
            return this.goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_desc() {
            return this.goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public float getTotal_amount() {
            return this.total_amount;
        }

        public void setTotal_amount(float total_amount) {
            this.total_amount = total_amount;
        }

        public String getSign() {
            return this.sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getExtra() {
            return this.extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * Pairs a pay_id with its parameters. Both stay null until they are set.
     */
    public static class ProductQualificationPayOrder extends JsonObjectParser implements Serializable {
        private String pay_id;
        private ProductQualificationPayUrl pay_url;

        public String getPay_id() {
            return this.pay_id;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public ProductQualificationPayUrl getPay_url() {
            return this.pay_url;
        }

        public void setPay_url(ProductQualificationPayUrl pay_url) {
            this.pay_url = pay_url;
        }
    }
}
