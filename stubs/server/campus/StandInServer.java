// Stand-in for the app's server (not the real one): answers the paths Api calls on 127.0.0.1,
// computing every answer from in-memory state seeded by seed.json and from the request.
package campus;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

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
    /** How long a personal or activity QR code stays good (they renew every minute). */
    static final long CODE_LIFE_MS = 2 * 60 * 1000;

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
        organiseRoutes();
        String home = "/user/homePage/v1.0.0/";
        routes.put(home + "getBannerAd", r -> {
            user(r);
            return ok("成功", "data", filter("banners", "positionCode", r.f("positionCode")));
        });
        routes.put(home + "getHomePageApps", r -> {
            user(r);
            JsonArray apps = new JsonArray();
            for (JsonElement e : filter("apps", "clientType", r.f("clientType"))) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                if ("pdf".equals(str(app, "originalLinkAddress"))) {
                    app.addProperty("originalLinkParam", baseUrl() + str(app, "originalLinkParam"));
                }
                apps.add(app);
            }
            JsonArray four = new JsonArray();
            for (int i = 0; i < Math.min(4, apps.size()); i++) {
                four.add(apps.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("four", four);
            data.add("PU", apps);
            data.addProperty("plusLogo", str(db.getAsJsonObject("appsMore"), "plusLogo"));
            return ok("成功", "data", data);
        });
        routes.put(home + "getFloorsInfo", r -> {
            user(r);
            JsonArray floors = db.getAsJsonArray("floors").deepCopy();
            for (JsonElement e : floors) {
                JsonObject detail = e.getAsJsonObject().getAsJsonObject("materialDetail");
                String model = detail == null ? "" : str(detail, "materialModelId");
                if (model.equals("7")) {
                    detail.add("activity", db.getAsJsonArray("activities"));
                } else if (model.equals("8")) {
                    JsonArray infos = new JsonArray();
                    for (int i = 0; i < Math.min(3, db.getAsJsonArray("recommendations").size()); i++) {
                        infos.add(db.getAsJsonArray("recommendations").get(i));
                    }
                    detail.add("informationList", infos);
                }
            }
            JsonObject data = new JsonObject();
            data.add("floorInfo", floors);
            return ok("成功", "data", data);
        });
        routes.put(home + "homePageSearch", r -> {
            user(r);
            String key = r.f("nameKey").trim();
            if (key.isEmpty()) {
                throw new Refusal("1", "请输入搜索内容");
            }
            JsonArray found = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("activities")) {
                if (str(e.getAsJsonObject(), "title").contains(key)) {
                    found.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("activityList", found);
            return ok("成功", "data", data);
        });
        String msg = "/msg/MessageFrontPageController/v1.0.0/";
        routes.put(msg + "getSchoolBroadCast", r -> {
            JsonObject u = user(r);
            JsonObject data = new JsonObject();
            JsonObject sn = find("notices", "type", "SN", "sid", str(u, "sid"));
            JsonObject pu = find("notices", "type", "PU");
            if (sn != null) {
                data.add("SN", sn);
            }
            if (pu != null) {
                data.add("PU", pu);
            }
            return ok("成功", "data", data);
        });
        routes.put(msg + "getUnreadCount", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", filter("messages", "uid", str(user(r), "uid"), "read", "0").size());
            return ok("成功", "data", data);
        });
        String info = "/msg/schoolInformation/v1.0.0/";
        routes.put(info + "getSchoolInformationList", r -> {
            user(r);
            JsonObject data = new JsonObject();
            data.add("list", page(db.getAsJsonArray("recommendations"), r));
            return ok("成功", "data", data);
        });
        routes.put(info + "updateBrowseCount", r -> {
            user(r);
            JsonObject item = find("recommendations", "id", r.f("id"));
            if (item == null) {
                throw new Refusal("1", "资讯不存在");
            }
            item.addProperty("browseCount", String.valueOf(Integer.parseInt(str(item, "browseCount")) + 1));
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok("成功", "data", data);
        });
        String act = "/act/";
        routes.put(act + "actInfo/v1.0.0/getUserSchoolActList", r -> {
            user(r);
            JsonArray rows = new JsonArray();
            // the popup offers top-level types: an activity of a type under the picked one shows too
            JsonObject picked = type(db.getAsJsonArray("actTypes"), r.f("typeId"));
            JsonArray under = new JsonArray();
            under.add(picked);
            for (JsonElement e : db.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                // activities still in review (1101 rejected, 1201/1202 reviewing) are not public yet
                if ((r.f("typeId").isEmpty() || picked != null && type(under, str(a, "type")) != null) && str(a, "title").contains(r.f("actName"))
                        && !str(a, "status").matches("1101|1201|1202")) {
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
        routes.put("/user/frontPage/v1.0.0/getQRCode", r -> {
            JsonObject code = new JsonObject();
            code.addProperty("uid", str(user(r), "uid"));
            code.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            return ok("成功", "data", new JsonPrimitive(des(code.toString())));
        });
        routes.put("/user/visit/v1.0.0/getVisitorDetail", r -> {
            user(r);
            JsonObject u = find("users", "uid", r.f("visitorId"));
            if (u == null) {
                throw new Refusal("1", "用户不存在");
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"name", "photo", "schoolName", "cname", "personalitySignature"}) {
                detail.addProperty(key, str(u, key));
            }
            return ok("成功", "data", detail);
        });
        routes.put("/act/actInfo/v1.0.0/selectBeSignAdminActList", r -> {
            JsonArray acts = new JsonArray();
            for (JsonElement e : filter("actAdmins", "uid", str(user(r), "uid"))) {
                JsonObject activity = find("activities", "id", str(e.getAsJsonObject(), "actId"));
                JsonObject vo = new JsonObject();
                for (String key : new String[]{"id", "logo", "title", "startTime", "endTime"}) {
                    vo.addProperty(key, str(activity, key));
                }
                vo.addProperty("signUpTime", str(activity, "startTime"));
                vo.addProperty("signOutTime", str(activity, "endTime"));
                acts.add(vo);
            }
            return ok("成功", "data", acts);
        });
        routes.put("/act/actInfo/v1.0.0/signInOrOut", r -> {
            if (find("actAdmins", "actId", r.f("actId"), "uid", str(user(r), "uid")) == null) {
                throw new Refusal("1", "您不是该活动的管理员");
            }
            return ok(sign(r.f("actId"), r.f("memberId"), r.f("codeTime"))[1], null, null);
        });
        routes.put("/act/activity/v2.0.0/signInOrOut", r -> {
            String uid = str(user(r), "uid");
            String[] done = sign(r.f("activityId"), uid, r.f("qrCodeTimestamp"));
            JsonObject result = new JsonObject();
            result.addProperty("type", done[0]);
            result.addProperty("activityId", r.f("activityId"));
            result.addProperty("activityName", str(find("activities", "id", r.f("activityId")), "title"));
            result.addProperty("signTime", done[2]);
            return ok(done[1], "data", result);
        });
        routes.put("/act/scanCode/v1.0.0/saveActivityFileInfo", r -> {
            if (find("actAdmins", "actId", r.f("activityId"), "uid", str(user(r), "uid")) == null
                    && find("activities", "id", r.f("activityId"), "startUser", str(user(r), "uid")) == null) {
                throw new Refusal("1", "您不是该活动的管理员");
            }
            JsonObject file = find("uploads", "uuid", r.f("uuid"));
            if (file == null || file.has("actId")) {
                throw new Refusal("1", file == null ? "二维码无效，请在网页重新上传" : "该附件已被保存");
            }
            file.addProperty("actId", r.f("activityId"));
            file.addProperty("fileBelong", r.f("fileBelong"));
            file.addProperty("uploadTime", now());
            for (JsonElement sno : "3".equals(r.f("fileBelong")) && file.has("snos") ? file.getAsJsonArray("snos") : new JsonArray()) {
                JsonObject m = find("users", "sno", sno.getAsString());
                if (m != null && find("actMembers", "actId", r.f("activityId"), "uid", str(m, "uid")) == null) {
                    JsonObject member = new JsonObject();
                    member.addProperty("actId", r.f("activityId"));
                    member.add("uid", m.get("uid"));
                    member.addProperty("realName", str(m, "realName"));
                    member.addProperty("face", str(m, "photo"));
                    member.addProperty("userStatus", "1");
                    member.addProperty("userType", "0");
                    db.getAsJsonArray("actMembers").add(member);
                }
            }
            return ok("保存成功", null, null);
        });
        routes.put("/act/scanCode/v1.0.0/getUploadFileDetail", r -> {
            user(r);
            JsonArray files = filter("uploads", "actId", r.f("activityId"));
            if (files.size() == 0) {
                throw new Refusal("1", "该活动暂无附件");
            }
            return ok("成功", "data", files.get(files.size() - 1));
        });
        mineRoutes();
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

    // Organising activities: the user's activities, the launch choices, saving, editing, attachments.
    private void organiseRoutes() {
        String act = "/act/";
        routes.put(act + "activity/v1.0.0/getMyActivitySearchList", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : filter("activities", "startUser", str(user(r), "uid"))) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "title").contains(r.f("keyword")) && (r.f("status").isEmpty() || str(a, "status").equals(r.f("status")))) {
                    mine.add(managed(a));
                }
            }
            return ok("成功", "data", page(mine, r));
        });
        routes.put(act + "actInfo/v1.0.0/getActStatusById", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", str(owned(r, r.f("actId")), "status"));
            return ok("成功", "data", status);
        });
        routes.put(act + "activity/v1.0.0/getActivityModifyDetail", r -> ok("成功", "data", modifyDetail(owned(r, r.f("activityId")))));
        routes.put(act + "activity/v1.0.0/getActivityEditDetail", r -> ok("成功", "data", modifyDetail(owned(r, r.f("activityId")))));
        routes.put(act + "actGroup/v1.0.0/getActGroupList", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : db.getAsJsonArray("actGroups")) {
                if (g.getAsJsonObject().getAsJsonArray("members").contains(user(r).get("uid"))) {
                    groups.add(g);
                }
            }
            return ok("成功", "data", groups);
        });
        routes.put(act + "actTag/v1.0.0/getActTagList", r -> ok("成功", "data", list(r, "actTags")));
        routes.put(act + "actLevel/v1.0.0/getActLevelList", r -> ok("成功", "data", list(r, "actLevels")));
        routes.put(act + "actInfo/v1.0.0/getGpsR", r -> ok("成功", "data", db.get("gpsRanges")));
        routes.put(act + "sysOrg/v1.0.0/getCollegeAndClassInfoByUser", r -> {
            user(r);
            JsonObject org = new JsonObject();
            org.add("collegeList", db.get("colleges"));
            org.add("classList", db.get("classes"));
            return ok("成功", "data", org);
        });
        routes.put(act + "actconfig/v1.0.0/getFirstReviewPerson", r -> {
            user(r);
            JsonObject group = find("actGroups", "id", r.f("gid"));
            if (group == null) {
                throw new Refusal("1", "部落不存在");
            }
            return ok("成功", "data", group.get("reviewers"));
        });
        routes.put(act + "actInfo/v1.0.0/saveActivity", r -> {
            JsonObject u = user(r);
            if (r.files.get("logo") == null) {
                throw new Refusal("1", "请上传活动logo");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", "A" + (3001 + db.getAsJsonArray("activities").size()));
            a.addProperty("startUser", str(u, "uid"));
            store(a, r);
            db.getAsJsonArray("activities").add(a);
            return ok("发起成功，等待审核", null, null);
        });
        routes.put(act + "activity/v1.0.0/updateActivity", r -> {
            JsonObject a = owned(r, r.f("actId"));
            if (!str(a, "status").matches("1101|1201|1203")) {
                throw new Refusal("1", "活动当前状态无法修改");
            }
            store(a, r);
            return ok("修改成功，等待审核", null, null);
        });
        routes.put(act + "activity/v1.0.0/ActivityEdit", r -> {
            JsonObject a = owned(r, r.f("activityId"));
            String refusal = !str(a, "status").equals("1203") ? "活动当前状态无法修改"
                    : times(r) ? null : "请完整填写活动时间";
            if (refusal != null || r.f("addr").isEmpty()) {
                throw new Refusal("1", refusal != null ? refusal : "请输入活动地点");
            }
            for (String key : new String[]{"signupStartTime", "signupEndTime", "startTime", "endTime", "addr", "signUpPlace", "signUpLong", "signUpLat"}) {
                if (r.form.containsKey(key)) {
                    a.addProperty(key, r.f(key));
                }
            }
            return ok("修改成功", null, null);
        });
    }

    private JsonElement list(Req r, String table) {
        user(r);
        return db.get(table);
    }

    /** The activity with this id that the request's user started; refuses any other. */
    private JsonObject owned(Req r, String id) {
        JsonObject a = find("activities", "id", id);
        if (a == null || !str(a, "startUser").equals(str(user(r), "uid"))) {
            throw new Refusal("1", "活动不存在");
        }
        return a;
    }

    /** A list row: what the organiser may do follows the state (1101 rejected, 1201 to review, 1203 sign-up ...). */
    private static JsonObject managed(JsonObject a) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "status", "signWay", "signUpType"}) {
            row.addProperty(key, str(a, key));
        }
        row.addProperty("linkType", "0");
        row.addProperty("linkAddress", "activityDetail");
        int status = Integer.parseInt(str(a, "status"));
        row.addProperty("modifyLever", status == 1101 || status == 1201 ? "1" : status == 1203 ? "2" : "0");
        String open = status >= 1203 && status != 1209 ? "1" : "0";
        for (String key : new String[]{"memberManage", "triviaManage", "bulletinManage", "fileManage"}) {
            row.addProperty(key, open);
        }
        return row;
    }

    private static boolean times(Req r) {
        return !r.f("signupStartTime").isEmpty() && !r.f("signupEndTime").isEmpty() && !r.f("startTime").isEmpty() && !r.f("endTime").isEmpty();
    }

    /** Checks a launch or full edit and writes it into the activity, which then waits for review. */
    private void store(JsonObject a, Req r) {
        JsonObject group = find("actGroups", "id", r.f("gid"));
        String refusal = r.f("title").isEmpty() ? "请输入活动名称"
                : find("actLevels", "id", r.f("levelId")) == null ? "请选择活动级别"
                : type(db.getAsJsonArray("actTypes"), r.f("actTypeId")) == null ? "请选择活动分类"
                : !times(r) ? "请完整填写活动时间"
                : r.f("addr").isEmpty() ? "请输入活动地点"
                : group == null ? "请选择活动归属部落"
                : r.f("tagIds").isEmpty() ? "请选择活动标签"
                : reviewer(group, r.f("firstCheckId")) == null ? "请选择审核人"
                : r.f("signUpType").isEmpty() ? "请选择报名方式"
                : "2".equals(r.f("signWay")) && (r.f("signupLat").isEmpty() || r.f("signUpR").isEmpty()) ? "请选择签到位置和范围" : null;
        if (refusal != null) {
            throw new Refusal("1", refusal);
        }
        String[][] fields = {{"title", "title"}, {"level", "levelId"}, {"type", "actTypeId"}, {"description", "description"},
                {"allowClassIds", "allowClassIds"}, {"allowCollegeIds", "allowCollegeIds"}, {"signupStartTime", "signupStartTime"},
                {"signupEndTime", "signupEndTime"}, {"startTime", "startTime"}, {"endTime", "endTime"}, {"allowUserCount", "allowUserCount"},
                {"addr", "addr"}, {"gid", "gid"}, {"tagIds", "tagIds"}, {"firstCheckId", "firstCheckId"}, {"signUpType", "signUpType"},
                {"signWay", "signWay"}, {"signUpLong", "signupLong"}, {"signUpLat", "signupLat"}, {"signUpPlace", "signUpPlace"},
                {"signUpR", "signUpR"}, {"allowSignOut", "allowSignOut"}};
        for (String[] f : fields) {
            a.addProperty(f[0], r.f(f[1]).replace(", ", ","));
        }
        if (r.files.get("logo") != null) {
            String logo = "logo/" + str(a, "id") + ".jpg";
            files.put("/" + logo, r.files.get("logo"));
            a.addProperty("logo", baseUrl() + logo);
        }
        a.addProperty("status", "1201");
        names(a);
    }

    /** The names shown with an organised activity, from its ids. */
    private void names(JsonObject a) {
        a.addProperty("levelName", name("actLevels", str(a, "level")));
        JsonObject type = type(db.getAsJsonArray("actTypes"), str(a, "type"));
        a.addProperty("typeName", type == null ? "" : str(type, "name"));
        JsonArray tags = new JsonArray();
        for (String id : str(a, "tagIds").split(",")) {
            JsonObject tag = find("actTags", "id", id);
            if (tag != null) {
                tags.add(tag);
            }
        }
        a.add("tagNames", tags);
    }

    private static JsonObject type(JsonArray types, String id) {
        for (JsonElement e : types) {
            JsonObject t = e.getAsJsonObject();
            JsonObject found = str(t, "id").equals(id) ? t : type(t.getAsJsonArray("types"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An activity as the editors read it: names joined by "," beside the ids. */
    private JsonObject modifyDetail(JsonObject a) {
        JsonObject d = a.deepCopy();
        StringBuilder tagNames = new StringBuilder();
        StringBuilder colors = new StringBuilder();
        for (JsonElement t : a.getAsJsonArray("tagNames")) {
            tagNames.append(tagNames.length() == 0 ? "" : ",").append(str(t.getAsJsonObject(), "name"));
            colors.append(colors.length() == 0 ? "" : ",").append(str(t.getAsJsonObject(), "color"));
        }
        d.addProperty("tagNames", tagNames.toString());
        d.addProperty("tagColors", colors.toString());
        d.addProperty("allowCollegeNames", names("colleges", str(a, "allowCollegeIds")));
        d.addProperty("allowClassNames", names("classes", str(a, "allowClassIds")));
        JsonObject group = find("actGroups", "id", str(a, "gid"));
        d.addProperty("groupName", group == null ? "" : str(group, "group_name"));
        d.addProperty("currentAuditUid", str(a, "firstCheckId"));
        d.addProperty("currentAuditName", reviewer(group, str(a, "firstCheckId")));
        return d;
    }

    /** The name of the group's first reviewer with this id, or null. */
    private static String reviewer(JsonObject group, String id) {
        for (JsonElement p : group == null ? new JsonArray() : group.getAsJsonArray("reviewers")) {
            if (str(p.getAsJsonObject(), "first").equals(id)) {
                return str(p.getAsJsonObject(), "firstName");
            }
        }
        return null;
    }

    private String names(String table, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ",").append(name(table, id));
            }
        }
        return sb.toString();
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
        if (db.has("files")) {
            for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
                files.put(f.getKey(), f.getValue().getAsString().getBytes(ISO_8859_1));
            }
        }
        if (db.has("pdfs")) {
            for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("pdfs").entrySet()) {
                java.util.List<String> pages = new java.util.ArrayList<>();
                f.getValue().getAsJsonArray().forEach(e -> pages.add(e.getAsString()));
                files.put(f.getKey(), pdf(pages.toArray(new String[0])));
            }
        }
        for (JsonElement a : db.getAsJsonArray("activities")) {
            if (a.getAsJsonObject().has("startUser")) {
                names(a.getAsJsonObject());
            }
        }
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

    /** How often the recommendation with this id has been viewed ("" when there is none). */
    public String browseCount(String id) {
        JsonObject item = find("recommendations", "id", id);
        return item == null ? "" : str(item, "browseCount");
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

    /** Settings (version, privacy, password, phone, feedback, third-party binding), report card and credit rule. */
    private void mineRoutes() {
        String setting = "/user/setting/v1.0.0/";
        routes.put(setting + "getNewVersion", r -> {
            user(r);
            JsonObject newest = null;
            for (JsonElement e : filter("versions", "clientType", r.f("clientType"))) {
                if (newest == null || compareVersions(str(e.getAsJsonObject(), "versionCode"), str(newest, "versionCode")) > 0) {
                    newest = e.getAsJsonObject();
                }
            }
            if (newest == null) {
                throw new Refusal("1", "未知的客户端类型");
            }
            JsonObject v = newest.deepCopy();
            String address = str(v, "clientAddress");
            v.addProperty("clientAddress", address.startsWith("http") ? address : baseUrl() + address);
            v.addProperty("updateFlag", compareVersions(str(v, "versionCode"), r.f("versionCode")) > 0 ? "1" : "0");
            return ok("成功", "data", v);
        });
        routes.put(setting + "enterPrivacySetting", r -> {
            JsonObject u = user(r);
            return ok("成功", "data", u.has("privacy") ? u.get("privacy") : db.get("privacyDefaults"));
        });
        routes.put(setting + "updatePrivacySetting", r -> {
            JsonObject u = user(r);
            JsonObject privacy = new JsonObject();
            for (String key : db.getAsJsonObject("privacyDefaults").keySet()) {
                if (!r.f(key).matches("[01]")) {
                    throw new Refusal("1", "隐私设置参数错误");
                }
                privacy.addProperty(key, r.f(key));
            }
            u.add("privacy", privacy);
            return ok("保存成功", null, null);
        });
        routes.put(setting + "getVerificationCode", r -> {
            user(r);
            String mobile = r.f("phoneNumber");
            if (!mobile.matches("1\\d{10}")) {
                throw new Refusal("1", "手机号格式不正确");
            }
            codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return ok("验证码已发送", null, null);
        });
        routes.put(setting + "updatePassword", r -> {
            JsonObject u = user(r);
            String password = r.f("newPassword");
            String refusal = !str(u, "password").equals(r.f("oldPassword")) ? "原密码错误"
                    : password.length() < 6 || password.length() > 15 ? "密码长度应为6到15位"
                    : !password.equals(r.f("confirmPassword")) ? "两次输入的密码不一致" : null;
            if (refusal != null) {
                throw new Refusal("1", refusal);
            }
            u.addProperty("password", password);
            return ok("修改成功", null, null);
        });
        routes.put(setting + "bindPhone", r -> {
            JsonObject u = user(r);
            String mobile = r.f("newPhoneNumber");
            JsonObject holder = find("users", "mobile", mobile);
            String refusal = !str(u, "password").equals(r.f("currentPassword")) ? "密码错误"
                    : !r.f("verificationCode").equals(codes.get(mobile)) ? "验证码错误"
                    : holder != null && holder != u ? "该手机号已被其他账号绑定" : null;
            if (refusal != null) {
                throw new Refusal("1", refusal);
            }
            codes.remove(mobile);
            u.addProperty("mobile", mobile);
            return ok("绑定成功", null, null);
        });
        routes.put(setting + "getThirdPartBindState", r -> {
            JsonObject u = user(r);
            JsonObject state = new JsonObject();
            state.addProperty("wechatBindState", u.has("wechat") ? "1" : "0");
            state.addProperty("qqBindState", u.has("qq") ? "1" : "0");
            return ok("成功", "data", state);
        });
        routes.put("/user/thirdParty/v1.0.0/bindThirdParty", r -> {
            JsonObject u = user(r);
            String type = r.f("authtype");
            if (!type.matches("wechat|qq") || r.f("unionId").isEmpty()) {
                throw new Refusal("1", "第三方账号信息不完整");
            }
            JsonObject holder = find("users", type, r.f("unionId"));
            if (holder != null && holder != u) {
                throw new Refusal("1", "该第三方账号已绑定其他PU账号");
            }
            u.addProperty(type, r.f("unionId"));
            return ok("绑定成功", null, null);
        });
        routes.put("/user/thirdParty/v1.0.0/unbindThirdParty", r -> {
            JsonObject u = user(r);
            if (!u.has(r.f("authtype"))) {
                throw new Refusal("1", "尚未绑定该账号");
            }
            u.remove(r.f("authtype"));
            return ok("解绑成功", null, null);
        });
        routes.put("/user/feedback/v1.0.0/getCommonProblemList", r -> ok("成功", "data", db.get("commonProblems")));
        routes.put("/user/feedback/v1.0.0/submitProblem", r -> {
            JsonObject u = user(r);
            if (r.f("problemDescription").trim().isEmpty()) {
                throw new Refusal("1", "问题描述不能为空");
            }
            JsonObject problem = new JsonObject();
            problem.addProperty("id", String.valueOf(db.getAsJsonArray("feedbacks").size() + 1));
            problem.addProperty("uid", str(u, "uid"));
            problem.addProperty("problemDescription", r.f("problemDescription"));
            problem.addProperty("contact", r.f("contact"));
            db.getAsJsonArray("feedbacks").add(problem);
            return ok("提交成功", null, null);
        });
        routes.put("/act/integrate/v1.0.0/myReportCard", r -> ok("成功", "data", reportCard(user(r))));
        routes.put("/act/integrate/v1.0.0/getCreditRecordDetail", r -> ok("成功", "data", filter("creditRecords", "uid", str(user(r), "uid"))));
        routes.put("/act/integrate/v1.0.0/reportCardSettingView", r -> ok("成功", "data", gradeSetting(user(r))));
        routes.put("/act/integrate/v1.0.0/saveReportCardSetting", r -> {
            JsonObject u = user(r);
            JsonObject cardSetting = gradeSetting(u).deepCopy();
            for (String key : cardSetting.keySet()) {
                if (key.endsWith("Flag") && !r.f(key).matches("[01]")) {
                    throw new Refusal("1", "成绩单设置参数错误");
                }
                cardSetting.addProperty(key, r.f(key));
            }
            u.add("gradeSetting", cardSetting);
            return ok("保存成功", null, null);
        });
        routes.put("/act/integrate/v1.0.1/previewReportCard", r -> {
            JsonObject u = user(r);
            JsonObject card = reportCard(u);
            JsonObject cardSetting = gradeSetting(u);
            StringBuilder text = new StringBuilder("Report card " + str(card, "sno"));
            if ("1".equals(r.f("scoreDisplayFlag")) && "1".equals(str(cardSetting, "totalScoreFlag"))) {
                text.append(" Total credits: ").append(str(card, "totalScore"));
            }
            for (String rank : new String[]{"class", "major", "grade", "school"}) {
                if ("1".equals(str(cardSetting, rank + "TopFlag"))) {
                    text.append(" ").append(rank).append(": ").append(str(card, rank + "Ranking"));
                }
            }
            String path = "files/report-" + str(card, "uid") + ".pdf";
            files.put("/" + path, pdf(text.toString()));
            return ok("成功", "fileUrl", new com.google.gson.JsonPrimitive(baseUrl() + path));
        });
        routes.put("/act/credit/v1.0.0/getCreditRuleExplain", r -> {
            user(r);
            return ok("成功", "data", db.get("creditRule"));
        });
    }

    private JsonObject gradeSetting(JsonObject u) {
        return u.has("gradeSetting") ? u.getAsJsonObject("gradeSetting") : db.getAsJsonObject("gradeSettingDefaults");
    }

    /** The user's report card with its credits per type and total summed from the credit records. */
    private JsonObject reportCard(JsonObject u) {
        JsonObject seed = find("reportCards", "uid", str(u, "uid"));
        if (seed == null) {
            throw new Refusal("1", "暂无成绩单");
        }
        JsonObject card = seed.deepCopy();
        Map<String, java.math.BigDecimal> byType = new java.util.LinkedHashMap<>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonElement e : filter("creditRecords", "uid", str(u, "uid"))) {
            java.math.BigDecimal credit = new java.math.BigDecimal(str(e.getAsJsonObject(), "credit"));
            byType.merge(str(e.getAsJsonObject(), "typeName"), credit, java.math.BigDecimal::add);
            total = total.add(credit);
        }
        JsonArray types = new JsonArray();
        byType.forEach((name, credit) -> {
            JsonObject t = new JsonObject();
            t.addProperty("typeName", name);
            t.addProperty("score", credit.stripTrailingZeros().toPlainString());
            types.add(t);
        });
        card.add("typeScores", types);
        card.addProperty("totalScore", total.stripTrailingZeros().toPlainString());
        return card;
    }

    /** A PDF of one 200x200 pt page per text (ASCII), with a correct cross-reference table. */
    static byte[] pdf(String... pages) {
        java.util.List<String> objects = new java.util.ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.length; i++) {
            kids.append(3 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.length + " >>");
        int font = 3 + 2 * pages.length;
        for (int i = 0; i < pages.length; i++) {
            String text = "BT /F1 12 Tf 20 100 Td (" + pages[i].replaceAll("[()\\\\]", "") + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents " + (4 + 2 * i)
                    + " 0 R /Resources << /Font << /F1 " + font + " 0 R >> >> >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(ISO_8859_1);
    }

    /** Compares "V1.2.10"-style versions number by number. */
    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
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
        return page(all, String.valueOf((page - 1) * size), String.valueOf(size));
    }

    private JsonObject find(String table, String... keyValues) {
        JsonArray rows = filter(table, keyValues);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    private String name(String table, String id) {
        JsonObject row = find(table, "id", id);
        return row == null ? "" : str(row, "name");
    }

    /** Signs uid in to act, or out when already in, by a code made at codeTime; gives type, message, time. */
    private String[] sign(String actId, String uid, String codeTime) {
        if (find("activities", "id", actId) == null) {
            throw new Refusal("1", "活动不存在");
        }
        if (!codeTime.matches("\\d{1,18}") || Math.abs(System.currentTimeMillis() - Long.parseLong(codeTime)) > CODE_LIFE_MS) {
            throw new Refusal("1", "二维码已过期，请刷新后重试");
        }
        if (find("actMembers", "actId", actId, "uid", uid) == null) {
            throw new Refusal("1", "该用户未参加此活动");
        }
        JsonObject record = find("signRecords", "actId", actId, "uid", uid);
        if (record != null && record.has("signOutTime")) {
            throw new Refusal("1", "已签退，无需重复操作");
        }
        String time = now();
        if (record == null) {
            record = new JsonObject();
            record.addProperty("actId", actId);
            record.addProperty("uid", uid);
            record.addProperty("signInTime", time);
            db.getAsJsonArray("signRecords").add(record);
            return new String[]{"1", "签到成功", time};
        }
        record.addProperty("signOutTime", time);
        return new String[]{"2", "签退成功", time};
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** The app's personal QR text: DES (ECB, PKCS5) with the app's key, Base64. */
    private static String des(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("pu#qr@20".getBytes(UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
