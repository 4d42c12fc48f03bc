package lip.com.pianoteacher.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lip.com.pianoteacher.stubserver.StubData.Album;
import lip.com.pianoteacher.stubserver.StubData.Advert;
import lip.com.pianoteacher.stubserver.StubData.Article;
import lip.com.pianoteacher.stubserver.StubData.Comment;
import lip.com.pianoteacher.stubserver.StubData.Course;
import lip.com.pianoteacher.stubserver.StubData.Feedback;
import lip.com.pianoteacher.stubserver.StubData.Material;
import lip.com.pianoteacher.stubserver.StubData.Moment;
import lip.com.pianoteacher.stubserver.StubData.User;

/**
 * Stand-in for PianoTeacher's backend: answers every call of the app's ApiService
 * (POST /api/..., form fields in, {"code":200,"message":"...","data":...} out) from data it keeps
 * in memory, seeded fresh on each start (see StubData). It also serves the update download
 * (/download/PianoTeacher.apk) and small HTML pages for articles, web materials and shares;
 * picture and video urls answer 404. Verification codes are printed on stdout, standing in for
 * the SMS gateway.
 *
 * Run it alone (port 8089 by default, the app's api_base_url):
 *   javac -cp gson.jar -d target/stubserver stubs/lip/com/pianoteacher/stubserver/*.java
 *   java -cp gson.jar:target/stubserver lip.com.pianoteacher.stubserver.StubApiServer [port]
 * Tests: StubApiServer server = StubApiServer.start(8089); ... server.stop();
 */
public final class StubApiServer {

    public static final int DEFAULT_PORT = 8089;
    /** The video value of a material the app plays itself (from its sourceUrl). */
    static final String IN_APP_VIDEO = "music.app.example";
    /** lip.com.pianoteacher.utils.AESUtils's key (AES/ECB/PKCS5Padding, Base64). */
    private static final String AES_KEY = "PianoTeacher2018";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int RECOMMEND_COUNT = 10;

    private final HttpServer server;
    private final ExecutorService executor;
    private final StubData data;
    private final int port;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("StubApiServer serving " + server.getBaseUrl() + " (users 13800000001 / 13800000002, password 123456)");
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and serves until stop(). */
    public static StubApiServer start(int port) throws IOException {
        return new StubApiServer(port);
    }

    private StubApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = server.getAddress().getPort();
        data = new StubData(getBaseUrl(), System.currentTimeMillis());
        executor = Executors.newFixedThreadPool(8, new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-api-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return port;
    }

    /** e.g. http://127.0.0.1:8089/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The verification code last sent to phone for type ("register" or "forget"), or null. */
    public String getCode(String phone, String type) {
        synchronized (data) {
            return data.codes.get(phone + "|" + type);
        }
    }

