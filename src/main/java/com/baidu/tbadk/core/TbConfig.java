package com.baidu.tbadk.core;

/**
 * Server settings. SERVER_ADDRESS comes from the system property tb.server, so a run points the app
 * at the server stand-in on this machine.
 */
public class TbConfig {
    public static String SERVER_ADDRESS = System.getProperty("tb.server", "http://127.0.0.1:8765/");
    public static final String ECOMM_ORDER_LIST = "c/e/ecomm/order/list";
    public static final String ECOMM_GET_ORDER_DETAIL = "c/e/ecomm/order/detail";
    public static final String ECOMM_ORDER_CANCEL = "c/c/encourage/ecomm/order/cancel";
    public static final String ECOMM_ORDER_REMINDER = "c/c/encourage/ecomm/order/remind";
    public static final String ECOMM_ORDER_PAY = "c/c/encourage/ecomm/order/pay";
    public static final String ECOMM_APPLY_FOR_REFUND = "c/c/encourage/ecomm/order/applyRefund";

    /** The size of a thread's text, in pixels (16sp). */
    public static int getContentSize() {
        return (int) (16 * com.baidu.tbadk.core.TbadkCoreApplication.getInst().getResources().getDisplayMetrics().scaledDensity);
    }

    /** The folder under external storage where the app keeps its temporary files (camera photos). */
    public static String getTempDirName() {
        return "tieba";
    }
}
