// Stand-in for the app's server (not the real one): answers the paths Api calls on 127.0.0.1,
// computing every answer from in-memory state seeded by seed.json and from the request.
package campus;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    interface Route {
        JsonObject answer(Req r);
    }

    /** Form fields and multipart parts (text in form, files in files) plus the token header. */
    static class Req {
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /** Every file part of a name, in the order sent (files keeps the last one). */
        final Map<String, List<byte[]>> fileLists = new HashMap<>();
        String token;

        String f(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    /** Ends a call with a non-"0" code and the server's message. */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private JsonObject db;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();

    private StandInServer() throws IOException {
        reset();
        String login = "/user/login/v1.0.0/";
        routes.put("/user/homePage/v1.0.0/getOpenScreenAd", r -> {
            JsonObject ad = find("openScreenAds", "version", r.f("version"), "clientType", r.f("clientType"));
            return ad == null ? ok("暂无开屏广告", null, null) : ok("成功", "data", ad);
        });
        routes.put(login + "snoLogin", r -> {
            if (find("schools", "id", r.f("sid")) == null) {
                throw new Refusal("1", "学校不存在");
            }
            return login(find("users", "sid", r.f("sid"), "sno", r.f("loginName")), r.f("password"));
        });
        routes.put(login + "mobileLogin", r -> login(find("users", "mobile", r.f("mobile")), r.f("password")));
        routes.put("/user/thirdParty/v1.0.0/saveThirdPartyUserInfo", this::thirdPartyLogin);
        routes.put(login + "getSchoolList", r -> ok("成功", "schoolList", db.get("schools")));
        routes.put(login + "getCountryList", r -> ok("成功", "countryList", db.get("countries")));
        routes.put(login + "getProvinceList", r -> ok("成功", "provinceList", filter("provinces", "countryId", r.f("id"))));
        routes.put(login + "getCityList", r -> ok("成功", "cityList", filter("cities", "provinceId", r.f("id"))));
        routes.put(login + "getPhoneValidCodeForInit", this::codeForInit);
        routes.put(login + "saveInitUser", this::saveInitUser);
        routes.put("/user/jpush/v1.0.0/saveRegistId", r -> {
            JsonObject u = user(r);
            if (r.f("registId").isEmpty()) {
                throw new Refusal("1", "推送注册号为空");
            }
            u.addProperty("registId", r.f("registId"));
            return ok("保存成功", null, null);
        });
        routes.put("/act/actInfo/v1.0.0/getActDetail", r -> {
            user(r);
            JsonObject act = find("activities", "id", r.f("actId"));
            if (act == null) {
                throw new Refusal("1", "活动不存在");
            }
            return ok("成功", "data", act);
        });
        String act = "/act/";
        routes.put(act + "actInfo/v1.0.0/getUserSchoolActList", r -> {
            user(r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if ((r.f("typeId").isEmpty() || str(a, "typeId").equals(r.f("typeId"))) && str(a, "title").contains(r.f("actName"))) {
                    rows.add(a);
                }
            }
            return ok("成功", "data", page(rows, r));
        });
        routes.put(act + "actType/v1.0.0/getSchoolActType", r -> {
            user(r);
            return ok("成功", "data", db.get("actTypes"));
        });
        routes.put(act + "actInfo/v1.0.0/getActMemberList", r -> ok("成功", "data", page(ofActivity(r, "actMembers"), r)));
        routes.put(act + "eval/v1.0.0/getActEvalList", r -> ok("成功", "data", page(ofActivity(r, "evaluations"), r)));
        routes.put(act + "tidbit/v1.0.0/getActTriviaList", r -> ok("成功", "data", page(ofActivity(r, "trivia"), r)));
        routes.put(act + "tidbit/v1.0.0/addTrivia", r -> {
            JsonObject u = user(r);
            if (find("activities", "id", r.f("actId")) == null) {
                throw new Refusal("1", "活动不存在");
            }
            if (r.f("content").trim().isEmpty()) {
                throw new Refusal("1", "请完善花絮内容");
            }
            JsonArray pics = new JsonArray();
            for (byte[] pic : r.fileLists.getOrDefault("pics", new ArrayList<>())) {
                String path = "tidbit/" + UUID.randomUUID() + ".jpg";
                files.put("/" + path, pic);
                pics.add(baseUrl() + path);
            }
            JsonObject t = new JsonObject();
            t.addProperty("id", UUID.randomUUID().toString());
            t.addProperty("actId", r.f("actId"));
            t.addProperty("realName", str(u, "realName"));
            t.addProperty("face", str(u, "photo"));
            t.addProperty("content", r.f("content"));
            t.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            t.add("pics", pics);
            JsonArray trivia = new JsonArray();
            trivia.add(t);
            trivia.addAll(db.getAsJsonArray("trivia"));
            db.add("trivia", trivia);
            return ok("发布成功", null, null);
        });
        String group = "/group/group/v1.0.0/";
        routes.put(group + "getStarGroup", r -> {
            JsonObject star = db.getAsJsonObject("starGroup").deepCopy();
            star.add("startGroupList", groupRows(page(sorted(schoolGroups(user(r)), "1"), "0", "3")));
            return ok("成功", "data", star);
        });
        routes.put(group + "getMyGroup", r -> {
            JsonArray mine = groupRows(page(memberGroups(user(r), "members"), r.f("startCount"), r.f("count")));
            JsonObject o = ok("成功", "groupList", mine);
            o.add("data", mine);
            return o;
        });
        routes.put(group + "getMyCollectGroupList", r -> ok("成功", "data", groupRows(page(memberGroups(user(r), "collectors"), r))));
        routes.put(group + "getSchoolGroup", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : schoolGroups(user(r))) {
                JsonObject g = e.getAsJsonObject();
                boolean match = true;
                for (String key : new String[]{"affiliationId", "categoryId", "guideUnitId"}) {
                    match &= r.f(key).isEmpty() || r.f(key).equals(str(g, key));
                }
                if (match) {
                    rows.add(g);
                }
            }
            return ok("成功", "groupList", groupRows(page(sorted(rows, r.f("orderType")), r.f("startCount"), r.f("count"))));
        });
        routes.put(group + "getSelectCondition", r -> {
            user(r);
            return ok("成功", "data", db.get("groupConditions"));
        });
        routes.put("/query/solrGroup/v1.0.0/getGroupByTitle", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : schoolGroups(user(r))) {
                if (str(e.getAsJsonObject(), "name").contains(r.f("title"))) {
                    rows.add(e);
                }
            }
            return ok("成功", "data", groupRows(page(rows, r)));
        });
        routes.put(group + "getGroupDetail", this::groupDetail);
        routes.put("/group/member/v1.0.0/joinGroup", r -> {
            if (!mark(group(r.f("groupId")), "members", user(r), true)) {
                throw new Refusal("1", "你已经是部落成员");
            }
            return ok("加入成功", null, null);
        });
        routes.put("/group/member/v1.0.0/exitGroup", r -> {
            if (!mark(group(r.f("groupId")), "members", user(r), false)) {
                throw new Refusal("1", "你不是部落成员");
            }
            return ok("已退出部落", null, null);
        });
        routes.put(group + "saveCollect", r -> {
            boolean collect = "1".equals(r.f("collect"));
            mark(group(r.f("gid")), "collectors", user(r), collect);
            return ok(collect ? "收藏成功" : "已取消收藏", "data", new JsonObject());
        });
        routes.put("/group/groupAlbum/v1.0.0/saveImage", this::saveImage);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Forgets every change and session: the state is the seed again. */
    public void reset() {
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        codes.clear();
        files.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last verification code sent to mobile: what that phone would receive by SMS. */
    public String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** The push registration id kept for the account with this uid ("" when none). */
    public String registId(long uid) {
        JsonObject u = find("users", "uid", String.valueOf(uid));
        return u == null ? "" : str(u, "registId");
    }

    /** The pictures stored in an album: url and description of each. */
    public JsonArray albumImages(String albumId) {
        return find("albums", "id", albumId).getAsJsonArray("images");
    }

    public void stop() {
        http.stop(0);
    }

    private JsonObject login(JsonObject u, String password) {
        if (u == null) {
            throw new Refusal("1", "账号不存在");
        }
        if (!str(u, "password").equals(password)) {
            throw new Refusal("1", "密码错误");
        }
        return ok("登录成功", "loginInfo", signIn(u));
    }

    /** Signs in the account bound to (authtype, unionId), creating and binding one the first time. */
    private JsonObject thirdPartyLogin(Req r) {
        String type = r.f("authtype");
        if (!type.matches("wechat|qq") || r.f("unionId").isEmpty()) {
            throw new Refusal("1", "第三方账号信息不完整");
        }
        JsonObject u = find("users", type, r.f("unionId"));
        if (u == null) {
            JsonArray users = db.getAsJsonArray("users");
            long uid = 0;
            for (JsonElement e : users) {
                uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsLong());
            }
            u = new JsonObject();
            u.addProperty("uid", uid + 1);
            u.addProperty(type, r.f("unionId"));
            u.addProperty("name", r.f("name"));
            u.addProperty("photo", r.f("face"));
            u.addProperty("sex", r.f("sex"));
            u.addProperty("canInit", "0");
            users.add(u);
        }
        return ok("登录成功", "data", signIn(u));
    }

    private JsonObject codeForInit(Req r) {
        user(r);
        String mobile = r.f("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("1", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return ok("验证码已发送：" + code, null, null);
    }

    private JsonObject saveInitUser(Req r) {
        JsonObject u = user(r);
        String password = r.f("password");
        String mobile = r.f("mobile");
        JsonObject holder = find("users", "mobile", mobile);
        String refusal = !str(u, "uid").equals(r.f("uid")) ? "用户不一致"
                : password.length() < 6 || password.length() > 15 ? "密码长度应为6到15位"
                : !password.equals(r.f("verifyPassword")) ? "两次输入的密码不一致"
                : !r.f("validCode").equals(codes.get(mobile)) ? "验证码错误"
                : holder != null && holder != u ? "该手机号已被其他账号绑定"
                : find("countries", "id", r.f("countryId")) == null ? "请选择籍贯"
                : r.files.get("face") == null ? "请上传头像" : null;
        if (refusal != null) {
            throw new Refusal("1", refusal);
        }
        codes.remove(mobile);
        String face = "face/" + str(u, "uid") + ".jpg";
        files.put("/" + face, r.files.get("face"));
        u.addProperty("photo", baseUrl() + face);
        for (String key : new String[]{"password", "email", "mobile", "countryId", "provinceId", "cityId"}) {
            u.addProperty(key, r.f(key));
        }
        u.addProperty("countryName", name("countries", r.f("countryId")));
        u.addProperty("provinceName", name("provinces", r.f("provinceId")));
        u.addProperty("cityName", name("cities", r.f("cityId")));
        u.addProperty("nativePlace", str(u, "countryName") + str(u, "provinceName") + str(u, "cityName"));
        u.addProperty("canInit", "1");
        return ok("保存成功", "loginInfo", info(u, r.token));
    }

    /** The signed-in account of the request's token; refuses a missing or unknown token. */
    private JsonObject user(Req r) {
        if (r.token == null || r.token.isEmpty()) {
            throw new Refusal("401", "请先登录");
        }
        JsonObject u = sessions.get(r.token);
        if (u == null) {
            throw new Refusal("401", "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject signIn(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        return info(u, token);
    }

    private static JsonObject info(JsonObject u, String token) {
        JsonObject info = u.deepCopy();
        info.remove("password");
        info.addProperty("token", token);
        return info;
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject o = fail("0", message);
        if (key != null) {
            o.add(key, value);
        }
        return o;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Rows of a seeded table whose fields equal the given key/value pairs. */
    private JsonArray filter(String table, String... keyValues) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= str(e.getAsJsonObject(), keyValues[i]).equals(keyValues[i + 1]);
            }
            if (match) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** Rows of a table that belong to the request's activity (actId), for a signed-in user. */
    private JsonArray ofActivity(Req r, String table) {
        user(r);
        if (find("activities", "id", r.f("actId")) == null) {
            throw new Refusal("1", "活动不存在");
        }
        return filter(table, "actId", r.f("actId"));
    }

    /** The request's page (from 1) of all rows, pageSize rows a page (10 when not sent). */
    private static JsonArray page(JsonArray all, Req r) {
        int page = r.f("page").isEmpty() ? 1 : Integer.parseInt(r.f("page"));
        int size = r.f("pageSize").isEmpty() ? 10 : Integer.parseInt(r.f("pageSize"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    private JsonObject find(String table, String... keyValues) {
        JsonArray rows = filter(table, keyValues);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private String name(String table, String id) {
        JsonObject row = find(table, "id", id);
        return row == null ? "" : str(row, "name");
    }

    /** The groups of the user's school. */
    private JsonArray schoolGroups(JsonObject u) {
        return filter("groups", "sid", str(u, "sid"));
    }

    /** The groups whose list (members or collectors) holds the user. */
    private JsonArray memberGroups(JsonObject u, String list) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("groups")) {
            JsonArray uids = e.getAsJsonObject().getAsJsonArray(list);
            if (uids != null && uids.contains(u.get("uid"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject group(String id) {
        JsonObject g = find("groups", "id", id);
        if (g == null) {
            throw new Refusal("1", "部落不存在");
        }
        return g;
    }

    /** Adds the user to (or takes him off) a list of the group; false when nothing changed. */
    private static boolean mark(JsonObject g, String list, JsonObject u, boolean in) {
        if (!g.has(list)) {
            g.add(list, new JsonArray());
        }
        JsonArray uids = g.getAsJsonArray(list);
        if (uids.contains(u.get("uid")) == in) {
            return false;
        }
        if (in) {
            uids.add(u.get("uid"));
        } else {
            uids.remove(u.get("uid"));
        }
        return true;
    }

    /** Order "1" by activeness, "2" newest (latest id) first, else as seeded. */
    private static JsonArray sorted(JsonArray rows, String orderType) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        if ("1".equals(orderType)) {
            list.sort(Comparator.comparingInt((JsonElement e) -> e.getAsJsonObject().get("activeness").getAsInt()).reversed());
        } else if ("2".equals(orderType)) {
            list.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "id")).reversed());
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Rows start .. start+count-1 of all (startCount/count paging; an empty count means to the end). */
    private static JsonArray page(JsonArray all, String start, String count) {
        int from = start.isEmpty() ? 0 : Integer.parseInt(start);
        int to = count.isEmpty() ? all.size() : Math.min(all.size(), from + Integer.parseInt(count));
        JsonArray rows = new JsonArray();
        for (int i = from; i < to; i++) {
            rows.add(all.get(i));
        }
        return rows;
    }

    /** What a group list shows of each group. */
    private static JsonArray groupRows(JsonArray groups) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(g, "id"));
            row.addProperty("name", str(g, "name"));
            row.addProperty("memberCount", String.valueOf(g.getAsJsonArray("members").size()));
            rows.add(row);
        }
        return rows;
    }

    private JsonObject groupDetail(Req r) {
        JsonObject u = user(r);
        JsonObject g = group(r.f("gid"));
        JsonArray one = new JsonArray();
        one.add(g);
        JsonObject detail = groupRows(one).get(0).getAsJsonObject();
        detail.addProperty("description", str(g, "description"));
        detail.addProperty("isMember", g.getAsJsonArray("members").contains(u.get("uid")) ? "1" : "0");
        detail.addProperty("isCollect", g.has("collectors") && g.getAsJsonArray("collectors").contains(u.get("uid")) ? "1" : "0");
        JsonObject data = new JsonObject();
        data.add("groupDetail", detail);
        JsonArray members = new JsonArray();
        for (JsonElement uid : g.getAsJsonArray("members")) {
            JsonObject m = new JsonObject();
            m.addProperty("name", str(find("users", "uid", uid.getAsString()), "realName"));
            members.add(m);
        }
        data.add("memberList", members);
        JsonArray acts = new JsonArray();
        for (JsonElement id : g.has("acts") ? g.getAsJsonArray("acts") : new JsonArray()) {
            JsonObject act = find("activities", "id", id.getAsString());
            JsonObject a = new JsonObject();
            a.addProperty("id", str(act, "id"));
            a.addProperty("title", str(act, "title"));
            acts.add(a);
        }
        data.add("activityList", acts);
        JsonArray albums = new JsonArray();
        for (JsonElement e : filter("albums", "gid", str(g, "id"))) {
            JsonObject album = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("id", str(album, "id"));
            a.addProperty("title", str(album, "title"));
            a.addProperty("imageCount", String.valueOf(album.getAsJsonArray("images").size()));
            albums.add(a);
        }
        data.add("albumList", albums);
        return ok("成功", "data", data);
    }

    /** Stores the image parts in a group's album, each with the description; members only. */
    private JsonObject saveImage(Req r) {
        JsonObject u = user(r);
        JsonObject album = find("albums", "id", r.f("albumId"));
        if (album == null || !str(album, "gid").equals(r.f("gid"))) {
            throw new Refusal("1", "相册不存在");
        }
        if (!group(r.f("gid")).getAsJsonArray("members").contains(u.get("uid"))) {
            throw new Refusal("1", "只有部落成员可以上传照片");
        }
        String description = r.f("imageDescribe");
        if (description.length() > 20) {
            throw new Refusal("1", "描述不能超过20个字");
        }
        JsonArray images = album.getAsJsonArray("images");
        int before = images.size();
        for (byte[] file : r.fileLists.getOrDefault("image", new ArrayList<>())) {
            String url = "album/" + str(album, "id") + "/" + images.size() + ".jpg";
            files.put("/" + url, file);
            JsonObject image = new JsonObject();
            image.addProperty("url", baseUrl() + url);
            image.addProperty("description", description);
            images.add(image);
        }
        if (images.size() == before) {
            throw new Refusal("1", "请选择图片");
        }
        return ok("上传成功", null, null);
    }

    private void handle(HttpExchange ex) throws IOException {
        // "//user/..." would parse as an authority, so the raw request target is used
        String path = ex.getRequestURI().toString().split("\\?")[0].replaceAll("/{2,}", "/");
        Route route = routes.get(path);
        byte[] out = files.get(path);
        int status = 200;
        if (out == null) {
            JsonObject answer;
            try {
                answer = route != null ? route.answer(read(ex)) : fail("404", "没有这个接口：" + path);
                status = route != null ? 200 : 404;
            } catch (Refusal e) {
                answer = fail(e.code, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("500", String.valueOf(e));
                status = 500;
            }
            out = answer.toString().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("x-access-token");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : buf.toString("ISO-8859-1").split(Pattern.quote("--" + boundary))) {
                int cut = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (cut < 0 || !name.find() || name.start() > cut) {
                    continue;
                }
                byte[] value = part.substring(cut + 4, part.length() - 2).getBytes(ISO_8859_1);
                if (part.substring(0, cut).contains("filename=")) {
                    r.files.put(name.group(1), value);
                    r.fileLists.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
                } else {
                    r.form.put(name.group(1), new String(value, UTF_8));
                }
            }
        } else {
            for (String pair : buf.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return r;
    }
}
