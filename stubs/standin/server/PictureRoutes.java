/*
 * Stand-in server route for image uploads (the framework's ImageUploader): c/s/uploadPicture takes
 * a form {pic: the file's bytes in base64, from, original: 1 keeps the full size, else the big
 * picture is scaled to at most 1600 px}, stores a big and a small (at most 200 px) picture in
 * memory and answers {picId, picInfo{bigPic, smallPic{picUrl, width, height}}}; c/s/pic/<name>
 * serves a stored picture back by its URL.
 */
package standin.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class PictureRoutes {
    private final StandInServer mServer;
    private final Map<String, byte[]> mPictures = new HashMap<>();

    PictureRoutes(StandInServer server) {
        this.mServer = server;
    }

    void register() {
        this.mServer.route("c/s/uploadPicture", this::upload);
        this.mServer.route("c/s/pic/", body -> {
            byte[] picture = this.mPictures.get(this.mServer.path().substring("/c/s/pic/".length()));
            if (picture == null) {
                throw new IOException("no picture " + this.mServer.path());
            }
            return picture;
        });
    }

    private byte[] upload(byte[] body) throws JSONException, IOException {
        Map<String, String> form = StandInServer.form(body);
        String data = form.get("pic");
        if (data == null || data.isEmpty()) {
            return StandInServer.json(new JSONObject(), 1, "no picture");
        }
        byte[] original = Base64.getDecoder().decode(data);
        String id = String.valueOf(this.mPictures.size() / 2 + 1);
        JSONObject info = new JSONObject();
        info.put("bigPic", store(id + "_big", original, "1".equals(form.get("original")) ? 0 : 1600));
        info.put("smallPic", store(id + "_small", original, 200));
        return StandInServer.json(new JSONObject().put("picId", id).put("picInfo", info), 0, "");
    }

    /** Stores the picture scaled to at most max px a side (0: as it came; bytes no decoder reads stay as they came). */
    private JSONObject store(String name, byte[] original, int max) throws JSONException, IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(original));
        byte[] stored = original;
        int width = image == null ? 0 : image.getWidth();
        int height = image == null ? 0 : image.getHeight();
        if (image != null && max > 0 && Math.max(width, height) > max) {
            double scale = (double) max / Math.max(width, height);
            width = Math.max(1, (int) Math.round(width * scale));
            height = Math.max(1, (int) Math.round(height * scale));
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            scaled.getGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled, "png", out);
            stored = out.toByteArray();
        }
        this.mPictures.put(name, stored);
        return new JSONObject().put("picUrl", this.mServer.getAddress() + "c/s/pic/" + name).put("width", width).put("height", height);
    }
}
