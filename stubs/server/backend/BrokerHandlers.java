// Stand-in for the app's backend: BrokerApi (broker home, list, profile, houses, reviews).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Api;
import backend.BackendServer.Handler;

import static backend.Store.num;
import static backend.Store.s;

final class BrokerHandlers {

    private BrokerHandlers() {
    }

    static JsonArray infos(Store db, List<JsonObject> brokers) {
        JsonArray a = new JsonArray();
        for (JsonObject b : brokers) {
            a.add(db.pub(b).get("brokerInfoVo"));
        }
        return a;
    }

    /** Finished deals of a broker: completed or rated entrusts and paid earnest-money orders of his houses. */
    private static int deals(Store db, String brokerId) {
        int n = 0;
        for (JsonObject e : db.where("entrusts", "brokerid", brokerId)) {
            n += "35".contains(s(e, "status")) ? 1 : 0;
        }
        for (JsonObject o : db.all("orders")) {
            n += "134".contains(s(o, "status")) && brokerId.equals(s(db.find("houses", "id", s(o, "houseid")), "brokerid")) ? 1 : 0;
        }
        return n;
    }

    static JsonObject review(Store db, JsonObject r) {
        JsonObject o = r.deepCopy();
        JsonObject u = db.find("users", "userid", s(r, "createuser"));
        o.addProperty("createusername", s(u, "name"));
        o.addProperty("createuserheadimg", s(u, "headportraitimg"));
        o.addProperty("active", "1");
        return o;
    }

    static void register(Map<String, Handler> r) {
        r.put("GET broker/homePageBroker", q -> {
            boolean broker = q.user != null && "1".equals(s(q.user, "type"));
            List<JsonObject> estates = new ArrayList<>();
            for (JsonObject e : q.db.all("estates")) {
                boolean his = false;
                for (JsonObject h : q.db.where("houses", "realestateid", s(e, "id"))) {
                    his |= s(h, "brokerid").equals(s(q.user, "userid"));
                }
                if (his || !broker) {
                    estates.add(e);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject e : q.page(estates)) {
                list.add(q.db.estate(e));
            }
            JsonArray news = new JsonArray();
            for (JsonObject n : HouseHandlers.newestFirstNews(q.db.where("news", "userType", "1"))) {
                news.add(n);
            }
            List<JsonObject> me = new ArrayList<>();
            me.add(q.user);
            JsonObject o = new JsonObject();
            o.add("banner", q.db.db.get("banners"));
            o.add("brokerInfo", infos(q.db, broker ? me : q.db.brokers()));
            o.add("webNews", news);
            o.add("realEstate", list);
            return o;
        });
        r.put("GET broker/getHouseListByBroker", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : HouseHandlers.newestFirst(q.db.where("houses", "brokerid", q.need("brokerId")))) {
                if (q.p("realEstateId").isEmpty() || q.p("realEstateId").equals(s(h, "realestateid"))) {
                    list.add(h);
                }
            }
            return q.db.houses(q.page(list));
        });
        r.put("GET broker/list", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : q.db.brokers()) {
                JsonObject v = q.db.pub(b);
                if ((q.p("area").isEmpty() || q.p("area").equals(s(v.getAsJsonObject("brokerInfoVo"), "area")))
                        && s(v, "name").contains(q.p("name"))) {
                    v.getAsJsonObject("brokerInfoVo").addProperty("deals", deals(q.db, s(v, "userid")));
                    list.add(v);
                }
            }
            String key = "2".equals(q.p("sort")) ? "deals" : "activity";
            list.sort(Comparator.comparingDouble((JsonObject v) -> -num(s(v.getAsJsonObject("brokerInfoVo"), key))));
            return q.page(list);
        });
        r.put("GET broker/detail", q -> {
            JsonObject b = q.db.get("users", "userid", q.need("brokerId"));
            if (!"1".equals(s(b, "type"))) {
                throw new Api("1", "该用户不是经纪人");
            }
            JsonObject o = q.db.pub(b);
            o.getAsJsonObject("brokerInfoVo").add("mayaHouseEntities",
                    q.db.houses(HouseHandlers.newestFirst(q.db.where("houses", "brokerid", s(b, "userid")))));
            return o;
        });
        r.put("GET broker/reviewList", q -> {
            List<JsonObject> all = HouseHandlers.newestFirst(q.db.where("reviews", "brokerid", q.need("brokerId")));
            int good = 0;
            for (JsonObject x : all) {
                good += num(s(x, "star")) >= 4 ? 1 : 0;
            }
            JsonArray list = new JsonArray();
            for (JsonObject x : q.page(all)) {
                list.add(review(q.db, x));
            }
            JsonObject o = new JsonObject();
            o.addProperty("favorableRate", String.valueOf(all.isEmpty() ? 100 : Math.round(100.0 * good / all.size())));
            o.add("brokerReviewEntityList", list);
            return o;
        });
        r.put("POST broker/submitReview", q -> {
            String parentId = q.need("parentId");
            String brokerId = q.need("brokerId");
            boolean order = "1".equals(q.p("type"));
            JsonObject target = q.db.get(order ? "orders" : "entrusts", "id", parentId);
            String owner = s(target, order ? "userId" : "createuser");
            String done = order ? "13" : "3";
            if (!owner.equals(q.uid()) || !done.contains(s(target, "status"))) {
                throw new Api("1", "当前状态不能评价");
            }
            target.addProperty("status", order ? "4" : "5");
            JsonObject x = new JsonObject();
            x.addProperty("id", q.db.newId());
            x.addProperty("brokerid", brokerId);
            x.addProperty("createuser", q.uid());
            x.addProperty("star", q.need("star"));
            x.addProperty("content", q.p("content"));
            x.addProperty("type", order ? "1" : "0");
            x.addProperty("parentid", parentId);
            x.addProperty("createtime", Store.now());
            q.db.add("reviews", x);
            return null;
        });
    }
}
