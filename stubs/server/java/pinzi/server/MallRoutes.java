// Part of the stand-in for the app's back end, which can't be had: categories, goods by category and group,
// and the daily sign-in.
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

public class MallRoutes {
    public static void register(StubServer s) {
        Store st = s.store();
        // the categories of the asked groups ("0,1" = the platform's own)
        s.route("mall/getGoodsType", req -> {
            List<String> groups = Arrays.asList(String.valueOf(req.getString("groupId")).split(","));
            return HomeRoutes.rows(st, "goodsTypes", t -> groups.contains(t.getString("groupId")));
        });
        s.route("mall/getBuyerCenterGoods", req -> HomeRoutes.page(req, st.where("goods", "goodsTypeId", req.getString("goodsTypeId"))));
        // one sign-in a day
        s.route("mall/ClockIn", req -> {
            String userId = HomeRoutes.found(st.find("users", "id", req.getString("userId")), "用户不存在").getString("id");
            String today = LocalDate.now().toString();
            for (JSONObject c : st.where("clockIns", "userId", userId)) {
                if (today.equals(c.getString("date"))) throw new Fail("今天已经签到过了");
            }
            JSONObject row = new JSONObject();
            row.put("userId", userId);
            row.put("date", today);
            st.insert("clockIns", row);
            return today;
        });
    }
}
