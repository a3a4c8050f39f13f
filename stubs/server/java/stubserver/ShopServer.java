// Stand-in for the shop backend: the HTTP server (form and multipart parsing, file serving).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** {@code ShopServer s = ShopServer.start(0); ... s.url() ... s.state ...; s.stop();} */
public class ShopServer {
    public final State state;
    private final HttpServer http;
    private final Api api;

    private ShopServer(int port, State state) throws IOException {
        this.state = state;
        api = new Api(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1 with the seed state; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port, State.seed());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); }

    /** One request's form: values in arrival order (repeated keys kept), files, and the parsed json field. */
    public static class Req {
        public final List<String[]> fields = new ArrayList<>();
        /** Uploaded parts by field name: the sent file name and the bytes. */
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();

        public String f(String key) {
            for (String[] kv : fields) if (kv[0].equals(key)) return kv[1];
            return "";
        }

        public List<String> all(String key) {
            List<String> l = new ArrayList<>();
            for (String[] kv : fields) if (kv[0].equals(key)) l.add(kv[1]);
            return l;
        }

        /** key[0], key[1], ... until the first missing index. */
        public List<String> indexed(String key) {
            List<String> l = new ArrayList<>();
            for (int i = 0; !all(key + "[" + i + "]").isEmpty(); i++) l.add(f(key + "[" + i + "]"));
            return l;
        }

        /** The first of keys present in the json field, as text; "" if none. */
        public String j(String... keys) {
            for (String k : keys) {
                JsonElement e = json.get(k);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return "";
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] b;
                synchronized (state) { b = state.files.get(path); }
                String low = path.toLowerCase();
                if (b == null && path.matches("/qrcode/\\w+\\.png")) b = qr(url() + "/index.php/Home/Store/index/id/" + path.substring(8, path.length() - 4));
                // Any image path that was never uploaded gets a generated black-and-white PNG
                // built from the path text instead of a 404, so a missing picture never shows up
                // as a failed load here, as it would on a server that only serves stored files.
                if (b == null && low.matches(".*\\.(png|jpe?g|gif)")) b = png(path);
                // Any .apk path that was never uploaded is answered with a short text body
                // beginning with PK rather than a real Android package, so anything that tries to
                // open or install the download will fail.
                if (b == null && low.endsWith(".apk")) b = ("PK stand-in apk " + path).getBytes(StandardCharsets.UTF_8);
                if (b == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, low.endsWith(".apk") ? "application/vnd.android.package-archive" : low.endsWith(".png") ? "image/png" : "image/jpeg", b);
                return;
            }
            Req r = parse(ex);
            if (!r.f("json").isEmpty()) {
                JsonElement e = JsonParser.parseString(r.f("json"));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            }
            String out;
            synchronized (state) {
                out = path.endsWith("/Home/WxApp/index") ? api.wechat(r)
                        : api.handle(path.endsWith("/Api/Pay/pay") ? "1001" : r.f("code"), r);
            }
            send(ex, 200, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            String b = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            // ISO-8859-1 maps bytes 1:1 to chars, so parts can be cut as text and turned back into bytes.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = head.replaceAll("(?is).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.matches("(?is).*\\bfilename=\".*")) {
                    r.fileNames.put(name, head.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"));
                    r.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    r.fields.add(new String[]{name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
                }
            }
        } else {
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                r.fields.add(new String[]{dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1))});
            }
        }
        return r;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** The text (a store's page address) as a QR code PNG. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 168, 168);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            return png(img);
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
    }

    /** A small black-and-white PNG whose pattern follows the text (stands in for seed pictures). */
    static byte[] png(String text) {
        BufferedImage img = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        int h = text.hashCode();
        for (int y = 0; y < 21; y++)
            for (int x = 0; x < 21; x++) {
                int lx = x % 14, ly = y % 14;
                h = h * 1103515245 + 12345;
                boolean dark = (x < 7 || x > 13) && y < 7 || x < 7 && y > 13
                        ? lx == 0 || lx == 6 || ly == 0 || ly == 6 || lx >= 2 && lx <= 4 && ly >= 2 && ly <= 4
                        : (h >>> 16 & 1) == 1;
                for (int dy = 0; dy < 4; dy++)
                    for (int dx = 0; dx < 4; dx++) img.setRGB(x * 4 + dx, y * 4 + dy, dark ? 0 : 0xFFFFFF);
            }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", o);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return o.toByteArray();
    }
}
