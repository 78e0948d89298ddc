/*
 * Stand-in server routes for the live interview page. State: "interview_tasks" [{task_id,
 * thread_id, forum_id, forum_name, start_offset, end_offset (seconds from now, so a task stays
 * live), bg_img, hosts, guests (user ids), anti{ifpost, forbid_info, voice_message, block_stat,
 * vcode_stat}}], "interview_rows" [{task_id, order_id, question, answer}] where a post is
 * {post_id, main_pid, user_id, type (1 host, 2 guest, 3 member), create_time (seconds; 0: now),
 * content [{type, text, link, uid, src, bsize, voice_md5, during_time}]}, "interview_danmu"
 * [{task_id, content, user_id, post_id}], and the "users" [{id, name, portrait, anti}] they name.
 * c/b/star/getInterview (protobuf) answers a task's rows: back -1 those after order_id (order_id
 * 0: the latest rn), back 1 up to rn before order_id; with its barrage, task and anti when asked.
 * c/c/post/add (form, JSON answer) stores a reply of the signed-in user as a new row and a
 * barrage line, and answers with the user's anti state (the user's "anti", else none set).
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tbclient.Anti;
import tbclient.PbContent;
import tbclient.TaskInfo;
import tbclient.User;
import tbclient.GetInterview.DanmuInfo;
import tbclient.GetInterview.DataReq;
import tbclient.GetInterview.DataRes;
import tbclient.GetInterview.GetInterviewReqIdl;
import tbclient.GetInterview.GetInterviewResIdl;
import tbclient.GetInterview.InterviewDetail;
import tbclient.GetInterview.InterviewInfo;

class InterviewRoutes {
    private final StandInServer mServer;

    InterviewRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/b/star/getInterview", this::getInterview);
        this.mServer.route("c/c/post/add", this::addPost);
    }

    private JSONObject task(long taskId, long threadId) throws JSONException {
        JSONObject task = StandInServer.find(this.mServer.list("interview_tasks"), "task_id", taskId);
        return task != null || taskId != 0 ? task : StandInServer.find(this.mServer.list("interview_tasks"), "thread_id", threadId);
    }

    private byte[] getInterview(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, GetInterviewReqIdl.class).data;
        GetInterviewResIdl.Builder res = new GetInterviewResIdl.Builder();
        JSONObject task = task(req.task_id, req.thread_id);
        if (task == null) {
            res.error = StandInServer.error(1, "没有这场访谈");
            return res.build(true).toByteArray();
        }
        long taskId = task.getLong("task_id");
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = this.mServer.list("interview_rows");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("task_id") == taskId) {
                rows.add(all.getJSONObject(i));
            }
        }
        rows.sort((a, b) -> Long.compare(a.optLong("order_id"), b.optLong("order_id")));
        int rn = req.rn > 0 ? req.rn : 30;
        List<JSONObject> page = new ArrayList<>();
        if (req.back == 1) {
            for (JSONObject row : rows) {
                if (row.getLong("order_id") < req.order_id) {
                    page.add(row);
                }
            }
            page = page.subList(Math.max(0, page.size() - rn), page.size());
        } else if (req.order_id == 0) {
            page = rows.subList(Math.max(0, rows.size() - rn), rows.size());
        } else {
            for (JSONObject row : rows) {
                if (row.getLong("order_id") > req.order_id && page.size() < rn) {
                    page.add(row);
                }
            }
        }
        DataRes.Builder data = new DataRes.Builder();
        data.interview_list = new ArrayList<>();
        for (JSONObject row : page) {
            InterviewDetail.Builder detail = new InterviewDetail.Builder();
            detail.order_id = row.getLong("order_id");
            detail.question = post(row.optJSONObject("question"));
            detail.answer = post(row.optJSONObject("answer"));
            data.interview_list.add(detail.build(true));
        }
        if (req.need_danmu == 1) {
            data.danmu_list = new ArrayList<>();
            JSONArray danmu = this.mServer.list("interview_danmu");
            for (int i = 0; i < danmu.length(); i++) {
                JSONObject line = danmu.getJSONObject(i);
                if (line.getLong("task_id") == taskId) {
                    DanmuInfo.Builder info = new DanmuInfo.Builder();
                    info.content = line.getString("content");
                    info.author = user(line.getLong("user_id"));
                    info.post_id = line.getLong("post_id");
                    data.danmu_list.add(info.build(true));
                }
            }
        }
        if (req.need_taskinfo == 1) {
            long now = System.currentTimeMillis() / 1000;
            TaskInfo.Builder info = new TaskInfo.Builder();
            info.task_id = taskId;
            info.thread_id = task.getLong("thread_id");
            info.forum_id = task.getLong("forum_id");
            info.forum_name = task.getString("forum_name");
            info.start_time = now + task.getLong("start_offset");
            info.end_time = now + task.getLong("end_offset");
            info.bg_img = task.optString("bg_img");
            data.task_info = info.build(true);
        }
        if (req.need_anti == 1) {
            JSONObject anti = task.optJSONObject("anti") == null ? new JSONObject() : task.getJSONObject("anti");
            Anti.Builder info = new Anti.Builder();
            info.ifpost = anti.optInt("ifpost", 1);
            info.forbid_info = anti.optString("forbid_info");
            info.voice_message = anti.optString("voice_message");
            info.block_stat = anti.optInt("block_stat");
            info.vcode_stat = anti.optInt("vcode_stat");
            data.anti = info.build(true);
        }
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private InterviewInfo post(JSONObject post) throws JSONException {
        if (post == null) {
            return null;
        }
        InterviewInfo.Builder info = new InterviewInfo.Builder();
        info.post_id = post.getLong("post_id");
        info.main_pid = post.optLong("main_pid", info.post_id);
        info.type = post.getInt("type");
        info.create_time = post.optLong("create_time") > 0 ? post.getLong("create_time") : System.currentTimeMillis() / 1000;
        info.author = user(post.getLong("user_id"));
        info.content = new ArrayList<>();
        JSONArray content = post.getJSONArray("content");
        for (int i = 0; i < content.length(); i++) {
            JSONObject piece = content.getJSONObject(i);
            PbContent.Builder one = new PbContent.Builder();
            one.type = piece.getInt("type");
            one.text = piece.optString("text");
            one.link = piece.optString("link");
            one.uid = piece.optLong("uid");
            one.src = piece.optString("src");
            one.big_src = piece.optString("src");
            one.bsize = piece.optString("bsize");
            one.voice_md5 = piece.optString("voice_md5");
            one.during_time = piece.optInt("during_time");
            info.content.add(one.build(true));
        }
        return info.build(true);
    }

    private User user(long id) throws JSONException {
        JSONObject user = StandInServer.find(this.mServer.list("users"), "id", id);
        User.Builder one = new User.Builder();
        one.id = id;
        one.name = user == null ? String.valueOf(id) : user.getString("name");
        one.name_show = one.name;
        one.portrait = user == null ? "" : user.optString("portrait");
        return one.build(true);
    }

    /** A reply to a live task: a member's question row (a host's or guest's own row) and a barrage line. */
    private byte[] addPost(byte[] body) throws JSONException {
        Map<String, String> form = StandInServer.form(body);
        long userId = StandInServer.parseLong(form.get("user_id"));
        JSONObject task = task(StandInServer.parseLong(form.get("task_id")), StandInServer.parseLong(form.get("tid")));
        String content = form.get("content") == null ? "" : form.get("content").trim();
        JSONArray pics = form.get("pics") == null || form.get("pics").isEmpty() ? new JSONArray() : new JSONArray(form.get("pics"));
        if (userId == 0) {
            return answer(1, "请先登录", null, null);
        }
        if (task == null) {
            return answer(2, "没有这场访谈", null, null);
        }
        if (content.isEmpty() && pics.length() == 0) {
            return answer(3, "内容不能为空", null, null);
        }
        long taskId = task.getLong("task_id");
        JSONArray rows = this.mServer.list("interview_rows");
        long postId = 0;
        for (int i = 0; i < rows.length(); i++) {
            for (String part : new String[]{"question", "answer"}) {
                JSONObject post = rows.getJSONObject(i).optJSONObject(part);
                postId = Math.max(postId, post == null ? 0 : post.getLong("post_id"));
            }
        }
        JSONArray pieces = new JSONArray();
        if (!content.isEmpty()) {
            pieces.put(new JSONObject().put("type", 0).put("text", content));
        }
        for (int i = 0; i < pics.length(); i++) {
            JSONObject pic = pics.getJSONObject(i);
            pieces.put(new JSONObject().put("type", 3).put("src", pic.getString("url")).put("bsize", pic.optInt("width") + "," + pic.optInt("height")));
        }
        int type = StandInServer.indexOf(task.optJSONArray("hosts"), userId) >= 0 ? 1 : StandInServer.indexOf(task.optJSONArray("guests"), userId) >= 0 ? 2 : 3;
        JSONObject post = new JSONObject().put("post_id", postId + 1).put("main_pid", postId + 1).put("user_id", userId).put("type", type)
                .put("create_time", System.currentTimeMillis() / 1000).put("content", pieces);
        rows.put(new JSONObject().put("task_id", taskId).put("order_id", this.mServer.nextId("interview_rows", "order_id", 1)).put("question", post));
        this.mServer.list("interview_danmu").put(new JSONObject().put("task_id", taskId).put("user_id", userId).put("post_id", postId + 1)
                .put("content", content.isEmpty() ? "[图片]" : content));
        JSONObject user = StandInServer.find(this.mServer.list("users"), "id", userId);
        return answer(0, "", String.valueOf(postId + 1), user == null || user.optJSONObject("anti") == null ? new JSONObject() : user.getJSONObject("anti"));
    }

    private static byte[] answer(int error, String message, String postId, JSONObject anti) throws JSONException {
        JSONObject json = new JSONObject();
        if (postId != null) {
            json.put("pid", postId).put("msg", new JSONObject().put("pre_msg", "").put("color_msg", "")).put("anti", anti);
        }
        return StandInServer.json(json, error, message);
    }
}