    /** The feedback texts received, oldest first. */
    public List<String> getFeedback() {
        synchronized (data) {
            List<String> texts = new ArrayList<>();
            for (Feedback f : data.feedbacks) {
                texts.add(f.content);
            }
            return texts;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Map<String, String> form = new HashMap<>();
                Reply reply;
                try {
                    parseForm(exchange.getRequestURI().getRawQuery(), form);
                    parseForm(new String(readAll(exchange.getRequestBody()), UTF_8), form);
                    synchronized (data) {
                        reply = answer(path.substring("/api/".length()), form);
                    }
                } catch (Failure e) {
                    reply = new Reply(e.code, e.getMessage(), null);
                } catch (IllegalArgumentException e) {
                    reply = new Reply(400, "请求格式错误", null);
                }
                send(exchange, reply.code == 404 ? 404 : 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(UTF_8));
            } else if (path.equals("/download/PianoTeacher.apk")) {
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=PianoTeacher.apk");
                send(exchange, 200, "application/vnd.android.package-archive", apkBytes());
            } else {
                String html;
                synchronized (data) {
                    html = page(path);
                }
                if (html == null) {
                    send(exchange, 404, "text/plain; charset=UTF-8", "Not Found".getBytes(UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> form) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A small binary body standing in for the update's apk. */
    private static byte[] apkBytes() {
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        bytes[0] = 'P';
        bytes[1] = 'K';
        bytes[2] = 3;
        bytes[3] = 4;
        return bytes;
    }

    /** HTML for /article/{id}, /material/{id} (web materials) and /share/{id} (shared music); else null. */
    private String page(String path) {
        String[] parts = path.split("/");
        if (parts.length != 3) {
            return null;
        }
        if (parts[1].equals("article") && data.articles.containsKey(parts[2])) {
            Article a = data.articles.get(parts[2]);
            return html(a.title, a.content);
        }
        Material m = data.materials.get(parts[2]);
        if (m != null && (parts[1].equals("share") || parts[1].equals("material") && !m.inApp)) {
            return html(m.title, "PianoTeacher · " + m.title);
        }
        return null;
    }

    private static String html(String title, String text) {
        String t = escape(title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + escape(text) + "</p></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the API ----

    private Reply answer(String path, Map<String, String> f) {
        long now = System.currentTimeMillis();
        switch (path) {
            case "user/sendcode": {
                String phone = field(f, "phone");
                String type = field(f, "type");
                if (!phone.matches("1\\d{10}")) {
                    throw new Failure(400, "手机号格式不正确");
                }
                if (!type.equals("register") && !type.equals("forget")) {
                    throw new Failure(400, "验证码类型错误");
                }
                if (type.equals("register") && data.userByPhone(phone) != null) {
                    throw new Failure(400, "手机号已注册");
                }
                if (type.equals("forget") && data.userByPhone(phone) == null) {
                    throw new Failure(400, "手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                data.codes.put(phone + "|" + type, code);
                System.out.println("[StubApiServer] SMS to " + phone + " (" + type + "): code " + code);
                return ok("验证码已发送");
            }
            case "user/register": {
                String phone = field(f, "phone");
                String psw = field(f, "psw");
                if (phone.isEmpty() || psw.isEmpty()) {
                    throw new Failure(400, phone.isEmpty() ? "请输入手机号" : "请输入密码");
                }
                if (data.userByPhone(phone) != null) {
                    throw new Failure(400, "手机号已注册");
                }
                checkCode(phone, "register", field(f, "code"));
                User u = data.addUser(phone, psw, "琴友" + phone.substring(Math.max(0, phone.length() - 4)));
                return ok(u.id);
            }
            case "user/forgetpsw": {
                String phone = field(f, "phone");
                String psw = field(f, "psw");
                User u = data.userByPhone(phone);
                if (u == null) {
                    throw new Failure(400, "手机号未注册");
                }
                if (psw.isEmpty()) {
                    throw new Failure(400, "请输入新密码");
                }
                checkCode(phone, "forget", field(f, "code"));
                u.psw = psw;
                return ok("密码已重置");
            }
            case "user/login": {
                User u = data.userByPhone(field(f, "phone"));
                if (u == null || !u.psw.equals(field(f, "psw"))) {
                    throw new Failure(400, "手机号或密码错误");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.id);
                m.put("token", u.token);
                m.put("nickname", u.nickname);
                m.put("portrait", u.portrait);
                m.put("slogan", u.slogan);
                return ok(m);
            }
            case "user/update": {
                User u = requireUser(f);
                if (!field(f, "nickname").trim().isEmpty()) {
                    u.nickname = field(f, "nickname").trim();
                }
                if (f.containsKey("slogan")) {
                    u.slogan = field(f, "slogan").trim();
                }
                return ok("保存成功");
            }
            case "advert/list": {
                List<Object> list = new ArrayList<>();
                for (Advert a : data.adverts) {
                    if (matches(field(f, "group"), a.group)) {
                        list.add(map("image", a.image, "title", a.title));
                    }
                }
                return ok(list);
            }
            case "course/list": {
                List<Object> list = new ArrayList<>();
                for (Course c : data.courses.values()) {
                    if (matches(field(f, "group"), c.group) && matches(field(f, "parentId"), c.category)) {
                        list.add(map("categoryId", c.id, "name", c.name, "image", c.image));
                    }
                }
                return ok(list);
            }
            case "album/list": {
                List<Object> list = new ArrayList<>();
                for (Album a : data.albums.values()) {
                    if (a.courseId.equals(field(f, "courseId"))) {
                        list.add(map("albumId", a.id, "title", a.title, "image", a.image));
                    }
                }
                return ok(list);
            }
            case "album/materials": {
                List<Object> list = new ArrayList<>();
                for (Material m : data.materials.values()) {
                    if (field(f, "albumId").equals(m.albumId)) {
                        list.add(map("materialId", m.id, "title", m.title, "video", m.inApp ? IN_APP_VIDEO : "",
                                "sourceUrl", m.sourceUrl, "preview", m.preview, "readNum", String.valueOf(m.readNum)));
                    }
                }
                return ok(page(list, f));
            }
            case "music/list": {
                User viewer = viewer(f);
                List<Object> list = new ArrayList<>();
                for (Material m : data.materials.values()) {
                    if (m.isMusic() && inChannel(field(f, "channel"), m)) {
                        list.add(musicItem(m, viewer));
                    }
                }
                return ok(page(list, f));
            }
            case "music/favorites": {
                User u = requireUser(f);
                List<Object> list = new ArrayList<>();
                for (Material m : data.materials.values()) {
                    if (m.favorites.contains(u.id) && inChannel(field(f, "channel"), m)) {
                        list.add(musicItem(m, u));
                    }
                }
                return ok(page(list, f));
            }
            case "music/search": {
                User viewer = data.users.get(field(f, "userId"));
                String keyword = field(f, "keyword").trim().toLowerCase();
                List<Object> list = new ArrayList<>();
                for (Material m : data.materials.values()) {
                    if (m.isMusic() && inChannel(field(f, "groupId"), m) && m.title.toLowerCase().contains(keyword)) {
                        list.add(musicItem(m, viewer));
                    }
                }
                return ok(page(list, f));
            }
            case "music/detail":
                return ok(detailItem(material(field(f, "id"))));
            case "music/recommend": {
                Material of = material(field(f, "id"));
                List<Object> list = new ArrayList<>();
                for (Material m : data.materials.values()) {
                    boolean related = of.isMusic() ? m.isMusic() && m.channel.equals(of.channel) : of.albumId.equals(m.albumId) && m.inApp;
                    if (related && m != of && list.size() < RECOMMEND_COUNT) {
                        list.add(detailItem(m));
                    }
                }
                return ok(list);
            }
            case "moment/list": {
                boolean onlyMine = "1".equals(field(f, "onlyMine"));
                User viewer = onlyMine ? requireUser(f) : viewer(f);
                List<Object> list = new ArrayList<>();
                for (Moment m : newestFirst(data.moments.values())) {
                    if (!onlyMine || m.userId.equals(viewer.id)) {
                        list.add(momentItem(m, viewer, now));
                    }
                }
                return ok(page(list, f));
            }
            case "moment/favorites": {
                User u = requireUser(f);
                List<Object> list = new ArrayList<>();
                for (Moment m : newestFirst(data.moments.values())) {
                    if (m.favorites.contains(u.id)) {
                        list.add(momentItem(m, u, now));
                    }
                }
                return ok(page(list, f));
            }
            case "moment/add": {
                User u = requireUser(f);
                String title = field(f, "title").trim();
                if (title.isEmpty()) {
                    throw new Failure(400, "请输入内容");
                }
                return ok(data.addMoment(u.id, title, now).id);
            }
            case "moment/del": {
                User u = requireUser(f);
                Moment m = data.moments.get(field(f, "id"));
                if (m == null) {
                    throw new Failure(400, "动态不存在");
                }
                if (!m.userId.equals(u.id)) {
                    throw new Failure(400, "无权删除");
                }
                data.moments.remove(m.id);
                for (Comment c : new ArrayList<>(data.comments.values())) {
                    if (c.module.equals("MOMENTS") && c.foreignKey.equals(m.id)) {
                        data.comments.remove(c.id);
                    }
                }
                return ok("删除成功");
            }
            case "operate/like":
            case "operate/favorite": {
                User u = requireUser(f);
                boolean like = path.equals("operate/like");
                Set<String> set;
                if (field(f, "module").equals("MATERIAL")) {
                    Material m = material(field(f, "id"));
                    set = like ? m.likes : m.favorites;
                } else if (field(f, "module").equals("MOMENTS")) {
                    Moment m = moment(field(f, "id"));
                    set = like ? m.likes : m.favorites;
                } else {
                    throw new Failure(400, "不支持的类型");
                }
                int state = set.remove(u.id) ? 0 : 1;
                if (state == 1) {
                    set.add(u.id);
                }
                return ok(map(like ? "isLike" : "isFavorite", state));
            }
            case "operate/read": {
                if (field(f, "module").equals("MATERIAL")) {
                    Material m = material(field(f, "id"));
                    return ok(String.valueOf(++m.readNum));
                } else if (field(f, "module").equals("ARTICLE")) {
                    Article a = data.articles.get(field(f, "id"));
                    if (a == null) {
                        throw new Failure(400, "内容不存在");
                    }
                    return ok(String.valueOf(++a.readNum));
                }
                throw new Failure(400, "不支持的类型");
            }
            case "comment/list": {
                String module = field(f, "module");
                String key = field(f, "foreignKey");
                List<Comment> found = new ArrayList<>();
                for (Comment c : data.comments.values()) {
                    if (c.module.equals(module) && c.foreignKey.equals(key)) {
                        found.add(c);
                    }
                }
                Collections.sort(found, new Comparator<Comment>() {
                    @Override
                    public int compare(Comment a, Comment b) {
                        return a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt)
                                : Integer.parseInt(b.id) - Integer.parseInt(a.id);
                    }
                });
                List<Object> list = new ArrayList<>();
                for (Comment c : found) {
                    User author = data.users.get(c.userId);
                    list.add(map("commentId", c.id, "nickname", author.nickname, "portrait", author.portrait,
                            "comment", c.text, "likeNum", String.valueOf(c.likeNum), "createTimeView", timeView(c.createdAt, now)));
                }
                return ok(page(list, f));
            }
            case "comment/add": {
                User u = requireUser(f);
                String text = field(f, "comment").trim();
                if (text.isEmpty()) {
                    throw new Failure(400, "请输入评论内容");
                }
                String module = field(f, "module");
                String key = field(f, "foreignKey");
                if (module.equals("MATERIAL")) {
                    material(key);
                } else if (module.equals("MOMENTS")) {
                    moment(key);
                } else {
                    throw new Failure(400, "不支持的类型");
                }
                Comment c = data.addComment(u.id, text, module, key, now);
                c.parentId = field(f, "parentId");
                return ok(c.id);
            }
            case "comment/del": {
                User u = requireUser(f);
                Comment c = data.comments.get(field(f, "commentId"));
                if (c == null) {
                    throw new Failure(400, "评论不存在");
                }
                if (!c.userId.equals(u.id)) {
                    throw new Failure(400, "无权删除");
                }
                data.comments.remove(c.id);
                return ok("删除成功");
            }
            case "article/list": {
                List<Object> list = new ArrayList<>();
                for (Article a : data.articles.values()) {
                    if (matches(field(f, "majorCateId"), a.category)) {
                        list.add(map("articleId", a.id, "title", a.title, "content", a.content, "preview", a.preview,
                                "url", data.base + "article/" + a.id, "readNum", String.valueOf(a.readNum)));
                    }
                }
                return ok(page(list, f));
            }
            case "version":
                return ok(map("androidVersion", "2",
                        "androidVersionInfo", "1. 新增吉他指弹课程\n2. 乐谈支持收藏\n3. 修复已知问题",
                        "androidDownloadUrl", data.base + "download/PianoTeacher.apk"));
            case "feedback": {
                String content = field(f, "content").trim();
                if (content.isEmpty()) {
                    throw new Failure(400, "请输入反馈内容");
                }
                Feedback fb = new Feedback();
                fb.userId = field(f, "userId");
                fb.content = content;
                fb.createdAt = now;
                data.feedbacks.add(fb);
                return ok("感谢您的反馈");
            }
            default:
                return new Reply(404, "接口不存在", null);
        }
    }

    // ---- helpers of the API ----

    private static String field(Map<String, String> f, String name) {
        String value = f.get(name);
        return value == null ? "" : value;
    }

    /** An empty filter matches everything. */
    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** "recommend" (the first channel of the app) or an empty channel holds all music. */
    private static boolean inChannel(String channel, Material m) {
        return channel.isEmpty() || channel.equals("recommend") || channel.equals(m.channel);
    }

    /** The caller named by userId + token; fails when absent or not matching. */
    private User requireUser(Map<String, String> f) {
        String userId = field(f, "userId");
        if (userId.isEmpty()) {
            throw new Failure(401, "请先登录");
        }
        User u = data.users.get(userId);
        if (u == null || !u.token.equals(field(f, "token"))) {
            throw new Failure(401, "登录已失效");
        }
        return u;
    }

    /** The caller of a list call: null for a guest (empty userId), else as requireUser. */
    private User viewer(Map<String, String> f) {
        return field(f, "userId").isEmpty() ? null : requireUser(f);
    }

    private void checkCode(String phone, String type, String code) {
        String key = phone + "|" + type;
        if (code.isEmpty() || !code.equals(data.codes.get(key))) {
            throw new Failure(400, "验证码错误");
        }
        data.codes.remove(key);
    }

    /** A material by its plain id. */
    private Material material(String id) {
        Material m = data.materials.get(id);
        if (m == null) {
            throw new Failure(400, "内容不存在");
        }
        return m;
    }

    private Moment moment(String id) {
        Moment m = data.moments.get(id);
        if (m == null) {
            throw new Failure(400, "动态不存在");
        }
        return m;
    }

    private static List<Moment> newestFirst(Iterable<Moment> moments) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : moments) {
            list.add(m);
        }
        Collections.sort(list, new Comparator<Moment>() {
            @Override
            public int compare(Moment a, Moment b) {
                return a.createdAt != b.createdAt ? Long.compare(b.createdAt, a.createdAt)
                        : Integer.parseInt(b.id) - Integer.parseInt(a.id);
            }
        });
        return list;
    }

    /** startPage is an item offset, pageSize a count (10 when absent). */
    private static List<Object> page(List<Object> all, Map<String, String> f) {
        int start = Math.max(0, number(field(f, "startPage"), 0));
        int size = Math.max(0, number(field(f, "pageSize"), 10));
        if (start >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
    }

    private static int number(String text, int fallback) {
        try {
            return text.isEmpty() ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "分页参数错误");
        }
    }

    private Map<String, Object> musicItem(Material m, User viewer) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("materialId", encrypt(m.id));
        item.put("title", m.title);
        item.put("preview", m.preview);
        item.put("video", encrypt(m.inApp ? m.video : m.sourceUrl));
        item.put("shareUrl", encrypt(data.base + "share/" + m.id));
        item.put("sourceUrl", m.isMusic() ? m.sourceUrl : data.albums.get(m.albumId).title);
        item.put("likeNum", String.valueOf(m.baseLikes + m.likes.size()));
        item.put("readNum", String.valueOf(m.readNum));
        item.put("commentNum", String.valueOf(data.commentCount("MATERIAL", m.id)));
        item.put("favoriteNum", String.valueOf(m.favorites.size()));
        item.put("islike", viewer != null && m.likes.contains(viewer.id) ? "1" : "0");
        return item;
    }

    private Map<String, Object> detailItem(Material m) {
        Map<String, Object> item = musicItem(m, null);
        item.remove("islike");
        item.remove("sourceUrl");
        return item;
    }

    private Map<String, Object> momentItem(Moment m, User viewer, long now) {
        User author = data.users.get(m.userId);
        List<Object> content = new ArrayList<>();
        for (String image : m.images) {
            content.add(map("image", image));
        }
        Map<String, Object> item = map("id", m.id, "nickname", author.nickname, "portrait", author.portrait,
                "title", m.title, "createTimeView", timeView(m.createdAt, now),
                "likeNum", String.valueOf(m.baseLikes + m.likes.size()),
                "commentNum", String.valueOf(data.commentCount("MOMENTS", m.id)),
                "shareNum", String.valueOf(m.shareNum));
        item.put("isLike", viewer != null && m.likes.contains(viewer.id) ? "1" : "0");
        item.put("isFavorite", viewer != null && m.favorites.contains(viewer.id) ? "1" : "0");
        item.put("content", content);
        return item;
    }

    private static String timeView(long time, long now) {
        long minutes = (now - time) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Reply ok(Object data) {
        return new Reply(200, "成功", data);
    }

    // ---- AES, as the app's AESUtils ----

    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply envelope, as the app's ResultResponse. */
    private static final class Reply {
        final int code;
        final String message;
        final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A failure answered in the envelope with its code and message. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
