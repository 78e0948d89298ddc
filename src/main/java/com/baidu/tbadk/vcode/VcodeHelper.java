package com.baidu.tbadk.vcode;

/**
 * Tells the kinds of verification code apart: types 4 and 5 are the new kinds (drag and tap),
 * others the picture code.
 */
public class VcodeHelper {
    public static boolean isNewVcodeType(String vcodeType) {
        return "4".equals(vcodeType) || "5".equals(vcodeType);
    }
}
