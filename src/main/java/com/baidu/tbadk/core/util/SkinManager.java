package com.baidu.tbadk.core.util;

import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Resolves the app's resources for a skin. This build has one set of colours, which every skin
 * type uses.
 */
public class SkinManager {
    public static int getColor(int skinType, int resId) {
        return TbadkCoreApplication.getInst().getResources().getColor(resId);
    }
}
