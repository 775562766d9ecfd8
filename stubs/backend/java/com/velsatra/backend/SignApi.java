package com.velsatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Attendance (考勤打卡): sign(userId, date) day view (10114 = no attendance group,
 * 10115 = no schedule that day), signIn(body), offSign(body), replenish(body, signId), getServiceTime(),
 * upload(multipart "file", type), workgroups(), signManager(workgroupId, date), user(keyword).
 * Groups (shifts + sign places) are Store.workgroups; punches are Store.signRecords. Days and shift
 * times are read in Asia/Shanghai, the app's zone (DateUtil).
 */
public class SignApi {
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final long GRACE = 59000L;

    private static Store clockStore;
    private static long clockAt;

    /** For tests: the server clock stands at this time until the Store is reset. */
    public static void setNow(long ms) {
        synchronized (Store.LOCK) {
            clockStore = Store.get();
            clockAt = ms;
        }
    }

    static long now() {
        if (clockStore != null && clockStore == Store.get()) {
            return clockAt;
        }
        return System.currentTimeMillis();
    }

    public static void register(Backend b) {
        b.on("sign", new Handler() {
            @Override
            public Object handle(Req r) {
                return day(r);
            }
        });
        b.on("signIn", new Handler() {
            @Override
            public Object handle(Req r) {
                return signIn(r);
            }
        });
        b.on("offSign", new Handler() {
            @Override
            public Object handle(Req r) {
                return offSign(r);
            }
        });
        b.on("replenish", new Handler() {
            @Override
            public Object handle(Req r) {
                return replenish(r);
            }
        });
        b.on("getServiceTime", new Handler() {
            @Override
            public Object handle(Req r) {
                return now();
            }
        });
        b.on("upload", new Handler() {
            @Override
            public Object handle(Req r) {
                Req.Upload f = r.file("file");
                if (f == null || f.file.length() == 0) {
                    throw new ApiError("请选择文件");
                }
                return f.url;
            }
        });
        b.on("workgroups", new Handler() {
            @Override
            public Object handle(Req r) {
                return workgroups(r);
            }
        });
        b.on("signManager", new Handler() {
            @Override
            public Object handle(Req r) {
                return signManager(r);
            }
        });
        b.on("user", new Handler() {
            @Override
            public Object handle(Req r) {
                return users(r);
            }
        });
    }

    // ---------------------------------------------------------------------------------- day view

