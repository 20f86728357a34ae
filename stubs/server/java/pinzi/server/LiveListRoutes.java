// Part of the stand-in for the app's back end, which can't be had: live lists, follows, collections, anchor goods,
// gifts received, heart-coin balance, withdraw info and withdrawals, coin combos and top-up orders (data: data/live.json).
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveListRoutes {
    public static void register(StubServer s) {
        Store st = s.store();
        // {type 1 on now / 4 ended, uId, pageNo, pageSize} → lives of that state, each with the user's isCollect
        s.route("live/getLiveList", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject live : st.where("lives", "state", req.getString("type"))) {
                JSONObject row = live.clone();
                row.put("isCollect", st.find("collects", "uId", req.getString("uId"), "lId", live.getString("id")) == null ? 0 : 1);
                out.add(row);
            }
            return Store.page(out, req);
        });
        s.route("live/getRecommendLiveList", req -> Store.page(st.where("lives", "state", 1), req));
        // {uId, pageNo, pageSize} → the user's collected replays
        s.route("live/getLiveCollectList", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : st.where("collects", "uId", req.getString("uId"))) {
                JSONObject live = st.find("lives", "id", c.getString("lId"));
                if (live != null) out.add(live);
            }
            return Store.page(out, req);
        });
        // {lId, uId, status 1 collect / other cancel}
        s.route("live/liveCollect", req -> {
            JSONObject c = st.find("collects", "uId", req.getString("uId"), "lId", req.getString("lId"));
            if ("1".equals(req.getString("status"))) {
                if (c == null) st.insert("collects", new JSONObject().fluentPut("uId", req.getString("uId")).fluentPut("lId", req.getString("lId")));
            } else if (c != null) {
                st.table("collects").remove(c);
            }
            return "操作成功";
        });
        // {uId, pageNo, pageSize} → the users the user follows: {id, uName, headImg}
        s.route("live/getUserFocus", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : st.where("follows", "uId", req.getString("uId"))) {
                JSONObject user = st.find("users", "id", f.getString("followuId"));
                if (user != null) out.add(new JSONObject().fluentPut("id", user.getString("id"))
                        .fluentPut("uName", user.getString("name")).fluentPut("headImg", user.getString("headImg")));
            }
            return Store.page(out, req);
        });
        // {followuId, uId, type 1 follow / 2 unfollow}
        s.route("live/followUser", req -> {
            JSONObject f = st.find("follows", "uId", req.getString("uId"), "followuId", req.getString("followuId"));
            if (req.getIntValue("type") == 1) {
                if (f == null) st.insert("follows", new JSONObject().fluentPut("uId", req.getString("uId")).fluentPut("followuId", req.getString("followuId")));
            } else {
                if (f == null) throw new Fail("未关注该用户");
                st.table("follows").remove(f);
            }
            return "操作成功";
        });
        s.route("live/getLiveClassify", req -> st.table("liveClassify"));
        // {uId, pageNo, pageSize} → the anchor's goods to choose from
        s.route("live/getAnchorGoodsList", req -> Store.page(st.where("anchorGoods", "auId", req.getString("uId")), req));
        // {auId} → the anchor's goods on the live (on shelf)
        s.route("live/getLiveGoods", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : st.where("anchorGoods", "auId", req.getString("auId"))) {
                if (g.getIntValue("onShelf") == 1) out.add(g);
            }
            return out;
        });
        // {auId, agIds, type 1 off shelf / 2 not featured / 3 featured}
        s.route("live/offShelves", req -> {
            for (JSONObject g : goods(st, req.getString("auId"), req.get("agIds"))) {
                int type = req.getIntValue("type");
                if (type == 1) g.put("onShelf", 0);
                g.put("isRecommend", type == 3 ? 1 : 0);
            }
            return null;
        });
        // {auId, liveGoodsIds, recommendGoodsIds} (comma-separated) → those goods on shelf, featured as chosen
        s.route("live/updateLiveGoods", req -> {
            putOnShelf(st, req.getString("auId"), req.get("liveGoodsIds"), req.get("recommendGoodsIds"));
            return null;
        });
        // {lId} → gifts received in the live, one row a gift: {giftName, giftImg, giftCount}
        s.route("live/getAnchorGift", req -> {
            Map<String, JSONObject> byGift = new LinkedHashMap<>();
            for (JSONObject r : st.where("giftRecords", "lId", req.getString("lId"))) {
                JSONObject gift = st.find("gifts", "id", r.getString("gId"));
                JSONObject row = byGift.computeIfAbsent(r.getString("gId"), k -> new JSONObject()
                        .fluentPut("giftName", gift.getString("giftName")).fluentPut("giftImg", gift.getString("giftImg")).fluentPut("giftCount", 0));
                row.put("giftCount", row.getIntValue("giftCount") + r.getIntValue("gCount"));
            }
            return new ArrayList<>(byGift.values());
        });
        // {lId} → senders ranked by the coins they gave: {uName, headImg, currency}
        s.route("live/getAnchorGiftList", req -> {
            Map<String, JSONObject> byUser = new LinkedHashMap<>();
            for (JSONObject r : st.where("giftRecords", "lId", req.getString("lId"))) {
                JSONObject user = st.find("users", "id", r.getString("uId"));
                JSONObject row = byUser.computeIfAbsent(r.getString("uId"), k -> new JSONObject()
                        .fluentPut("uName", user.getString("name")).fluentPut("headImg", user.getString("headImg")).fluentPut("currency", 0));
                row.put("currency", row.getIntValue("currency") + r.getIntValue("gCount") * st.find("gifts", "id", r.getString("gId")).getIntValue("value"));
            }
            List<JSONObject> out = new ArrayList<>(byUser.values());
            out.sort((a, b) -> b.getIntValue("currency") - a.getIntValue("currency"));
            return out;
        });
        // {uId} → {currency, money: what the coins are worth, scoreRMB yuan = scoreCurrency coins}
        s.route("live/getUserWithdrawInfo", req -> {
            JSONObject rate = st.table("coinRate").getJSONObject(0);
            int currency = st.coins(req.getString("uId")).getIntValue("currency");
            return new JSONObject().fluentPut("currency", currency)
                    .fluentPut("money", currency * rate.getDoubleValue("scoreRMB") / rate.getIntValue("scoreCurrency"))
                    .fluentPut("scoreRMB", rate.get("scoreRMB")).fluentPut("scoreCurrency", rate.get("scoreCurrency"));
        });
        // {uId, type, money yuan} → a withdrawal request; the coins it takes go at the rate above
        s.route("live/userWithdraw", req -> {
            JSONObject rate = st.table("coinRate").getJSONObject(0);
            int coins = new BigDecimal(req.getString("money")).multiply(new BigDecimal(rate.getString("scoreCurrency")))
                    .divide(new BigDecimal(rate.getString("scoreRMB")), 0, RoundingMode.CEILING).intValue();
            JSONObject balance = st.coins(req.getString("uId"));
            if (coins > balance.getIntValue("currency")) throw new Fail("心币余额不足");
            balance.put("currency", balance.getIntValue("currency") - coins);
            return st.insert("withdrawals", new JSONObject().fluentPut("uId", req.getString("uId")).fluentPut("type", req.getString("type"))
                    .fluentPut("money", req.getString("money")).fluentPut("currency", coins)).getString("id");
        });
        s.route("live/getCurrencyComboInfo", req -> st.table("coinRate").getJSONObject(0).clone()
                .fluentPut("currencyCombo", st.table("coinCombos")));
        // {uId, comboId, money, type, platform} → an order; the coins arrive only when billing says it was paid
        s.route("live/payCurrency", req -> {
            JSONObject combo = st.find("coinCombos", "id", req.getString("comboId"));
            if (combo == null) throw new Fail("充值套餐不存在");
            JSONObject order = st.insert("coinOrders", new JSONObject().fluentPut("uId", req.getString("uId"))
                    .fluentPut("comboId", combo.getString("id")).fluentPut("money", req.getString("money")).fluentPut("paid", false));
            if (!Billing.Provider.current.paid(order)) throw new Fail("支付未完成，心币未到账");
            order.put("paid", true);
            JSONObject balance = st.coins(req.getString("uId"));
            balance.put("currency", balance.getIntValue("currency") + combo.getIntValue("scoreCurrency"));
            return order.getString("id");
        });
    }

    /** Puts the anchor's goods of liveGoodsIds on the shelf, featured when among recommendGoodsIds (also when a live starts). */
    static void putOnShelf(Store st, String auId, Object liveGoodsIds, Object recommendGoodsIds) {
        List<String> featured = ids(recommendGoodsIds);
        for (JSONObject g : goods(st, auId, liveGoodsIds)) {
            g.put("onShelf", 1);
            g.put("isRecommend", featured.contains(g.getString("agId")) ? 1 : 0);
        }
    }

    /** The anchor's goods among agIds. */
    private static List<JSONObject> goods(Store st, String auId, Object agIds) {
        List<String> ids = ids(agIds);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : st.where("anchorGoods", "auId", auId)) {
            if (ids.contains(g.getString("agId"))) out.add(g);
        }
        return out;
    }

    /** Ids sent as one comma-separated string or as a list. */
    private static List<String> ids(Object value) {
        List<String> ids = new ArrayList<>();
        if (value instanceof List) {
            for (Object id : (List<?>) value) ids.add(String.valueOf(id));
        } else if (value != null) {
            ids.addAll(Arrays.asList(value.toString().split(",")));
        }
        return ids;
    }
}
