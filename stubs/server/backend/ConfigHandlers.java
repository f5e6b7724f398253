// Stand-in for the app's backend: ConfigApi (version, clauses, feedback, messages) and the mortgage tools of HouseApi.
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

final class ConfigHandlers {

    private ConfigHandlers() {
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Month table of a loan of amount over n months at monthly rate r: equal instalments or equal principal. */
    static JsonObject plan(double amount, int n, double r, boolean equalPrincipal) {
        double instalment = r == 0 ? amount / n : amount * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
        double balance = amount;
        double total = 0;
        JsonArray months = new JsonArray();
        for (int i = 1; i <= n; i++) {
            double interest = balance * r;
            double principal = equalPrincipal ? amount / n : instalment - interest;
            balance -= principal;
            total += principal + interest;
            JsonObject m = new JsonObject();
            m.addProperty("monthNumber", String.valueOf(i));
            m.addProperty("monthMoney", money(principal + interest));
            m.addProperty("monthInterest", money(interest));
            m.addProperty("monthPrincipal", money(principal));
            months.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("months", String.valueOf(n));
        o.addProperty("totalMoney", money(total));
        o.addProperty("interest", money(total - amount));
        if (equalPrincipal) {
            o.addProperty("firstMonthMoney", money(amount / n + amount * r));
            o.addProperty("decreaseMonthMoney", money(amount / n * r));
        } else {
            o.addProperty("preLoan", money(instalment));
        }
        o.add("monthlySupplyDetailList", months);
        return o;
    }

    private static JsonObject message(Store db, String id, String uid) {
        JsonObject m = db.get("messages", "messageid", id);
        if (!s(m, "targetuserid").equals(uid)) {
            throw new Api("1", "无权查看该消息");
        }
        return m;
    }

    static void register(Map<String, Handler> r) {
        r.put("GET cfg/findNewInfVersionInfo", q -> {
            List<JsonObject> list = q.db.where("versions", "device", q.need("device"));
            if (list.isEmpty()) {
                throw new Api("1", "暂无版本信息");
            }
            list.sort(Comparator.comparingDouble((JsonObject v) -> -num(s(v, "versioncode"))));
            return list.get(0);
        });
        r.put("POST cfg/findInfClauseInfoList", q -> q.db.where("clauses", "clausetype", q.need("clausetype")));
        r.put("POST cfg/userFeedback", q -> {
            JsonObject f = new JsonObject();
            f.addProperty("userid", q.uid());
            f.addProperty("feedbackcontent", q.need("feedbackcontent"));
            f.addProperty("feedbackfsource", q.p("feedbackfsource"));
            f.addProperty("createtime", Store.now());
            q.db.add("feedback", f);
            return "提交成功";
        });
        r.put("POST cfg/messagetList", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : q.db.where("messages", "targetuserid", q.uid())) {
                if (q.p("messagetype").isEmpty() || q.p("messagetype").equals(s(m, "messagetype"))) {
                    list.add(m);
                }
            }
            list.sort(Comparator.comparing((JsonObject m) -> s(m, "createtime")).reversed());
            return q.page(list);
        });
        r.put("POST cfg/messageDetail", q -> {
            JsonObject m = message(q.db, q.need("messageId"), q.uid());
            m.addProperty("status", 1);
            return m;
        });
        r.put("POST cfg/messageCount", q -> {
            int unread = 0;
            for (JsonObject m : q.db.where("messages", "targetuserid", q.uid())) {
                unread += "0".equals(s(m, "status")) ? 1 : 0;
            }
            return unread;
        });
        r.put("GET mortgageCalculation/show", q -> q.db.db.get("mortgage"));
        r.put("POST mortgageCalculation/submit", q -> {
            double amount = num(q.p("price"));
            int months = (int) Math.round(num(q.p("year")) * 12);
            double rate = num(q.p("rate")) / 100 / 12;
            if (amount <= 0 || months <= 0 || rate < 0) {
                throw new Api("1", "请输入正确的贷款金额、年限和利率");
            }
            JsonArray a = new JsonArray();
            a.add(plan(amount, months, rate, false));
            a.add(plan(amount, months, rate, true));
            return a;
        });
        r.put("POST mortgageCalculation/taxInfoSubmit", q -> {
            JsonObject t = new JsonObject();
            for (Map.Entry<String, String> p : q.params.entrySet()) {
                t.addProperty(p.getKey(), p.getValue());
            }
            t.addProperty("userid", q.uid());
            t.addProperty("createtime", Store.now());
            q.db.add("taxInfos", t);
            return null;
        });
    }
}