    static Object day(Req r) {
        String uid = r.str("userId");
        Store.User u = r.store().user(uid.isEmpty() ? r.me().idStr() : uid);
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject g = groupOf(r.store(), u.idStr());
        if (g == null) {
            return new Reply("10114", "未加入考勤组", null);
        }
        long now = now();
        String today = date(now);
        String d = r.str("date").isEmpty() ? today : r.str("date");
        if (d.compareTo(today) > 0 || g.getAsJsonArray("shifts").size() == 0) {
            return new Reply("10115", "当天无考勤", null);
        }
        // The one slot still to punch is the open slot that closes first; other unsigned slots of today are
        // "3" (cannot sign yet), past ones "0" (missed). The app keeps one pending row's style for its button.
        String pending = null;
        long pendingEnd = Long.MAX_VALUE;
        for (JsonElement e : g.getAsJsonArray("shifts")) {
            JsonObject s = e.getAsJsonObject();
            long end = at(d, str(s, "workLimitEnd")) + GRACE;
            if (d.equals(today) && now <= end && end < pendingEnd
                    && record(r.store(), u.idStr(), d, str(s, "type"), str(s, "workTime")) == null) {
                pending = str(s, "type") + str(s, "workTime");
                pendingEnd = end;
            }
        }
        List<Map<String, Object>> details = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("shifts")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject rec = record(r.store(), u.idStr(), d, str(s, "type"), str(s, "workTime"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("signId", rec == null ? 0 : rec.get("signId").getAsInt());
            m.put("type", str(s, "type"));
            m.put("today", "0");
            m.put("workTime", str(s, "workTime"));
            m.put("workLimitBegin", str(s, "workLimitBegin"));
            m.put("workLimitEnd", str(s, "workLimitEnd"));
            if (rec != null) {
                JsonArray files = rec.getAsJsonArray("files");
                m.put("conductState", "1");
                m.put("signState", str(rec, "signState"));
                m.put("signLimitFlag", rec.get("limitFlag").getAsBoolean());
                m.put("workSignTime", rec.get("signTime").getAsLong());
                m.put("signPlace", str(rec, "place"));
                m.put("imageState", files.size() > 0 ? "1" : "2");
                m.put("signPhotoVideoModels", files);
            } else {
                boolean over = d.compareTo(today) < 0 || now > at(d, str(s, "workLimitEnd")) + GRACE;
                m.put("conductState", over ? "0" : (str(s, "type") + str(s, "workTime")).equals(pending) ? "2" : "3");
                m.put("signState", "");
                m.put("signPlace", "");
                m.put("imageState", "3");
                m.put("signPhotoVideoModels", new JsonArray());
            }
            details.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", u.idStr());
        data.put("userName", u.name);
        data.put("userPhone", u.phone);
        data.put("userHeadUrl", u.headUrl);
        data.put("countryId", str(g, "countryId"));
        data.put("currentTime", now);
        data.put("signPlaceModels", g.getAsJsonArray("places"));
        data.put("signDetailModels", details);
        return data;
    }

    // ---------------------------------------------------------------------------------- punches

    static Object signIn(Req r) {
        Store.User me = r.me();
        JsonObject g = groupOf(r.store(), me.idStr());
        if (g == null) {
            throw new ApiError("未加入考勤组");
        }
        String type = r.need("打卡类型", "type");
        JsonObject shift = null;
        for (JsonElement e : g.getAsJsonArray("shifts")) {
            JsonObject s = e.getAsJsonObject();
            if (type.equals(str(s, "type")) && (shift == null || r.str("workTime").equals(str(s, "workTime")))) {
                shift = s;
            }
        }
        if (shift == null) {
            throw new ApiError("没有该打卡时段");
        }
        long now = now();
        String today = date(now);
        if (record(r.store(), me.idStr(), today, type, str(shift, "workTime")) != null) {
            throw new ApiError("该时段已打卡");
        }
        if (now < at(today, str(shift, "workLimitBegin")) || now > at(today, str(shift, "workLimitEnd")) + GRACE) {
            throw new ApiError("不在打卡时间内");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("signId", r.store().nextId());
        rec.addProperty("userId", me.idStr());
        rec.addProperty("date", today);
        rec.addProperty("type", type);
        rec.addProperty("workTime", str(shift, "workTime"));
        rec.add("files", files(r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject().get("files") : null));
        punch(r, rec, now);
        r.store().signRecords.add(rec);
        return Reply.ok("打卡成功", null);
    }

    /** Redo of an own off-duty punch (record id). */
    static Object offSign(Req r) {
        JsonObject rec = ownRecord(r, r.intParam(0, "id"));
        if (!"2".equals(str(rec, "type"))) {
            throw new ApiError("只能修改下班打卡");
        }
        punch(r, rec, now());
        return Reply.ok("打卡成功", null);
    }

    private static void punch(Req r, JsonObject rec, long now) {
        String state = r.str("state");
        rec.addProperty("signTime", now);
        rec.addProperty("signState", state.isEmpty() ? "3" : state);
        rec.addProperty("limitFlag", "true".equals(r.str("limitFlag")));
        rec.addProperty("place", r.str("place"));
        rec.addProperty("latitude", r.str("latitude"));
        rec.addProperty("longitude", r.str("longitude"));
    }

    static Object replenish(Req r) {
        JsonObject rec = ownRecord(r, r.intParam(0, "signId"));
        JsonArray add = files(r.json());
        if (add.size() == 0) {
            throw new ApiError("请上传图片或视频");
        }
        rec.getAsJsonArray("files").addAll(add);
        return Reply.ok("操作成功", null);
    }

    private static JsonObject ownRecord(Req r, int signId) {
        String me = r.me().idStr();
        for (JsonObject rec : r.store().signRecords) {
            if (rec.get("signId").getAsInt() == signId && me.equals(str(rec, "userId"))) {
                return rec;
            }
        }
        throw new ApiError("打卡记录不存在");
    }

    /** [{path, type}] of a files array ("1" image, "2" video). */
    private static JsonArray files(JsonElement list) {
        JsonArray out = new JsonArray();
        if (list == null || !list.isJsonArray()) {
            return out;
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (!str(f, "path").isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", "2".equals(str(f, "type")) ? "2" : "1");
                o.addProperty("path", str(f, "path"));
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------- managing

    /**
     * Groups the user manages, by countryId (type "3" sees all groups, others their own). Only groups
     * with a name and a country are sent: SignManagerActivity.onResume re-enters itself while its
     * first group lacks either.
     */
    static Object workgroups(Req r) {
        Store.User me = r.me();
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (JsonObject g : r.store().workgroups) {
            if (("3".equals(me.type) || member(g, me.idStr())) && !str(g, "name").isEmpty() && !str(g, "countryId").isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.get("id").getAsInt());
                m.put("name", str(g, "name"));
                m.put("countryId", str(g, "countryId"));
                if (!out.containsKey(str(g, "countryId"))) {
                    out.put(str(g, "countryId"), new ArrayList<Map<String, Object>>());
                }
                out.get(str(g, "countryId")).add(m);
            }
        }
        return out;
    }

    static Object signManager(Req r) {
        Store s = r.store();
        JsonObject g = null;
        for (JsonObject w : s.workgroups) {
            if (str(w, "id").equals(r.str("workgroupId"))) {
                g = w;
            }
        }
        if (g == null) {
            throw new ApiError("考勤组不存在");
        }
        long now = now();
        String today = date(now);
        String d = r.str("date").isEmpty() ? today : r.str("date");
        List<Store.User> members = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("memberIds")) {
            Store.User u = s.user(e.getAsString());
            if (u != null) {
                members.add(u);
            }
        }
        int late = 0, early = 0, noSign = 0, absent = 0;
        boolean anyStarted = false;
        List<Map<String, Object>> details = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("shifts")) {
            JsonObject shift = e.getAsJsonObject();
            boolean started = d.compareTo(today) < 0 || now >= at(d, str(shift, "workLimitBegin"));
            anyStarted |= started;
            List<Map<String, Object>> signed = new ArrayList<>();
            List<Map<String, Object>> unsigned = new ArrayList<>();
            for (Store.User u : members) {
                JsonObject rec = record(s, u.idStr(), d, str(shift, "type"), str(shift, "workTime"));
                if (rec != null) {
                    signed.add(signUser(u, rec));
                } else if (started) {
                    unsigned.add(signUser(u, null));
                }
            }
            noSign += unsigned.size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", Integer.parseInt(str(shift, "type")));
            m.put("workTime", str(shift, "workTime"));
            m.put("today", "0");
            m.put("conductState", started ? "1" : "2");
            m.put("workSignUsers", signed);
            m.put("workNoSignUsers", unsigned);
            details.add(m);
        }
        for (Store.User u : members) {
            boolean any = false, isLate = false, isEarly = false;
            for (JsonObject rec : s.signRecords) {
                if (u.idStr().equals(str(rec, "userId")) && d.equals(str(rec, "date"))) {
                    any = true;
                    isLate |= "1".equals(str(rec, "signState"));
                    isEarly |= "2".equals(str(rec, "signState"));
                }
            }
            late += isLate ? 1 : 0;
            early += isEarly ? 1 : 0;
            absent += !any && anyStarted ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allCount", members.size());
        data.put("lateCount", late);
        data.put("leftEarlyCount", early);
        data.put("noSignCount", noSign);
        data.put("absenteeismCount", absent);
        data.put("date", d);
        data.put("signManageDetailModels", details);
        return data;
    }

    private static Map<String, Object> signUser(Store.User u, JsonObject rec) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.idStr());
        m.put("userName", u.name);
        m.put("userPhone", u.phone);
        m.put("userHeadUrl", u.headUrl);
        m.put("signTime", rec == null ? 0L : rec.get("signTime").getAsLong());
        m.put("signState", rec == null ? "" : str(rec, "signState"));
        m.put("limitFlag", rec != null && rec.get("limitFlag").getAsBoolean());
        m.put("signPlace", rec == null ? "" : str(rec, "place"));
        m.put("photoVideoModels", rec == null ? new JsonArray() : rec.getAsJsonArray("files"));
        return m;
    }

    /** Colleagues (approved users) whose name or phone contains the keyword. */
    static Object users(Req r) {
        r.me();
        String k = r.str("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : r.store().users) {
            if ("1".equals(u.status) && !k.isEmpty() && (u.name.contains(k) || u.phone.contains(k))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.idStr());
                m.put("name", u.name);
                m.put("headUrl", u.headUrl);
                m.put("areaCode", u.areaCode);
                m.put("phone", u.phone);
                out.add(m);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------- helpers

    private static JsonObject groupOf(Store s, String userId) {
        for (JsonObject g : s.workgroups) {
            if (member(g, userId)) {
                return g;
            }
        }
        return null;
    }

    private static boolean member(JsonObject g, String userId) {
        for (JsonElement e : g.getAsJsonArray("memberIds")) {
            if (userId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject record(Store s, String userId, String date, String type, String workTime) {
        for (JsonObject rec : s.signRecords) {
            if (userId.equals(str(rec, "userId")) && date.equals(str(rec, "date")) && type.equals(str(rec, "type"))
                    && workTime.equals(str(rec, "workTime"))) {
                return rec;
            }
        }
        return null;
    }

    static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(ZONE);
        return f.format(ms);
    }

    /** The moment "HH:mm" on day "yyyy-MM-dd". */
    static long at(String day, String hhmm) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(ZONE);
        try {
            return f.parse(day + " " + hhmm).getTime();
        } catch (ParseException e) {
            throw new ApiError("日期格式错误");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
