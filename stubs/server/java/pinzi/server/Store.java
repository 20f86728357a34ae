// Part of the stand-in for the app's back end, which can't be had: its in-memory store, tables of
// JSON rows seeded from every .json file in stubs/server/data (or the folder the system property pinzi.stub.data names);
// each file holds {"table":[rows…]}.
package pinzi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Store {
    private final JSONObject tables;
    private long lastId;

    public Store() {
        tables = new JSONObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty("pinzi.stub.data", "stubs/server/data")), "*.json")) {
            for (Path file : files) {
                tables.putAll(JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // New ids go past the seed's numeric ones.
        for (String name : tables.keySet()) {
            for (Object row : table(name)) {
                String id = ((JSONObject) row).getString("id");
                if (id != null && id.matches("\\d{1,18}")) lastId = Math.max(lastId, Long.parseLong(id));
            }
        }
    }

    public synchronized JSONArray table(String name) {
        JSONArray table = tables.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            tables.put(name, table);
        }
        return table;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (same(row.get(key), value)) rows.add(row);
        }
        return rows;
    }

    /** The first row where key equals value and key2 equals value2, or null. */
    public synchronized JSONObject find(String table, String key, Object value, String key2, Object value2) {
        for (JSONObject row : where(table, key, value)) {
            if (same(row.get(key2), value2)) return row;
        }
        return null;
    }

    private static boolean same(Object v, Object value) {
        return v != null && value != null && v.toString().equals(value.toString());
    }

    public synchronized JSONObject insert(String table, JSONObject row) {
        if (row.get("id") == null) row.put("id", String.valueOf(++lastId));
        table(table).add(row);
        return row;
    }

    /** The user's heart-coin row, made with 0 coins when missing. */
    public synchronized JSONObject coins(String uId) {
        JSONObject row = find("coins", "uId", uId);
        return row != null ? row : insert("coins", new JSONObject().fluentPut("uId", uId).fluentPut("currency", 0));
    }

    /** Page pageNo (from 1; 0 counts as 1) of pageSize rows; pageSize <= 0 gives all. */
    public static List<JSONObject> page(List<JSONObject> rows, int pageNo, int pageSize) {
        if (pageSize <= 0) return new ArrayList<>(rows);
        int from = (Math.max(pageNo, 1) - 1) * pageSize;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** The page the request asks for: {pageNo, pageSize}. */
    public static List<JSONObject> page(List<JSONObject> rows, JSONObject req) {
        return page(rows, req.getIntValue("pageNo"), req.getIntValue("pageSize"));
    }

    /** A user without the password. */
    public static JSONObject withoutPassword(JSONObject user) {
        JSONObject out = user.clone();
        out.remove("password");
        return out;
    }

    /** The time now as records stamp their createTime. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Whether value holds part; an empty part passes all. */
    public static boolean contains(String value, String part) {
        return empty(part) || (value != null && value.contains(part));
    }

    /** Whether the day of time lies in [start, end] (yyyy-MM-dd); an empty bound is open. */
    public static boolean within(Object time, String start, String end) {
        String day = day(time);
        return (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0);
    }

    /** "yyyy-MM-dd" of a time in milliseconds or of a "yyyy-MM-dd…" text. */
    public static String day(Object time) {
        if (time instanceof Number) return new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) time).longValue()));
        return time == null || time.toString().length() < 10 ? "" : time.toString().substring(0, 10);
    }

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
