package com.velsatra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Home screen, security information, destination risk and country subscriptions:
 * getHomeInformationList, informationList, destinationQuery,
 * reportLocationNew, getAlarmInfo, reportSign, next, getCountriesByToken, modifyCountry. Security
 * news = Store.securityInfos, risk events = Store.riskEvents, each plus the extra items of
 * backend/seed_home.json. Their detail pages are served at /pages/home/info?id= and
 * /pages/home/risk?id=. reportSign appends to Store.alarms in the seed's alarm fields.
 */
public class HomeApi {
    private static final TimeZone ZONE = SignApi.ZONE;
    private static JsonObject extra;

    public static void register(final Backend b) {
        // getCountries(token) of the subscription pages (its own path in ResponseInfoAPI).
        b.on("getCountriesByToken", new Handler() {
            @Override
            public Object handle(Req r) {
                return countriesOfUser(r);
            }
        });
        b.on("modifyCountry", new Handler() {
            @Override
            public Object handle(Req r) {
                return modifyCountry(r);
            }
        });
        b.on("getHomeInformationList", new Handler() {
            @Override
            public Object handle(Req r) {
                return informationPage(r);
            }
        });
        b.on("informationList", new Handler() {
            @Override
            public Object handle(Req r) {
                return mapEvents(r);
            }
        });
        b.on("destinationQuery", new Handler() {
            @Override
            public Object handle(Req r) {
                return destinationQuery(r);
            }
        });
        b.on("reportLocationNew", new Handler() {
            @Override
            public Object handle(Req r) {
                return reportLocation(r);
            }
        });
        b.on("reportSign", new Handler() {
            @Override
            public Object handle(Req r) {
                return reportSign(r);
            }
        });
        b.on("getAlarmInfo", new Handler() {
            @Override
            public Object handle(Req r) {
                return latestAlarm(r);
            }
        });
        b.on("next", new Handler() {
            @Override
            public Object handle(Req r) {
                return nextPunch(r);
            }
        });
        b.route("/pages/home/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                detailPage(ex);
            }
        });
    }

    // ------------------------------------------------------------------------------ countries

    /** CountryBean data for getCountriesByToken: {receivedCountries[], allCountries[]} of {countryId, name}. */
    static Object countriesOfUser(Req r) {
        Store s = r.store();
        List<Map<String, Object>> received = new ArrayList<>();
        for (String id : r.me().countries) {
            Store.Country c = s.country(id);
            if (c != null) {
                received.add(country(c));
            }
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Country c : s.countries) {
            all.add(country(c));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("receivedCountries", received);
        d.put("allCountries", all);
        return d;
    }

    /** op "0" subscribes the country, "1" unsubscribes it. */
    static Object modifyCountry(Req r) {
        Store.User me = r.me();
        String id = r.need("国家", "countryId");
        if (r.store().country(id) == null) {
            throw new ApiError("国家不存在");
        }
        String op = r.str("op");
        if ("0".equals(op)) {
            if (!me.countries.contains(id)) {
                me.countries.add(id);
            }
            return Reply.ok("订阅成功", null);
        }
        if ("1".equals(op)) {
            me.countries.remove(id);
            return Reply.ok("取消订阅成功", null);
        }
        throw new ApiError("操作类型错误");
    }

    private static Map<String, Object> country(Store.Country c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("countryId", c.countryId);
        m.put("name", c.name);
        return m;
    }

    // ------------------------------------------------------------------------------ security news

    /** Security news, newest first. */
    static List<JsonObject> securityInfos(Store s) {
        List<JsonObject> all = new ArrayList<>(s.securityInfos);
        all.addAll(extraList("securityInfos"));
        Collections.sort(all, newestFirst("publishTime"));
        return all;
    }

    /** Risk events, newest first. */
    static List<JsonObject> riskEvents(Store s) {
        List<JsonObject> all = new ArrayList<>(s.riskEvents);
        all.addAll(extraList("riskEvents"));
        Collections.sort(all, newestFirst("time"));
        return all;
    }

    /** InformationListBean data: {pages, list[{title, publishTime, creatorName, detailUrl}]}; type "" = all. */
    static Object informationPage(Req r) {
        String type = r.str("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : securityInfos(r.store())) {
            if (!type.isEmpty() && !type.equals(str(o, "type"))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", titleWithCountry(r.store(), o));
            m.put("publishTime", str(o, "publishTime"));
            m.put("creatorName", str(o, "creatorName"));
            // The app appends the token straight after this.
            m.put("detailUrl", r.backend.abs("/pages/home/info?id=" + str(o, "id") + "&access_token="));
            rows.add(m);
        }
        return page(rows, r, "list");
    }

    /** HomeInformationBean data: {list[{valid, latitude, longitude, title, level, h5Url}]}. */
    static Object mapEvents(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : securityInfos(r.store())) {
            Map<String, Object> m = new LinkedHashMap<>();
            boolean valid = isNumber(str(o, "latitude")) && isNumber(str(o, "longitude"));
            m.put("valid", valid);
            m.put("latitude", str(o, "latitude"));
            m.put("longitude", str(o, "longitude"));
            m.put("title", titleWithCountry(r.store(), o));
            m.put("level", o.has("level") ? o.get("level").getAsInt() : 4);
            m.put("h5Url", r.backend.abs("/pages/home/info?id=" + str(o, "id")));
            rows.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", rows);
        return d;
    }

    /**
     * InformationResponseBean data: {page{pages, list[{title, time, level, detail}]}, countryModels[]}.
     * country "" = all, else the country of that name; countryModels = the user's subscribed countries.
     */
    static Object destinationQuery(Req r) {
        Store s = r.store();
        String name = r.str("country");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject o : riskEvents(s)) {
            Store.Country c = s.country(str(o, "countryId"));
            if (!name.isEmpty() && (c == null || !c.name.contains(name))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", titleWithCountry(s, o));
            m.put("time", str(o, "time"));
            m.put("level", str(o, "level"));
            m.put("detail", r.backend.abs("/pages/home/risk?id=" + str(o, "id")));
            rows.add(m);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (String id : r.me().countries) {
            Store.Country c = s.country(id);
            if (c != null) {
                mine.add(country(c));
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("page", page(rows, r, "list"));
        d.put("countryModels", mine);
        return d;
    }

    /** {pages, <key>: the rows of page pageNum (1-based) of pageSize}. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Req r, String key) {
        int size = Math.max(1, r.intParam(10, "pageSize"));
        int num = Math.max(1, r.intParam(1, "pageNum"));
        int from = Math.min(rows.size(), (num - 1) * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pages", (rows.size() + size - 1) / size);
        d.put(key, new ArrayList<>(rows.subList(from, to)));
        return d;
    }

    private static String titleWithCountry(Store s, JsonObject o) {
        Store.Country c = s.country(str(o, "countryId"));
        return c == null ? str(o, "title") : "【" + c.name + "】" + str(o, "title");
    }

    // ------------------------------------------------------------------------------ location, alarms

    /** Appends (longitude, latitude, time "yyyy-MM-dd HH:mm:ss", address) to the user's locations. */
    static Object reportLocation(Req r) {
        Store.Location l = new Store.Location();
        l.longitude = r.need("经度", "longitude");
        l.latitude = r.need("纬度", "latitude");
        l.address = r.str("address");
        l.time = parseTime(r.str("time"));
        r.me().locations.add(l);
        return null;
    }

    /**
     * An alarm (险情上报) of the user: pid/eid are taken as sent and not used. Stored in Store.alarms
     * with the seed's fields; the user's team leader is notified.
     */
    static Object reportSign(Req r) {
        Store.User me = r.me();
        String lon = r.need("经度", "lon");
        String lat = r.need("纬度", "lat");
        String desc = r.need("险情描述", "desc");
        JsonObject a = new JsonObject();
        a.addProperty("reportId", String.valueOf(r.store().nextId()));
        a.addProperty("userId", me.idStr());
        a.addProperty("time", format(System.currentTimeMillis()));
        a.addProperty("latitude", lat);
        a.addProperty("longitude", lon);
        a.addProperty("address", r.str("address"));
        a.addProperty("desc", desc);
        a.addProperty("status", "0");
        a.addProperty("receiverId", "");
        a.addProperty("confirmTime", "");
        a.addProperty("relieveTime", "");
        a.addProperty("relieveAddress", "");
        JsonArray notified = new JsonArray();
        if (!"-1".equals(me.tlId) && !me.tlId.isEmpty()) {
            notified.add(me.tlId);
        }
        a.add("notifiedUserIds", notified);
        r.store().alarms.add(a);
        return Reply.ok("报警成功", null);
    }

    /**
     * AlarmInfoResponse data {name, phone} of the raiser of the newest pending (status "0") alarm of my
     * alarm history (AlarmApi.visible: type "1" for employees, "2" for managers); empty when none.
     */
    static Object latestAlarm(Req r) {
        Store.User me = r.me();
        JsonObject newest = null;
        for (JsonObject a : AlarmApi.visible(r, "1".equals(me.type) ? "1" : "2")) {
            if (newest == null && "0".equals(str(a, "status"))) {
                newest = a;
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        Store.User who = newest == null ? null : r.store().user(str(newest, "userId"));
        d.put("name", who == null ? "" : who.name);
        d.put("phone", who == null ? "" : who.phone);
        return d;
    }

    /**
     * SignNextModel data {type, time ms}: the next shift time (type "1" 上班, "2" 下班, "3" 执勤) of the
     * user's workgroup (Store.workgroups), today or tomorrow, Beijing time.
     */
    static Object nextPunch(Req r) {
        String userId = r.str("userId");
        if (userId.isEmpty()) {
            userId = r.me().idStr();
        }
        long now = System.currentTimeMillis();
        String type = null;
        long best = Long.MAX_VALUE;
        for (JsonObject g : r.store().workgroups) {
            boolean member = false;
            for (JsonElement e : g.getAsJsonArray("memberIds")) {
                member |= userId.equals(e.getAsString());
            }
            if (!member) {
                continue;
            }
            for (JsonElement e : g.getAsJsonArray("shifts")) {
                JsonObject shift = e.getAsJsonObject();
                String[] hm = str(shift, "workTime").split(":");
                Calendar c = Calendar.getInstance(ZONE);
                c.setTimeInMillis(now);
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                if (c.getTimeInMillis() <= now) {
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                if (c.getTimeInMillis() < best) {
                    best = c.getTimeInMillis();
                    type = str(shift, "type");
                }
            }
        }
        if (type == null) {
            throw new ApiError("暂无考勤安排");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", type);
        d.put("time", best);
        return d;
    }

    // ------------------------------------------------------------------------------ detail pages

    /** /pages/home/info?id= (security news) and /pages/home/risk?id= (risk event). */
    private static void detailPage(HttpExchange ex) throws IOException {
        String kind = ex.getRequestURI().getPath().substring("/pages/home/".length());
        String id = "";
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.startsWith("id=")) {
                    id = URLDecoder.decode(pair.substring(3), "UTF-8");
                }
            }
        }
        JsonObject item = null;
        String timeKey = "info".equals(kind) ? "publishTime" : "time";
        synchronized (Store.LOCK) {
            Store s = Store.get();
            List<JsonObject> list = "info".equals(kind) ? securityInfos(s) : "risk".equals(kind) ? riskEvents(s)
                    : new ArrayList<JsonObject>();
            for (JsonObject o : list) {
                if (id.equals(str(o, "id"))) {
                    item = o;
                }
            }
            if (item != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"><title>详情</title></head><body>"
                        + "<h3>" + esc(titleWithCountry(s, item)) + "</h3>"
                        + "<p>" + esc(str(item, timeKey)) + "　风险等级：" + esc(str(item, "level")) + "</p>"
                        + (item.has("creatorName") ? "<p>发布人：" + esc(str(item, "creatorName")) + "</p>" : "")
                        + "</body></html>";
                Backend.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Backend.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------------------ helpers

    private static synchronized List<JsonObject> extraList(String key) {
        if (extra == null) {
            try {
                byte[] b = Backend.resource("backend/seed_home.json");
                extra = b == null ? new JsonObject()
                        : Backend.GSON.fromJson(new String(b, StandardCharsets.UTF_8), JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        if (extra.has(key)) {
            for (JsonElement e : extra.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static Comparator<JsonObject> newestFirst(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, key).compareTo(str(a, key));
            }
        };
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return !s.isEmpty();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String format(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(time);
    }

    private static long parseTime(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        try {
            return f.parse(s).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
