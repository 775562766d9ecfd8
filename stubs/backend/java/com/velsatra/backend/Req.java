package com.velsatra.backend;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One API request as the handlers see it. Parameters are query + form fields + the top-level
 * scalar fields of a JSON object body + multipart text parts, merged (later ones win).
 */
public class Req {
    /** A file part of a multipart request, already stored and served at {@link #url}. */
    public static class Upload {
        public String field;
        public String fileName;
        public String contentType;
        public File file;
        public String url;
    }

    public final Backend backend;
    /** The API method name, i.e. the path after "/api/". */
    public final String name;
    public final String httpMethod;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    JsonElement json;
    String token;
    Store.User user;

    Req(Backend backend, String name, String httpMethod) {
        this.backend = backend;
        this.name = name;
        this.httpMethod = httpMethod;
    }

    /** The first of the given names that is present (names = accepted spellings), else null. */
    public String param(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Like param, but "" when absent. */
    public String str(String... names) {
        String v = param(names);
        return v == null ? "" : v.trim();
    }

    /** A required non-empty parameter; refused with "<label>不能为空" otherwise. */
    public String need(String label, String... names) {
        String v = str(names);
        if (v.isEmpty()) {
            throw new ApiError(label + "不能为空");
        }
        return v;
    }

    /** An integer parameter (e.g. pageNum), def when absent or not a number. */
    public int intParam(int def, String... names) {
        try {
            return Integer.parseInt(str(names));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    /** The raw JSON body (object or array), or null. */
    public JsonElement json() {
        return json;
    }

    /** The uploaded file of this part name (e.g. "image", "file"), or null. */
    public Upload file(String field) {
        return files.get(field);
    }

    public Map<String, Upload> files() {
        return files;
    }

    /** The token sent with the request (header or parameter), or null. */
    public String token() {
        return token;
    }

    /** The user of the token, or null (only public calls can see null). */
    public Store.User user() {
        return user;
    }

    /** The user of the token; refused with 401 when there is none. */
    public Store.User me() {
        if (user == null) {
            throw new ApiError("401", "登录已过期");
        }
        return user;
    }

    public Store store() {
        return Store.get();
    }
}
