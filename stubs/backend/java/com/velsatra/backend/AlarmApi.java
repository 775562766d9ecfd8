package com.velsatra.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Alarm histories, their handling and the alarm contacts.
 * Alarms are the plain JSON objects of Store.alarms (raised by HomeApi.reportSign): reportId, userId,
 * time, latitude, longitude, address, desc, status, receiverId, confirmTime, relieveTime,
 * relieveAddress, notifiedUserIds. status: "0" raised, "1" confirmed by a manager (reportConfirm),
 * "2" taken on by a recipient (reportReceive), "3" relieved (reportReceive again by the one who took
 * it on). The lists show "0" 待处理, "1" 已处理 (confirmed or taken on), "3" 已解除.
 * Contacts: Store.alarmContacts, one object per user {userId, insideUserId, outSideId, name, phone,
 * desc}. The recipients of an alarm are its notifiedUserIds, the raiser's chosen colleague and the
 * user whose phone is the raiser's outside contact.
 */
public class AlarmApi {
    public static void register(Backend b) {
        b.on("reportHistory", new Handler() {
            @Override
            public Object handle(Req r) {
                return history(r, visible(r, r.str("type")), r.intParam(1, "pageNum"), r.intParam(10, "pageSize"));
            }
        });
        b.on("searchHistory", new Handler() {
            @Override
            public Object handle(Req r) {
                String key = r.str("keyword");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : visible(r, r.str("type"))) {
                    Store.User u = r.store().user(str(a, "userId"));
                    if (u != null && (u.name.contains(key) || u.phone.contains(key))) {
                        found.add(a);
                    }
                }
                return history(r, found, r.intParam(0, "pageNum"), r.intParam(0, "pageSize"));
            }
        });
        b.on("reportConfirm", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User me = r.me();
                JsonObject a = alarm(r);
                if ("1".equals(me.type) || !visible(r, "2").contains(a)) {
                    throw new ApiError("无权处理该报警");
                }
                if (!"0".equals(str(a, "status"))) {
                    throw new ApiError("该报警已处理");
                }
                a.addProperty("status", "1");
                a.addProperty("receiverId", me.idStr());
                a.addProperty("confirmTime", now());
                return Reply.ok("确认成功", null);
            }
        });
        b.on("reportReceive", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User me = r.me();
                JsonObject a = alarm(r);
                if (!recipients(r.store(), a).contains(me.idStr()) && !visible(r, "2").contains(a)) {
                    throw new ApiError("无权处理该报警");
                }
                String status = str(a, "status");
                if ("3".equals(status)) {
                    throw new ApiError("该报警已解除");
                }
                if ("2".equals(status)) {
                    if (!me.idStr().equals(str(a, "receiverId"))) {
                        throw new ApiError("该报警已由他人接处");
                    }
                    Store.Location l = me.lastLocation();
                    a.addProperty("status", "3");
                    a.addProperty("relieveTime", now());
                    a.addProperty("relieveAddress", l != null && !l.address.isEmpty() ? l.address : str(a, "address"));
                    return Reply.ok("报警已解除", null);
                }
                a.addProperty("status", "2");
                a.addProperty("receiverId", me.idStr());
                a.addProperty("confirmTime", now());
                return Reply.ok("接处成功", null);
            }
        });
        b.on("getHandleProgress", new Handler() {
            @Override
            public Object handle(Req r) {
                Store s = r.store();
                JsonObject a = alarm(r);
                Store.User u = s.user(str(a, "userId"));
                Store.User rec = s.user(str(a, "receiverId"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", str(a, "userId"));
                d.put("userName", u == null ? "" : u.name);
                d.put("userPhone", u == null ? "" : u.phone);
                d.put("userPhoneUrgent", u == null ? "" : u.phoneUrgent);
                d.put("time", str(a, "time"));
                d.put("address", str(a, "address"));
                d.put("latitude", str(a, "latitude"));
                d.put("longitude", str(a, "longitude"));
                d.put("confirmTime", str(a, "confirmTime"));
                d.put("receiveName", rec == null ? "" : rec.name);
                d.put("receivePhone", rec == null ? "" : rec.phone);
                d.put("relieveTime", str(a, "relieveTime"));
                d.put("relieveAddress", str(a, "relieveAddress"));
                String st = wireStatus(str(a, "status"));
                d.put("status", Integer.parseInt(st));
                List<Map<String, Object>> parents = new ArrayList<>();
                for (String id : recipients(s, a)) {
                    Store.User p = s.user(id);
                    if (p != null) {
                        parents.add(person(p.idStr(), p.name, r.backend.abs(p.headUrl), p.phone));
                    }
                }
                JsonObject out = contact(s, str(a, "userId"));
                if (out != null && !str(out, "outSideId").isEmpty() && s.userByPhone("", str(out, "phone")) == null) {
                    parents.add(person("", str(out, "name"), "", str(out, "phone")));
                }
                d.put("parents", parents);
                return d;
            }
        });
        b.on("alarmReceptionList", new Handler() {
            @Override
            public Object handle(Req r) {
                Store s = r.store();
                Store.User me = r.me();
                String key = r.str("keyword");
                JsonObject mine = contact(s, me.idStr());
                List<Map<String, Object>> all = new ArrayList<>();
                for (Store.User u : s.users) {
                    if (u.id == me.id || !"1".equals(u.status) || !u.type.equals(me.type)
                            || !(u.name.contains(key) || u.phone.contains(key))) {
                        continue;
                    }
                    Store.Country c = s.country(u.countryId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u.idStr());
                    m.put("name", u.name);
                    m.put("phone", u.phone);
                    m.put("employeeNo", u.employeeNo);
                    m.put("country", c == null ? "" : c.name);
                    m.put("head", r.backend.abs(u.headUrl));
                    m.put("setUp", mine != null && u.idStr().equals(str(mine, "insideUserId")));
                    all.add(m);
                }
                Map<String, Object> page = new LinkedHashMap<>();
                int size = Math.max(r.intParam(20, "pageSize"), 1);
                page.put("pages", (all.size() + size - 1) / size);
                page.put("list", slice(all, r.intParam(1, "pageNum"), size));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("outSideUserModel", mine == null || str(mine, "outSideId").isEmpty() ? null : outSide(mine));
                d.put("page", page);
                return d;
            }
        });
        b.on("alarmRecipient", new Handler() {
            @Override
            public Object handle(Req r) {
                JsonObject c = contactOrNew(r.store(), r.me().idStr());
                String type = r.str("type");
                boolean exists = !str(c, "outSideId").isEmpty();
                if ("2".equals(type) || "1".equals(type)) {
                    if (!exists || !str(c, "outSideId").equals(r.str("outSideId"))) {
                        throw new ApiError("联系人不存在");
                    }
                    if ("2".equals(type)) {
                        c.addProperty("outSideId", "");
                        return Reply.ok("删除成功", null);
                    }
                } else if (exists) {
                    throw new ApiError("外部接收人只允许存在一个");
                } else {
                    c.addProperty("outSideId", String.valueOf(r.store().nextId()));
                }
                c.addProperty("name", r.need("姓名", "name"));
                c.addProperty("phone", r.need("手机号", "phone"));
                c.addProperty("desc", r.str("desc"));
                return Reply.ok("1".equals(type) ? "修改成功" : "添加成功", null);
            }
        });
        b.on("receiveRecipient", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User me = r.me();
                Store.User u = r.store().user(r.need("联系人", "userId"));
                if (u == null || u.id == me.id) {
                    throw new ApiError("联系人不存在");
                }
                contactOrNew(r.store(), me.idStr()).addProperty("insideUserId", u.idStr());
                return Reply.ok("选择成功", null);
            }
        });
    }

    /** Alarms for the list type, newest first: "1" those I am a recipient of; "2" those of my staff or to me. */
    static List<JsonObject> visible(Req r, String type) {
        Store s = r.store();
        Store.User me = r.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.alarms) {
            Store.User u = s.user(str(a, "userId"));
            boolean mine = recipients(s, a).contains(me.idStr());
            boolean managed = u != null && u.id != me.id && ("3".equals(me.type)
                    || "2".equals(me.type) && (me.idStr().equals(u.tlId) || leads(s, me, u.projectId)));
            if ("2".equals(type) ? mine || managed : mine) {
                out.add(a);
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int c = str(y, "time").compareTo(str(x, "time"));
                return c != 0 ? c : num(str(y, "reportId")) - num(str(x, "reportId"));
            }
        });
        return out;
    }

    /** The user ids an alarm reaches: notifiedUserIds, the raiser's colleague and outside contact (when a user). */
    public static Set<String> recipients(Store s, JsonObject a) {
        Set<String> ids = new LinkedHashSet<>();
        if (a.has("notifiedUserIds") && a.get("notifiedUserIds").isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray("notifiedUserIds")) {
                ids.add(e.getAsString());
            }
        }
        JsonObject c = contact(s, str(a, "userId"));
        if (c != null) {
            if (!str(c, "insideUserId").isEmpty()) {
                ids.add(str(c, "insideUserId"));
            }
            Store.User out = str(c, "outSideId").isEmpty() ? null : s.userByPhone("", str(c, "phone"));
            if (out != null) {
                ids.add(out.idStr());
            }
        }
        ids.remove(str(a, "userId"));
        return ids;
    }

    private static boolean leads(Store s, Store.User me, String projectId) {
        for (Store.Team t : s.teams) {
            if (t.leaderId.equals(me.idStr()) && t.projectId.equals(projectId)) {
                return true;
            }
        }
        return false;
    }

    /** AlarmHistoryBean data {pages, list[UserList]}; pageSize 0 = everything on one page. */
    private static Object history(Req r, List<JsonObject> alarms, int pageNum, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject a : alarms) {
            Store.User u = r.store().user(str(a, "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", str(a, "userId"));
            m.put("reportId", str(a, "reportId"));
            m.put("name", u == null ? "" : u.name);
            m.put("phone", u == null ? "" : u.phone);
            m.put("phoneUrgent", u == null ? "" : u.phoneUrgent);
            m.put("time", str(a, "time"));
            m.put("address", str(a, "address"));
            m.put("status", wireStatus(str(a, "status")));
            m.put("latitude", str(a, "latitude"));
            m.put("longitude", str(a, "longitude"));
            rows.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        if (pageSize <= 0) {
            d.put("pages", rows.isEmpty() ? 0 : 1);
            d.put("list", rows);
        } else {
            d.put("pages", (rows.size() + pageSize - 1) / pageSize);
            d.put("list", slice(rows, pageNum, pageSize));
        }
        return d;
    }

    /** "0" raised, "1" confirmed or taken on, "3" relieved. */
    static String wireStatus(String status) {
        return "2".equals(status) ? "1" : status.isEmpty() ? "0" : status;
    }

    private static <T> List<T> slice(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(pageNum - 1, 0) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static JsonObject alarm(Req r) {
        String id = r.need("报警", "reportId", "id");
        for (JsonObject a : r.store().alarms) {
            if (id.equals(str(a, "reportId"))) {
                return a;
            }
        }
        throw new ApiError("报警不存在");
    }

    static JsonObject contact(Store s, String userId) {
        for (JsonObject c : s.alarmContacts) {
            if (userId.equals(str(c, "userId"))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject contactOrNew(Store s, String userId) {
        JsonObject c = contact(s, userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("insideUserId", "");
            c.addProperty("outSideId", "");
            s.alarmContacts.add(c);
        }
        return c;
    }

    private static Map<String, Object> outSide(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("outSideId", str(c, "outSideId"));
        m.put("name", str(c, "name"));
        m.put("phone", str(c, "phone"));
        m.put("desc", str(c, "desc"));
        return m;
    }

    private static Map<String, Object> person(String userId, String name, String head, String phone) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("name", name);
        m.put("head", head);
        m.put("phone", phone);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Now, written in the backend's one zone (SignApi.ZONE), as every time it writes. */
    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(SignApi.ZONE);
        return f.format(new Date());
    }
}
