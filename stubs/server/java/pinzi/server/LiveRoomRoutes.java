// Part of the stand-in for the app's back end, which can't be had: the live rooms' calls — going on air (new or
// pre-created), the live's info, popularity, recording, ending and leaving, gifts, red packets, the follow state.
// Uses the live lists' tables (data/live.json): lives (state 1 on now, 4 ended), follows, gifts, giftRecords,
// coins; adds liveRecords and redPackets. Gifts and red packets are pushed on the hub (LiveHub).
package pinzi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomRoutes {
    public static void register(StubServer s) {
        Store db = s.store();
        // StartLiveVo → a new live on air
        s.route("live/startLive", req -> {
            JSONObject live = new JSONObject(true);
            live.put("auId", req.getString("auId"));
            live.put("liveType", req.getString("liveType"));
            live.put("liveTitle", req.getString("title"));
            live.put("liveClass", req.getString("cId"));
            live.put("liveImg", req.getString("liveImg"));
            JSONObject anchor = db.find("users", "id", req.getString("auId"));
            live.put("uName", anchor == null ? null : anchor.getString("name"));
            live.put("headImg", anchor == null ? null : anchor.getString("headImg"));
            db.insert("lives", live);
            return onAir(s, live, req);
        });
        // SowingStartedLiveVo → a pre-created live goes on air
        s.route("live/sowingStarted", req -> onAir(s, live(db, req.getString("lId")), req));
        // LiveDetailVo → the live, with the asker's follow state
        s.route("live/getLiveInfo", req -> {
            JSONObject live = live(db, req.getString("lId"));
            if (live.getIntValue("state") != 1) {
                throw new Fail("直播已结束");
            }
            return liveDto(s, live, req.getString("uId"));
        });
        s.route("live/updatePopularity", req -> {
            JSONObject live = live(db, req.getString("lId"));
            live.put("popularity", req.getIntValue("amount"));
            live.put("highestPopularity", Math.max(live.getIntValue("highestPopularity"), req.getIntValue("amount")));
            return "";
        });
        // LiveVo{lId} → the recording's id
        s.route("live/startMakeLive", req -> {
            JSONObject making = new JSONObject(true);
            making.put("lId", live(db, req.getString("lId")).getString("id"));
            making.put("status", 1);
            return db.insert("liveRecords", making).getString("id");
        });
        // LiveVo{lId = the recording's id}
        s.route("live/finishMakeLive", req -> {
            JSONObject making = db.find("liveRecords", "id", req.getString("lId"));
            if (making == null || making.getIntValue("status") != 1) {
                throw new Fail("没有正在进行的录制");
            }
            making.put("status", 2);
            making.put("videoUrl", s.baseUrl() + "video/record" + making.getString("id") + ".mp4");
            return "";
        });
        s.route("live/finishLive", req -> {
            JSONObject live = live(db, req.getString("lId"));
            live.put("state", 4);
            live.put("endTime", System.currentTimeMillis());
            live.put("liveVideoUrl", s.baseUrl() + "video/live" + live.getString("id") + ".mp4");
            return "";
        });
        s.route("live/userOutLive", req -> {
            if (live(db, req.getString("lId")).getIntValue("state") != 1) {
                throw new Fail("直播间已经不存在");
            }
            return "";
        });
        s.route("live/getLiveGiftList", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object gift : db.table("gifts")) {
                out.add(((JSONObject) gift).clone().fluentPut("giftImg", url(s, ((JSONObject) gift).getString("giftImg"))));
            }
            return out;
        });
        // GiveLiveGiftVo: the sender pays value × count, the anchor gets it, the live's gift list gets a row
        s.route("live/giveLiveGift", req -> {
            JSONObject gift = db.find("gifts", "id", req.getString("gId"));
            JSONObject user = db.find("users", "id", req.getString("uId"));
            JSONObject live = live(db, req.getString("lId"));
            if (gift == null || user == null) {
                throw new Fail("礼物不存在");
            }
            int count = Math.max(1, req.getIntValue("gCount"));
            int cost = gift.getIntValue("value") * count;
            pay(db, user.getString("id"), live.getString("auId"), cost);
            JSONObject given = new JSONObject(true);
            given.put("lId", live.getString("id"));
            given.put("uId", user.getString("id"));
            given.put("gId", gift.getString("id"));
            given.put("gCount", count);
            db.insert("giftRecords", given);
            JSONObject giveGift = new JSONObject(true);
            giveGift.put("uId", user.getString("id"));
            giveGift.put("gId", gift.getString("id"));
            giveGift.put("uName", user.getString("name"));
            giveGift.put("giftName", gift.getString("giftName"));
            giveGift.put("giftImg", url(s, gift.getString("giftImg")));
            giveGift.put("headImg", url(s, user.getString("headImg")));
            s.hub().gift(live.getString("id"), giveGift);
            return "";
        });
        // SendRedPackageVo: num packets sharing totalMoney coins, paid by the sender
        s.route("live/sendRedPackage", req -> {
            int num = req.getIntValue("num");
            int total = req.getIntValue("totalMoney");
            if (num <= 0 || total <= 0) {
                throw new Fail("设置数字不能为0");
            }
            if (total < num) {
                throw new Fail("每个红包至少1心币");
            }
            JSONObject live = live(db, req.getString("lId"));
            pay(db, req.getString("uId"), null, total);
            JSONObject packet = new JSONObject(true);
            packet.put("lId", live.getString("id"));
            packet.put("uId", req.getString("uId"));
            packet.put("num", num);
            packet.put("totalMoney", total);
            packet.put("leftNum", num);
            packet.put("leftMoney", total);
            packet.put("remark", req.getString("remark"));
            packet.put("grabs", new JSONObject());
            db.insert("redPackets", packet);
            s.hub().push(live.getString("id"));
            return null;
        });
        // PacketVo → the live's packets not yet emptied
        s.route("live/getRedPackages", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject packet : db.where("redPackets", "lId", req.getString("lId"))) {
                if (packet.getIntValue("leftNum") > 0) {
                    JSONObject user = db.find("users", "id", packet.getString("uId"));
                    JSONObject pocket = new JSONObject(true);
                    pocket.put("rId", packet.getString("id"));
                    pocket.put("uId", packet.getString("uId"));
                    pocket.put("uName", user == null ? null : user.getString("name"));
                    pocket.put("uHeadImg", user == null ? null : url(s, user.getString("headImg")));
                    out.add(pocket);
                }
            }
            return out;
        });
        // RobRedPackageVo{uId, id} → isGain 0 got gainMoney, 1 none left, 2 already grabbed (gainMoney)
        s.route("live/robRedPackage", req -> {
            JSONObject packet = db.find("redPackets", "id", req.getString("id"));
            JSONObject user = db.find("users", "id", req.getString("uId"));
            if (packet == null || user == null) {
                throw new Fail("红包不存在");
            }
            JSONObject out = new JSONObject(true);
            synchronized (db) {
                JSONObject grabs = packet.getJSONObject("grabs");
                int left = packet.getIntValue("leftNum");
                if (grabs.containsKey(user.getString("id"))) {
                    out.put("isGain", 2);
                    out.put("gainMoney", grabs.getIntValue(user.getString("id")));
                    return out;
                }
                if (left == 0) {
                    out.put("isGain", 1);
                    out.put("gainMoney", 0);
                    return out;
                }
                int money = left == 1 ? packet.getIntValue("leftMoney") : packet.getIntValue("leftMoney") / left;
                packet.put("leftNum", left - 1);
                packet.put("leftMoney", packet.getIntValue("leftMoney") - money);
                grabs.put(user.getString("id"), money);
                JSONObject coins = db.coins(user.getString("id"));
                coins.put("currency", coins.getIntValue("currency") + money);
                out.put("isGain", 0);
                out.put("gainMoney", money);
            }
            s.hub().push(packet.getString("lId"));
            return out;
        });
        // FollowSeeUserVo{mId, followUser} → "1" when mId follows followUser
        s.route("live/isFollowUser", req -> db.find("follows", "uId", req.getString("mId"), "followuId", req.getString("followUser")) == null ? "0" : "1");
    }

    /** An image path of the data files as an address on this server (a full address stays). */
    static String url(StubServer s, String path) {
        return path == null || path.startsWith("http") ? path : s.baseUrl() + path;
    }

    private static JSONObject live(Store db, String lId) {
        JSONObject live = db.find("lives", "id", lId);
        if (live == null) {
            throw new Fail("直播不存在");
        }
        return live;
    }

    /** Debits the payer's coins and credits them to the payee (if any); too few coins is refused. */
    private static void pay(Store db, String payerId, String payeeId, int amount) {
        synchronized (db) {
            JSONObject payer = db.coins(payerId);
            if (payer.getIntValue("currency") < amount) {
                throw new Fail("心币不足");
            }
            payer.put("currency", payer.getIntValue("currency") - amount);
            if (payeeId != null) {
                JSONObject payee = db.coins(payeeId);
                payee.put("currency", payee.getIntValue("currency") + amount);
            }
        }
    }

    /** Puts the live on air in the request's room, with push and play addresses, and answers its StartLiveDto. */
    private static JSONObject onAir(StubServer s, JSONObject live, JSONObject req) {
        LiveListRoutes.putOnShelf(s.store(), live.getString("auId"), req.get("liveGoodsIds"), req.get("recommendGoodsIds"));
        live.put("roomId", req.getString("roomId"));
        live.put("roomName", req.getString("roomName"));
        live.put("state", 1);
        live.put("popularity", 0);
        live.put("startTime", System.currentTimeMillis());
        return liveDto(s, live, live.getString("auId"));
    }

    /**
     * The StartLiveDto of a live: its info with push and play addresses, its room (the live's id when it has none),
     * the anchor's fans and the asker's follow state.
     */
    private static JSONObject liveDto(StubServer s, JSONObject live, String uId) {
        Store db = s.store();
        JSONObject info = live.clone();
        String stream = "pinzi_" + live.getString("id");
        info.put("livePlugflow", s.baseUrl().replace("http://", "rtmp://") + "live/" + stream);
        info.put("livePullflow", s.baseUrl() + "live/" + stream + ".flv");
        info.putIfAbsent("roomId", live.getString("id"));
        info.putIfAbsent("roomName", live.getString("liveTitle"));
        info.put("headImg", url(s, live.getString("headImg")));
        info.put("liveImg", url(s, live.getString("liveImg")));
        info.put("fansNumber", db.where("follows", "followuId", live.getString("auId")).size());
        info.put("isFollow", db.find("follows", "uId", uId, "followuId", live.getString("auId")) == null ? 0 : 1);
        JSONObject dto = new JSONObject(true);
        dto.put("liveInfo", info);
        dto.put("watchUser", new JSONArray());
        return dto;
    }
}
