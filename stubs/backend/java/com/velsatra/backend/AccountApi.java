/*
 * Registers account handlers on a Backend; each reads request fields through Req, checks them
 * against the shared Store of users, countries, projects and SMS codes, and then returns data,
 * returns Reply.ok with a message, or throws ApiError with the message to show. SMS codes go
 * through Store.issueCode and checkCode, keyed by phone and a purpose string ("login", "register",
 * "forget", "changePhone"), so a code is checked under the same purpose it was issued for.
 * Handlers change Store.User records in place. Shared helpers build the login reply, the profile
 * map and project lists, and compare dotted version strings.
 */
package com.velsatra.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Account calls: version check, login (password / SMS code),
 * SMS codes, registration and its images, password reset and change, own user info, phone change,
 * the area-code country list, and the register screen's team leader and project pickers.
 */
public class AccountApi {
    static final String DISABLED = "您的账号已经被禁用，请联系管理员激活";

    public static void register(final Backend b) {
        b.open("checkVersion", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.Version v = r.store().version;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("version", v.version);
                // "newest" is read by the app as "an update exists" (contract S18).
                d.put("newest", compareVersions(v.version, r.str("versionName", "version")) > 0);
                d.put("force", v.force);
                d.put("desc", v.desc == null ? "" : v.desc);
                d.put("url", b.abs(v.url));
                return d;
            }
        });
        b.on("getBaseInfoData", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = r.me();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("hasIdcardUrl", hasIdcardUrl(u));
                d.put("status", u.status);
                return d;
            }
        });
        b.open("login", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = userOf(r.store(), r.need("账号", "username"));
                if (u == null || !u.password.equals(r.str("password"))) {
                    throw new ApiError("账号或密码错误");
                }
                return loginReply(r, u);
            }
        });
        b.open("codeLogin", new Handler() {
            @Override
            public Object handle(Req r) {
                String username = r.need("账号", "username");
                Store.User u = userOf(r.store(), username);
                if (u == null) {
                    throw new ApiError("该手机号未注册");
                }
                r.store().checkCode(u.phone, "login", r.need("验证码", "code", "smsCode", "password"));
                return loginReply(r, u);
            }
        });
        b.open("Smslogin", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = r.store().userByPhone(r.str("areaCode"), r.need("手机号", "phone"));
                if (u == null) {
                    throw new ApiError("该手机号未注册");
                }
                r.store().issueCode(u.phone, "login");
                return null;
            }
        });
        b.open("sms", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = r.need("手机号", "phone");
                if (r.store().userByPhone("", phone) != null) {
                    throw new ApiError("该手机号已注册");
                }
                r.store().issueCode(phone, "register");
                return null;
            }
        });
        b.open("sendSms", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = r.store().userByPhone(r.str("areaCode"), r.need("手机号", "phone"));
                if (u == null) {
                    throw new ApiError("该手机号未注册");
                }
                r.store().issueCode(u.phone, "forget");
                return null;
            }
        });
        b.open("forgetPwd", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = r.store().userByPhone(r.str("areaCode"), r.need("手机号", "phone"));
                String pwd = r.need("密码", "password");
                if (u == null) {
                    throw new ApiError("该手机号未注册");
                }
                if (!pwd.equals(r.str("passwordConfirmation", "confirmPassword"))) {
                    throw new ApiError("两次输入的密码不一致");
                }
                r.store().checkCode(u.phone, "forget", r.need("验证码", "code", "smsCode"));
                u.password = pwd;
                return Reply.ok("密码重置成功", null);
            }
        });
        b.open("getCountries", new Handler() {
            @Override
            public Object handle(Req r) {
                // The token overload getCountries(token) is api/getCountriesByToken (HomeApi).
                List<Map<String, Object>> list = new ArrayList<>();
                for (Store.Country c : r.store().countries) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("countryId", c.countryId);
                    m.put("name", c.name);
                    m.put("countryNumber", c.areaCode);
                    list.add(m);
                }
                return list;
            }
        });
        b.open("getRegisterInfo", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User u = r.store().userByPhone(r.str("areaCode"), r.need("手机号", "phone"));
                if (u == null) {
                    throw new ApiError("未找到注册信息");
                }
                Store.Country c = r.store().country(u.countryId);
                Map<String, Object> country = new LinkedHashMap<>();
                country.put("countryId", u.countryId);
                country.put("name", c == null ? "" : c.name);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", u.idStr());
                d.put("name", u.name);
                d.put("areaCode", u.areaCode);
                d.put("phone", u.phone);
                d.put("role", u.role);
                d.put("status", u.status);
                d.put("jobCountry", country);
                return d;
            }
        });
        b.open("register_latest_new", new Handler() {
            @Override
            public Object handle(Req r) {
                Store s = r.store();
                String phone = r.need("手机号", "phone");
                String name = r.need("姓名", "name");
                String pwd = r.need("密码", "password");
                if (!pwd.equals(r.str("confirmPassword", "passwordConfirmation"))) {
                    throw new ApiError("两次输入的密码不一致");
                }
                if (s.userByPhone("", phone) != null) {
                    throw new ApiError("该手机号已注册");
                }
                Store.User u = new Store.User();
                u.role = r.str("role").isEmpty() ? "1" : r.str("role");
                checkRole(u.role);
                u.tlId = leaderOrNone(s, r.str("tlId"));
                u.projectId = projectOrNone(s, r.str("projectId"));
                s.checkCode(phone, "register", r.need("验证码", "smsCode", "code"));
                u.id = s.nextId();
                u.areaCode = r.str("areaCode").isEmpty() ? "0086" : r.str("areaCode");
                u.phone = Store.normPhone(phone);
                u.name = name;
                u.password = pwd;
                u.status = "0";
                u.type = u.role;
                u.idcard = r.str("idcard");
                u.countryId = r.str("countryId").isEmpty() ? "216" : r.str("countryId");
                u.idcardFontUrl = r.str("idcardFontUrl");
                u.idcardBackUrl = r.str("idcardBackUrl");
                u.bankCardUrl = r.str("bankCardUrl");
                Req.Upload head = r.file("image");
                u.headUrl = head == null ? "" : head.url;
                s.users.add(u);
                return Reply.ok("注册成功，请等待审核", null);
            }
        });
        b.open("searchTeamLeader", new Handler() {
            @Override
            public Object handle(Req r) {
                // Team leaders (users who lead a team) whose name holds the text, each with his
                // projects; an empty search also offers "待定" (id -1: no leader yet).
                Store s = r.store();
                String name = r.str("name").trim();
                List<Map<String, Object>> list = new ArrayList<>();
                if (name.isEmpty()) {
                    Map<String, Object> none = new LinkedHashMap<>();
                    none.put("id", -1);
                    none.put("name", "待定");
                    none.put("list", new ArrayList<>());
                    list.add(none);
                }
                for (Store.User u : s.users) {
                    List<Store.Project> projects = s.projectsOfLeader(u.idStr());
                    if (!projects.isEmpty() && u.name.contains(name)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", u.id);
                        m.put("name", u.name);
                        m.put("list", projectList(projects));
                        list.add(m);
                    }
                }
                return list;
            }
        });
        b.open("getProjectListById", new Handler() {
            @Override
            public Object handle(Req r) {
                return projectList(r.store().projectsOfLeader(r.str("leaderId", "id")));
            }
        });
        b.open("inputImage", new Handler() {
            @Override
            public Object handle(Req r) {
                Req.Upload img = r.file("image");
                if (img == null) {
                    throw new ApiError("请选择图片");
                }
                if (!r.str("imgType").matches("[123]")) {
                    throw new ApiError("图片类型错误");
                }
                return img.url;
            }
        });
        b.on("uploadImg", new Handler() {
            @Override
            public Object handle(Req r) {
                Req.Upload img = r.file("image");
                if (img == null) {
                    throw new ApiError("请选择图片");
                }
                r.me().headUrl = img.url;
                return img.url;
            }
        });
        b.on("getUserInfoNew", new Handler() {
            @Override
            public Object handle(Req r) {
                return userData(r.store(), target(r, r.str("userId", "id")));
            }
        });
        b.on("updateUserInfo", new Handler() {
            @Override
            public Object handle(Req r) {
                Store s = r.store();
                Store.User u = target(r, r.str("userId"));
                String name = r.param("name");
                if (name != null && name.trim().isEmpty()) {
                    throw new ApiError("姓名不能为空");
                }
                String role = r.param("role");
                if (role != null) {
                    checkRole(role);
                }
                String tlId = r.param("tlId") == null ? null : leaderOrNone(s, r.str("tlId"));
                String projectId = r.param("projectId") == null ? null : projectOrNone(s, r.str("projectId"));
                // headUrl is set by uploadImg only: the app sends its old value here (contract S14).
                u.name = name == null ? u.name : name.trim();
                u.idcard = r.param("idcard") == null ? u.idcard : r.str("idcard");
                u.role = role == null ? u.role : role;
                u.tlId = tlId == null ? u.tlId : tlId;
                u.projectId = projectId == null ? u.projectId : projectId;
                u.idcardFontUrl = r.param("idcardFontUrl") == null ? u.idcardFontUrl : r.str("idcardFontUrl");
                u.idcardBackUrl = r.param("idcardBackUrl") == null ? u.idcardBackUrl : r.str("idcardBackUrl");
                u.bankCardUrl = r.param("bankCardUrl") == null ? u.bankCardUrl : r.str("bankCardUrl");
                if (!"1".equals(u.status)) {
                    // Not yet approved: the position is the user type; a refused one goes back to review.
                    u.type = u.role;
                }
                if ("2".equals(u.status)) {
                    u.status = "0";
                    u.refuseMsg = "";
                    return Reply.ok("重新提交成功", null);
                }
                return Reply.ok("修改成功", null);
            }
        });
        b.on("updateUser", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User me = r.me();
                if (!me.password.equals(r.str("password"))) {
                    throw new ApiError("原密码错误");
                }
                String pwd = r.need("新密码", "newPassword");
                if (!pwd.equals(r.str("repeatPassword"))) {
                    throw new ApiError("两次输入的密码不一致");
                }
                me.password = pwd;
                return Reply.ok("密码修改成功", null);
            }
        });
        b.on("sendSmsChangPhone", new Handler() {
            @Override
            public Object handle(Req r) {
                String phone = r.need("手机号", "phone");
                if (r.store().userByPhone("", phone) != null) {
                    throw new ApiError("该手机号已注册");
                }
                r.store().issueCode(phone, "changePhone");
                return null;
            }
        });
        b.on("changePhone", new Handler() {
            @Override
            public Object handle(Req r) {
                Store.User me = r.me();
                String phone = r.need("手机号", "phone");
                if (!me.password.equals(r.str("password"))) {
                    throw new ApiError("密码错误");
                }
                if (r.store().userByPhone("", phone) != null) {
                    throw new ApiError("该手机号已注册");
                }
                r.store().checkCode(phone, "changePhone", r.need("验证码", "code", "smsCode"));
                me.phone = Store.normPhone(phone);
                return Reply.ok("手机号修改成功", null);
            }
        });
    }

    // ---------------------------------------------------------------------------------- shared

    /** UserBean.Data: the user as the profile screens and staff lists read it (no nulls). */
    public static Map<String, Object> userData(Store s, Store.User u) {
        Store.User leader = s.user(u.tlId);
        Store.Project project = s.project(u.projectId);
        Store.Country country = s.country(u.countryId);
        Store.Location loc = u.lastLocation();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.idStr());
        d.put("name", u.name);
        d.put("areaCode", u.areaCode);
        d.put("phone", u.phone);
        d.put("status", u.status);
        d.put("refuseMsg", u.refuseMsg);
        d.put("type", u.type);
        d.put("role", u.role);
        d.put("roleStr", roleStr(u.role));
        d.put("idcard", u.idcard);
        d.put("employeeNo", u.employeeNo);
        d.put("phoneUrgent", u.phoneUrgent);
        d.put("countryId", u.countryId);
        d.put("country", country == null ? "" : country.name);
        d.put("tlId", u.tlId);
        d.put("tlName", leader == null ? "待定" : leader.name);
        d.put("tlProjectNum", String.valueOf(leader == null ? 0 : s.projectsOfLeader(leader.idStr()).size()));
        d.put("projectId", u.projectId);
        d.put("teamProjectName", project == null ? "待定" : project.name);
        d.put("headUrl", u.headUrl);
        d.put("idcardFontUrl", u.idcardFontUrl);
        d.put("idcardBackUrl", u.idcardBackUrl);
        d.put("bankCardUrl", u.bankCardUrl);
        d.put("latitude", loc == null ? "" : loc.latitude);
        d.put("longitude", loc == null ? "" : loc.longitude);
        d.put("address", loc == null ? "" : loc.address);
        return d;
    }

    /** ProjectBean list: {id (number), name}. */
    private static List<Map<String, Object>> projectList(List<Store.Project> projects) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Project p : projects) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.valueOf(p.id));
            m.put("name", p.name);
            list.add(m);
        }
        return list;
    }

    public static String roleStr(String role) {
        return "1".equals(role) ? "员工" : "2".equals(role) ? "一级管理" : "3".equals(role) ? "总行管理" : "";
    }

    /** "1" when both ID card images are there, else "0". */
    static String hasIdcardUrl(Store.User u) {
        return !u.idcardFontUrl.isEmpty() && !u.idcardBackUrl.isEmpty() ? "1" : "0";
    }

    /** Dotted numeric versions: &gt;0 when a is newer than b ("1.10" &gt; "1.9"; "1.0" == "1"). */
    public static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).replaceFirst("^[^0-9]+", "").split("[^0-9]+");
        String[] y = (b == null ? "" : b).replaceFirst("^[^0-9]+", "").split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    /** username = "&lt;areaCode&gt;,&lt;phone&gt;" (or just the phone). */
    private static Store.User userOf(Store s, String username) {
        int comma = username.indexOf(',');
        return comma < 0 ? s.userByPhone("", username)
                : s.userByPhone(username.substring(0, comma), username.substring(comma + 1));
    }

    /** LoginBean: status 0/1/2 get a token; 3 is answered (code 200) with the message the app shows. */
    private static Object loginReply(Req r, Store.User u) {
        if (u.registerFailed) {
            throw new ApiError("注册失败!");
        }
        boolean disabled = "3".equals(u.status);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", disabled ? "" : r.store().newToken(u));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.idStr());
        d.put("status", u.status);
        d.put("type", u.type);
        d.put("name", u.name);
        d.put("token", token);
        d.put("ryToken", "ry-" + u.id);
        d.put("rtcToken", "rtc-" + u.id);
        // LoginBean spells it hasIdCardUrl, BaseDataBean hasIdcardUrl (contract S15): send both.
        d.put("hasIdCardUrl", hasIdcardUrl(u));
        d.put("hasIdcardUrl", hasIdcardUrl(u));
        return Reply.ok(disabled ? DISABLED : "登录成功", d);
    }

    /** The user a profile call is about: id "" = me; others only for managers. */
    private static Store.User target(Req r, String id) {
        Store.User me = r.me();
        if (id.isEmpty() || id.equals(me.idStr())) {
            return me;
        }
        Store.User u = r.store().user(id);
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        if ("1".equals(me.type)) {
            throw new ApiError("无权操作该用户");
        }
        return u;
    }

    private static void checkRole(String role) {
        if (!role.matches("[123]")) {
            throw new ApiError("请选择职位");
        }
    }

    private static String leaderOrNone(Store s, String tlId) {
        if (tlId.isEmpty() || tlId.equals("-1")) {
            return "-1";
        }
        if (s.user(tlId) == null || s.projectsOfLeader(tlId).isEmpty()) {
            throw new ApiError("队长不存在");
        }
        return tlId;
    }

    private static String projectOrNone(Store s, String projectId) {
        if (projectId.isEmpty() || projectId.equals("-1")) {
            return "-1";
        }
        if (s.project(projectId) == null) {
            throw new ApiError("项目不存在");
        }
        return projectId;
    }
}
