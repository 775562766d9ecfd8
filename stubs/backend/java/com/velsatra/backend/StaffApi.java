package com.velsatra.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Staff, projects and teams: employeeManagerment, getUserInfo,
 * getUserSignRecord, reportTrail, getProject, getProjectTeam, getProjectInfo, searchUser.
 * A manager of type "3" manages every approved user, one of type "2" the approved users whose team
 * leader he is. A user's sign records are his punches (Store.signRecords, SignApi) then older seeded
 * ones, and his trail is seeded points then his reported locations (Store.User.locations); the seeded
 * parts are read-only (backend/seed_staff.json).
 */
public class StaffApi {
    static class Seed {
        List<JsonObject> signRecords = new ArrayList<>();
        Map<String, List<JsonObject>> trails = new LinkedHashMap<>();
    }

    private static Seed seed;

    public static void register(Backend b) {
        b.on("employeeManagerment", new Handler() {
            @Override
            public Object handle(Req r) {
                String search = r.str("search");
                List<Object> rows = new ArrayList<>();
                for (Store.User u : managed(r)) {
                    if (search.isEmpty() || u.name.contains(search) || u.phone.contains(search)) {
                        Map<String, Object> d = AccountApi.userData(r.store(), u);
                        d.put("headUrl", r.backend.abs(u.headUrl));
                        rows.add(d);
                    }
                }
                Map<String, Object> page = page(rows, r);
                // EmployeeManagementBean reads pages as a String (contract S17).
                page.put("pages", String.valueOf(page.get("pages")));
                return page;
            }
        });
        b.on("getUserInfo", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = visible(r, r.need("用户", "userId"));
                Store.Country c = r.store().country(u.countryId);
                Store.Location loc = u.lastLocation();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", u.idStr());
                d.put("name", u.name);
                d.put("phone", u.phone);
                d.put("phoneUrgent", u.phoneUrgent);
                d.put("headUrl", r.backend.abs(u.headUrl));
                d.put("employeeNo", u.employeeNo);
                d.put("countryName", c == null ? "" : c.name);
                d.put("newAddress", loc == null ? "" : loc.address);
                d.put("latitude", loc == null ? "" : loc.latitude);
                d.put("longitude", loc == null ? "" : loc.longitude);
                return d;
            }
        });
        b.on("getUserSignRecord", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = visible(r, r.need("用户", "userId"));
                List<Object> rows = new ArrayList<>();
                for (JsonObject rec : signRecordsOf(r.store(), u.idStr())) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("time", rec.get("time").getAsString());
                    d.put("userName", u.name);
                    d.put("address", rec.get("address").getAsString());
                    d.put("latitude", rec.get("latitude").getAsString());
                    d.put("longitude", rec.get("longitude").getAsString());
                    rows.add(d);
                }
                return page(rows, r);
            }
        });
        b.on("reportTrail", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = trailVisible(r, r.need("用户", "userId"));
                List<Object> points = new ArrayList<>();
                List<JsonObject> seeded = seed().trails.get(u.idStr());
                if (seeded != null) {
                    points.addAll(seeded);
                }
                for (Store.Location loc : u.locations) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("latitude", loc.latitude);
                    p.put("longitude", loc.longitude);
                    points.add(p);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("locations", points);
                return d;
            }
        });
        b.on("getProject", new Handler() {
            @Override
            public Object handle(Req r) {
                List<Object> out = new ArrayList<>();
                for (Store.Project p : projects(r)) {
                    StringBuilder leaders = new StringBuilder();
                    for (Store.Team t : r.store().teams) {
                        Store.User l = r.store().user(t.leaderId);
                        if (t.projectId.equals(p.id) && l != null && leaders.indexOf(l.name) < 0) {
                            leaders.append(leaders.length() == 0 ? "" : "、").append(l.name);
                        }
                    }
                    out.add(item(p.id, p.name, leaders.toString()));
                }
                return out;
            }
        });
        b.on("getProjectTeam", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.Project p = myProject(r, r.need("项目", "projectId"));
                List<Object> out = new ArrayList<>();
                for (Store.Team t : r.store().teams) {
                    if (t.projectId.equals(p.id)) {
                        Store.User l = r.store().user(t.leaderId);
                        out.add(item(t.id, t.name, l == null ? "" : l.name));
                    }
                }
                return out;
            }
        });
        b.on("getProjectInfo", new Handler() {
            @Override
            public Object handle(Req r) {
                String teamId = r.need("分队", "teamId");
                Store.Team team = null;
                for (Store.Team t : r.store().teams) {
                    if (t.id.equals(teamId)) {
                        team = t;
                    }
                }
                if (team == null) {
                    throw new ApiError("分队不存在");
                }
                myProject(r, team.projectId);
                // Row 0 is the leader (the app marks it 队长), then the team's approved members.
                List<Store.User> members = new ArrayList<>();
                Store.User leader = r.store().user(team.leaderId);
                if (leader != null) {
                    members.add(leader);
                }
                for (Store.User u : r.store().users) {
                    if ("1".equals(u.status) && u != leader && team.leaderId.equals(u.tlId) && team.projectId.equals(u.projectId)) {
                        members.add(u);
                    }
                }
                String today = SignApi.date(SignApi.now());
                int active = 0;
                List<Object> list = new ArrayList<>();
                for (Store.User u : members) {
                    boolean signed = false;
                    for (JsonObject rec : r.store().signRecords) {
                        signed |= u.idStr().equals(rec.get("userId").getAsString()) && today.equals(rec.get("date").getAsString());
                    }
                    active += signed ? 1 : 0;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", u.idStr());
                    m.put("userName", u.name);
                    m.put("isActive", signed ? "1" : "0");
                    list.add(m);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("activelyCount", active);
                d.put("count", members.size());
                d.put("list", list);
                return d;
            }
        });
        b.on("searchUser", new Handler() {
            @Override
            public Object handle(Req r) {
                String name = r.str("name");
                List<Object> out = new ArrayList<>();
                for (Store.Project p : projects(r)) {
                    if (p.name.contains(name)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", Integer.valueOf(p.id));
                        m.put("name", p.name);
                        out.add(m);
                    }
                }
                return out;
            }
        });
    }

    /** The approved users the token's user manages (none for an employee). */
    static List<Store.User> managed(Req r) {
        Store.User me = r.me();
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : r.store().users) {
            if (u != me && "1".equals(u.status)
                    && ("3".equals(me.type) || ("2".equals(me.type) && me.idStr().equals(u.tlId)))) {
                out.add(u);
            }
        }
        return out;
    }

    /** The user of this id if it is the token's user or one he manages; refused otherwise. */
    static Store.User visible(Req r, String id) {
        if (id.equals(r.me().idStr())) {
            return r.me();
        }
        for (Store.User u : managed(r)) {
            if (u.idStr().equals(id)) {
                return u;
            }
        }
        throw new ApiError(r.store().user(id) == null ? "用户不存在" : "无权查看该员工");
    }

    /** As visible, and also the raiser of the alarm reportId to that alarm's recipients and receiver. */
    static Store.User trailVisible(Req r, String id) {
        String me = r.me().idStr();
        for (JsonObject a : r.store().alarms) {
            if (r.str("reportId").equals(AlarmApi.str(a, "reportId")) && id.equals(AlarmApi.str(a, "userId"))
                    && (me.equals(AlarmApi.str(a, "receiverId")) || AlarmApi.recipients(r.store(), a).contains(me))) {
                return r.store().user(id);
            }
        }
        return visible(r, id);
    }

    /** Type "3": every project; type "2": the projects of the teams he leads. */
    static List<Store.Project> projects(Req r) {
        Store.User me = r.me();
        if ("3".equals(me.type)) {
            return r.store().projects;
        }
        return "2".equals(me.type) ? r.store().projectsOfLeader(me.idStr()) : new ArrayList<Store.Project>();
    }

    static Store.Project myProject(Req r, String id) {
        for (Store.Project p : projects(r)) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new ApiError("项目不存在");
    }

    /** ProjectManageBean.Item: {id, name, userName}. */
    static Map<String, Object> item(String id, String name, String userName) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("userName", userName);
        return m;
    }

    /** {pages, list} of page pageNum (1-based, default 1) of pageSize rows (default 10). */
    static Map<String, Object> page(List<Object> rows, Req r) {
        int size = Math.max(1, r.intParam(10, "pageSize"));
        int num = Math.max(1, r.intParam(1, "pageNum"));
        int from = Math.min(rows.size(), (num - 1) * size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pages", (rows.size() + size - 1) / size);
        d.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return d;
    }

    /** A user's sign records {time, address, latitude, longitude}, newest first: punches, then seeded ones. */
    static List<JsonObject> signRecordsOf(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(SignApi.ZONE);
        for (JsonObject rec : store.signRecords) {
            if (rec.get("userId").getAsString().equals(userId) && rec.has("signTime")) {
                JsonObject row = new JsonObject();
                row.addProperty("time", f.format(new Date(rec.get("signTime").getAsLong())));
                row.addProperty("address", rec.has("place") ? rec.get("place").getAsString() : "");
                row.addProperty("latitude", rec.has("latitude") ? rec.get("latitude").getAsString() : "");
                row.addProperty("longitude", rec.has("longitude") ? rec.get("longitude").getAsString() : "");
                out.add(0, row);
            }
        }
        for (JsonObject rec : seed().signRecords) {
            if (rec.get("userId").getAsString().equals(userId)) {
                out.add(rec);
            }
        }
        return out;
    }

    static synchronized Seed seed() {
        if (seed == null) {
            try {
                byte[] raw = Backend.resource("backend/seed_staff.json");
                seed = Backend.GSON.fromJson(new String(raw, StandardCharsets.UTF_8), Seed.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return seed;
    }
}
