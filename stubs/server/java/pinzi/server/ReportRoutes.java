// Part of the stand-in for the app's back end, which can't be had: the sales reports and records calls —
// daily and weekly reports with their replies, store credit sales, orders (with an online order's detail and
// logistics), store goods and store displays; kept per salesman, filtered by name and date, paged.
package pinzi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportRoutes {
    public static void register(StubServer s) {
        Store store = s.store();
        // daily reports: body DayReportVo; the writer (createId) is the salesman the list asks for
        s.route("sales/addDaily", req -> add(store, "dailyReports", req.fluentPut("reportList", new JSONArray()), "createId"));
        s.route("sales/dailyInfo", req -> mine(store, "dailyReports", req, "dailyDate", req.getString("dailyDate")));
        s.route("sales/dailyReport", req -> reply(store, "dailyReports", req.getString("dailyId"), req));
        // weekly reports: written on a day, listed for every day of its week (Monday to Sunday)
        s.route("sales/addWeekly", req -> add(store, "weeklyReports", req.fluentPut("reportList", new JSONArray()), "createId"));
        s.route("sales/weeklyInfo", req -> {
            LocalDate monday = LocalDate.parse(req.getString("weeklyDate")).with(DayOfWeek.MONDAY);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject row : mine(store, "weeklyReports", req, null, null)) {
                LocalDate day = LocalDate.parse(Store.day(row.get("createTime")));
                if (!day.isBefore(monday) && day.isBefore(monday.plusDays(7))) out.add(row);
            }
            return out;
        });
        s.route("sales/weeklyReport", req -> reply(store, "weeklyReports", req.getString("weeklyId"), req));
        // credit sales, store goods, store displays: body ProductOpenVo {salesmanId, name, startDate, endDate, pageNo, pageSize}
        s.route("sales/getFinancialDisplay", req -> page(store, "credits", req, "terminalName", "sellOnCreditStartTime",
                "sellOnCreditProductList"));
        s.route("sales/addFinancialDisplay", req -> add(store, "credits", req, "salesmanId"));
        s.route("sales/editFinancialDisplay", req -> edit(store, "credits", req));
        s.route("sales/getStoreGoods", req -> page(store, "storeGoods", req, "terName", "createTime", "replenishProductList"));
        s.route("sales/addStoreGoods", req -> add(store, "storeGoods", req, "salesmanId"));
        s.route("sales/editStoreGoods", req -> edit(store, "storeGoods", req));
        s.route("sales/getStoreResource", req -> page(store, "storeResources", req, "terName", "createTime", null));
        s.route("sales/addStoreResource", req -> add(store, "storeResources", req, "salesmanId"));
        s.route("sales/editStoreResource", req -> edit(store, "storeResources", req));
        // orders: body OrderManagerVo {salesmanId, storeName, startTime, endTime, startNum (page), pageSize}
        s.route("sales/orderList", req -> {
            List<JSONObject> rows = filter(mine(store, "salesOrders", req, null, null), "storeName", req.getString("storeName"),
                    "deliveryTimeStr", req.getString("startTime"), req.getString("endTime"));
            JSONObject out = new JSONObject();
            out.put("list", Store.page(rows, req.getIntValue("startNum"), req.getIntValue("pageSize")));
            out.put("orderNum", String.valueOf(rows.size()));
            out.put("storeName", userName(store, req.getString("salesmanId")));
            return out;
        });
        s.route("sales/addOrder", req -> {
            req.put("online", "1");
            req.put("orderStatus", "已下单");
            return add(store, "salesOrders", total(req), "createId");
        });
        s.route("sales/updateOrder", req -> edit(store, "salesOrders", total(req)));
        s.route("sales/getOrderDetail", req -> order(store, req.getString("orderId")));
        s.route("sales/getOrderOfLogistics", req -> {
            JSONObject logistics = order(store, req.getString("orderNum")).getJSONObject("logistics");
            if (logistics == null) throw new Fail("暂无物流信息");
            return logistics;
        });
    }

    /** Keeps a new record of the salesman named by ownerKey, editable, stamped now; answers its id. */
    private static String add(Store store, String table, JSONObject req, String ownerKey) {
        req.remove("id");
        req.put("salesmanId", req.getString(ownerKey));
        req.put("canEdit", 0);
        req.put("createTime", Store.now());
        return store.insert(table, req).getString("id");
    }

    /** Changes the record of this id in place, unless its editable time is over (canEdit 1). */
    private static String edit(Store store, String table, JSONObject req) {
        JSONObject row = store.find(table, "id", req.getString("id"));
        if (row == null) throw new Fail("记录不存在");
        if (row.getIntValue("canEdit") == 1) throw new Fail("超过可编辑时间，不能再提交");
        req.remove("canEdit");
        req.remove("createTime");
        req.remove("salesmanId");
        row.putAll(req);
        return row.getString("id");
    }

    private static String reply(Store store, String table, String reportId, JSONObject req) {
        JSONObject report = store.find(table, "id", reportId);
        if (report == null) throw new Fail("报告不存在");
        String content = req.getString("content");
        if (content == null || content.trim().isEmpty()) throw new Fail("内容不能为空");
        JSONObject comment = new JSONObject();
        comment.put("userName", userName(store, req.getString("salesmanId")));
        comment.put("content", content);
        comment.put("createTime", Store.now());
        report.getJSONArray("reportList").add(comment);
        return "回复成功";
    }

    /** The salesman's rows, newest first, where key equals value (when key is given). */
    private static List<JSONObject> mine(Store store, String table, JSONObject req, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.where(table, "salesmanId", req.getString("salesmanId"))) {
            if (key == null || String.valueOf(value).equals(row.getString(key))) rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    /** Rows whose nameKey holds the name and whose dateKey's day lies in [start, end]; empty filters pass all. */
    private static List<JSONObject> filter(List<JSONObject> rows, String nameKey, String name, String dateKey, String start, String end) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            if (Store.contains(row.getString(nameKey), name) && Store.within(row.get(dateKey), start, end)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page of the salesman's filtered rows, with the money of all of them (items' "money") and the salesman's name. */
    private static JSONObject page(Store store, String table, JSONObject req, String nameKey, String dateKey, String itemsKey) {
        List<JSONObject> rows = filter(mine(store, table, req, null, null), nameKey, req.getString("name"),
                dateKey, req.getString("startDate"), req.getString("endDate"));
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject row : itemsKey == null ? new ArrayList<JSONObject>() : rows) {
            JSONArray items = row.getJSONArray(itemsKey);
            for (int i = 0; items != null && i < items.size(); i++) {
                money = money.add(number(items.getJSONObject(i).getString("money")));
            }
        }
        JSONObject out = new JSONObject();
        out.put("list", Store.page(rows, req));
        out.put("totolMoney", money.stripTrailingZeros().toPlainString());
        out.put("name", userName(store, req.getString("salesmanId")));
        return out;
    }

    /** Sets the order's total price from its goods (unit price times number). */
    private static JSONObject total(JSONObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray goods = order.getJSONArray("goods");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JSONObject g = goods.getJSONObject(i);
            sum = sum.add(number(g.getString("unitPrice")).multiply(number(g.getString("num"))));
        }
        order.put("totolPrice", sum.stripTrailingZeros().toPlainString());
        return order;
    }

    private static JSONObject order(Store store, String orderId) {
        JSONObject order = store.find("salesOrders", "orderId", orderId);
        if (order == null) throw new Fail("订单不存在");
        return order;
    }

    private static String userName(Store store, String id) {
        JSONObject user = store.find("users", "id", id);
        return user == null ? "" : user.getString("name");
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
