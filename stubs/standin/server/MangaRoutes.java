/*
 * Stand-in server routes for the manga pages. State: "manga_cartoons" [{id, name, author,
 * category_id, category_name, status (1 finished), description, forum_id, forum_name, chapters
 * [{id, name, thread_id, post_id, comments, pages}]}], "manga_report_types" [{type, content}],
 * "manga_favors" [{user, cartoon_id}], "manga_reports" [{user, cartoon_id, chapter_id,
 * report_type}], and the forums users like ("forum_likes", see ForumLikeRoutes). A user follows a
 * cartoon he favoured or whose forum he likes. Pictures are made here: each page a plain PNG of its
 * own colour (c/e/cartoon/img/CARTOON_CHAPTER_PAGE.png), covers likewise
 * (c/e/cartoon/cover/CARTOON.png), and a chapter's zip holds its pages (c/e/cartoon/zip/CARTOON_CHAPTER.zip).
 */
package standin.server;

import com.squareup.wire.Wire;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import tbclient.CartoonBookInfo;

/**
 * Answers the manga requests from the server's shared JSON lists, parsing each protobuf request
 * with Wire and returning a reply whose error code is 1 when no user is known, 3 when the cartoon,
 * chapter or forum's cartoon is missing, 4 for an unknown report type, and 0 on success, while
 * addFavor takes a form and answers in JSON. The shelf holds every cartoon the user favoured or
 * whose forum he likes, its chapter_total being the highest chapter id, and it is paged like the
 * category list, with rn defaulting to 20 and 10 there. Pages and covers are one-colour PNGs whose
 * hue comes from the hash of their ids joined by "_", and each chapter zip is built again on every
 * call from those pages, so the reader and offline routes build it once more just to report its
 * size.
 */
class MangaRoutes {
    private final StandInServer mServer;

    MangaRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/e/cartoon/getMyShelf", this::shelf);
        this.mServer.route("c/e/cartoon/cartoonReader", this::chapter);
        this.mServer.route("c/e/cartoon/getAllChapters", this::allChapters);
        this.mServer.route("c/e/cartoon/getReportType", this::reportTypes);
        this.mServer.route("c/e/cartoon/reportCartoon", this::report);
        this.mServer.route("c/e/cartoon/getOfflineResource", this::offline);
        this.mServer.route("c/e/cartoon/getCartoonCategoryList", this::category);
        this.mServer.route("c/e/cartoon/getBookCover", this::cover);
        this.mServer.route("c/e/cartoon/getBookStore", this::bookStore);
        this.mServer.route("c/c/cartoon/addFavor", this::addFavor);
        this.mServer.route("c/e/cartoon/img/", body -> png(name("img").split("_")));
        this.mServer.route("c/e/cartoon/cover/", body -> png(name("cover").split("_")));
        this.mServer.route("c/e/cartoon/zip/", body -> {
            String[] ids = name("zip").split("_");
            return zip(cartoon(Long.parseLong(ids[0])), Integer.parseInt(ids[1]));
        });
    }

    private String name(String kind) {
        String file = this.mServer.path().substring(("/c/e/cartoon/" + kind + "/").length());
        return file.substring(0, file.lastIndexOf('.'));
    }

    private JSONObject cartoon(long cartoonId) {
        return StandInServer.find(this.mServer.list("manga_cartoons"), "id", cartoonId);
    }

    private static JSONObject chapterOf(JSONObject cartoon, int chapterId) {
        return cartoon == null ? null : StandInServer.find(cartoon.optJSONArray("chapters"), "id", chapterId);
    }

    private boolean favoured(String user, long cartoonId) {
        JSONArray favors = this.mServer.list("manga_favors");
        for (int i = 0; i < favors.length(); i++) {
            JSONObject favor = favors.optJSONObject(i);
            if (favor.optString("user").equals(user) && favor.optLong("cartoon_id") == cartoonId) {
                return true;
            }
        }
        return false;
    }

    private boolean liked(String user, JSONObject cartoon) {
        return new ForumLikeRoutes(this.mServer).isLiked(user, cartoon.optLong("forum_id"));
    }

    private String address() {
        return this.mServer.getAddress() + "c/e/cartoon/";
    }

    private String coverUrl(JSONObject cartoon) {
        return address() + "cover/" + cartoon.optLong("id") + ".png";
    }

    private List<Integer> chapterIds(JSONObject cartoon) {
        List<Integer> ids = new ArrayList<>();
        JSONArray chapters = cartoon.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            ids.add(chapters.optJSONObject(i).optInt("id"));
        }
        ids.sort(null);
        return ids;
    }

    private CartoonBookInfo bookInfo(JSONObject cartoon) {
        CartoonBookInfo.Builder info = new CartoonBookInfo.Builder();
        info.cartoon_id = cartoon.optLong("id");
        info.cartoon_name = cartoon.optString("name");
        info.cover_img = coverUrl(cartoon);
        info.author = cartoon.optString("author");
        info.forum_id = cartoon.optLong("forum_id");
        info.forum_name = cartoon.optString("forum_name");
        return info.build(true);
    }

    private tbclient.GetCartoonCategoryList.CartoonInfo cartoonInfo(JSONObject cartoon) {
        tbclient.GetCartoonCategoryList.CartoonInfo.Builder info = new tbclient.GetCartoonCategoryList.CartoonInfo.Builder();
        info.cartoon_id = cartoon.optLong("id");
        info.cartoon_name = cartoon.optString("name");
        info.cover_img = coverUrl(cartoon);
        info.author = cartoon.optString("author");
        info.forum_id = cartoon.optLong("forum_id");
        info.description = cartoon.optString("description");
        return info.build(true);
    }

    /** The followed cartoons of the user, a page of rn from page pn (from 1). */
    private byte[] shelf(byte[] body) {
        tbclient.GetMyShelf.DataReq req = new Wire().parseFrom(body, tbclient.GetMyShelf.GetMyShelfReqIdl.class).data;
        tbclient.GetMyShelf.GetMyShelfResIdl.Builder res = new tbclient.GetMyShelf.GetMyShelfResIdl.Builder();
        String user = StandInServer.user(req.common);
        if (user.isEmpty()) {
            res.error = StandInServer.error(1, "请先登录");
            return res.build(true).toByteArray();
        }
        List<tbclient.GetMyShelf.BookInfo> books = new ArrayList<>();
        JSONArray cartoons = this.mServer.list("manga_cartoons");
        for (int i = 0; i < cartoons.length(); i++) {
            JSONObject cartoon = cartoons.optJSONObject(i);
            if (favoured(user, cartoon.optLong("id")) || liked(user, cartoon)) {
                tbclient.GetMyShelf.BookInfo.Builder book = new tbclient.GetMyShelf.BookInfo.Builder();
                book.cartoon_id = cartoon.optLong("id");
                book.cartoon_name = cartoon.optString("name");
                book.cover_img = coverUrl(cartoon);
                book.forum_id = cartoon.optLong("forum_id");
                List<Integer> ids = chapterIds(cartoon);
                book.chapter_total = ids.isEmpty() ? 0 : ids.get(ids.size() - 1);
                books.add(book.build(true));
            }
        }
        int rn = req.rn > 0 ? req.rn : 20;
        tbclient.GetMyShelf.DataRes.Builder data = new tbclient.GetMyShelf.DataRes.Builder();
        data.followed_cartoon = StandInServer.page(books, req.pn, rn);
        data.has_more = Math.max(req.pn, 1) * rn < books.size() ? 1 : 0;
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] chapter(byte[] body) throws IOException {
        tbclient.CartoonReader.DataReq req = new Wire().parseFrom(body, tbclient.CartoonReader.CartoonReaderReqIdl.class).data;
        tbclient.CartoonReader.CartoonReaderResIdl.Builder res = new tbclient.CartoonReader.CartoonReaderResIdl.Builder();
        JSONObject cartoon = cartoon(req.cartoon_id);
        JSONObject chapter = chapterOf(cartoon, req.chapter_id);
        if (chapter == null) {
            res.error = StandInServer.error(3, "章节不存在");
            return res.build(true).toByteArray();
        }
        String user = StandInServer.user(req.common);
        tbclient.CartoonReader.DataRes.Builder data = new tbclient.CartoonReader.DataRes.Builder();
        data.is_favor = favoured(user, req.cartoon_id) ? 1 : 0;
        data.is_like = liked(user, cartoon) ? 1 : 0;
        data.comments_num = chapter.optInt("comments");
        data.chapter_name = chapter.optString("name");
        data.thread_id = chapter.optLong("thread_id");
        data.post_id = chapter.optLong("post_id");
        data.forum_id = cartoon.optLong("forum_id");
        data.forum_name = cartoon.optString("forum_name");
        data.share_title = cartoon.optString("name") + " " + chapter.optString("name");
        data.zip_url = address() + "zip/" + req.cartoon_id + "_" + req.chapter_id + ".zip";
        data.zip_size = zip(cartoon, req.chapter_id).length;
        data.images = new ArrayList<>();
        for (int page = 1; page <= chapter.optInt("pages"); page++) {
            tbclient.CartoonReader.Images.Builder image = new tbclient.CartoonReader.Images.Builder();
            image.img_url = address() + "img/" + req.cartoon_id + "_" + req.chapter_id + "_" + page + ".png";
            image.width = 600;
            image.height = 800;
            data.images.add(image.build(true));
        }
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] allChapters(byte[] body) {
        tbclient.GetAllChapters.DataReq req = new Wire().parseFrom(body, tbclient.GetAllChapters.GetAllChaptersReqIdl.class).data;
        tbclient.GetAllChapters.GetAllChaptersResIdl.Builder res = new tbclient.GetAllChapters.GetAllChaptersResIdl.Builder();
        JSONObject cartoon = cartoon(req.cartoon_id);
        if (cartoon == null) {
            res.error = StandInServer.error(3, "漫画不存在");
            return res.build(true).toByteArray();
        }
        tbclient.GetAllChapters.DataRes.Builder data = new tbclient.GetAllChapters.DataRes.Builder();
        data.chapter_id = chapterIds(cartoon);
        data.book_info = bookInfo(cartoon);
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] reportTypes(byte[] body) {
        tbclient.GetReportType.GetReportTypeResIdl.Builder res = new tbclient.GetReportType.GetReportTypeResIdl.Builder();
        tbclient.GetReportType.DataRes.Builder data = new tbclient.GetReportType.DataRes.Builder();
        data.report_type = new ArrayList<>();
        JSONArray types = this.mServer.list("manga_report_types");
        for (int i = 0; i < types.length(); i++) {
            tbclient.GetReportType.ReportType.Builder type = new tbclient.GetReportType.ReportType.Builder();
            type.type = types.optJSONObject(i).optInt("type");
            type.content = types.optJSONObject(i).optString("content");
            data.report_type.add(type.build(true));
        }
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] report(byte[] body) throws JSONException {
        tbclient.ReportCartoon.DataReq req = new Wire().parseFrom(body, tbclient.ReportCartoon.ReportCartoonReqIdl.class).data;
        tbclient.ReportCartoon.ReportCartoonResIdl.Builder res = new tbclient.ReportCartoon.ReportCartoonResIdl.Builder();
        String user = StandInServer.user(req.common);
        if (user.isEmpty()) {
            res.error = StandInServer.error(1, "请先登录");
        } else if (chapterOf(cartoon(req.cartoon_id), req.chapter_id) == null) {
            res.error = StandInServer.error(3, "章节不存在");
        } else if (StandInServer.find(this.mServer.list("manga_report_types"), "type", req.report_type) == null) {
            res.error = StandInServer.error(4, "举报类型不存在");
        } else {
            this.mServer.list("manga_reports").put(new JSONObject().put("user", user).put("cartoon_id", req.cartoon_id)
                    .put("chapter_id", req.chapter_id).put("report_type", req.report_type));
            res.error = StandInServer.error(0, "");
        }
        return res.build(true).toByteArray();
    }

    private byte[] offline(byte[] body) throws IOException {
        tbclient.GetOfflineResource.DataReq req = new Wire().parseFrom(body, tbclient.GetOfflineResource.GetOfflineResourceReqIdl.class).data;
        tbclient.GetOfflineResource.GetOfflineResourceResIdl.Builder res = new tbclient.GetOfflineResource.GetOfflineResourceResIdl.Builder();
        JSONObject cartoon = cartoon(req.cartoon_id);
        if (cartoon == null) {
            res.error = StandInServer.error(3, "漫画不存在");
            return res.build(true).toByteArray();
        }
        tbclient.GetOfflineResource.DataRes.Builder data = new tbclient.GetOfflineResource.DataRes.Builder();
        data.chapters = new ArrayList<>();
        for (Integer id : chapterIds(cartoon)) {
            tbclient.GetOfflineResource.Chapters.Builder chapter = new tbclient.GetOfflineResource.Chapters.Builder();
            chapter.chapter_id = id;
            chapter.chapter_name = chapterOf(cartoon, id).optString("name");
            chapter.zip_url = address() + "zip/" + req.cartoon_id + "_" + id + ".zip";
            chapter.zip_size = zip(cartoon, id).length;
            data.chapters.add(chapter.build(true));
        }
        data.book_info = bookInfo(cartoon);
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] category(byte[] body) {
        tbclient.GetCartoonCategoryList.DataReq req = new Wire().parseFrom(body, tbclient.GetCartoonCategoryList.GetCartoonCategoryListReqIdl.class).data;
        List<tbclient.GetCartoonCategoryList.CartoonInfo> list = new ArrayList<>();
        JSONArray cartoons = this.mServer.list("manga_cartoons");
        for (int i = 0; i < cartoons.length(); i++) {
            if (cartoons.optJSONObject(i).optInt("category_id") == req.cartoon_category_id) {
                list.add(cartoonInfo(cartoons.optJSONObject(i)));
            }
        }
        int rn = req.rn > 0 ? req.rn : 10;
        tbclient.GetCartoonCategoryList.DataRes.Builder data = new tbclient.GetCartoonCategoryList.DataRes.Builder();
        data.cartoon_list = StandInServer.page(list, req.pn, rn);
        data.has_more = Math.max(req.pn, 1) * rn < list.size() ? 1 : 0;
        tbclient.GetCartoonCategoryList.GetCartoonCategoryListResIdl.Builder res = new tbclient.GetCartoonCategoryList.GetCartoonCategoryListResIdl.Builder();
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] cover(byte[] body) {
        tbclient.GetBookCover.DataReq req = new Wire().parseFrom(body, tbclient.GetBookCover.GetBookCoverReqIdl.class).data;
        tbclient.GetBookCover.GetBookCoverResIdl.Builder res = new tbclient.GetBookCover.GetBookCoverResIdl.Builder();
        JSONObject cartoon = StandInServer.find(this.mServer.list("manga_cartoons"), "forum_id", req.forum_id);
        if (cartoon == null) {
            res.error = StandInServer.error(3, "本吧没有漫画");
            return res.build(true).toByteArray();
        }
        tbclient.GetBookCover.DataRes.Builder data = new tbclient.GetBookCover.DataRes.Builder();
        data.cartoon_id = cartoon.optLong("id");
        data.cartoon_name = cartoon.optString("name");
        data.cover_img = coverUrl(cartoon);
        data.category_name = cartoon.optString("category_name");
        data.author = cartoon.optString("author");
        data.status = cartoon.optInt("status");
        data.description = cartoon.optString("description");
        List<Integer> ids = chapterIds(cartoon);
        java.util.Collections.reverse(ids);
        data.chapter_id = ids;
        data.forum_id = cartoon.optLong("forum_id");
        data.forum_name = cartoon.optString("forum_name");
        data.is_like = liked(StandInServer.user(req.common), cartoon) ? 1 : 0;
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    private byte[] bookStore(byte[] body) {
        tbclient.GetBookStore.DataReq req = new Wire().parseFrom(body, tbclient.GetBookStore.GetBookStoreReqIdl.class).data;
        tbclient.GetBookStore.DataRes.Builder data = new tbclient.GetBookStore.DataRes.Builder();
        data.cartoon_list = new ArrayList<>();
        JSONArray cartoons = this.mServer.list("manga_cartoons");
        for (int i = 0; i < cartoons.length(); i++) {
            if (cartoons.optJSONObject(i).optLong("forum_id") == req.forum_id) {
                data.cartoon_list.add(cartoonInfo(cartoons.optJSONObject(i)));
            }
        }
        tbclient.GetBookStore.GetBookStoreResIdl.Builder res = new tbclient.GetBookStore.GetBookStoreResIdl.Builder();
        res.error = StandInServer.error(0, "");
        res.data = data.build(true);
        return res.build(true).toByteArray();
    }

    /** Form cartoon_id, BDUSS; a JSON reply. */
    private byte[] addFavor(byte[] body) throws JSONException {
        Map<String, String> form = StandInServer.form(body);
        String user = form.getOrDefault("BDUSS", "");
        long cartoonId = StandInServer.parseLong(form.get("cartoon_id"));
        JSONObject reply = new JSONObject();
        int code = user.isEmpty() ? 1 : cartoon(cartoonId) == null ? 3 : 0;
        if (code == 0 && !favoured(user, cartoonId)) {
            this.mServer.list("manga_favors").put(new JSONObject().put("user", user).put("cartoon_id", cartoonId));
        }
        return StandInServer.json(reply, code, code == 1 ? "请先登录" : code == 3 ? "漫画不存在" : "");
    }

    /** A plain picture of one colour, picked by its ids. */
    private static byte[] png(String[] ids) throws IOException {
        return StandInServer.png(60, 80, Color.getHSBColor((String.join("_", ids).hashCode() * 0.618f) % 1f, 0.5f, 0.9f));
    }

    /** The zip of the chapter's pages (1.png, 2.png, ...). */
    private static byte[] zip(JSONObject cartoon, int chapterId) throws IOException {
        JSONObject chapter = chapterOf(cartoon, chapterId);
        if (chapter == null) {
            throw new IOException("no chapter " + chapterId);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int page = 1; page <= chapter.optInt("pages"); page++) {
                ZipEntry entry = new ZipEntry(page + ".png");
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(png(new String[]{cartoon.optString("id"), String.valueOf(chapterId), String.valueOf(page)}));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
