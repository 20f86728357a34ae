// Part of the stand-in for the app's back end, which can't be had: the home tab's calls (banners, activities,
// news, flash sale, recommendations, goods detail and search, system messages with their read state).
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class HomeRoutes {
    public static void register(StubServer s) {
        Store st = s.store();
        // banners of the asked state (3: home banner)
        s.route("home/StartPage", req -> st.where("banners", "state", req.getString("state")));
        s.route("home/ClickByPageId", req -> {
            JSONObject banner = found(st.find("banners", "id", req.getString("id")), "轮播图不存在");
            banner.put("clicks", banner.getIntValue("clicks") + 1);
            return null;
        });
        s.route("home/SeckillPrefecture", req -> {
            JSONObject out = new JSONObject();
            out.put("timeKillGoods", Store.page(rows(st, "goods", g -> g.getDoubleValue("seckillPrice") > 0), req));
            out.put("endTime", st.table("seckill").isEmpty() ? null : st.table("seckill").getJSONObject(0).getLong("endTime"));
            return out;
        });
        // type 1 popular (by sales), 2 with commission, 3 new goods
        s.route("home/Recommend", req -> Store.page(recommend(st, req.getIntValue("type")), req));
        s.route("home/ReturnCommission", req -> Store.page(recommend(st, 2), req));
        s.route("home/RecommendNews", req -> Store.page(recommend(st, 3), req));
        s.route("home/GoodsDetail", req -> found(st.find("goods", "id", req.getString("goodsId")), "商品不存在"));
        // {agId, uId} → the live goods (data: the live lists' anchorGoods)
        s.route("live/getGoodsDetailLive", req -> found(st.find("anchorGoods", "agId", req.getString("agId")), "商品不存在"));
        s.route("home/SearchGoods", req -> rows(st, "goods", g -> Store.contains(g.getString("name"), req.getString("content"))));
        s.route("home/getActivityList", req -> Store.page(rows(st, "activities", g -> true), req));
        s.route("home/getActivityDetail", req -> found(st.find("activities", "id", req.getString("id")), "活动不存在"));
        s.route("home/getInformationList", req -> Store.page(rows(st, "news", g -> true), req));
        s.route("home/getInformationDetail", req -> found(st.find("news", "id", req.getString("id")), "资讯不存在"));
        // the user's messages, newest first
        s.route("home/SystemInformation", req -> {
            List<JSONObject> rows = st.where("messages", "userId", req.getString("userId"));
            rows.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            return Store.page(rows, req);
        });
        // type 1 marks the user's messages read; 2 counts the unread ones
        s.route("home/MessageRead", req -> {
            int unread = 0;
            for (JSONObject m : st.where("messages", "userId", req.getString("userId"))) {
                if (req.getIntValue("type") == 1) m.put("isRead", 1);
                if (m.getIntValue("isRead") == 0) unread++;
            }
            return unread;
        });
    }

    static JSONObject found(JSONObject row, String msg) {
        if (row == null) throw new Fail(msg);
        return row;
    }

    static List<JSONObject> rows(Store st, String table, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : st.table(table)) {
            if (test.test((JSONObject) o)) rows.add((JSONObject) o);
        }
        return rows;
    }

    private static List<JSONObject> recommend(Store st, int type) {
        if (type == 2) return rows(st, "goods", g -> g.getDoubleValue("commission") > 0);
        if (type == 3) return rows(st, "goods", g -> g.getIntValue("isNew") == 1);
        List<JSONObject> rows = rows(st, "goods", g -> true);
        rows.sort(Comparator.comparing((JSONObject g) -> g.getIntValue("sales")).reversed());
        return rows;
    }
}
