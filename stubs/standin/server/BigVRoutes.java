/*
 * Stand-in server routes for the module editor and thread picker. State: "users" [{id, name,
 * threads [{tid, title, reply_num}]}] and "modules" [{id, user_id, name, tids [..]}].
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tbclient.SelectVThread.SelectVThreadReqIdl;
import tbclient.SelectVThread.SelectVThreadResIdl;
import tbclient.ThreadInfo;
import tbclient.ThreadModule;
import tbclient.UserModule.DataReq;
import tbclient.UserModule.DataRes;
import tbclient.UserModule.UserModuleReqIdl;
import tbclient.UserModule.UserModuleResIdl;

class BigVRoutes {
    static final int PAGE_SIZE = 10;
    private final StandInServer mServer;

    BigVRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/u/user/userModule", this::userModule);
        this.mServer.route("c/u/user/selectvthread", this::selectThread);
    }

    /** Ops: 1 create a module, or add threads to one; 2 rename; 3 remove threads; 4 clear; 5 get. */
    private byte[] userModule(byte[] body) throws JSONException {
        DataReq req = new Wire().parseFrom(body, UserModuleReqIdl.class).data;
        UserModuleResIdl.Builder res = new UserModuleResIdl.Builder();
        JSONObject user = StandInServer.find(this.mServer.list("users"), "id", req.user_id);
        JSONArray modules = this.mServer.list("modules");
        JSONObject module = StandInServer.find(modules, "id", req.module_id);
        if (module != null && module.optLong("user_id") != req.user_id) {
            module = null;
        }
        if (user == null) {
            res.error = StandInServer.error(110, "用户不存在");
            return res.build(true).toByteArray();
        }
        if (req.op_type == 1 && module == null) {
            if (req.module_name.length() == 0) {
                res.error = StandInServer.error(2, "模块名称不能为空");
                return res.build(true).toByteArray();
            }
            module = new JSONObject().put("id", this.mServer.nextId("modules", "id", 1)).put("user_id", req.user_id).put("name", req.module_name).put("tids", new JSONArray());
            modules.put(module);
        } else if (module == null) {
            res.error = StandInServer.error(3, "模块不存在");
            return res.build(true).toByteArray();
        }
        JSONArray tids = module.getJSONArray("tids");
        switch (req.op_type) {
            case 1:
                for (Long tid : req.thread_ids) {
                    if (StandInServer.indexOf(tids, tid) < 0 && StandInServer.find(user.getJSONArray("threads"), "tid", tid) != null) {
                        tids.put(tid);
                    }
                }
                break;
            case 2:
                if (req.module_name.length() > 0) {
                    module.put("name", req.module_name);
                }
                break;
            case 3:
                for (Long tid : req.thread_ids) {
                    int index = StandInServer.indexOf(tids, tid);
                    if (index >= 0) {
                        tids.remove(index);
                    }
                }
                break;
            case 4:
                module.put("tids", new JSONArray());
                break;
            default:
                break;
        }
        ThreadModule.Builder threadModule = new ThreadModule.Builder();
        threadModule.module_id = module.getLong("id");
        threadModule.module_name = module.getString("name");
        threadModule.thread_list = new ArrayList<>();
        JSONArray kept = module.getJSONArray("tids");
        for (int i = 0; i < kept.length(); i++) {
            JSONObject thread = StandInServer.find(user.getJSONArray("threads"), "tid", kept.getLong(i));
            if (thread != null) {
                threadModule.thread_list.add(threadInfo(thread));
            }
        }
        DataRes.Builder data = new DataRes.Builder();
        data.thread_module = threadModule.build(true);
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    /** One page of the threads of the module's owner. */
    private byte[] selectThread(byte[] body) throws JSONException {
        tbclient.SelectVThread.DataReq req = new Wire().parseFrom(body, SelectVThreadReqIdl.class).data;
        SelectVThreadResIdl.Builder res = new SelectVThreadResIdl.Builder();
        JSONObject module = StandInServer.find(this.mServer.list("modules"), "id", req.module_id);
        JSONObject user = module == null ? null : StandInServer.find(this.mServer.list("users"), "id", module.getLong("user_id"));
        if (user == null) {
            res.error = StandInServer.error(3, "模块不存在");
            return res.build(true).toByteArray();
        }
        JSONArray threads = user.getJSONArray("threads");
        List<ThreadInfo> page = new ArrayList<>();
        for (int i = (Math.max(req.pn, 1) - 1) * PAGE_SIZE; i < threads.length() && page.size() < PAGE_SIZE; i++) {
            page.add(threadInfo(threads.getJSONObject(i)));
        }
        tbclient.SelectVThread.DataRes.Builder data = new tbclient.SelectVThread.DataRes.Builder();
        data.thread_list = page;
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    static ThreadInfo threadInfo(JSONObject thread) throws JSONException {
        ThreadInfo.Builder info = new ThreadInfo.Builder();
        info.id = thread.getLong("tid");
        info.tid = thread.getLong("tid");
        info.title = thread.optString("title");
        info.reply_num = thread.optInt("reply_num");
        info.create_time = thread.optInt("create_time");
        return info.build(true);
    }
}
