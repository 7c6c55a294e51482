// Stand-in for the app's server (http://203.0.113.10/lnt/... and http://203.0.113.1/lnt/..., reached through the JVM HTTP proxy).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the app's API from the data in stubs/server-data.json. The data stays in memory as one JsonObject
 * ({@link #data()}) that the calls change; every "...Min" field is minutes relative to the server's start.
 */
public class StandInServer implements HttpHandler {

    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static StandInServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final long t0 = System.currentTimeMillis() / 1000 * 1000;
    private final JsonObject data;

    public static synchronized StandInServer start(int port) throws IOException {
        if (running == null) {
            running = new StandInServer(port);
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.proxyPort", 18080);
        start(port);
        System.out.println("stand-in server listening on 127.0.0.1:" + port);
    }

    private StandInServer(int port) throws IOException {
        data = load();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    private static JsonObject load() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server-data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Puts the state back as the data file has it. */
    public void reset() throws IOException {
        JsonObject fresh = load();
        synchronized (data) {
            for (String key : new ArrayList<>(data.keySet())) {
                data.remove(key);
            }
            for (String key : fresh.keySet()) {
                data.add(key, fresh.get(key));
            }
        }
    }

    /** The server's state; calls change it in place. Synchronize on it when changing it from another thread. */
    public JsonObject data() {
        return data;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject query = params(ex.getRequestURI().getRawQuery(), false);
            JsonObject p = params(body, (type != null && type.contains("json")) || body.trim().startsWith("{"));
            synchronized (data) {
                if (path.startsWith("/lnt/file/")) {
                    picture(ex, path.substring(1));
                    return;
                }
                if (path.equals("/lnt/api-auth/validata/code")) {
                    String code = String.format("%04d", random.nextInt(10000));
                    data.getAsJsonObject("captchas").addProperty(String.valueOf(str(query, "deviceId")), code);
                    send(ex, 200, Pictures.captcha(code), "image/png");
                    return;
                }
                String token = str(query, "access_token");
                JsonObject me = token == null ? null : find("users", "userId", str(data.getAsJsonObject("tokens"), token));
                boolean open = path.equals("/lnt/api-auth/oauth/login") || path.equals("/lnt/api-user/user/forget/check")
                        || (path.equals("/lnt/api-user/user/update") && token == null);
                if (me == null && !open) {
                    send(ex, 401, "{\"resp_code\":401,\"resp_msg\":\"Unauthorized\"}");
                    return;
                }
                JsonObject reply = route(path, p, me, token);
                if (reply == null) {
                    send(ex, 404, "{\"resp_code\":404,\"resp_msg\":\"Not Found\"}");
                } else {
                    send(ex, 200, gson.toJson(reply));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"resp_code\":500,\"resp_msg\":\"服务器错误\"}");
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path, JsonObject p, JsonObject me, String token) {
        switch (path) {
            case "/lnt/api-auth/oauth/login": return login(p);
            case "/lnt/api-auth/oauth/loginout":
                data.getAsJsonObject("tokens").remove(token);
                return reply(0, "退出成功", null);
            case "/lnt/api-user/version/find": return reply(200, "查询成功", data.get("version"));
            case "/lnt/api-user/user/update": return updateUser(p, me);
            case "/lnt/api-user/user/forget/check": return forgetCheck(p);
            case "/lnt/student-service/exam/list": return examList(p, me);
            case "/lnt/student-service/exam/reenter": return reenter(p, me);
            case "/lnt/student-service/exam/reenter/token": return reenterToken(p, me);
            case "/lnt/student-service/exam/qrcode": return qrcode(p, me);
            case "/lnt/student-service/exam/wait": return waitRoom(p, me);
            case "/lnt/student-service/paper/sheet": return sheet(p, me);
            case "/lnt/student-service/paper/get": return question(p, me);
            case "/lnt/student-service/paper/save": return save(p, me);
            case "/lnt/skill-appraisal/message/list": return messages(p, me);
            case "/lnt/skill-appraisal/message/allRead": return allRead(p, me);
            case "/lnt/skill-appraisal/message/read": return read(p, me);
            case "/lnt/skill-appraisal/proctor/exam": return proctorExam(me);
            case "/lnt/skill-appraisal/proctor/close": return close(p);
            case "/lnt/skill-appraisal/proctor/stastics": return statistics(me);
            case "/lnt/skill-appraisal/proctor/delay": return delay(p);
            case "/lnt/skill-appraisal/proctor/student": return students(in("enrollments", "examRoomId", str(proctorRoom(me), "examRoomId")), p);
            case "/lnt/skill-appraisal/proctor/get": return result(p);
            case "/lnt/skill-appraisal/proctor/update": return updateResult(p);
            case "/lnt/skill-appraisal/unusual/get": return unusual(p);
            case "/lnt/skill-appraisal/unusual/update": return updateUnusual(p);
            case "/lnt/skill-appraisal/approval/list": return approvals(p, me);
            case "/lnt/skill-appraisal/proctor/approval": return approve(p);
            case "/lnt/skill-appraisal/room/list": return rooms(p);
            case "/lnt/skill-appraisal/flow/get": return flow(p);
            case "/lnt/skill-appraisal/exam/list": return exams(p);
            case "/lnt/skill-appraisal/student/list": return students(in("enrollments", "examRoomId", str(obj(p), "examRoomId")), p);
            default: return null;
        }
    }

    // ---- api-auth / api-user

    private JsonObject login(JsonObject p) {
        JsonObject captchas = data.getAsJsonObject("captchas");
        String device = String.valueOf(str(p, "deviceId"));
        String code = str(captchas, device);
        captchas.remove(device);
        if (code == null || !code.equalsIgnoreCase(String.valueOf(str(p, "validCode")))) {
            return reply(400, "验证码错误", null);
        }
        JsonObject u = find("users", "username", str(p, "username"));
        if (u == null || !str(u, "password").equals(str(p, "password"))) {
            return reply(400, "用户名或密码错误", null);
        }
        if (!str(u, "roleCode").equals(str(p, "roleCode"))) {
            return reply(400, "该账号不是所选角色", null);
        }
        String token = UUID.randomUUID().toString();
        data.getAsJsonObject("tokens").addProperty(token, str(u, "userId"));
        JsonObject d = new JsonObject();
        d.addProperty("access_token", token);
        copy(u, d, "userId", "username", "empId", "idCard", "mobile", "roleCode", "isDefaultPassword");
        d.addProperty("empName", str(u, "fullName"));
        return reply(200, "登录成功", d);
    }

    private JsonObject updateUser(JsonObject p, JsonObject me) {
        JsonObject u = me;
        if (u == null) { // forgot-password flow: no token, allowed once after forget/check
            u = find("users", "userId", str(p, "userId"));
            if (u == null) {
                u = find("users", "idCard", str(p, "idCard"));
            }
            if (u == null || !bool(u, "resetAllowed")) {
                return reply(400, "请先验证身份信息", null);
            }
            u.remove("resetAllowed");
        }
        if (str(p, "mobilePhone") != null) {
            u.addProperty("mobile", str(p, "mobilePhone"));
            return reply(200, "绑定成功", null);
        }
        String password = str(p, "password");
        if (password == null || password.isEmpty()) {
            return reply(400, "新密码不能为空", null);
        }
        if (p.has("oldPassword") && !str(u, "password").equals(str(p, "oldPassword"))) {
            return reply(400, "原密码错误", null);
        }
        u.addProperty("password", password);
        u.addProperty("isDefaultPassword", false);
        return reply(200, "密码修改成功", null);
    }

    private JsonObject forgetCheck(JsonObject p) {
        JsonObject u = find("users", "idCard", str(p, "idCard"));
        if (u == null || !Objects.equals(str(u, "fullName"), str(p, "fullName"))
                || !Objects.equals(str(u, "mobile"), str(p, "mobilePhone"))) {
            return reply(400, "姓名、身份证号与手机号不匹配", null);
        }
        u.addProperty("resetAllowed", true);
        return reply(200, "验证成功", null);
    }

    // ---- student-service

    private JsonObject examList(JsonObject p, JsonObject me) {
        JsonObject o = obj(p);
        boolean wantHistory = num(o, "status", 0) == 1;
        String type = str(o, "type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : in("enrollments", "userId", str(me, "userId"))) {
            JsonObject r = room(e);
            JsonObject x = exam(e);
            boolean history = bool(e, "submitted") || num(r, "isDelete", 0) == 2;
            if (history != wantHistory || (type != null && !type.isEmpty() && !type.equals(str(x, "type")))
                    || !like(str(o, "like"), str(x, "name"), str(x, "code"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            copy(e, row, "skillExamStudentId", "admissionNumber", "showScore", "score");
            copy(x, row, "examId", "name", "code", "workType", "workTypeLevel", "type");
            copy(r, row, "examRoomId", "address", "period");
            row.addProperty("startDate", date(at(r, "startMin")));
            row.addProperty("endDate", date(roomEnd(r)));
            row.addProperty("viewStatus", viewStatus(e, r, history));
            rows.add(row);
        }
        Comparator<JsonObject> byStart = Comparator.comparing(row -> str(row, "startDate"));
        rows.sort(wantHistory ? byStart.reversed() : byStart);
        return page(rows, p);
    }

    /** 0 not started, 1 scan to enter, 2 may apply to re-enter, 3 re-entry applied, 4 expired (current list); 1 done / 4 missed (history). */
    private int viewStatus(JsonObject e, JsonObject r, boolean history) {
        if (history) {
            return bool(e, "submitted") ? 1 : 4;
        }
        if (now() > enrEnd(e)) {
            return 4;
        }
        if (pending(e) != null) {
            return 3;
        }
        if (bool(e, "started") && !tokenOpen(e)) {
            return 2;
        }
        return now() >= at(r, "startMin") - 30 * 60000L ? 1 : 0;
    }

    private JsonObject reenter(JsonObject p, JsonObject me) {
        JsonObject e = mine(me, str(p, "examStudentId"));
        if (e == null) {
            return reply(400, "未找到考试信息", null);
        }
        if (pending(e) == null) {
            JsonObject a = new JsonObject();
            a.addProperty("approvalId", nextId("approvals", "approvalId", "AP"));
            copy(e, a, "skillExamStudentId");
            a.addProperty("type", 2);
            a.addProperty("status", 0);
            a.addProperty("delayTime", 0);
            a.addProperty("createMin", minutesNow());
            data.getAsJsonArray("approvals").add(a);
            JsonObject r = room(e);
            message(str(r, "proctorUserId"), "PROCTOR", 0, "重新进入考场申请",
                    "考生" + str(me, "fullName") + "申请重新进入考场（" + str(r, "name") + "），请及时审批。", null);
        }
        return reply(200, "申请成功，请等待监考老师审批", null);
    }

    private JsonObject reenterToken(JsonObject p, JsonObject me) {
        JsonObject e = mine(me, str(p, "examStudentId"));
        boolean ok = e != null && tokenOpen(e) && str(e, "reenterToken").equals(str(p, "token"))
                && !bool(e, "submitted") && now() < enrEnd(e);
        if (ok) {
            e.addProperty("reenterTokenUsed", true);
        }
        return reply(200, ok ? "验证成功" : "考试失效，请重新申请考试", new JsonPrimitive(ok));
    }

    private JsonObject qrcode(JsonObject p, JsonObject me) {
        JsonObject e = null;
        for (JsonObject x : in("enrollments", "userId", str(me, "userId"))) {
            if (Objects.equals(str(x, "examRoomId"), str(p, "examRoomId"))) {
                e = x;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("result", e != null);
        if (e != null) {
            d.add("examStudentId", e.get("skillExamStudentId"));
        }
        return reply(e != null ? 200 : 400, e != null ? "验证成功" : "您不是该考场考生", d);
    }

    private JsonObject waitRoom(JsonObject p, JsonObject me) {
        JsonObject e = mine(me, str(p, "skillExamStudentId"));
        if (e == null) {
            return reply(202, "未找到考试信息", null);
        }
        JsonObject r = room(e);
        JsonObject d = profile(e);
        copy(r, d, "name", "address", "period");
        d.addProperty("startDate", date(at(r, "startMin")));
        d.addProperty("endDate", date(roomEnd(r)));
        d.addProperty("countDown", at(r, "startMin") - now());
        String device = str(p, "deviceId");
        if (device == null) { // the admission card
            return reply(200, "查询成功", d);
        }
        if (bool(e, "submitted")) {
            return reply(203, "您已交卷", d);
        }
        if (num(r, "isDelete", 0) == 2 || now() > enrEnd(e)) {
            return reply(202, "考试已结束", null);
        }
        String first = str(e, "firstDeviceId");
        if (first != null && !first.equals(device)) {
            deviceAnomaly(e, me, device);
            return reply(400, "当前设备与首次登录设备不一致，请联系监考老师处理", d);
        }
        if (bool(e, "started") && !tokenOpen(e)) {
            return reply(201, "您已进入过考试，请申请重新进入考场", null);
        }
        if (first == null) {
            e.addProperty("firstDeviceId", device);
            e.addProperty("firstMin", minutesNow());
        }
        if (bool(e, "started")) {
            e.addProperty("reenterTokenUsed", true);
        }
        e.addProperty("entered", true);
        return reply(200, "查询等待信息成功", d);
    }

    private void deviceAnomaly(JsonObject e, JsonObject me, String device) {
        JsonObject u = openUnusual(e);
        if (u == null || !device.equals(str(u, "thisTimeDeviceId"))) {
            u = new JsonObject();
            u.addProperty("examUnusualId", nextId("unusual", "examUnusualId", "UN"));
            copy(e, u, "skillExamStudentId", "firstMin", "firstDeviceId");
            u.addProperty("reason", "登录设备与首次登录设备不一致");
            u.addProperty("thisTimeDeviceId", device);
            u.addProperty("isUnusual", 1);
            u.addProperty("remark", "");
            u.addProperty("createBy", str(me, "fullName"));
            u.addProperty("createMin", minutesNow());
            u.addProperty("resolved", false);
            data.getAsJsonArray("unusual").add(u);
        }
        u.addProperty("thisTimeMin", minutesNow());
    }

    private JsonObject sheet(JsonObject p, JsonObject me) {
        JsonObject e = mine(me, str(p, "examStudentId"));
        JsonObject paper = e == null ? null : find("papers", "paperId", str(exam(e), "paperId"));
        if (paper == null) {
            return reply(400, "未找到试卷", null);
        }
        e.addProperty("started", true);
        e.addProperty("pendingPlusMs", 0); // the countdown below already holds every delay
        JsonArray list = new JsonArray();
        for (JsonElement el : paper.getAsJsonArray("questions")) {
            JsonObject q = el.getAsJsonObject();
            JsonObject a = answer(e, str(q, "questionId"));
            JsonObject row = new JsonObject();
            copy(q, row, "questionId", "score");
            row.addProperty("mark", a == null ? 0 : num(a, "isMark", 0));
            row.addProperty("status", answered(a) ? 1 : 0);
            row.addProperty("index", list.size());
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("countDown", Math.max(0, enrEnd(e) - now()));
        d.addProperty("numberOfQuestion", list.size());
        d.add("answerSheetList", list);
        return reply(200, "查询成功", d);
    }

    private JsonObject question(JsonObject p, JsonObject me) {
        JsonObject e = mine(me, str(p, "examStudentId"));
        JsonObject q = e == null ? null : paperQuestion(e, str(p, "questionId"));
        if (q == null) {
            return reply(400, "未找到试题", null);
        }
        List<String> saved = saved(answer(e, str(q, "questionId")));
        JsonArray list = new JsonArray();
        if (q.has("options")) {
            for (JsonElement el : q.getAsJsonArray("options")) {
                JsonObject row = el.getAsJsonObject().deepCopy();
                row.remove("correct");
                row.add("questionId", q.get("questionId"));
                row.addProperty("orderId", list.size());
                row.addProperty("choosen", saved.contains(str(row, "questionAnswerId")));
                list.add(row);
            }
        } else {
            for (int i = 0; i < q.getAsJsonArray("blanks").size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("questionAnswerId", str(q, "questionId") + "-" + (i + 1));
                row.add("questionId", q.get("questionId"));
                row.addProperty("content", i < saved.size() ? saved.get(i) : "");
                row.addProperty("orderId", i);
                row.addProperty("choosen", false);
                list.add(row);
            }
        }
        JsonObject d = new JsonObject();
        copy(q, d, "questionId", "type", "content", "score");
        d.addProperty("countDownPlus", takePlus(e));
        d.add("answerList", list);
        return reply(200, "查询成功", d);
    }

    private JsonObject save(JsonObject p, JsonObject me) {
        JsonObject e = mine(me, str(p, "skillExamStudentId"));
        JsonObject d = new JsonObject();
        d.addProperty("countDownPlus", 0);
        if (e == null) {
            return reply(400, "未找到考试信息", d);
        }
        if (bool(e, "submitted")) {
            return reply(201, "试卷已提交", d);
        }
        JsonObject q = paperQuestion(e, str(p, "questionId"));
        if (q != null) {
            JsonArray list = new JsonArray();
            for (JsonElement el : p.has("answerList") ? p.getAsJsonArray("answerList") : new JsonArray()) {
                if (num(q, "type", 0) == 4 || !el.getAsString().isEmpty()) {
                    list.add(el.getAsString());
                }
            }
            JsonObject a = new JsonObject();
            a.add("answerList", list);
            a.addProperty("isMark", num(p, "isMark", 0));
            e.getAsJsonObject("answers").add(str(q, "questionId"), a);
        }
        if (num(p, "isPostPaper", 0) == 1) {
            submit(e);
            return reply(200, "交卷成功", d);
        }
        d.addProperty("countDownPlus", takePlus(e));
        return reply(200, "保存成功", d);
    }

    /** Grades the saved answers: choices must match the correct set exactly, fill-ins score per matching blank. */
    private void submit(JsonObject e) {
        double total = 0;
        for (JsonElement el : find("papers", "paperId", str(exam(e), "paperId")).getAsJsonArray("questions")) {
            JsonObject q = el.getAsJsonObject();
            List<String> saved = saved(answer(e, str(q, "questionId")));
            double score = q.get("score").getAsDouble();
            if (q.has("options")) {
                Set<String> correct = new HashSet<>();
                for (JsonElement o : q.getAsJsonArray("options")) {
                    if (bool(o.getAsJsonObject(), "correct")) {
                        correct.add(str(o.getAsJsonObject(), "questionAnswerId"));
                    }
                }
                total += correct.equals(new HashSet<>(saved)) ? score : 0;
            } else {
                JsonArray blanks = q.getAsJsonArray("blanks");
                int right = 0;
                for (int i = 0; i < blanks.size() && i < saved.size(); i++) {
                    right += saved.get(i).trim().equals(blanks.get(i).getAsString()) ? 1 : 0;
                }
                total += score * right / blanks.size();
            }
        }
        if (total == Math.rint(total)) {
            e.addProperty("score", (long) total);
        } else {
            e.addProperty("score", total);
        }
        e.addProperty("submitted", true);
    }

    // ---- skill-appraisal: messages

    private JsonObject messages(JsonObject p, JsonObject me) {
        JsonElement o = p.get("obj");
        String role = o != null && o.isJsonPrimitive() ? o.getAsString() : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : myMessages(me, role)) {
            JsonObject row = new JsonObject();
            copy(m, row, "id", "roleCode", "title", "content", "type", "isRead", "paramMap");
            row.addProperty("createDate", date(at(m, "createMin")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "createDate")).reversed());
        return page(rows, p);
    }

    private JsonObject allRead(JsonObject p, JsonObject me) {
        for (JsonObject m : myMessages(me, str(p, "roleCode"))) {
            m.addProperty("isRead", 1);
        }
        return reply(200, "操作成功", null);
    }

    private JsonObject read(JsonObject p, JsonObject me) {
        for (JsonObject m : myMessages(me, null)) {
            if (Objects.equals(str(m, "id"), str(p, "id"))) {
                m.addProperty("isRead", 1);
                return reply(200, "操作成功", null);
            }
        }
        return reply(400, "消息不存在", null);
    }

    private List<JsonObject> myMessages(JsonObject me, String role) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : in("messages", "userId", str(me, "userId"))) {
            if (role == null || role.isEmpty() || role.equals(str(m, "roleCode"))) {
                list.add(m);
            }
        }
        return list;
    }

    private void message(String userId, String role, int type, String title, String content, JsonObject paramMap) {
        int id = 0;
        for (JsonElement el : data.getAsJsonArray("messages")) {
            id = Math.max(id, num(el.getAsJsonObject(), "id", 0));
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("userId", userId);
        m.addProperty("roleCode", role);
        m.addProperty("type", type);
        m.addProperty("isRead", 0);
        m.addProperty("createMin", minutesNow());
        m.addProperty("title", title);
        m.addProperty("content", content);
        if (paramMap != null) {
            m.add("paramMap", paramMap);
        }
        data.getAsJsonArray("messages").add(m);
    }

    // ---- skill-appraisal: proctor

    private JsonObject proctorExam(JsonObject me) {
        JsonObject r = proctorRoom(me);
        if (r == null) {
            return reply(200, "暂无考场", null);
        }
        JsonObject x = exam(r);
        JsonObject d = new JsonObject();
        copy(x, d, "examId", "name", "code");
        copy(r, d, "examRoomId", "address", "period", "isDelete", "qrcodeUrl", "password");
        d.addProperty("examRoomName", str(r, "name"));
        d.addProperty("studentNumber", in("enrollments", "examRoomId", str(r, "examRoomId")).size());
        d.addProperty("startDate", date(at(r, "startMin")));
        d.addProperty("endDate", date(roomEnd(r)));
        d.addProperty("countDown", roomEnd(r) - now());
        return reply(200, "查询成功", d);
    }

    /** The proctor's room: an open one first, then the latest. */
    private JsonObject proctorRoom(JsonObject me) {
        JsonObject best = null;
        for (JsonObject r : in("rooms", "proctorUserId", str(me, "userId"))) {
            if (best == null || Comparator.<JsonObject>comparingInt(x -> num(x, "isDelete", 0) == 2 ? 0 : 1)
                    .thenComparingDouble(x -> x.get("startMin").getAsDouble()).compare(r, best) > 0) {
                best = r;
            }
        }
        return best;
    }

    private JsonObject close(JsonObject p) {
        JsonObject r = find("rooms", "examRoomId", str(p, "examRoomId"));
        if (r == null) {
            return reply(400, "考场不存在", null);
        }
        for (JsonObject e : in("enrollments", "examRoomId", str(r, "examRoomId"))) {
            if (bool(e, "entered") && !bool(e, "submitted")) {
                submit(e);
            }
        }
        r.addProperty("isDelete", 2);
        return reply(200, "考场已关闭", null);
    }

    private JsonObject statistics(JsonObject me) {
        JsonObject r = proctorRoom(me);
        if (r == null) {
            return reply(400, "暂无考场", null);
        }
        int in = 0, notIn = 0, unusual = 0, post = 0;
        for (JsonObject e : in("enrollments", "examRoomId", str(r, "examRoomId"))) {
            in += bool(e, "entered") ? 1 : 0;
            notIn += bool(e, "entered") ? 0 : 1;
            unusual += openUnusual(e) != null ? 1 : 0;
            post += bool(e, "submitted") ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        copy(r, d, "examRoomId", "period", "delayedTime");
        d.addProperty("examRoomName", str(r, "name"));
        d.addProperty("startDate", date(at(r, "startMin")));
        d.addProperty("endDate", date(roomEnd(r)));
        d.addProperty("inExamNumber", in);
        d.addProperty("notInExamNumber", notIn);
        d.addProperty("unusualNumber", unusual);
        d.addProperty("postNumber", post);
        d.addProperty("countDown", roomEnd(r) - now());
        return reply(200, "查询成功", d);
    }

    private JsonObject delay(JsonObject p) {
        JsonObject r = find("rooms", "examRoomId", str(p, "examRoomId"));
        int minutes = num(p, "delayTime", 0);
        if (r == null || minutes <= 0) {
            return reply(400, "延时失败", null);
        }
        r.addProperty("delayedTime", num(r, "delayedTime", 0) + minutes);
        for (JsonObject e : in("enrollments", "examRoomId", str(r, "examRoomId"))) {
            if (!bool(e, "submitted")) {
                e.addProperty("pendingPlusMs", num(e, "pendingPlusMs", 0) + minutes * 60000);
            }
        }
        return reply(200, "延时成功", null);
    }

    /** The students of a room by status tab: 0 entered, 1 not entered, 2 login anomaly, 3 submitted. */
    private JsonObject students(List<JsonObject> enrollments, JsonObject p) {
        JsonObject o = obj(p);
        int status = num(o, "status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : enrollments) {
            JsonObject anomaly = openUnusual(e);
            boolean match = status == 0 ? bool(e, "entered") && !bool(e, "submitted")
                    : status == 1 ? !bool(e, "entered")
                    : status == 2 ? anomaly != null
                    : bool(e, "submitted");
            JsonObject row = profile(e);
            if (match && like(str(o, "like"), str(row, "fullName"), str(row, "idCard"), str(row, "admissionNumber"))) {
                if (anomaly != null) {
                    row.add("examUnusualId", anomaly.get("examUnusualId"));
                }
                rows.add(row);
            }
        }
        return page(rows, p);
    }

    private JsonObject result(JsonObject p) {
        JsonObject e = find("enrollments", "skillExamStudentId", str(p, "examStudentId"));
        if (e == null) {
            return reply(400, "未找到考生", null);
        }
        JsonObject d = new JsonObject();
        copy(e, d, "skillExamStudentId", "result", "remark");
        return reply(200, "查询成功", d);
    }

    private JsonObject updateResult(JsonObject p) {
        JsonObject e = find("enrollments", "skillExamStudentId", str(p, "skillExamStudentId"));
        if (e == null) {
            return reply(400, "未找到考生", null);
        }
        e.addProperty("result", num(p, "result", 1));
        e.addProperty("remark", str(p, "remark"));
        return reply(200, "保存成功", null);
    }

    private JsonObject unusual(JsonObject p) {
        JsonObject u = find("unusual", "examUnusualId", str(p, "unsualId"));
        return u == null ? reply(400, "未找到异常记录", null) : reply(200, "查询成功", unusualRow(u));
    }

    private JsonObject updateUnusual(JsonObject p) {
        JsonObject u = find("unusual", "examUnusualId", str(p, "examUnusualId"));
        if (u == null) {
            return reply(400, "未找到异常记录", null);
        }
        u.addProperty("isUnusual", num(p, "isUnusual", 0));
        u.addProperty("remark", str(p, "remark"));
        u.addProperty("resolved", true);
        if (num(p, "isUnusual", 0) == 0) { // no anomaly: the new device becomes the student's device
            find("enrollments", "skillExamStudentId", str(u, "skillExamStudentId"))
                    .addProperty("firstDeviceId", str(u, "thisTimeDeviceId"));
        }
        return reply(200, "保存成功", unusualRow(u));
    }

    private JsonObject unusualRow(JsonObject u) {
        JsonObject d = new JsonObject();
        copy(u, d, "examUnusualId", "reason", "firstDeviceId", "thisTimeDeviceId", "isUnusual", "remark", "createBy");
        d.add("examStudentId", u.get("skillExamStudentId"));
        d.addProperty("firstDate", date(at(u, "firstMin")));
        d.addProperty("thisTimeDate", date(at(u, "thisTimeMin")));
        d.addProperty("createDate", date(at(u, "createMin")));
        return d;
    }

    /** Re-entry approvals of a room (or exam, or the proctor's room), or with isAutograph the exam's signatures. */
    private JsonObject approvals(JsonObject p, JsonObject me) {
        JsonObject o = obj(p);
        List<JsonObject> rows = new ArrayList<>();
        if (bool(o, "isAutograph")) {
            for (JsonObject e : in("enrollments", "examId", str(o, "examId"))) {
                if (e.has("autographUrl")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("fullName", str(user(e), "fullName"));
                    row.addProperty("createDate", date(at(e, "autographMin")));
                    copy(e, row, "skillExamStudentId", "autographUrl");
                    rows.add(row);
                }
            }
            return page(rows, p);
        }
        String roomId = str(o, "examRoomId");
        String examId = str(o, "examId");
        String scopeKey = roomId != null && !roomId.isEmpty() ? "examRoomId" : examId != null && !examId.isEmpty() ? "examId" : null;
        String scope = scopeKey == null ? str(proctorRoom(me), "examRoomId") : str(o, scopeKey);
        String status = str(o, "approvalStatus");
        for (JsonElement el : data.getAsJsonArray("approvals")) {
            JsonObject a = el.getAsJsonObject();
            JsonObject e = find("enrollments", "skillExamStudentId", str(a, "skillExamStudentId"));
            int st = num(a, "status", 0);
            boolean statusMatch = status == null || status.isEmpty() || ("5".equals(status) ? st == 1 || st == 2 : status.equals(String.valueOf(st)));
            if (e == null || !Objects.equals(scope, str(e, scopeKey == null ? "examRoomId" : scopeKey)) || !statusMatch
                    || (o.has("type") && num(o, "type", 2) != num(a, "type", 2))) {
                continue;
            }
            JsonObject u = user(e);
            JsonObject x = exam(e);
            JsonObject row = new JsonObject();
            copy(a, row, "approvalId", "skillExamStudentId", "status", "delayTime");
            copy(x, row, "code", "name");
            row.addProperty("createByFullName", str(u, "fullName"));
            row.addProperty("phone", str(u, "mobile"));
            row.addProperty("admissionNumber", str(e, "admissionNumber"));
            row.addProperty("createDate", date(at(a, "createMin")));
            if (like(str(o, "like"), str(u, "fullName"), str(e, "admissionNumber"), str(x, "name"), str(x, "code"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "createDate")).reversed());
        return page(rows, p);
    }

    /** Approve (status 1: re-entry token + student message), reject (status 2), or the one-time extra time (delayTime). */
    private JsonObject approve(JsonObject p) {
        JsonObject a = find("approvals", "approvalId", str(p, "approvalId"));
        if (a == null) {
            return reply(400, "审批记录不存在", null);
        }
        JsonObject e = find("enrollments", "skillExamStudentId", str(a, "skillExamStudentId"));
        String examName = str(exam(e), "name");
        String status = str(p, "status");
        if (status != null && !status.isEmpty()) {
            if (num(a, "status", 0) != 0) {
                return reply(400, "该申请已审批", null);
            }
            a.addProperty("status", Integer.parseInt(status));
            if ("1".equals(status)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                e.addProperty("reenterToken", token);
                e.addProperty("reenterTokenUsed", false);
                JsonObject paramMap = new JsonObject();
                paramMap.add("examStudentId", e.get("skillExamStudentId"));
                paramMap.addProperty("token", token);
                message(str(e, "userId"), "STUDENT", 1, "重新进入考场", "您重新进入考场的申请已通过（" + examName + "）。", paramMap);
            } else {
                message(str(e, "userId"), "STUDENT", 0, "重新进入考场", "您重新进入考场的申请未通过（" + examName + "）。", null);
            }
            return reply(200, "审批成功", null);
        }
        int minutes = num(p, "delayTime", 0);
        if (num(a, "delayTime", 0) > 0) {
            return reply(400, "延时交卷只可填写1次", null);
        }
        a.addProperty("delayTime", minutes);
        e.addProperty("extraDelayMin", num(e, "extraDelayMin", 0) + minutes);
        e.addProperty("pendingPlusMs", num(e, "pendingPlusMs", 0) + minutes * 60000);
        return reply(200, "延时成功", null);
    }

    // ---- skill-appraisal: quality supervisor

    private JsonObject rooms(JsonObject p) {
        JsonObject o = obj(p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : in("rooms", "examId", str(o, "examId"))) {
            if (like(str(o, "like"), str(r, "name"), str(r, "address"))) {
                JsonObject row = new JsonObject();
                copy(r, row, "examRoomId", "examId", "name", "address", "period", "isDelete");
                row.addProperty("studentNumber", in("enrollments", "examRoomId", str(r, "examRoomId")).size());
                row.addProperty("startDate", date(at(r, "startMin")));
                row.addProperty("endDate", date(roomEnd(r)));
                rows.add(row);
            }
        }
        return page(rows, p);
    }

    private JsonObject flow(JsonObject p) {
        JsonObject x = find("exams", "examId", str(p, "examId"));
        if (x == null) {
            return reply(400, "考试不存在", null);
        }
        JsonObject d = examRow(x);
        copy(x, d, "theoryFlow", "operationFlow");
        return reply(200, "查询成功", d);
    }

    private JsonObject exams(JsonObject p) {
        JsonObject o = obj(p);
        String type = str(o, "type");
        String timeStatus = str(o, "timeStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement el : data.getAsJsonArray("exams")) {
            JsonObject row = examRow(el.getAsJsonObject());
            if ((type == null || type.isEmpty() || type.equals(str(row, "type")))
                    && (timeStatus == null || timeStatus.isEmpty() || timeStatus.equals(str(row, "timeStatus")))
                    && like(str(o, "like"), str(row, "name"), str(row, "code"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "startDate")).reversed());
        return page(rows, p);
    }

    private JsonObject examRow(JsonObject x) {
        List<JsonObject> rooms = in("rooms", "examId", str(x, "examId"));
        long start = at(x, "startMin");
        long end = at(x, "endMin");
        for (JsonObject r : rooms) {
            end = Math.max(end, roomEnd(r));
        }
        JsonObject d = new JsonObject();
        copy(x, d, "examId", "code", "name", "type", "address", "createByFullName");
        d.addProperty("startDate", date(start));
        d.addProperty("endDate", date(end));
        d.addProperty("createDate", date(at(x, "createMin")));
        d.addProperty("studentNumber", in("enrollments", "examId", str(x, "examId")).size());
        d.addProperty("examRoomNumber", rooms.size());
        d.addProperty("paperNumber", x.has("paperId") ? 1 : 0);
        d.addProperty("timeStatus", now() < start ? "未开始" : now() > end ? "已结束" : "进行中");
        return d;
    }

    // ---- images

    private void picture(HttpExchange ex, String path) throws Exception {
        JsonObject r = find("rooms", "qrcodeUrl", path);
        if (r != null) {
            send(ex, 200, Pictures.qr(str(r, "examRoomId")), "image/png");
        } else if (find("users", "avatarUrl", path) != null) {
            send(ex, 200, Pictures.square(0x4A90E2 ^ (path.hashCode() & 0x3F3F3F)), "image/png");
        } else if (find("enrollments", "autographUrl", path) != null) {
            send(ex, 200, Pictures.square(0x333333), "image/png");
        } else {
            send(ex, 404, "{\"resp_code\":404,\"resp_msg\":\"Not Found\"}");
        }
    }

    // ---- data helpers

    private JsonObject find(String list, String key, String value) {
        List<JsonObject> found = in(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> in(String list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement el : data.getAsJsonArray(list)) {
            if (value != null && value.equals(str(el.getAsJsonObject(), key))) {
                found.add(el.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject room(JsonObject e) {
        return find("rooms", "examRoomId", str(e, "examRoomId"));
    }

    private JsonObject exam(JsonObject e) {
        return find("exams", "examId", str(e, "examId"));
    }

    private JsonObject user(JsonObject e) {
        return find("users", "userId", str(e, "userId"));
    }

    /** One of my enrollments. */
    private JsonObject mine(JsonObject me, String id) {
        JsonObject e = find("enrollments", "skillExamStudentId", id);
        return e != null && str(e, "userId").equals(str(me, "userId")) ? e : null;
    }

    private JsonObject profile(JsonObject e) {
        JsonObject d = new JsonObject();
        copy(e, d, "skillExamStudentId", "admissionNumber");
        copy(user(e), d, "fullName", "sex", "empId", "idCard", "birthday", "avatarUrl", "officeName", "officeTreeName");
        copy(exam(e), d, "declarationType", "subject", "vocation", "workType", "workTypeLevel");
        return d;
    }

    private JsonObject pending(JsonObject e) {
        for (JsonObject a : in("approvals", "skillExamStudentId", str(e, "skillExamStudentId"))) {
            if (num(a, "status", 0) == 0) {
                return a;
            }
        }
        return null;
    }

    private JsonObject openUnusual(JsonObject e) {
        for (JsonObject u : in("unusual", "skillExamStudentId", str(e, "skillExamStudentId"))) {
            if (!bool(u, "resolved")) {
                return u;
            }
        }
        return null;
    }

    private boolean tokenOpen(JsonObject e) {
        return str(e, "reenterToken") != null && !bool(e, "reenterTokenUsed");
    }

    private JsonObject paperQuestion(JsonObject e, String questionId) {
        JsonObject paper = find("papers", "paperId", str(exam(e), "paperId"));
        if (paper != null) {
            for (JsonElement el : paper.getAsJsonArray("questions")) {
                if (Objects.equals(questionId, str(el.getAsJsonObject(), "questionId"))) {
                    return el.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject answer(JsonObject e, String questionId) {
        JsonElement a = e.getAsJsonObject("answers").get(questionId);
        return a == null ? null : a.getAsJsonObject();
    }

    private static List<String> saved(JsonObject a) {
        List<String> list = new ArrayList<>();
        if (a != null) {
            for (JsonElement el : a.getAsJsonArray("answerList")) {
                list.add(el.getAsString());
            }
        }
        return list;
    }

    private static boolean answered(JsonObject a) {
        return saved(a).stream().anyMatch(s -> !s.trim().isEmpty());
    }

    private int takePlus(JsonObject e) {
        int plus = num(e, "pendingPlusMs", 0);
        e.addProperty("pendingPlusMs", 0);
        return plus;
    }

    private String nextId(String list, String key, String prefix) {
        int n = data.getAsJsonArray(list).size() + 1;
        while (find(list, key, prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    // ---- time

    private long now() {
        return System.currentTimeMillis();
    }

    private double minutesNow() {
        return (now() - t0) / 60000.0;
    }

    private long at(JsonObject o, String key) {
        return t0 + Math.round(o.get(key).getAsDouble() * 60000);
    }

    private long roomEnd(JsonObject r) {
        return at(r, "endMin") + num(r, "delayedTime", 0) * 60000L;
    }

    private long enrEnd(JsonObject e) {
        return roomEnd(room(e)) + num(e, "extraDelayMin", 0) * 60000L;
    }

    private static String date(long ms) {
        return FMT.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(ms));
    }

    // ---- json and http helpers

    private static String str(JsonObject o, String key) {
        JsonElement el = o == null || key == null ? null : o.get(key);
        return el == null || el.isJsonNull() ? null : el.isJsonPrimitive() ? el.getAsString() : el.toString();
    }

    private static int num(JsonObject o, String key, int def) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
    }

    private static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key));
    }

    private static JsonObject obj(JsonObject p) {
        JsonElement o = p.get("obj");
        return o != null && o.isJsonObject() ? o.getAsJsonObject() : new JsonObject();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from != null && from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static boolean like(String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("resp_code", code);
        r.addProperty("resp_msg", msg);
        r.add("data", data);
        return r;
    }

    /** One page of rows: data is the slice (never null), pageEntity carries the total. */
    private static JsonObject page(List<JsonObject> rows, JsonObject p) {
        JsonObject pg = p.get("page") != null && p.get("page").isJsonObject() ? p.getAsJsonObject("page") : new JsonObject();
        int index = Math.max(1, num(pg, "pageIndex", 1));
        int size = Math.max(1, num(pg, "pageSize", 10));
        JsonArray slice = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            slice.add(rows.get(i));
        }
        JsonObject pageEntity = new JsonObject();
        pageEntity.addProperty("pageIndex", index);
        pageEntity.addProperty("pageSize", size);
        pageEntity.addProperty("total", rows.size());
        JsonObject r = reply(200, "查询成功", slice);
        r.add("pageEntity", pageEntity);
        return r;
    }

    /** A form (or query) string or a JSON body as one JsonObject. */
    private static JsonObject params(String text, boolean json) {
        if (json) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                o.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return o;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, json.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
