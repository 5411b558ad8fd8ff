// Working replacement of the app's backend: JSON building, number/string coercion, dates and the reply envelopes of server-api.md section 15.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(tree(x)); return a; }
        if (v instanceof Map) { JsonObject o = new JsonObject(); ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), tree(x))); return o; }
        return GSON.toJsonTree(v);
    }

    /** An object from alternating keys and values. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) { JsonArray a = new JsonArray(); for (Object x : items) a.add(tree(x)); return a; }

    /** A copy of {@code base} with the given keys set. */
    static JsonObject with(JsonObject base, Object... kv) {
        JsonObject o = base == null ? new JsonObject() : base.deepCopy();
        o(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** A copy of {@code base} without the given keys. */
    static JsonObject without(JsonObject base, String... keys) {
        JsonObject o = base.deepCopy();
        for (String k : keys) o.remove(k);
        return o;
    }

    static String str(JsonElement e, String def) {
        if (e == null || e.isJsonNull()) return def;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) { double d = p.getAsDouble(); return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : p.getAsString(); }
            return p.getAsString();
        }
        return e.toString();
    }

    static double num(JsonElement e, double def) {
        String s = str(e, "").trim();
        try { return s.isEmpty() ? def : Double.parseDouble(s); } catch (NumberFormatException x) { return def; }
    }

    static String s(JsonObject o, String k) { return o == null ? "" : str(o.get(k), ""); }
    static int i(JsonObject o, String k) { return o == null ? 0 : (int) num(o.get(k), 0); }
    static long l(JsonObject o, String k) { return o == null ? 0 : (long) num(o.get(k), 0); }

    static String fmt(long ms) { return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(ms)); }
    static String now() { return fmt(System.currentTimeMillis()); }

    static long parseTime(String s) {
        try { return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(s).getTime(); } catch (Exception e) { return 0; }
    }

    /** Envelope E: {flag, code (digit string), message, insertTime, data}. */
    static JsonObject ok(Object data) { return env(true, "200", "操作成功", data); }
    static JsonObject ok() { return ok(null); }
    static JsonObject fail(String code, String message) { return env(false, code, message, null); }
    static JsonObject fail(String code, String message, Object data) { return env(false, code, message, data); }

    static JsonObject env(boolean flag, String code, String message, Object data) {
        return o("flag", flag, "code", code, "message", message, "insertTime", now(), "data", data);
    }

    /** Envelope LEGACY of the form servlets: {state, code, content}. */
    static JsonObject legacy(boolean ok, String code, Object content) {
        JsonObject o = o("state", ok ? "success" : "fail", "code", code);
        if (content != null) o.add("content", tree(content));
        return o;
    }
}
