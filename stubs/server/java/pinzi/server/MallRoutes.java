// Part of the stand-in for the app's back end, which can't be had: categories, goods by category and group,
// the daily sign-in and its week, the user's profile and statistics, the protocols.
package pinzi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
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
        s.route("mall/getBuyerCenterGoods", req -> Store.page(st.where("goods", "goodsTypeId", req.getString("goodsTypeId")), req));
        // one sign-in a day
        s.route("mall/ClockIn", req -> {
            String userId = HomeRoutes.found(st.find("users", "id", req.getString("userId")), "用户不存在").getString("id");
            String today = LocalDate.now().toString();
            if (st.find("clockIns", "userId", userId, "date", today) != null) throw new Fail("今天已经签到过了");
            JSONObject row = new JSONObject();
            row.put("userId", userId);
            row.put("date", today);
            st.insert("clockIns", row);
            return today;
        });
        // {uId} → this week's days (Monday first) with their points, the user's sign-ins and the streak up to today
        s.route("sales/weeksClockInfo", req -> {
            List<String> days = new ArrayList<>();
            for (JSONObject c : st.where("clockIns", "userId", req.getString("uId"))) days.add(c.getString("date"));
            LocalDate today = LocalDate.now();
            JSONArray week = new JSONArray();
            for (LocalDate d = today.minusDays(today.getDayOfWeek().getValue() - 1); week.size() < 7; d = d.plusDays(1)) {
                week.add(new JSONObject().fluentPut("day", d.getMonthValue() + "." + d.getDayOfMonth())
                        .fluentPut("integral", st.find("clockInPoints", "weekday", d.getDayOfWeek().getValue()).getString("integral"))
                        .fluentPut("isClockIn", days.contains(d.toString()) ? 1 : 0));
            }
            int streak = 0;
            for (LocalDate d = days.contains(today.toString()) ? today : today.minusDays(1); days.contains(d.toString()); d = d.minusDays(1)) streak++;
            return new JSONObject().fluentPut("weeksClockInfo", week).fluentPut("continuousDays", String.valueOf(streak));
        });
        s.route("my/queryMyInfo", req -> {
            JSONObject user = Store.withoutPassword(HomeRoutes.found(st.find("users", "id", req.getString("userId")), "用户不存在"));
            JSONObject coins = st.find("coins", "uId", user.getString("id"));
            user.put("currency", coins == null ? "0" : coins.getString("currency"));
            return user;
        });
        // {uId} → the user's commission by group
        s.route("sales/getMyStatisticsRecord", req -> st.where("statistics", "uId", req.getString("uId")));
        // {type} → the protocol text (5: privacy policy)
        s.route("live/UserProtocol", req -> HomeRoutes.found(st.find("protocols", "type", req.getString("type")), "协议不存在"));
    }
}
