// Stand-in for the app's backend: the in-memory store, filled from seed.json at every start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {

    final JsonObject db;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    private int nextId = 1000;

    Store() {
        db = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    int newId() {
        return nextId++;
    }

    List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (s(o, key).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> list = value.isEmpty() ? new ArrayList<>() : where(table, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    JsonObject get(String table, String key, String value) {
        JsonObject o = find(table, key, value);
        if (o == null) {
            throw new BackendServer.Api("1", "数据不存在");
        }
        return o;
    }

    void add(String table, JsonObject o) {
        db.getAsJsonArray(table).add(o);
    }

    void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new BackendServer.Api("1", "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** Gives the user a new token and answers the full record (as the owner sees it). */
    JsonObject login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return user.deepCopy();
    }

    /** A user as others see it. Brokers get their profile with name, head and review count. */
    JsonObject pub(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        u.remove("token");
        JsonObject info = u.getAsJsonObject("brokerInfoVo");
        if (info != null) {
            info.add("userId", u.get("userid"));
            info.addProperty("brokerName", s(u, "name"));
            info.addProperty("headportraitimg", s(u, "headportraitimg"));
            info.addProperty("brokerReviewTotal", String.valueOf(where("reviews", "brokerid", s(u, "userid")).size()));
        }
        return u;
    }

    JsonObject user(String id) {
        JsonObject u = find("users", "userid", id);
        return u == null ? null : pub(u);
    }

    List<JsonObject> brokers() {
        return where("users", "type", "1");
    }

    JsonObject district(String streetId) {
        JsonObject street = find("streets", "id", streetId);
        return find("districts", "id", street == null ? streetId : s(street, "parentid"));
    }

    /** An estate with its district name, image list and house count. */
    JsonObject estate(JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("properties");
        o.addProperty("area", s(district(s(e, "cityareaid")), "name"));
        o.addProperty("districtAreaName", s(o, "area"));
        o.addProperty("images", s(e, "smallImage"));
        o.addProperty("houseNumber", String.valueOf(where("houses", "realestateid", s(e, "id")).size()));
        return o;
    }

    /** A house (HouseVo / HouseDetailsVo fields) with what it takes from its estate. */
    JsonObject house(JsonObject h) {
        JsonObject e = find("estates", "id", s(h, "realestateid"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"cityareaid", "address", "road", "subwayline", "subwaystate", "distancesubway",
                "latitude", "longitude", "propertycosts", "estAge", "estFrame", "estLandType", "estPark", "school",
                "realEstateDescription", "imgsArray"}) {
            if (e.has(k)) {
                o.add(k, e.get(k));
            }
        }
        for (Map.Entry<String, JsonElement> f : h.entrySet()) {
            o.add(f.getKey(), f.getValue());
        }
        o.addProperty("area", s(district(s(e, "cityareaid")), "name"));
        o.addProperty("estateName", s(e, "name"));
        o.addProperty("grade", s(e, "level"));
        o.addProperty("pricetype", "出租".equals(s(h, "type")) ? "元/月" : "万");
        o.addProperty("images", s(e, "smallImage"));
        o.addProperty("status", "1");
        return o;
    }

    JsonArray houses(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject h : list) {
            a.add(house(h));
        }
        return a;
    }
}
