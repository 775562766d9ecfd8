package com.velsatra.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's data, in memory, loaded from the classpath resource backend/seed.json (Gson maps
 * the seed's top-level keys onto the fields below). One Store per JVM: {@link #get()}; tests call
 * {@link #reset()}. Handlers run under {@link #LOCK}; code outside a handler must lock it too.
 * Areas add their own fields (typed classes, or raw JsonObject lists as the seed holds them now).
 */
public class Store {
    public static final Object LOCK = new Object();
    private static Store current;

    public static class User {
        public int id;
        public String areaCode = "0086";
        public String phone = "";
        public String password = "";
        public String name = "";
        /** "0" pending, "1" approved, "2" refused (see refuseMsg), "3" disabled. */
        public String status = "0";
        public String refuseMsg = "";
        /** User type (LoginBean.type, Manager.getUserType()): "1" employee, "2" / "3" managers. */
        public String type = "1";
        /** Registered position: "1" 员工, "2" 一级管理, "3" 总行管理. */
        public String role = "1";
        public String idcard = "";
        /** BaseParams country id of the work country ("216" = 中国大陆). */
        public String countryId = "216";
        /** Team leader (队长) = a user id; "-1" = 待定. */
        public String tlId = "-1";
        /** Project (项目营房) id; "-1" = 待定. */
        public String projectId = "-1";
        public String employeeNo = "";
        public String phoneUrgent = "";
        public String headUrl = "";
        public String idcardFontUrl = "";
        public String idcardBackUrl = "";
        public String bankCardUrl = "";
        /** Login is refused with "注册失败!" (the app then shows the registration, ExamineActivity). */
        public boolean registerFailed;
        /** Location reports, oldest first; the last one is the user's current position. */
        public List<Location> locations = new ArrayList<>();
        /** Subscribed country ids (security information). */
        public List<String> countries = new ArrayList<>();

        public String idStr() {
            return String.valueOf(id);
        }

        public Location lastLocation() {
            return locations.isEmpty() ? null : locations.get(locations.size() - 1);
        }
    }

    public static class Location {
        public long time;
        public String longitude = "";
        public String latitude = "";
        public String address = "";
    }

    public static class Country {
        public String countryId;
        public String name;
        /** Dial code as the app writes it, e.g. "0086". */
        public String areaCode;
    }

    public static class Project {
        public String id;
        public String name;
        public String countryId;
    }

    public static class Team {
        public String id;
        public String name;
        public String projectId;
        /** Team leader's user id. */
        public String leaderId;
    }

    public static class Version {
        public String version;
        public boolean force;
        public String desc;
        /** Absolute, or server-relative (made absolute with Backend.abs). */
        public String url;
    }

    // ---- seeded data (names = keys of seed.json)
    public List<User> users = new ArrayList<>();
    public List<Country> countries = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Team> teams = new ArrayList<>();
    public Version version = new Version();
    // Seeded as plain JSON for the areas that take them up later (HomeApi, AlarmApi, SignApi, VisitorApi).
    public List<JsonObject> securityInfos = new ArrayList<>();
    public List<JsonObject> riskEvents = new ArrayList<>();
    public List<JsonObject> alarms = new ArrayList<>();
    /** Alarm contacts per user (AlarmApi): {userId, insideUserId, outSideId, name, phone, desc}. */
    public List<JsonObject> alarmContacts = new ArrayList<>();
    public List<JsonObject> workgroups = new ArrayList<>();
    public List<JsonObject> visitors = new ArrayList<>();
    public List<JsonObject> messages = new ArrayList<>();
    /** Punch records (SignApi): signId, userId, date, type, workTime, signTime, signState, limitFlag, place, files. */
    public List<JsonObject> signRecords = new ArrayList<>();

    // ---- runtime state
    private transient Map<String, Integer> tokens = new HashMap<>();
    private transient Map<String, String> codes = new HashMap<>();
    private transient Map<String, Long> codeTimes = new HashMap<>();
    private transient Map<String, String> lastCodes = new HashMap<>();
    private transient int seq = 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    public static Store get() {
        synchronized (LOCK) {
            if (current == null) {
                reset();
            }
            return current;
        }
    }

    /** Back to the seed: drops tokens, codes and everything written since. */
    public static void reset() {
        synchronized (LOCK) {
            byte[] seed;
            try {
                seed = Backend.resource("backend/seed.json");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            if (seed == null) {
                throw new IllegalStateException("backend/seed.json is not on the classpath (stubs/backend/resources)");
            }
            Store s = Backend.GSON.fromJson(new String(seed, StandardCharsets.UTF_8), Store.class);
            s.tokens = new HashMap<>();
            s.codes = new HashMap<>();
            s.codeTimes = new HashMap<>();
            s.lastCodes = new HashMap<>();
            s.seq = 1000;
            current = s;
        }
    }

    /** The last SMS code issued to this phone (any purpose), or null. For tests. */
    public static String lastCode(String phone) {
        synchronized (LOCK) {
            return get().lastCodes.get(normPhone(phone));
        }
    }

    /** A new id for anything created at run time (seed ids stay below 1000). */
    public int nextId() {
        return ++seq;
    }

    // ---------------------------------------------------------------------------------- users

    public User user(String id) {
        for (User u : users) {
            if (u.idStr().equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this phone (any area-code spelling; "" area code = any), or null. */
    public User userByPhone(String areaCode, String phone) {
        String p = normPhone(phone);
        String a = normArea(areaCode);
        for (User u : users) {
            if (normPhone(u.phone).equals(p) && !p.isEmpty() && (a.isEmpty() || normArea(u.areaCode).equals(a))) {
                return u;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(String.valueOf(id));
    }

    public String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public Country country(String id) {
        for (Country c : countries) {
            if (c.countryId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Project project(String id) {
        for (Project p : projects) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The projects of a team leader (through the teams he leads), without repeats. */
    public List<Project> projectsOfLeader(String leaderId) {
        List<Project> out = new ArrayList<>();
        for (Team t : teams) {
            Project p = project(t.projectId);
            if (t.leaderId.equals(leaderId) && p != null && !out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------------------------- SMS

    /** Issues a 6-digit code for (phone, purpose), prints "SMS &lt;phone&gt; &lt;purpose&gt; &lt;code&gt;" and keeps it. */
    public String issueCode(String phone, String purpose) {
        String p = normPhone(phone);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(p + "|" + purpose, code);
        codeTimes.put(p + "|" + purpose, System.currentTimeMillis());
        lastCodes.put(p, code);
        System.out.println("SMS " + p + " " + purpose + " " + code);
        return code;
    }

    /** Consumes the code issued for (phone, purpose); refuses with "验证码错误" otherwise. */
    public void checkCode(String phone, String purpose, String code) {
        String key = normPhone(phone) + "|" + purpose;
        String want = codes.get(key);
        Long at = codeTimes.get(key);
        if (want == null || code == null || !want.equals(code.trim())) {
            throw new ApiError("验证码错误");
        }
        codes.remove(key);
        codeTimes.remove(key);
        if (at == null || System.currentTimeMillis() - at > CODE_LIFE_MS) {
            throw new ApiError("验证码已过期");
        }
    }

    /** Digits only. */
    public static String normPhone(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    /** "+86", "86", "0086" -> "86"; "" stays "". */
    public static String normArea(String area) {
        String d = area == null ? "" : area.replaceAll("[^0-9]", "");
        return d.replaceFirst("^0+", "");
    }
}
