// Stand-in for the app's backend: HouseApi listings, filters, search, details, map, favourites, comparison, news, home.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Api;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;

import static backend.Store.num;
import static backend.Store.s;

final class HouseHandlers {

    private static final String[] COMPARED = {"type", "price", "pricetype", "houseno", "acreage", "decoration", "estAge",
            "estFrame", "estLandType", "estPark", "face", "floorat", "floorup", "housegift", "road", "school"};

    private HouseHandlers() {
    }

    static JsonObject option(Store db, String list, String key, String value) {
        for (JsonElement e : db.db.getAsJsonObject("options").getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean inRange(JsonObject option, String value) {
        double v = num(value);
        return option != null && (!option.has("min") || v >= option.get("min").getAsDouble())
                && (!option.has("max") || v < option.get("max").getAsDouble());
    }

    private static boolean is(Req q, String param, String value) {
        return q.p(param).isEmpty() || q.p(param).equals(value);
    }

    /** Whether a house (as Store.house shows it) passes the filters of filterHouse / mapfilterHouse. */
    static boolean matches(Req q, JsonObject h) {
        String type = s(h, "type");
        String area = q.p("cityareaid");
        JsonObject level = option(q.db, "realestateLevelList", "remarks", q.p("realestateLevelId"));
        JsonObject rent = option(q.db, "priceZuList", "id", q.p("priceId"));
        JsonObject sale = option(q.db, "priceShouList", "id", q.p("priceId"));
        return !("1".equals(q.p("typeId")) && !"出租".equals(type)) && !("2".equals(q.p("typeId")) && !"出售".equals(type))
                && is(q, "subwayStateId", s(h, "subwaystate")) && is(q, "brokerId", s(h, "brokerid"))
                && is(q, "estateId", s(h, "realestateid")) && is(q, "road", s(h, "road")) && is(q, "estType", s(h, "propertytype"))
                && (area.isEmpty() || "0".equals(area) || area.equals(s(h, "cityareaid"))
                        || area.equals(s(q.db.district(s(h, "cityareaid")), "id")))
                && (q.p("realestateLevelId").isEmpty() || level != null && s(level, "name").equals(s(h, "grade")))
                && (q.p("acreageId").isEmpty() || inRange(option(q.db, "acreageList", "id", q.p("acreageId")), s(h, "acreage")))
                && (q.p("priceId").isEmpty() || rent != null && "出租".equals(type) && inRange(rent, s(h, "price"))
                        || sale != null && "出售".equals(type) && inRange(sale, s(h, "price")));
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "createtime")).reversed());
        return list;
    }

    private static List<JsonObject> filtered(Req q, List<JsonObject> houses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : houses) {
            JsonObject v = q.db.house(h);
            if (matches(q, v)) {
                out.add(v);
            }
        }
        return newestFirst(out);
    }

    /** One page of house views; remarks4 of each carries the number of all matches. */
    private static JsonArray list(Req q, List<JsonObject> views) {
        JsonArray a = new JsonArray();
        for (JsonObject v : q.page(views)) {
            v.addProperty("remarks4", String.valueOf(views.size()));
            a.add(v);
        }
        return a;
    }

    private static JsonArray estateBrokers(Store db, String estateId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject h : db.where("houses", "realestateid", estateId)) {
            ids.add(s(h, "brokerid"));
        }
        JsonArray a = new JsonArray();
        for (String id : ids) {
            if (db.user(id) != null) {
                a.add(db.user(id));
            }
        }
        return a;
    }

    private static JsonObject mine(Req q, String table, String houseId) {
        for (JsonObject o : q.db.where(table, "userid", q.uid())) {
            if (s(o, "houseid").equals(houseId)) {
                return o;
            }
        }
        return null;
    }

    private static Object mark(Req q, String table, boolean add, String already, String missing) {
        String houseId = s(q.db.get("houses", "id", q.need("houseid")), "id");
        JsonObject hit = mine(q, table, houseId);
        if (add == (hit != null)) {
            throw new Api("1", add ? already : missing);
        }
        if (add) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", q.uid());
            o.addProperty("houseid", houseId);
            q.db.add(table, o);
        } else {
            q.db.db.getAsJsonArray(table).remove(hit);
        }
        return null;
    }

    private static List<JsonObject> ofUser(Req q, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : q.db.where(table, "userid", q.uid())) {
            list.add(q.db.get("houses", "id", s(o, "houseid")));
        }
        return list;
    }

    private static JsonArray news(Store db, String key, String value) {
        JsonArray a = new JsonArray();
        for (JsonObject n : db.all("news")) {
            if (s(n, key).equals(value) && "0".equals(s(n, "userType"))) {
                a.add(n);
            }
        }
        return a;
    }

    static void register(Map<String, Handler> r) {
        r.put("GET house/filterHouse", q -> list(q, filtered(q, q.db.all("houses"))));
        r.put("GET house/myCollection", q -> list(q, filtered(q, ofUser(q, "favorites"))));
        r.put("GET house/CompareRealEstateList", q -> list(q, filtered(q, ofUser(q, "compares"))));
        r.put("GET house/getHousesByEstateId", q -> q.db.houses(q.page(newestFirst(q.db.where("houses", "realestateid", q.need("realeatateid"))))));
        r.put("POST house/addCollection", q -> mark(q, "favorites", true, "已收藏", "未收藏"));
        r.put("POST house/deleteCollection", q -> mark(q, "favorites", false, "已收藏", "未收藏"));
        r.put("POST house/addHouse", q -> mark(q, "compares", true, "已加入对比", "不在对比列表中"));
        r.put("POST house/deleteHouse", q -> mark(q, "compares", false, "已加入对比", "不在对比列表中"));
        r.put("GET house/houseDetailBefor", q -> {
            String houseId = q.need("houseid");
            int orders = 0;
            for (JsonObject o : q.db.where("orders", "userId", q.uid())) {
                orders += s(o, "houseid").equals(houseId) && "0".equals(s(o, "delFlag")) && "0134".contains(s(o, "status")) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("numberCollectByUseridandHouseid", mine(q, "favorites", houseId) == null ? 0 : 1);
            o.addProperty("numberCompareByUserid", q.db.where("compares", "userid", q.uid()).size());
            o.addProperty("numberCompareByUseridAndHouseid", mine(q, "compares", houseId) == null ? 0 : 1);
            o.addProperty("numberOrderByUseridandHouseid", orders);
            return o;
        });
        r.put("GET house/BeginCompare", q -> {
            JsonObject a = q.db.house(q.db.get("houses", "id", q.need("houseid1")));
            JsonObject b = q.db.house(q.db.get("houses", "id", q.need("houseid2")));
            JsonObject same = new JsonObject();
            JsonObject diffA = new JsonObject();
            JsonObject diffB = new JsonObject();
            for (String k : COMPARED) {
                if (s(a, k).equals(s(b, k))) {
                    same.addProperty(k, s(a, k));
                } else {
                    diffA.addProperty(k, s(a, k));
                    diffB.addProperty(k, s(b, k));
                }
            }
            JsonArray diff = new JsonArray();
            diff.add(diffA);
            diff.add(diffB);
            JsonObject o = new JsonObject();
            o.add("相同点", same);
            o.add("不同点", diff);
            return o;
        });
        r.put("GET house/search", q -> {
            String word = q.p("houseName").trim();
            JsonObject counts = q.db.db.getAsJsonObject("searches");
            if (!word.isEmpty() && (int) num(q.p("pageCurrent")) <= 1) {
                counts.addProperty(word, counts.has(word) ? counts.get(word).getAsInt() + 1 : 1);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : q.db.all("houses")) {
                JsonObject v = q.db.house(h);
                String text = s(v, "name") + s(v, "estateName") + s(v, "address") + s(v, "road") + s(v, "area") + s(v, "propertytype");
                if (text.toLowerCase().contains(word.toLowerCase())) {
                    found.add(v);
                }
            }
            return list(q, newestFirst(found));
        });
        r.put("GET house/getHotSearch", q -> {
            List<Map.Entry<String, JsonElement>> words = new ArrayList<>(q.db.db.getAsJsonObject("searches").entrySet());
            words.sort((x, y) -> y.getValue().getAsInt() - x.getValue().getAsInt());
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> w : q.page(words)) {
                out.add(w.getKey());
            }
            return out;
        });
        r.put("GET house/getLenovoWord", q -> {
            Set<String> out = new LinkedHashSet<>();
            String word = q.need("name").toLowerCase();
            for (String table : new String[]{"estates", "houses", "districts", "streets"}) {
                for (JsonObject o : q.db.all(table)) {
                    for (String name : new String[]{s(o, "name"), s(o, "road")}) {
                        if (out.size() < 10 && !name.isEmpty() && name.toLowerCase().contains(word)) {
                            out.add(name);
                        }
                    }
                }
            }
            return out;
        });
        r.put("GET house/searchInfo", q -> {
            JsonObject o = q.db.db.getAsJsonObject("options").deepCopy();
            JsonObject area = new JsonObject();
            area.add("districtList", q.db.db.get("districts"));
            area.add("streetList", q.db.db.get("streets"));
            o.add("mayaCityAreaVo", area);
            JsonObject subway = new JsonObject();
            subway.add("subwayLineList", q.db.db.get("lines"));
            subway.add("subwayStationList", q.db.db.get("stations"));
            o.add("subwayInfoVo", subway);
            JsonArray brokers = new JsonArray();
            for (JsonObject b : q.db.brokers()) {
                brokers.add(q.db.pub(b));
            }
            o.add("tbUserEntityList", brokers);
            JsonArray estates = new JsonArray();
            Set<String> roads = new LinkedHashSet<>();
            for (JsonObject e : q.db.all("estates")) {
                JsonObject item = new JsonObject();
                item.add("id", e.get("id"));
                item.add("name", e.get("name"));
                estates.add(item);
                roads.add(s(e, "road"));
            }
            o.add("mayaRealEstateEntityList", estates);
            JsonArray roadList = new JsonArray();
            for (String road : roads) {
                roadList.add(road);
            }
            o.add("raodList", roadList);
            return o;
        });
        r.put("GET house/mapfilterHouse", q -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : q.db.all("estates")) {
                int n = filtered(q, q.db.where("houses", "realestateid", s(e, "id"))).size();
                if (n > 0) {
                    JsonObject o = q.db.estate(e);
                    o.addProperty("houseNumber", String.valueOf(n));
                    a.add(o);
                }
            }
            return a;
        });
        r.put("GET house/mapFindHouse", q -> {
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject d : q.db.all("districts")) {
                double lat = 0;
                double lng = 0;
                int estates = 0;
                int houses = 0;
                for (JsonObject e : q.db.all("estates")) {
                    if (s(q.db.district(s(e, "cityareaid")), "id").equals(s(d, "id"))) {
                        lat += num(s(e, "latitude"));
                        lng += num(s(e, "longitude"));
                        estates++;
                        houses += q.db.where("houses", "realestateid", s(e, "id")).size();
                    }
                }
                JsonObject o = d.deepCopy();
                o.addProperty("latitude", estates == 0 ? "" : String.format("%.6f", lat / estates));
                o.addProperty("longitude", estates == 0 ? "" : String.format("%.6f", lng / estates));
                o.addProperty("houseNumber", String.valueOf(houses));
                areas.add(o);
            }
            return q.page(areas);
        });
        r.put("GET house/FindHouseDetail", q -> {
            JsonObject h = q.db.get("houses", "id", q.need("houseid"));
            JsonObject o = q.db.house(h);
            JsonObject broker = q.db.user(s(h, "brokerid"));
            if (broker != null) {
                o.add("houseBroker", broker);
                o.addProperty("brokerName", s(broker, "name"));
            }
            o.add("brokerEntityList", estateBrokers(q.db, s(h, "realestateid")));
            List<JsonObject> like = new ArrayList<>();
            for (JsonObject x : newestFirst(q.db.all("houses"))) {
                if (x != h && s(x, "realestateid").equals(s(h, "realestateid"))) {
                    like.add(x);
                }
            }
            for (JsonObject x : newestFirst(q.db.all("houses"))) {
                if (x != h && !like.contains(x) && s(x, "type").equals(s(h, "type"))) {
                    like.add(x);
                }
            }
            o.add("mayLikeHouseList", q.db.houses(q.page(like)));
            return o;
        });
        r.put("GET house/FindRealEatateDetail", q -> {
            JsonObject e = q.db.get("estates", "id", q.need("realeatateid"));
            JsonObject o = q.db.estate(e);
            o.add("brokerEntityList", estateBrokers(q.db, s(e, "id")));
            o.add("houseList", q.db.houses(q.page(newestFirst(q.db.where("houses", "realestateid", s(e, "id"))))));
            JsonArray props = new JsonArray();
            for (Map.Entry<String, JsonElement> p : e.getAsJsonObject("properties").entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("propertyname", p.getKey());
                item.add("propertyvalue", p.getValue());
                props.add(item);
            }
            o.add("mayaEstatePropertyEntityList", props);
            return o;
        });
        r.put("GET house/newsList", q -> q.page(newestFirstNews(q.db.all("news"))));
        r.put("GET house/homePage", q -> {
            double lat = num(q.p("latitude"));
            double lng = num(q.p("longitude"));
            List<JsonObject> estates = q.db.all("estates");
            estates.sort(Comparator.comparingDouble((JsonObject e) -> Math.pow(num(s(e, "latitude")) - lat, 2)
                    + Math.pow(num(s(e, "longitude")) - lng, 2)));
            JsonArray near = new JsonArray();
            for (JsonObject e : q.page(estates)) {
                near.add(q.db.estate(e));
            }
            JsonObject o = new JsonObject();
            o.add("banner", q.db.db.get("banners"));
            o.add("realEstate", near);
            o.add("brokerInfo", BrokerHandlers.infos(q.db, q.db.brokers()));
            o.add("rushiNews", news(q.db, "type", "1"));
            o.add("hotNews", news(q.db, "type", "2"));
            o.add("hotCircle", news(q.db, "type", "3"));
            return o;
        });
    }

    static List<JsonObject> newestFirstNews(List<JsonObject> news) {
        news.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        return news;
    }
}
