/*
 * Stand-in for the app's server, for runs and tests on this machine only. It listens on
 * 127.0.0.1 at the port it is given, keeps its state in memory, seeded from a JSON data file, and
 * answers each endpoint the app calls from that state and the request. Protobuf replies are built
 * with the app's own tbclient classes and always carry the error block.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInServer {
    /** One endpoint: the request body in, the reply body out. */
    public interface Route {
        byte[] handle(byte[] body) throws Exception;
    }

    private final HttpServer mServer;
    private JSONObject mState;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private String mPath;

    private StandInServer(int port) throws IOException {
        this.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.mServer.createContext("/", this::serve);
        new BigVRoutes(this).register();
        new VideoRoutes(this).register();
        new BottleRoutes(this).register();
        new EcommRoutes(this).register();
        new EcommProductRoutes(this).register();
        new SellerRoutes(this).register();
        new ForumLikeRoutes(this).register();
        new PictureRoutes(this).register();
        new RefundRoutes(this).register();
        new LegoRoutes(this).register();
        new GodRoutes(this).register();
        new MangaRoutes(this).register();
        new FrsRoutes(this).register();
        new InterviewRoutes(this).register();
        new GuideRoutes(this).register();
        this.mServer.start();
    }

    /** Starts on the port (0: any free one), seeded from the data file when one is given. */
    public static StandInServer start(int port, String dataFile) throws IOException, JSONException {
        StandInServer server = new StandInServer(port);
        server.load(dataFile);
        return server;
    }

    /** Replaces what the server holds with the data file's content (nothing when null). */
    public synchronized void load(String dataFile) throws IOException, JSONException {
        String json = dataFile == null ? "{}" : new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        this.mState = new JSONObject(json);
    }

    public String getAddress() {
        return "http://127.0.0.1:" + this.mServer.getAddress().getPort() + "/";
    }

    /** What the server holds now. */
    public synchronized JSONObject getState() {
        return this.mState;
    }

    public void stop() {
        this.mServer.stop(0);
    }

    /** A path ending in "/" answers every path under it. */
    void route(String path, Route route) {
        this.mRoutes.put("/" + path, route);
    }

    /** The path of the request being answered. */
    synchronized String path() {
        return this.mPath;
    }

    /** The array under this key of the state, made empty when the data file has none. */
    synchronized JSONArray list(String key) {
        JSONArray array = this.mState.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            try {
                this.mState.put(key, array);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return array;
    }

    /** The next id for a new item of this list of the state: one past the largest, at least first. */
    synchronized long nextId(String list, String key, long first) {
        long id = first;
        JSONArray array = list(list);
        for (int i = 0; i < array.length(); i++) {
            id = Math.max(id, array.optJSONObject(i).optLong(key) + 1);
        }
        return id;
    }

    /** Page pn (from 1; less counts as 1) of the list, rn items a page. */
    static <T> List<T> page(List<T> all, int pn, int rn) {
        int from = Math.min((Math.max(pn, 1) - 1) * rn, all.size());
        return all.subList(from, Math.min(from + rn, all.size()));
    }

    /** Where the number stands in the array, -1 when it does not (or there is no array). */
    static int indexOf(JSONArray array, long value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optLong(i) == value) {
                return i;
            }
        }
        return -1;
    }

    /** The object of that array whose field key equals value, or null. */
    public static JSONObject find(JSONArray array, String key, long value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optLong(key) == value) {
                return item;
            }
        }
        return null;
    }

    /** A JSON reply: the fields with the error block the decoders read (error_code, error_msg, error_no). */
    static byte[] json(JSONObject reply, int code, String message) throws JSONException {
        reply.put("error_code", code).put("error_msg", message).put("error_no", code);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The signed-in user of a protobuf request (its BDUSS), "" when signed out. */
    static String user(tbclient.CommonReq common) {
        return common == null || common.BDUSS == null ? "" : common.BDUSS;
    }

    /** A plain PNG picture of one colour. */
    static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The fields of a form-encoded body. */
    static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The number the text holds, 0 when it holds none. */
    static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The object of that array whose field key holds this text, or null. */
    static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = this.mRoutes.get(path);
        if (route == null) {
            route = this.mRoutes.get(path.substring(0, path.lastIndexOf('/') + 1));
        }
        byte[] reply;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            if (route == null) {
                status = 404;
                reply = new byte[0];
            } else {
                synchronized (this) {
                    this.mPath = path;
                    reply = route.handle(body.toByteArray());
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static tbclient.Error error(int errorno, String message) {
        tbclient.Error.Builder error = new tbclient.Error.Builder();
        error.errorno = errorno;
        error.usermsg = message;
        error.errmsg = message;
        return error.build(true);
    }
}
