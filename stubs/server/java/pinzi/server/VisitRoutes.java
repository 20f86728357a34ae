// Part of the stand-in for the app's back end, which can't be had: the salesman's field work (visit records, tasks
// and their submission, nearby shops, sign-ins kept as visits) and the store / wholesaler list.
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

public class VisitRoutes {
    public static void register(StubServer s) {
        Store st = s.store();
        // the salesman's visits, newest first, by store name and visit day; singInNum counts all that match
        s.route("sales/signInLogs", req -> {
            List<JSONObject> rows = HomeRoutes.rows(st, "saleVisits", v -> v.getString("salesmanId").equals(req.getString("salesmanId"))
                    && Store.contains(v.getString("storesName"), req.getString("storeName"))
                    && Store.within(v.getString("createTime"), req.getString("startTime"), req.getString("endTime")));
            rows.sort(Comparator.comparing((JSONObject v) -> v.getString("createTime")).reversed());
            return onePage(rows, req);
        });
        s.route("sales/signInDetails", req -> HomeRoutes.found(st.find("saleVisits", "id", req.getString("signInId")), "到访记录不存在"));
        // status 0 to do, 1 done, 2 to redo
        s.route("sales/taskList", req -> onePage(HomeRoutes.rows(st, "saleTasks", t -> t.getString("salesmanId").equals(req.getString("salesmanId"))
                && t.getIntValue("status") == req.getIntValue("status")
                && Store.contains(t.getString("taskName"), req.getString("taskName"))
                && Store.within(t.getString("expireTime"), req.getString("startTime"), req.getString("endTime"))), req));
        s.route("sales/taskDetails", req -> HomeRoutes.found(st.find("saleTasks", "id", req.getString("taskId")), "任务不存在"));
        s.route("sales/commitTask", req -> {
            JSONObject task = HomeRoutes.found(st.find("saleTasks", "id", req.getString("taskId")), "任务不存在");
            if (task.getIntValue("status") == 1) throw new Fail("任务已完成");
            for (String key : new String[]{"situation", "tsakImg", "currentLatitude", "currentLongitude", "isTaskNear"}) {
                task.put(key, req.get(key));
            }
            task.put("status", 1);
            return task.getString("id");
        });
        // the salesman's shops within 5 km, nearest first, by name and address
        s.route("sales/positioningNearSignInfo", req -> nearest(HomeRoutes.rows(st, "saleShops", shop -> mine(shop, req) && distance(shop, req) <= 5000
                && Store.contains(shop.getString("storesName"), req.getString("storeName"))
                && Store.contains(shop.getString("storesAddress"), req.getString("storesAddress"))), req));
        s.route("sales/signInInfoByStoreName", req -> nearest(HomeRoutes.rows(st, "saleShops",
                shop -> mine(shop, req) && Store.contains(shop.getString("storesName"), req.getString("storeName"))), req));
        // a first visit adds its shop; a return visit names a known one
        s.route("sales/addSignInLog", req -> {
            JSONObject shop;
            if (req.getIntValue("isFirst") == 1) {
                shop = HomeRoutes.found(st.find("saleShops", "id", req.getString("storesId")), "请选择回访的门店");
            } else {
                shop = new JSONObject();
                for (String key : new String[]{"storesName", "storesAddress", "storesHead", "contactPhone", "latitude", "longitude", "salesmanId"}) {
                    shop.put(key, req.get(key));
                }
                st.insert("saleShops", shop);
            }
            JSONObject visit = new JSONObject(req);
            visit.remove("id");
            visit.put("storesId", shop.getString("id"));
            visit.put("productInventory", req.get("productInventoryJson"));
            visit.put("createTime", Store.now());
            return st.insert("saleVisits", visit).getString("id");
        });
        // type "2" stores, "3" service providers, by name
        s.route("sales/storeOrWholesalerList", req -> Store.page(HomeRoutes.rows(st, "storeWholesalers",
                w -> w.getString("type").equals(req.getString("type")) && Store.contains(w.getString("name"), req.getString("content"))),
                req.getIntValue("startNum"), req.getIntValue("pageSize")));
    }

    private static JSONObject onePage(List<JSONObject> rows, JSONObject req) {
        JSONObject out = new JSONObject();
        out.put("list", Store.page(rows, req.getIntValue("startNum"), req.getIntValue("pageSize")));
        out.put("singInNum", rows.size());
        return out;
    }

    private static boolean mine(JSONObject shop, JSONObject req) {
        return shop.getString("salesmanId").equals(req.getString("salesmanId"));
    }

    private static List<JSONObject> nearest(List<JSONObject> shops, JSONObject req) {
        shops.sort(Comparator.comparingDouble(shop -> distance(shop, req)));
        return shops;
    }

    /** Great-circle metres between the shop and the asked point. */
    private static double distance(JSONObject shop, JSONObject req) {
        double lat1 = Math.toRadians(shop.getDoubleValue("latitude")), lat2 = Math.toRadians(req.getDoubleValue("latitude"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(req.getDoubleValue("longitude") - shop.getDoubleValue("longitude"));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }
}
