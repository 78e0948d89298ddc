/*
 * Holds a person's forum lists parsed from a JSON response. Good and non-good forums are kept
 * separately for the person's own lists and for the common lists. Each combined list is rebuilt
 * with the good forums first and the non-good ones after, so a list adapter can treat positions
 * below the good count as good forums. The set methods replace the separate lists, the append
 * methods extend them, and parserJson adds to them without rebuilding the combined lists. Page
 * data, the has-more flag and a creation time are parsed from the same response.
 */
package com.baidu.tieba.personExtra;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.data.PageData;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonForumListData {
    /**
     * Number of good forums at the head of the common lists; the parser sets it to the array
     * length, and setCommonGoodForumCount and addCommonGoodForumCount change it.
     */
    private int commonGoodForumCount;
    private int goodForumCount;
    /**
     * Stored as an int; only the value 1 means more data, and the parser defaults to 1 when
     * "has_more" is absent.
     */
    private int hasMore;
    /**
     * Taken from a positive "ctime" as milliseconds since the epoch; otherwise it is the time of
     * parsing.
     */
    private Date cTime = null;
    /**
     * Good forums followed by non-good forums, rebuilt whole by setForumLists and
     * appendForumLists.
     */
    private ArrayList<ForumData> allForumList = new ArrayList<>();
    private ArrayList<ForumData> goodForumList = new ArrayList<>();
    private ArrayList<ForumData> nonGoodForumList = new ArrayList<>();
    private ArrayList<ForumData> allCommonForumList = new ArrayList<>();
    private ArrayList<ForumData> commonNonGoodForumList = new ArrayList<>();
    private ArrayList<ForumData> commonGoodForumList = new ArrayList<>();
    private PageData page = new PageData();
    /**
     * Starts true and is set false by any parse exception; nothing here sets it back to true.
     */
    private boolean parseValid = true;

    /**
     * With hasMore at 0, isHasMore reports false until a response is parsed.
     */
    public PersonForumListData() {
        this.goodForumCount = 0;
        this.commonGoodForumCount = 0;
        setHasMore(false);
    }

    public int getGoodForumCount() {
        return this.goodForumCount;
    }

    public void setGoodForumCount(int count) {
        this.goodForumCount = count;
    }

    /**
     * The list methods never change the counts, so after appending good forums the caller adds
     * their number here; for example, a count of 3 plus 2 new good forums gives 5.
     */
    public void addGoodForumCount(int count) {
        this.goodForumCount += count;
    }

    public int getCommonGoodForumCount() {
        return this.commonGoodForumCount;
    }

    public void setCommonGoodForumCount(int count) {
        this.commonGoodForumCount = count;
    }

    public void addCommonGoodForumCount(int count) {
        this.commonGoodForumCount += count;
    }

    /**
     * Each getter returns the live list held by this object, so a caller's edits change this data
     * directly.
     */
    public ArrayList<ForumData> getGoodForumList() {
        return this.goodForumList;
    }

    public ArrayList<ForumData> getNonGoodForumList() {
        return this.nonGoodForumList;
    }

    public ArrayList<ForumData> getCommonGoodForumList() {
        return this.commonGoodForumList;
    }

    public ArrayList<ForumData> getCommonNonGoodForumList() {
        return this.commonNonGoodForumList;
    }

    public ArrayList<ForumData> getAllForumList() {
        return this.allForumList;
    }

    /**
     * A null argument leaves that part unchanged; for example, good [A,B] with a null non-good
     * argument and an existing non-good [C] gives the combined list [A,B,C].
     */
    public void setForumLists(ArrayList<ForumData> goodForum, ArrayList<ForumData> nonGoodForum) {
        if (this.allForumList == null) {
            this.allForumList = new ArrayList<>();
        }
        if (!(this.goodForumList == null || goodForum == null)) {
            this.goodForumList.clear();
            this.goodForumList.addAll(goodForum);
        }
        if (!(this.nonGoodForumList == null || nonGoodForum == null)) {
            this.nonGoodForumList.clear();
            this.nonGoodForumList.addAll(nonGoodForum);
        }
        if (this.goodForumList != null || this.nonGoodForumList != null) {
            this.allForumList.clear();
            if (this.goodForumList != null) {
                this.allForumList.addAll(this.goodForumList);
            }
            if (this.nonGoodForumList != null) {
                this.allForumList.addAll(this.nonGoodForumList);
            }
        }
    }

    /**
     * Each part grows at its end and the combined list is rebuilt, so new good forums still come
     * before every non-good one: good [A] and non-good [B], appended with [C] and [D], give
     * [A,C,B,D].
     */
    public void appendForumLists(ArrayList<ForumData> goodForum, ArrayList<ForumData> nonGoodForum) {
        if (this.allForumList == null) {
            this.allForumList = new ArrayList<>();
        }
        if (!(this.goodForumList == null || goodForum == null)) {
            this.goodForumList.addAll(goodForum);
        }
        if (!(this.nonGoodForumList == null || nonGoodForum == null)) {
            this.nonGoodForumList.addAll(nonGoodForum);
        }
        if (this.goodForumList != null || this.nonGoodForumList != null) {
            this.allForumList.clear();
            if (this.goodForumList != null) {
                this.allForumList.addAll(this.goodForumList);
            }
            if (this.nonGoodForumList != null) {
                this.allForumList.addAll(this.nonGoodForumList);
            }
        }
    }

    public ArrayList<ForumData> getAllCommonForumList() {
        return this.allCommonForumList;
    }

    /**
     * Same as appendForumLists but for the common lists, keeping the common good forums ahead of
     * the common non-good ones.
     */
    public void appendCommonForumLists(ArrayList<ForumData> commonGoodForum, ArrayList<ForumData> commonNonGoodForum) {
        if (this.allCommonForumList == null) {
            this.allCommonForumList = new ArrayList<>();
        }
        if (!(this.commonGoodForumList == null || commonGoodForum == null)) {
            this.commonGoodForumList.addAll(commonGoodForum);
        }
        if (!(this.commonNonGoodForumList == null || commonNonGoodForum == null)) {
            this.commonNonGoodForumList.addAll(commonNonGoodForum);
        }
        if (this.commonGoodForumList != null || this.commonNonGoodForumList != null) {
            this.allCommonForumList.clear();
            if (this.commonGoodForumList != null) {
                this.allCommonForumList.addAll(this.commonGoodForumList);
            }
            if (this.commonNonGoodForumList != null) {
                this.allCommonForumList.addAll(this.commonNonGoodForumList);
            }
        }
    }

    /**
     * Same as setForumLists but for the common lists; a null argument keeps that part as it is.
     */
    public void setCommonForumLists(ArrayList<ForumData> commonGoodForum, ArrayList<ForumData> commonNonGoodForum) {
        if (this.allCommonForumList == null) {
            this.allCommonForumList = new ArrayList<>();
        }
        if (!(this.commonGoodForumList == null || commonGoodForum == null)) {
            this.commonGoodForumList.clear();
            this.commonGoodForumList.addAll(commonGoodForum);
        }
        if (!(this.commonNonGoodForumList == null || commonNonGoodForum == null)) {
            this.commonNonGoodForumList.clear();
            this.commonNonGoodForumList.addAll(commonNonGoodForum);
        }
        if (this.commonGoodForumList != null || this.commonNonGoodForumList != null) {
            this.allCommonForumList.clear();
            if (this.commonGoodForumList != null) {
                this.allCommonForumList.addAll(this.commonGoodForumList);
            }
            if (this.commonNonGoodForumList != null) {
                this.allCommonForumList.addAll(this.commonNonGoodForumList);
            }
        }
    }

    /**
     * A null string is ignored without touching parseValid; text that is not valid JSON sets
     * parseValid to false.
     */
    public void parserJson(String json) {
        if (json != null) {
            try {
                parserJson(new JSONObject(json));
            } catch (Exception e) {
                this.parseValid = false;
                BdLog.e(e.getMessage());
            }
        }
    }

    /**
     * Parsed forums are added to the lists already held, not swapped in, so parsing twice holds
     * each forum twice; the combined lists are not rebuilt here. A null object throws inside the
     * try and only sets parseValid to false.
     */
    public void parserJson(JSONObject json) {
        try {
            this.page.parserJson(json.optJSONObject("page"));
            this.hasMore = json.optInt("has_more", 1);
            long ctime = json.optLong("ctime", 0);
            if (ctime > 0) {
                this.cTime = new Date(ctime);
            } else {
                this.cTime = new Date();
            }
            JSONObject forum_list = json.optJSONObject("forum_list");
            if (forum_list != null) {
                JSONArray goodForumArray = forum_list.optJSONArray("gconforum");
                if (goodForumArray != null) {
                    // The good count is replaced by the array length, not added to the existing
                    // count.
                    this.goodForumCount = goodForumArray.length();
                    for (int i = 0; i < goodForumArray.length(); i++) {
                        ForumData forum = new ForumData();
                        // An element that is not a JSON object throws; the exception is caught,
                        // parseValid becomes false, and the forums parsed before it stay in the
                        // lists.
                        forum.parserJson(goodForumArray.getJSONObject(i));
                        this.goodForumList.add(forum);
                    }
                }
                JSONArray nonGoodForumArray = forum_list.optJSONArray("non-gconforum");
                if (nonGoodForumArray != null) {
                    for (int i = 0; i < nonGoodForumArray.length(); i++) {
                        ForumData forum = new ForumData();
                        forum.parserJson(nonGoodForumArray.getJSONObject(i));
                        this.nonGoodForumList.add(forum);
                    }
                }
                // "common_forum_list" is read from the top-level object, but only when
                // "forum_list" is present.
                JSONObject common_forum_list = json.optJSONObject("common_forum_list");
                if (common_forum_list != null) {
                    JSONArray commonGoodForumArray = common_forum_list.optJSONArray("gconforum");
                    if (commonGoodForumArray != null) {
                        this.commonGoodForumCount = commonGoodForumArray.length();
                        for (int i = 0; i < commonGoodForumArray.length(); i++) {
                            ForumData forum = new ForumData();
                            forum.parserJson(commonGoodForumArray.getJSONObject(i));
                            this.commonGoodForumList.add(forum);
                        }
                    }
                    JSONArray commonNonGoodForumArray = common_forum_list.optJSONArray("non-gconforum");
                    if (commonNonGoodForumArray != null) {
                        for (int i = 0; i < commonNonGoodForumArray.length(); i++) {
                            ForumData forum = new ForumData();
                            forum.parserJson(commonNonGoodForumArray.getJSONObject(i));
                            this.commonNonGoodForumList.add(forum);
                        }
                    }
                }
            }
        } catch (Exception e) {
            this.parseValid = false;
            BdLog.e(e.getMessage());
        }
    }

    /**
     * Only a stored value of exactly 1 counts as true.
     */
    public boolean isHasMore() {
        return this.hasMore == 1;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore ? 1 : 0;
    }
}
