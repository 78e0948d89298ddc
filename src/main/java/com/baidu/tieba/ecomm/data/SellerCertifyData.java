package com.baidu.tieba.ecomm.data;

/**
 * What a seller sends to be certified: the phone checked before, the real name, the ID number and
 * the uploaded front and back pictures of the ID card.
 */
public class SellerCertifyData {
    private String phone;
    private final String name;
    private final String idNumber;
    private SellerCertifyImageData frontCertifyImageData;
    private SellerCertifyImageData backCertifyImageData;

    public SellerCertifyData(String name, String idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    /** An uploaded picture: the id the server gave it and its URL. */
    public static class SellerCertifyImageData {
        private final String id;
        private final String url;

        public SellerCertifyImageData(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getId() {
            return this.id;
        }

        public String getUrl() {
            return this.url;
        }
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return this.name;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public SellerCertifyImageData getFrontCertifyImageData() {
        return this.frontCertifyImageData;
    }

    public void setFrontCertifyImageData(SellerCertifyImageData data) {
        this.frontCertifyImageData = data;
    }

    public SellerCertifyImageData getBackCertifyImageData() {
        return this.backCertifyImageData;
    }

    public void setBackCertifyImageData(SellerCertifyImageData data) {
        this.backCertifyImageData = data;
    }
}
