package com.baidu.tieba.ecomm.util;

/**
 * The shop's state of this run: whether the user acts as a seller, and the last order shown (its
 * state, -1 for none, and whether the user was its seller).
 */
public class EcommSettings {
    private static boolean sSellerMode;
    private static int sLastOrderState = -1;
    private static boolean sLastOrderAsSeller;

    public static void setSellerMode(boolean sellerMode) {
        sSellerMode = sellerMode;
    }

    public static boolean isSellerMode() {
        return sSellerMode;
    }

    public static void recordOrderState(int state, boolean asSeller) {
        sLastOrderState = state;
        sLastOrderAsSeller = asSeller;
    }

    public static int getLastOrderState() {
        return sLastOrderState;
    }

    public static boolean isLastOrderAsSeller() {
        return sLastOrderAsSeller;
    }
}
