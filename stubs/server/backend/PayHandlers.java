// Stand-in for the app's backend: earnest-money orders (HouseApi, EntrustApi.getMyOrderDetail) and PayApi.
package backend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.Api;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;

import static backend.Store.s;

/**
 * Order status: 0 unpaid, 1/3 paid (to rate), 4 done, 5 expired, 7 payment failed. No payment service
 * answers here, so the server never sees a payment and orders stay unpaid.
 */
final class PayHandlers {

    private PayHandlers() {
    }

    private static JsonObject order(Store db, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject house = db.get("houses", "id", s(o, "houseid"));
        v.addProperty("brokerId", s(house, "brokerid"));
        v.add("mayaHouseEntity", db.house(house));
        v.add("createUserEntity", db.user(s(o, "userId")));
        v.add("houseBrokerUserEntity", db.user(s(house, "brokerid")));
        return v;
    }

    private static boolean sees(Req q, JsonObject o) {
        return q.uid().equals(s(o, "userId")) || q.uid().equals(s(q.db.find("houses", "id", s(o, "houseid")), "brokerid"));
    }

    private static JsonObject mine(Req q, String key, String value) {
        JsonObject o = q.db.get("orders", key, value);
        if (!q.uid().equals(s(o, "userId")) || "1".equals(s(o, "delFlag"))) {
            throw new Api("1", "订单不存在");
        }
        return o;
    }

    private static JsonObject payable(Req q) {
        JsonObject o = mine(q, "orderno", q.need("orderno"));
        if (!"0".equals(s(o, "status"))) {
            throw new Api("1", "订单不是待支付状态");
        }
        return o;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(Map<String, Handler> r) {
        r.put("POST house/placeOrder", q -> {
            JsonObject house = q.db.get("houses", "id", q.need("houseId"));
            if ("1".equals(s(q.user(), "type"))) {
                throw new Api("1", "经纪人不能预定房源");
            }
            for (JsonObject o : q.db.where("orders", "userId", q.uid())) {
                if (s(o, "houseid").equals(s(house, "id")) && "0".equals(s(o, "status")) && "0".equals(s(o, "delFlag"))) {
                    return o.deepCopy();
                }
            }
            JsonObject o = new JsonObject();
            int id = q.db.newId();
            o.addProperty("id", id);
            o.addProperty("orderno", "RS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
            o.addProperty("houseid", s(house, "id"));
            o.addProperty("userId", q.uid());
            o.addProperty("payprice", s(house, "earnestmoney"));
            o.addProperty("status", "0");
            o.addProperty("delFlag", "0");
            o.addProperty("createtime", Store.now());
            q.db.add("orders", o);
            return o.deepCopy();
        });
        r.put("POST house/checkPayBefore", q -> {
            if (!"0".equals(s(mine(q, "id", q.need("orderId")), "status"))) {
                throw new Api("1", "订单已失效");
            }
            return null;
        });
        r.put("GET house/myOrder", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : HouseHandlers.newestFirst(q.db.all("orders"))) {
                if ("0".equals(s(o, "delFlag")) && ("1".equals(s(q.user(), "type"))
                        ? q.uid().equals(s(q.db.find("houses", "id", s(o, "houseid")), "brokerid")) : q.uid().equals(s(o, "userId")))) {
                    list.add(order(q.db, o));
                }
            }
            return q.page(list);
        });
        r.put("POST house/deleteOrder", q -> {
            JsonObject o = mine(q, "id", q.need("orderId"));
            if (!"457".contains(s(o, "status"))) {
                throw new Api("1", "该订单不能删除");
            }
            o.addProperty("delFlag", "1");
            return null;
        });
        r.put("GET house/myOrderDetail", q -> {
            JsonObject o = q.db.get("orders", "orderno", q.need("orderId"));
            if (!sees(q, o)) {
                throw new Api("1", "订单不存在");
            }
            return order(q.db, o);
        });
        r.put("GET house/checkUserPaySuccess", q -> "134".contains(s(mine(q, "orderno", q.need("orderId")), "status")) ? "yes" : "no");
        r.put("POST wxpay/getPayParams", q -> {
            JsonObject o = payable(q);
            Map<String, String> p = new TreeMap<>();
            p.put("appid", "YOUR_WECHAT_APP_ID");
            p.put("partnerid", "YOUR_WECHAT_MCH_ID");
            // No request goes to WeChat Pay here: the prepay id is just the order number with a wx
            // prefix, while WeChat Pay gives out prepay ids only in answer to its unified order
            // request.
            p.put("prepayid", "wx" + s(o, "orderno"));
            p.put("noncestr", md5(s(o, "orderno") + System.nanoTime()).substring(0, 16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("package", "Sign=WXPay");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            JsonObject v = new JsonObject();
            v.addProperty("appid", p.get("appid"));
            v.addProperty("partnerid", p.get("partnerid"));
            v.addProperty("prepayid", p.get("prepayid"));
            v.addProperty("nonceStr", p.get("noncestr"));
            v.addProperty("timeStamp", p.get("timestamp"));
            v.addProperty("package", p.get("package"));
            // The sign is the uppercase MD5 of the key-sorted pairs, each followed by '&', with no
            // merchant API key added, although WeChat Pay's MD5 signing appends one.
            v.addProperty("sign", md5(text.toString()));
            return v;
        });
        r.put("POST alipay/getPayParams", q -> {
            JsonObject o = payable(q);
            String biz = "{\"out_trade_no\":\"" + s(o, "orderno") + "\",\"total_amount\":\"" + s(o, "payprice")
                    + "\",\"subject\":\"诚意金\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            // The order string has no sign or sign_type field, which Alipay's app payment requires
            // from a real server before it accepts an order.
            return "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&timestamp=" + enc(Store.now()) + "&version=1.0";
        });
        Handler sync = q -> {
            if (!"134".contains(s(mine(q, "orderno", q.need("orderno")), "status"))) {
                throw new Api("1", "未收到支付结果，订单尚未支付");
            }
            return null;
        };
        r.put("GET wxpay/payNotifyByAppSync", sync);
        r.put("GET alipay/payNotifyByAppSync", sync);
    }
}
