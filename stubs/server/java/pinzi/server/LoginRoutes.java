// Part of the stand-in for the app's back end, which can't be had: the login call.
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

public class LoginRoutes {
    public static void register(StubServer s) {
        // body {"phone","password"} → the user without the password
        s.route("user/login", req -> {
            JSONObject user = s.store().find("users", "phone", req.getString("phone"));
            if (user == null || !user.getString("password").equals(req.getString("password"))) {
                throw new Fail("账号或密码错误");
            }
            return Store.withoutPassword(user);
        });
    }
}
