/*
 * Stand-in server routes for the video list and its barrage. State: "videos" [{tid, fid, title,
 * author, reply_num, video, duration}] (video: a path on this server) and "barrages" [{tid, time,
 * content, color, user_id}].
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetBarrageList.Barrage;
import tbclient.GetBarrageList.BarrageItem;
import tbclient.GetBarrageList.GetBarrageListReqIdl;
import tbclient.GetBarrageList.GetBarrageListResIdl;
import tbclient.MidPage.DataReq;
import tbclient.MidPage.DataRes;
import tbclient.MidPage.MidPageReqIdl;
import tbclient.MidPage.MidPageResIdl;
import tbclient.ThreadInfo;
import tbclient.VideoInfo;

/**
 * Answers the two video routes by parsing a Wire request, reading the server's JSON lists and
 * returning an encoded response built with error(0, ""). midPage pages the videos whose fid
 * matches, taking fid from the thread of tid when it is 0, at 10 a page when rn is not positive.
 * barrageList keeps the thread's barrages inside the time window, stops after rnps of them, and
 * merges consecutive ones with equal time into one item.
 */
class VideoRoutes {
    private final StandInServer mServer;

    VideoRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/f/video/midPage", this::midPage);
        this.mServer.route("c/f/video/getBarrageList", this::barrageList);
    }

    /** Page pn (rn a page) of the videos of the forum, or of the forum of the thread when only it is given. */
    private byte[] midPage(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, MidPageReqIdl.class).data;
        JSONArray videos = this.mServer.list("videos");
        long fid = req.fid;
        JSONObject thread = StandInServer.find(videos, "tid", req.tid);
        if (fid == 0 && thread != null) {
            fid = thread.getLong("fid");
        }
        List<ThreadInfo> forumVideos = new ArrayList<>();
        for (int i = 0; i < videos.length(); i++) {
            if (videos.getJSONObject(i).getLong("fid") == fid) {
                forumVideos.add(threadInfo(videos.getJSONObject(i)));
            }
        }
        int rn = req.rn > 0 ? req.rn : 10;
        DataRes.Builder data = new DataRes.Builder();
        data.thread_list = StandInServer.page(forumVideos, req.pn, rn);
        data.has_more = Math.max(req.pn, 1) * rn < forumVideos.size() ? 1 : 0;
        data.pn = req.pn;
        MidPageResIdl.Builder res = new MidPageResIdl.Builder();
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    /** The thread's barrage between start_time and end_time, at most rnps of them, grouped by time. */
    private byte[] barrageList(byte[] body) throws JSONException {
        tbclient.GetBarrageList.DataReq req = new Wire().parseFrom(body, GetBarrageListReqIdl.class).data;
        JSONArray barrages = this.mServer.list("barrages");
        List<BarrageItem> items = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < barrages.length() && count < req.rnps; i++) {
            JSONObject barrage = barrages.getJSONObject(i);
            double time = barrage.getDouble("time");
            if (barrage.getLong("tid") != req.tid || time < req.start_time || time > req.end_time) {
                continue;
            }
            Barrage.Builder one = new Barrage.Builder();
            one.content = barrage.getString("content");
            one.color = barrage.optString("color", "#FFFFFF");
            one.user_id = barrage.optLong("user_id");
            BarrageItem.Builder item = new BarrageItem.Builder();
            if (!items.isEmpty() && items.get(items.size() - 1).time == time) {
                item = new BarrageItem.Builder(items.remove(items.size() - 1));
            } else {
                item.time = time;
                item.list = new ArrayList<>();
            }
            item.list.add(one.build(true));
            items.add(item.build(true));
            count++;
        }
        tbclient.GetBarrageList.DataRes.Builder data = new tbclient.GetBarrageList.DataRes.Builder();
        data.barrages = items;
        GetBarrageListResIdl.Builder res = new GetBarrageListResIdl.Builder();
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private ThreadInfo threadInfo(JSONObject video) throws JSONException {
        VideoInfo.Builder info = new VideoInfo.Builder();
        info.video_url = this.mServer.getAddress() + video.getString("video");
        info.video_duration = video.optInt("duration");
        ThreadInfo.Builder thread = new ThreadInfo.Builder();
        thread.id = video.getLong("tid");
        thread.tid = video.getLong("tid");
        thread.fid = video.getLong("fid");
        thread.title = video.getString("title");
        thread.author_name = video.optString("author");
        thread.reply_num = video.optInt("reply_num");
        thread.video_info = info.build(true);
        return thread.build(true);
    }
}
