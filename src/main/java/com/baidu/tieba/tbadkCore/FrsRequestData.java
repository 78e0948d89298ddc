/*
 * Holds the parameters of a forum page request, which are set one by one and then copied field for
 * field into a DataReq by toProto, with the app's common parameters added and the result wrapped
 * in FrsPageReqIdl. jsonWithObject and objectWithJson are static and work on any object through
 * reflection. jsonWithObject writes every non-static field declared by the object's own class, not
 * its superclasses, under its Java name, so a copy made through the JSON form depends on the field
 * names staying as they are.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;
import com.baidu.tbadk.util.CommonParamsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import tbclient.FrsPage.DataReq;
import tbclient.FrsPage.FrsPageReqIdl;

/**
 * What a forum page is asked for (see tbclient.FrsPage.DataReq). A copy is made through its JSON
 * form (jsonWithObject, objectWithJson).
 */
public class FrsRequestData {
    private String kw;
    private int pn;
    private int rn;
    private int withGroup;
    private int isGood;
    private int cid;
    private int scrW;
    private int scrH;
    private double scrDip;
    private int qType;
    private String lastId;
    private String stType;
    private int ctime;
    private int dataSize;
    private int netError;
    private int updateType;
    /**
     * Kept as a boolean here and sent as 1 or 0 by toProto.
     */
    private boolean needCache;
    /**
     * Null unless setThreadIds was called.
     */
    private String threadIds;

    /** The fields of the object, by name, as JSON text. */
    public static String jsonWithObject(Object object) {
        JSONObject json = new JSONObject();
        try {
            // getDeclaredFields lists only this class's own fields; static ones are skipped so
            // constants stay out of the JSON, and setAccessible is needed to read the private
            // ones.
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    // org.json leaves out a key put with null, so an unset String such as kw or
                    // lastId is missing from the text instead of appearing as null.
                    json.put(field.getName(), field.get(object));
                }
            }
        } catch (IllegalAccessException | JSONException e) {
            // JSONObject refuses NaN or infinite doubles, so a scrDip of that kind ends up here as
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** A new object of the class with the fields the JSON text names. */
    public static Object objectWithJson(String text, Class<?> type) {
        // The mapping from JSON names to fields is done by the library's JsonObjectParser; the
        // caller casts the result to the class it passed.
        return JsonObjectParser.objectWithJsonStr(text, type);
    }

    /** The request as the server reads it. */
    public FrsPageReqIdl toProto() {
        DataReq.Builder data = new DataReq.Builder();
        data.kw = this.kw;
        data.pn = this.pn;
        data.rn = this.rn;
        data.with_group = this.withGroup;
        data.is_good = this.isGood;
        data.cid = this.cid;
        data.scr_w = this.scrW;
        data.scr_h = this.scrH;
        data.scr_dip = this.scrDip;
        data.q_type = this.qType;
        data.last_id = this.lastId;
        data.st_type = this.stType;
        data.ctime = this.ctime;
        data.data_size = this.dataSize;
        data.net_error = this.netError;
        data.update_type = this.updateType;
        // True becomes 1 and false 0.
        data.need_cache = this.needCache ? 1 : 0;
        data.thread_ids = this.threadIds;
        // The shared app parameters are added to the same builder after the page fields and before
        // it is built.
        CommonParamsHelper.addCommonParams(data, true);
        FrsPageReqIdl.Builder idl = new FrsPageReqIdl.Builder();
        // The inner DataReq is built first and set on the outer builder, both with the same false
        // argument.
        idl.data = data.build(false);
        return idl.build(false);
    }

    public String getKw() {
        return this.kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public int getPn() {
        return this.pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getCid() {
        return this.cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setWithGroup(int withGroup) {
        this.withGroup = withGroup;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public void setScrW(int scrW) {
        this.scrW = scrW;
    }

    public void setScrH(int scrH) {
        this.scrH = scrH;
    }

    public void setScrDip(double scrDip) {
        this.scrDip = scrDip;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setStType(String stType) {
        this.stType = stType;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setNetError(int netError) {
        this.netError = netError;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    /** Asks for the threads of these ids (comma-separated) instead of a page. */
    public void setThreadIds(String threadIds) {
        this.threadIds = threadIds;
    }
}
