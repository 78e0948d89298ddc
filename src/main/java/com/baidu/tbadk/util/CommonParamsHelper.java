package com.baidu.tbadk.util;

import com.baidu.tbadk.core.TbadkCoreApplication;

import java.lang.reflect.Field;

import tbclient.CommonReq;

/**
 * Fills the common field of a request's DataReq builder: the client type and version, and the
 * signed-in account when there is one.
 */
public class CommonParamsHelper {
    public static final int CLIENT_TYPE = 2;
    public static final String CLIENT_VERSION = "7.9.0";

    /** The same as addCommonParams, under the name other requests call it by. */
    public static void bindCommonParams(Object builder, boolean needAccount) {
        addCommonParams(builder, needAccount);
    }

    public static void addCommonParams(Object builder, boolean needAccount) {
        CommonReq.Builder common = new CommonReq.Builder();
        common._client_type = CLIENT_TYPE;
        common._client_version = CLIENT_VERSION;
        if (needAccount) {
            common.BDUSS = TbadkCoreApplication.getCurrentAccount();
        }
        try {
            Field field = builder.getClass().getField("common");
            field.set(builder, common.build(false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(builder.getClass().getName() + " has no common field", e);
        }
    }
}
