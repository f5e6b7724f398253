// Stand-in for the app's backend: UserApi (accounts, SMS codes, passwords, third-party binding) and file upload.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import backend.BackendServer.Api;
import backend.BackendServer.Handler;

import static backend.Store.s;

final class UserHandlers {

    private UserHandlers() {
    }

    /** The user field that keeps the account id of a third-party login type (31 WeChat, 32 Weibo, 33 QQ). */
    private static String thirdField(String openType) {
        return "31".equals(openType) ? "weixinacc" : "32".equals(openType) ? "xinlacc" : "qqacc";
    }

    private static JsonObject newUser(Store db, String mobile, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("userid", db.newId());
        u.addProperty("mobile", mobile);
        u.addProperty("name", name.isEmpty() ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : name);
        u.addProperty("type", "0");
        u.addProperty("status", "1");
        u.addProperty("stars", "5");
        u.addProperty("createtime", Store.now());
        db.add("users", u);
        return u;
    }

    static void register(Map<String, Handler> r) {
        r.put("POST user/getMobileCode", q -> {
            String mobile = q.need("mobile");
            JsonObject u = q.db.find("users", "mobile", mobile);
            if ("1".equals(q.p("type")) && u != null) {
                throw new Api("1", "该手机号已注册");
            }
            if ("2".equals(q.p("type")) && u == null) {
                throw new Api("1", "该手机号未注册");
            }
            String code = String.format("%06d", q.db.random.nextInt(1000000));
            q.db.smsCodes.put(mobile, code);
            // No text message is sent here; the code is only printed to standard output, so
            // whoever registers must read it from the server log.
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return null;
        });
        r.put("POST user/register", q -> {
            String mobile = q.need("mobile");
            if (q.db.find("users", "mobile", mobile) != null) {
                throw new Api("1", "该手机号已注册");
            }
            String password = q.need("password");
            q.db.checkCode(mobile, q.p("msgcode"));
            JsonObject u = newUser(q.db, mobile, "");
            u.addProperty("password", password);
            return q.db.login(u);
        });
        r.put("POST user/login", q -> {
            String account = q.need("mobile");
            boolean broker = "2".equals(q.p("type"));
            for (JsonObject u : q.db.all("users")) {
                boolean match = broker ? "1".equals(s(u, "type")) && (account.equals(s(u, "username")) || account.equals(s(u, "mobile")))
                        : account.equals(s(u, "mobile"));
                if (match && !q.p("password").isEmpty() && q.p("password").equals(s(u, "password"))) {
                    return q.db.login(u);
                }
            }
            throw new Api("1", "账号或密码错误");
        });
        r.put("POST user/findUserDetail", q -> {
            JsonObject u = q.db.get("users", "userid", q.need("userid"));
            return u == q.user ? u.deepCopy() : q.db.pub(u);
        });
        r.put("POST user/updateUserInfo", q -> {
            JsonObject me = q.user();
            if (!q.p("headportraitimg").isEmpty()) {
                me.addProperty("headportraitimg", q.p("headportraitimg"));
            }
            if (!q.p("name").isEmpty()) {
                me.addProperty("name", q.p("name"));
            }
            return me.deepCopy();
        });
        r.put("POST user/pwdForget", q -> {
            JsonObject u = q.db.find("users", "mobile", q.need("mobile"));
            if (u == null) {
                throw new Api("1", "该手机号未注册");
            }
            String password = q.need("newPassword");
            q.db.checkCode(s(u, "mobile"), q.p("msgcode"));
            u.addProperty("password", password);
            return "密码设置成功";
        });
        r.put("POST user/pwdUpdate", q -> {
            JsonObject me = q.user();
            if (!q.p("id").equals(s(me, "userid"))) {
                throw new Api("1", "只能修改自己的密码");
            }
            if (!q.p("oldPassword").equals(s(me, "password"))) {
                throw new Api("1", "原密码错误");
            }
            if (!q.need("newPassword").equals(q.p("confirmPassword"))) {
                throw new Api("1", "两次输入的新密码不一致");
            }
            me.addProperty("password", q.p("newPassword"));
            return null;
        });
        r.put("POST user/findUserByThreeAccont", q -> {
            JsonObject u = q.db.find("users", thirdField(q.p("openType")), q.need("openId"));
            return u == null ? null : q.db.login(u);
        });
        r.put("POST user/saveThreeAccount", q -> {
            String mobile = q.need("mobile");
            q.db.checkCode(mobile, q.p("msgcode"));
            JsonObject u = q.db.find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(q.db, mobile, q.p("userName"));
                u.addProperty("headportraitimg", q.p("photo"));
            }
            String[][] ids = {{"thridQq", "33"}, {"thridWchat", "31"}, {"thridWeibo", "32"}};
            for (String[] id : ids) {
                if (!q.p(id[0]).isEmpty()) {
                    u.addProperty(thirdField(id[1]), q.p(id[0]));
                }
            }
            return q.db.login(u);
        });
        r.put("POST fileUpload", q -> {
            q.user();
            if (q.file == null) {
                throw new Api("1", "没有文件");
            }
            int dot = q.fileName.lastIndexOf('.');
            String name = q.p("type") + "-" + q.db.newId() + (dot < 0 ? "" : q.fileName.substring(dot));
            q.db.files.put(name, q.file);
            return "http://" + q.host + BackendServer.ROOT + "files/" + name;
        });
    }
}
