// Stand-in for the app's REST server, which cannot be had (see the class comment below).
package com.melsanor.bit16.freecourse.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's REST server, which cannot be had: a small in-process HTTP server bound to
 * 127.0.0.1 on a free port. Its state lives in memory, seeded from stubs/server-data.json (override
 * with the system property "stub.data"); every answer is computed from the request and that state.
 * Answers are Result JSON ({"code":200,"data":...} or another code with a "message"; 400 means no
 * data), keyed by the app's bean field names. It also serves the media, placeholder images, QR
 * codes and player pages it hands out, keeps an SMS outbox (the phone's inbox) and the event log.
 */
public class StubServer {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer http;
    private final String baseUrl;
    private final String dataFile;
    private final Random random = new Random();

    private JSONObject data;
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final List<JSONObject> enrolments = new ArrayList<>();
    private final Map<String, JSONObject> userTasks = new LinkedHashMap<>();
    private final Map<String, JSONObject> listens = new LinkedHashMap<>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Map<String, byte[]> qrCodes = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsOutbox = new HashMap<>();
    private String lastSms;
    private final List<Map<String, String>> events = new ArrayList<>();
    private int nextId;

    private StubServer(String dataFile) throws IOException {
        this.dataFile = dataFile;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server seeded from the data file; its base URL is {@link #baseUrl()}. */
    public static StubServer start() throws IOException {
        return new StubServer(System.getProperty("stub.data", "stubs/server-data.json"));
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last captcha "sent" to a number, or null. */
    public synchronized String lastSms(String tel) {
        return smsOutbox.get(tel);
    }

    /** The last captcha "sent" to any number, or null. */
    public synchronized String lastSms() {
        return lastSms;
    }

    /** The events received on blink/log/add, oldest first. */
    public synchronized List<Map<String, String>> events() {
        return new ArrayList<>(events);
    }

    /**
     * Drops all state and reseeds it from the data file. Its times are minutes from now, each kept
     * on the day that its whole days name (see {@link #seedTime}).
     */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        data = JSON.parseObject(text.replace("${base}", baseUrl));
        users.clear();
        enrolments.clear();
        userTasks.clear();
        listens.clear();
        devices.clear();
        qrCodes.clear();
        captchas.clear();
        smsOutbox.clear();
        lastSms = null;
        events.clear();
        nextId = 1000;
        long now = System.currentTimeMillis();
        for (JSONObject series : list("seriesCourses")) {
            series.put("courseStartTime", date(seedTime(now, series.getLongValue("startInMinutes"))));
            int sequence = 0;
            for (Object o : series.getJSONArray("courses")) {
                JSONObject course = (JSONObject) o;
                long start = seedTime(now, course.getLongValue("startInMinutes"));
                course.put("startTime", date(start));
                course.put("endTime", date(start + course.getLongValue("minutes") * 60000L));
                course.put("courseSequence", ++sequence);
                course.put("seriesCourseId", series.get("id"));
            }
        }
        for (JSONObject user : list("users")) {
            users.put(user.getInteger("id"), user);
        }
        for (JSONObject enrolment : list("enrolments")) {
            enrolment.put("id", ++nextId);
            enrolment.putIfAbsent("process", 1);
            enrolments.add(enrolment);
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = new HashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), false, params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JSONObject json = new JSONObject();
            if (type.contains("json") && body.length > 0) {
                json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            } else if (type.contains("form")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), true, params);
            }
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", solidPng(path.hashCode()));
            } else if (path.startsWith("qrcode/") && qrCodes.containsKey(path)) {
                send(exchange, 200, "image/png", qrCodes.get(path));
            } else if (path.startsWith("media/")) {
                // Unlike a real MP4 file, the body is only a file-type header followed by the
                // path, so nothing in it can be played; the duration that players report comes
                // from Host.
                send(exchange, 200, "video/mp4", ("\0\0\0\030ftypmp42" + path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("play/") || path.startsWith("vod/")) {
                send(exchange, 200, "text/html; charset=utf-8", playerPage(path, params).getBytes(StandardCharsets.UTF_8));
            } else {
                Object result = api(path, params, json);
                byte[] out = result == null ? new byte[0]
                        : JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
                send(exchange, result == null ? 404 : 200, "application/json; charset=utf-8", out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = JSON.toJSONString(error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", out);
        }
    }

    /** Dispatches one API call; null for an unknown path (HTTP 404). */
    private JSONObject api(String path, Map<String, String> p, JSONObject body) {
        switch (path) {
            case "user/app/fetch": return fetchUser(body);
            case "user/captcha/get": return sendCaptcha(integer(p, "uid"), p.get("tel"));
            case "user/tel/bind": return bindTel(integer(p, "uid"), p.get("tel"), p.get("captcha"));
            case "free/user/add/info/get": return found(enrolmentJson(latestEnrolment(integer(p, "userId"))), "未报名");
            case "free/user/add/info/fetch": return enrol(body);
            case "free/user/add/info/list": return friends(integer(p, "inviterId"));
            case "free/series/course/get/random": return randomSeries(integer(p, "moduleType"));
            case "free/series/course/get": return found(seriesJson(find("seriesCourses", integer(p, "id"))), "系列课不存在");
            case "free/subject/get": return found(subjectJson(integer(p, "id")), "科目不存在");
            case "free/course/list": return courseList(integer(p, "seriesCourseId"));
            case "free/course/get": return found(courseJson(findCourse(integer(p, "id")), null), "课程不存在");
            case "free/user/task/all/tasks": return allTasks(integer(p, "userId"), integer(p, "seriesCourseId"));
            case "free/series/course/get/current/series/day": return seriesDay(integer(p, "seriesCourseId"));
            case "free/user/task/fetch": return updateTask(body);
            case "free/user/listen/course/add/plus": return addListen(body);
            case "free/user/score/get/score": return score(integer(p, "userId"));
            case "free/live/activity/play/url/get": return playUrl(integer(p, "courseId"), integer(p, "userId"));
            case "free/show/device/info/active": return showDevice(p.get("deviceId"), integer(p, "userId"));
            case "free/mlink/device/active": return activateDevice(p);
            case "file/app/qrcode": return qrCode(p.get("page"), p.get("scene"));
            case "online/config/get": return onlineConfig(p.get("module"), p.get("keyName"));
            case "blink/log/add":
                Map<String, String> event = new LinkedHashMap<>();
                for (String key : new String[]{"opt", "function", "action", "context", "target", "value"}) {
                    event.put(key, p.get(key));
                }
                events.add(event);
                return ok(null);
            default: return null;
        }
    }

    // ---- users and phone binding ----

    private JSONObject fetchUser(JSONObject profile) {
        String unionid = profile.getString("unionid");
        String openid = profile.getString("openid");
        if (unionid == null && openid == null) {
            return error(400, "缺少用户标识");
        }
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (unionid != null ? unionid.equals(u.getString("unionid")) : openid.equals(u.getString("openid"))) {
                user = u;
            }
        }
        if (user == null) {
            user = new JSONObject();
            user.put("id", ++nextId);
            users.put(user.getInteger("id"), user);
        }
        for (String key : new String[]{"nickname", "avatar", "avatarMini", "openid", "unionid", "sex", "type"}) {
            if (profile.get(key) != null && !"".equals(profile.get(key))) {
                user.put(key, profile.get(key));
            }
        }
        return ok(user);
    }

    private JSONObject sendCaptcha(Integer uid, String tel) {
        if (tel == null || !tel.matches("1\\d{10}")) {
            return error(400, "手机号格式错误");
        }
        if (uid == null || !users.containsKey(uid)) {
            return error(400, "用户不存在");
        }
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(uid + "/" + tel, code);
        smsOutbox.put(tel, code);
        lastSms = code;
        System.out.println("StubServer SMS to " + tel + ": 验证码 " + code);
        return ok(null);
    }

    private JSONObject bindTel(Integer uid, String tel, String captcha) {
        String expected = captchas.get(uid + "/" + tel);
        if (expected == null || !expected.equals(captcha)) {
            return error(403, "验证码错误");
        }
        captchas.remove(uid + "/" + tel);
        JSONObject user = users.get(uid);
        user.put("telNo", tel);
        return ok(user);
    }

    // ---- enrolment ----

    /** The user's latest enrolment, or null. */
    private JSONObject latestEnrolment(Integer userId) {
        JSONObject latest = null;
        for (JSONObject e : enrolments) {
            if (e.getInteger("userId").equals(userId)) {
                latest = e;
            }
        }
        return latest;
    }

    private JSONObject enrol(JSONObject request) {
        Integer userId = request.getInteger("userId");
        JSONObject series = find("seriesCourses", request.getInteger("seriesCourseId"));
        if (!users.containsKey(userId) || series == null) {
            return error(400, series == null ? "系列课不存在" : "用户不存在");
        }
        for (JSONObject e : enrolments) {
            if (e.getInteger("userId").equals(userId) && e.get("seriesCourseId").equals(series.get("id"))) {
                return ok(enrolmentJson(e));
            }
        }
        JSONObject e = new JSONObject();
        e.put("id", ++nextId);
        e.put("userId", userId);
        e.put("seriesCourseId", series.get("id"));
        e.put("process", request.getOrDefault("process", 0));
        enrolments.add(e);
        return ok(enrolmentJson(e));
    }

    private JSONObject enrolmentJson(JSONObject e) {
        if (e == null) {
            return null;
        }
        JSONObject series = find("seriesCourses", e.getInteger("seriesCourseId"));
        JSONObject out = pick(e, "id", "userId", "seriesCourseId", "process", "channelId", "channelName", "counselorId");
        out.put("moduleType", series.get("moduleType"));
        int finished = 0;
        for (Object c : series.getJSONArray("courses")) {
            JSONObject userTask = userTasks.get(taskKey(e.getInteger("userId"), series.getInteger("id"),
                    ((JSONObject) c).getJSONObject("videoTask").getInteger("id")));
            finished += userTask != null && userTask.getBooleanValue("status") ? 1 : 0;
        }
        out.put("finishListenCount", finished);
        out.put("freeSeriesCourse", seriesJson(series));
        out.put("user", copy(users.get(e.getInteger("userId"))));
        return out;
    }

    private JSONObject friends(Integer inviterId) {
        JSONArray list = new JSONArray();
        for (JSONObject e : enrolments) {
            if (inviterId != null && inviterId.equals(e.getInteger("inviterId"))) {
                list.add(enrolmentJson(e));
            }
        }
        return list.isEmpty() ? error(400, "没有好友") : ok(list);
    }

    // ---- catalogue ----

    private JSONObject randomSeries(Integer moduleType) {
        List<Object> list = new ArrayList<>();
        for (JSONObject series : list("seriesCourses")) {
            if (moduleType == null || moduleType.equals(series.getInteger("moduleType"))) {
                list.add(seriesJson(series));
            }
        }
        Collections.shuffle(list, random);
        return ok(list);
    }

    private JSONObject seriesJson(JSONObject series) {
        if (series == null) {
            return null;
        }
        JSONObject out = pick(series, "id", "name", "subjectId", "courseStartTime");
        out.put("subject", subjectJson(series.getInteger("subjectId")));
        JSONArray teachers = new JSONArray();
        for (Object id : series.getJSONArray("teacherIds")) {
            teachers.add(teacherJson((Integer) id));
        }
        out.put("teachers", teachers);
        return out;
    }

    private JSONObject subjectJson(Integer id) {
        JSONObject subject = find("subjects", id);
        return subject == null ? null : pick(subject, "type", "introduction", "subjectPic", "seriesCoursePic", "remark");
    }

    private JSONObject teacherJson(Integer id) {
        JSONObject teacher = find("teachers", id);
        return teacher == null ? null : pick(teacher, "name", "picUrl");
    }

    private JSONObject courseList(Integer seriesCourseId) {
        JSONObject series = find("seriesCourses", seriesCourseId);
        if (series == null) {
            return error(400, "系列课不存在");
        }
        JSONArray list = new JSONArray();
        for (Object c : series.getJSONArray("courses")) {
            list.add(courseJson((JSONObject) c, null));
        }
        return ok(list);
    }

    private JSONObject findCourse(Integer id) {
        for (JSONObject series : list("seriesCourses")) {
            for (Object c : series.getJSONArray("courses")) {
                if (((JSONObject) c).getInteger("id").equals(id)) {
                    return (JSONObject) c;
                }
            }
        }
        return null;
    }

    /** A course with its teacher; with a user, also its video task carrying that user's task. */
    private JSONObject courseJson(JSONObject course, Integer userId) {
        if (course == null) {
            return null;
        }
        JSONObject out = pick(course, "id", "name", "picUrl", "courseSequence", "startTime", "endTime", "liveId", "roomId",
                "replayUrl");
        out.put("teacher", teacherJson(course.getInteger("teacherId")));
        if (userId != null) {
            JSONObject task = copy(course.getJSONObject("videoTask"));
            task.put("courseId", course.get("id"));
            task.put("userTask", userTasks.get(taskKey(userId, course.getInteger("seriesCourseId"), task.getInteger("id"))));
            out.put("freeVideoTask", task);
        }
        return out;
    }

    private JSONObject allTasks(Integer userId, Integer seriesCourseId) {
        JSONObject series = find("seriesCourses", seriesCourseId);
        if (series == null) {
            return error(400, "系列课不存在");
        }
        JSONObject out = seriesJson(series);
        JSONArray common = new JSONArray();
        for (JSONObject task : list("commonTasks")) {
            common.add(withUserTask(task, userId, seriesCourseId));
        }
        JSONArray seriesTasks = new JSONArray();
        for (Object task : series.getJSONArray("tasks")) {
            JSONObject t = withUserTask((JSONObject) task, userId, seriesCourseId);
            t.put("seriesCourseId", seriesCourseId);
            seriesTasks.add(t);
        }
        JSONArray courses = new JSONArray();
        for (Object c : series.getJSONArray("courses")) {
            courses.add(courseJson((JSONObject) c, userId));
        }
        out.put("commonTasks", common);
        out.put("seriesCourseTasks", seriesTasks);
        out.put("freeCourses", courses);
        return ok(out);
    }

    private JSONObject withUserTask(JSONObject task, Integer userId, Integer seriesCourseId) {
        JSONObject out = copy(task);
        out.put("userTask", userTasks.get(taskKey(userId, seriesCourseId, task.getInteger("id"))));
        return out;
    }

    private JSONObject seriesDay(Integer seriesCourseId) {
        JSONObject series = find("seriesCourses", seriesCourseId);
        if (series == null) {
            return error(400, "系列课不存在");
        }
        String startDay = series.getString("courseStartTime").substring(0, 10);
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(startDay), java.time.LocalDate.now());
        return ok(days < 0 ? null : days + 1);
    }

    // ---- tasks, listening and score ----

    private static String taskKey(Integer userId, Integer seriesCourseId, Integer taskId) {
        return userId + "/" + seriesCourseId + "/" + taskId;
    }

    private JSONObject updateTask(JSONObject request) {
        Integer type = request.getInteger("type");
        Integer taskId = request.getInteger("taskId");
        Integer seriesCourseId = request.getInteger("seriesCourseId");
        JSONObject series = find("seriesCourses", seriesCourseId);
        JSONObject task = null;
        for (Object t : type != null && type == 5 ? data.getJSONArray("commonTasks")
                : series == null ? new JSONArray() : series.getJSONArray("tasks")) {
            if (((JSONObject) t).getInteger("id").equals(taskId) && ((JSONObject) t).getInteger("type").equals(type)) {
                task = (JSONObject) t;
            }
        }
        if (task == null || !users.containsKey(request.getInteger("userId"))) {
            return error(400, "任务不存在");
        }
        JSONObject userTask = userTask(request.getInteger("userId"), seriesCourseId, task);
        double total = task.getDoubleValue("totalScore");
        double score = type == 5 ? userTask.getDoubleValue("currentScore") + request.getDoubleValue("currentScore") : total;
        setScore(userTask, score, total);
        return ok(userTask);
    }

    private JSONObject userTask(Integer userId, Integer seriesCourseId, JSONObject task) {
        String key = taskKey(userId, seriesCourseId, task.getInteger("id"));
        JSONObject userTask = userTasks.get(key);
        if (userTask == null) {
            userTask = new JSONObject(true);
            userTask.put("userId", userId);
            userTask.put("seriesCourseId", seriesCourseId);
            userTask.put("taskId", task.get("id"));
            userTask.put("type", task.getOrDefault("type", 1));
            userTask.put("currentScore", 0d);
            userTask.put("status", false);
            userTasks.put(key, userTask);
        }
        return userTask;
    }

    private static void setScore(JSONObject userTask, double score, double total) {
        score = Math.min(total, Math.round(score * 100) / 100d);
        userTask.put("currentScore", score);
        userTask.put("status", score >= total);
    }

    /** Adds listening seconds; the course's video task earns 0.4 a whole minute live, 2 replayed. */
    private JSONObject addListen(JSONObject request) {
        Integer userId = request.getInteger("userId");
        JSONObject course = findCourse(request.getInteger("courseId"));
        int type = request.getIntValue("type");
        if (course == null || !users.containsKey(userId)) {
            return error(400, "课程不存在");
        }
        String key = userId + "/" + course.get("id") + "/" + type;
        JSONObject listen = listens.get(key);
        if (listen == null) {
            listen = pick(request, "userId", "courseId", "type", "addTime");
            listen.put("timeLength", 0L);
            listens.put(key, listen);
        }
        listen.put("timeLength", listen.getLongValue("timeLength") + Math.max(0, request.getLongValue("timeLength")));
        JSONObject live = listens.get(userId + "/" + course.get("id") + "/0");
        JSONObject replay = listens.get(userId + "/" + course.get("id") + "/1");
        double score = (live == null ? 0 : live.getLongValue("timeLength") / 60 * 0.4)
                + (replay == null ? 0 : replay.getLongValue("timeLength") / 60 * 2d);
        JSONObject task = course.getJSONObject("videoTask");
        setScore(userTask(userId, course.getInteger("seriesCourseId"), task), score, task.getDoubleValue("totalScore"));
        return ok(listen);
    }

    private JSONObject score(Integer userId) {
        JSONObject enrolment = latestEnrolment(userId);
        if (enrolment == null) {
            return ok(null);
        }
        Integer seriesCourseId = enrolment.getInteger("seriesCourseId");
        double score = 0;
        int taskCount = 0;
        for (JSONObject userTask : userTasks.values()) {
            if (userTask.getInteger("userId").equals(userId) && userTask.getInteger("seriesCourseId").equals(seriesCourseId)) {
                score += userTask.getDoubleValue("currentScore");
                taskCount++;
            }
        }
        long live = 0;
        long replay = 0;
        for (JSONObject listen : listens.values()) {
            JSONObject course = findCourse(listen.getInteger("courseId"));
            if (listen.getInteger("userId").equals(userId) && course.getInteger("seriesCourseId").equals(seriesCourseId)) {
                live += listen.getIntValue("type") == 0 ? listen.getLongValue("timeLength") : 0;
                replay += listen.getIntValue("type") == 1 ? listen.getLongValue("timeLength") : 0;
            }
        }
        int answers = 0;
        int correct = 0;
        for (JSONObject a : list("answers")) {
            if (a.getInteger("userId").equals(userId) && a.getInteger("seriesCourseId").equals(seriesCourseId)) {
                answers += a.getIntValue("totalAnswers");
                correct += a.getIntValue("correctAnswers");
            }
        }
        if (taskCount == 0 && live + replay == 0 && answers == 0) {
            return ok(null);
        }
        JSONObject out = new JSONObject();
        out.put("id", enrolment.get("id"));
        out.put("userId", userId);
        out.put("seriesCourseId", seriesCourseId);
        out.put("score", Math.round(score * 100) / 100d);
        out.put("liveTimeLength", live);
        out.put("replayTimeLength", replay);
        out.put("totalTimeLength", live + replay);
        out.put("totalAnswers", answers);
        out.put("correctAnswers", correct);
        // a fraction, e.g. 0.75, as the bean says
        out.put("correctRate", answers == 0 ? 0d : Math.round(correct * 1000d / answers) / 1000d);
        return ok(out);
    }

    // ---- playing, devices, QR codes, online config ----

    private JSONObject playUrl(Integer courseId, Integer userId) {
        JSONObject course = findCourse(courseId);
        if (course == null) {
            return error(400, "课程不存在");
        }
        long now = System.currentTimeMillis();
        boolean living = course.get("roomId") != null && now >= time(course.getString("startTime"))
                && now < time(course.getString("endTime"));
        JSONObject out = new JSONObject(true);
        out.put("living", living);
        out.put("playUrl", baseUrl + "play/" + courseId + "?uk=" + "c" + courseId + "u" + userId);
        return ok(out);
    }

    /** The page behind play URLs and the VOD player URL (vod/...?uk=c{course}u{user}&start=...). */
    private String playerPage(String path, Map<String, String> p) {
        String uk = String.valueOf(p.get("uk"));
        String id = path.startsWith("play/") ? path.substring(5) : uk.replaceAll("^c(\\d+).*$", "$1");
        JSONObject course = id.matches("\\d+") ? findCourse(Integer.valueOf(id)) : null;
        String name = course == null ? "课程不存在" : course.getString("name");
        String video = course == null ? "" : String.valueOf(course.getOrDefault("replayUrl", baseUrl + "media/live" + id + ".mp4"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1><p>" + (path.startsWith("vod/") ? "点播 start=" + p.get("start") : "播放") + " uk=" + uk
                + "</p><video src=\"" + video + "\" controls autoplay></video></body></html>";
    }

    /** Registers a device (and its user) under "kind/key"; returns the kept record. */
    private JSONObject device(String kind, String key, Map<String, ?> fields) {
        JSONObject device = devices.get(kind + "/" + key);
        if (device == null) {
            device = new JSONObject(true);
            device.put("id", ++nextId);
            devices.put(kind + "/" + key, device);
        }
        device.putAll(fields);
        return device;
    }

    private JSONObject showDevice(String deviceId, Integer userId) {
        if (deviceId == null) {
            return error(400, "缺少设备标识");
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("deviceId", deviceId);
        if (userId != null) {
            fields.put("userId", userId);
        }
        return ok(device("show", deviceId, fields));
    }

    private JSONObject activateDevice(Map<String, String> p) {
        return p.get("uuid") == null ? error(400, "缺少设备标识")
                : ok(String.valueOf(device("mlink", p.get("uuid"), p).get("id")));
    }

    private JSONObject qrCode(String page, String scene) {
        if (page == null || scene == null) {
            return error(400, "缺少页面或场景");
        }
        String text = page + "?scene=" + scene;
        String name = "qrcode/" + Integer.toHexString(text.hashCode()) + ".png";
        if (!qrCodes.containsKey(name)) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
                byte[] rows = new byte[matrix.getHeight() * (matrix.getWidth() + 1)];
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        rows[y * (matrix.getWidth() + 1) + 1 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
                    }
                }
                qrCodes.put(name, png(matrix.getWidth(), matrix.getHeight(), 0, rows));
            } catch (Exception e) {
                return error(500, "二维码生成失败");
            }
        }
        return ok(baseUrl + name);
    }

    private JSONObject onlineConfig(String module, String keyName) {
        for (JSONObject config : list("onlineConfigs")) {
            if (config.getString("module").equals(module) && config.getString("keyName").equals(keyName)) {
                return ok(pick(config, "content"));
            }
        }
        return error(400, "无此配置");
    }

    // ---- helpers ----

    private List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = data.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private JSONObject find(String key, Integer id) {
        for (JSONObject o : list(key)) {
            if (o.getInteger("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject copy(JSONObject o) {
        return o == null ? null : JSON.parseObject(o.toJSONString());
    }

    private static JSONObject pick(JSONObject o, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            if (o.get(key) != null) {
                out.put(key, o.get(key));
            }
        }
        return out;
    }

    private static JSONObject ok(Object data) {
        JSONObject result = new JSONObject(true);
        result.put("code", 200);
        result.put("data", data);
        return result;
    }

    private static JSONObject error(int code, String message) {
        JSONObject result = new JSONObject(true);
        result.put("code", code);
        result.put("message", message);
        return result;
    }

    private static JSONObject found(JSONObject data, String missing) {
        return data == null ? error(400, missing) : ok(data);
    }

    private static Integer integer(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null || !value.matches("-?\\d+") ? null : Integer.valueOf(value);
    }

    /**
     * Now plus the minutes, held within the day that the minutes' nearest whole number of days
     * names, so that the seed's days (the series day, today's and yesterday's courses) read the
     * same at any hour: -2900 is two days back, at midnight if 20 minutes more would reach the day
     * before; -10 is today, at midnight if it is not yet ten past.
     */
    private static long seedTime(long now, long minutes) {
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
                .plusDays(Math.round(minutes / 1440d));
        long dayStart = day.atStartOfDay(zone).toInstant().toEpochMilli();
        long dayEnd = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1000;
        return Math.max(dayStart, Math.min(dayEnd, now + minutes * 60000L));
    }

    private static String date(long millis) {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date(millis));
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN).parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    private static void parseQuery(String query, boolean plusIsSpace, Map<String, String> out)
            throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!plusIsSpace) {
                value = value.replace("+", "%2B");
            }
            out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 32x32 one-colour RGB PNG; the colour follows from the seed (e.g. the image's name). */
    private static byte[] solidPng(int seed) {
        int size = 32;
        byte[] rows = new byte[size * (size * 3 + 1)];
        for (int i = 0; i < rows.length; i++) {
            int x = i % (size * 3 + 1);
            rows[i] = x == 0 ? 0 : (byte) (64 + ((seed >> (8 * ((x - 1) % 3))) & 0x7F));
        }
        return png(size, size, 2, rows);
    }

    /** Encodes filtered rows (a 0 filter byte before each row) as an 8-bit PNG of colour type 0 or 2. */
    private static byte[] png(int width, int height, int colorType, byte[] rows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height);
        header.put((byte) 8).put((byte) colorType).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(deflated)) {
            z.write(rows);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(body);
        java.nio.ByteBuffer chunk = java.nio.ByteBuffer.allocate(12 + body.length).putInt(body.length);
        chunk.put(name).put(body).putInt((int) crc.getValue());
        out.write(chunk.array(), 0, chunk.capacity());
    }
}
