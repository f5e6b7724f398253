// Stand-in for the app's backend: EntrustApi (owner entrusts, find-house requests, grab orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Api;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;

import static backend.Store.s;

/** Entrust status: 0/1 open, 2 taken by a broker, 3 completed, 4 cancelled, 5 rated. */
final class EntrustHandlers {

    private EntrustHandlers() {
    }

    static JsonObject entrust(Store db, JsonObject e) {
        JsonObject o = e.deepCopy();
        o.add("createUserEntity", db.user(s(e, "createuser")));
        o.addProperty("userId", s(e, "createuser"));
        JsonObject broker = db.user(s(e, "brokerid"));
        if (broker != null) {
            o.addProperty("brokername", s(broker, "name"));
            o.addProperty("brokerHeadImg", s(broker, "headportraitimg"));
            o.addProperty("brokermobile", s(broker, "mobile"));
            o.add("brokerEntity", broker.get("brokerInfoVo"));
        }
        JsonArray reviews = new JsonArray();
        for (JsonObject r : db.where("reviews", "parentid", s(e, "id"))) {
            if ("0".equals(s(r, "type"))) {
                reviews.add(BrokerHandlers.review(db, r));
            }
        }
        o.add("mayaBrokerReviewEntityList", reviews);
        return o;
    }

    private static JsonObject grab(Store db, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.add("entrustVo", entrust(db, db.get("entrusts", "id", s(g, "entrustid"))));
        return o;
    }

    private static JsonObject myGrab(Req q) {
        JsonObject g = q.db.get("grabs", "id", q.need("gradOrderId"));
        if (!s(g, "brokerid").equals(s(q.broker(), "userid"))) {
            throw new Api("1", "不是您的抢单");
        }
        return g;
    }

    /** A new entrust of the caller; areaId is a street (or district) of the filter data. */
    private static String create(Req q, String category) {
        JsonObject street = q.db.find("streets", "id", q.p("areaId"));
        JsonObject acreage = HouseHandlers.option(q.db, "acreageList", "id", q.p("acreageId"));
        JsonObject e = new JsonObject();
        e.addProperty("id", q.db.newId());
        e.addProperty("createuser", q.uid());
        e.addProperty("category", category);
        e.addProperty("type", q.need("type"));
        e.addProperty("name", q.need("name"));
        e.addProperty("mobile", q.need("mobile"));
        e.addProperty("housename", q.p("houseName"));
        e.addProperty("houseno", q.p("houseNo"));
        e.addProperty("area", s(q.db.district(q.p("areaId")), "name"));
        e.addProperty("address", s(street, "name"));
        e.addProperty("acreage", s(acreage, "name"));
        e.addProperty("price", q.p("price"));
        e.addProperty("remark1", q.p("remarks"));
        e.addProperty("status", "0");
        e.addProperty("createtime", Store.now());
        q.db.add("entrusts", e);
        return "提交成功";
    }

    static void register(Map<String, Handler> r) {
        r.put("GET entrust/gradOrderList", q -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject e : HouseHandlers.newestFirst(q.db.all("entrusts"))) {
                if ("01".contains(s(e, "status")) && !s(e, "createuser").equals(s(q.broker(), "userid"))) {
                    open.add(entrust(q.db, e));
                }
            }
            return q.page(open);
        });
        r.put("POST entrust/gradOrderSubmit", q -> {
            JsonObject e = q.db.get("entrusts", "id", q.need("entrustId"));
            String me = s(q.broker(), "userid");
            if (!"01".contains(s(e, "status"))) {
                throw new Api("505", "该委托已被抢或已关闭");
            }
            e.addProperty("status", "2");
            e.addProperty("brokerid", me);
            JsonObject g = new JsonObject();
            g.addProperty("id", q.db.newId());
            g.addProperty("brokerid", me);
            g.addProperty("entrustid", s(e, "id"));
            g.addProperty("active", "1");
            g.addProperty("createtime", Store.now());
            q.db.add("grabs", g);
            return null;
        });
        r.put("GET entrust/showEntrustList", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : HouseHandlers.newestFirst(q.db.where("entrusts", "createuser", q.uid()))) {
                if (s(e, "category").equals(q.p("category"))) {
                    list.add(entrust(q.db, e));
                }
            }
            return q.page(list);
        });
        r.put("POST entrust/submitFindHouse", q -> {
            JsonObject price = HouseHandlers.option(q.db, "priceZuList", "id", q.p("priceId"));
            q.params.put("price", s(price != null ? price : HouseHandlers.option(q.db, "priceShouList", "id", q.p("priceId")), "name"));
            return create(q, "0");
        });
        r.put("POST entrust/subEntrust", q -> create(q, "1"));
        r.put("GET entrust/myGradOrderList", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : HouseHandlers.newestFirst(q.db.where("grabs", "brokerid", s(q.broker(), "userid")))) {
                list.add(grab(q.db, g));
            }
            return q.page(list);
        });
        r.put("GET entrust/entrustArea", q -> {
            JsonObject options = q.db.db.getAsJsonObject("options");
            JsonObject o = new JsonObject();
            o.add("areaList", q.db.db.get("streets"));
            o.add("acreageList", options.get("acreageList"));
            o.add("priceZuList", options.get("priceZuList"));
            o.add("priceShouList", options.get("priceShouList"));
            return o;
        });
        r.put("GET entrust/brokerComplete", q -> {
            JsonObject e = q.db.get("entrusts", "id", s(myGrab(q), "entrustid"));
            if (!"2".equals(s(e, "status"))) {
                throw new Api("1", "该委托不能完成");
            }
            e.addProperty("status", "3");
            return null;
        });
        r.put("GET entrust/entrustDetail", q -> {
            q.user();
            return entrust(q.db, q.db.get("entrusts", "id", q.need("entrustId")));
        });
        r.put("GET entrust/getGradOrderInfo", q -> grab(q.db, myGrab(q)));
        r.put("POST entrust/cancelEntrust", q -> {
            JsonObject e = q.db.get("entrusts", "id", q.need("entrustId"));
            if (!s(e, "createuser").equals(q.uid()) || !"01".contains(s(e, "status"))) {
                throw new Api("1", "该委托不能取消");
            }
            e.addProperty("status", "4");
            return null;
        });
    }
}
