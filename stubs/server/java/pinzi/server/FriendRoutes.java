// Part of the stand-in for the app's back end, which can't be had: the friend circle (posts with likes,
// comments and replies, follows, the square and its search, one's own posts, publishing).
package pinzi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class FriendRoutes {
    private static final List<String> IMAGES = Arrays.asList("imgUrl", "headImg", "pathUrl", "video");

    public static void register(StubServer s) {
        Store st = s.store();
        // {id, uId} → [{friendCircle: the post with isFocus, likes and comments}]; a private post only for its author
        s.route("friend/singleFriendCircle", req -> {
            JSONObject post = visible(st.find("friendCircles", "id", req.getString("id")), req.getString("uId"));
            if (post == null) throw new Fail("朋友圈不存在");
            JSONArray out = new JSONArray();
            out.add(new JSONObject().fluentPut("friendCircle", detail(st, post, req.getString("uId"))));
            return addresses(s, out);
        });
        s.route("friend/friendCircleLike", req -> {
            String uId = user(st, req);
            if (st.find("friendLikes", "friendCircleId", req.getString("friendCircleId"), "uId", uId) != null) throw new Fail("已点赞");
            st.insert("friendLikes", new JSONObject().fluentPut("friendCircleId", post(st, req).getString("id")).fluentPut("uId", uId));
            return null;
        });
        s.route("friend/friendCircleCancelLike", req -> {
            if (!st.table("friendLikes").remove(st.find("friendLikes", "id", req.getString("id")))) throw new Fail("没有这条点赞");
            return null;
        });
        s.route("friend/friendCircleComment", req -> comment(st, req, null));
        s.route("friend/commentReplyAdd", req -> {
            if (st.find("friendComments", "id", req.getString("parentId")) == null) throw new Fail("评论不存在");
            return comment(st, req, req.getString("parentId"));
        });
        // removes the comment and the replies under it
        s.route("friend/friendCircleCommentDelete", req -> {
            JSONObject c = st.find("friendComments", "id", req.getString("id"));
            if (c == null) throw new Fail("评论不存在");
            for (JSONObject reply : st.where("friendComments", "parentId", c.getString("id"))) st.table("friendComments").remove(reply);
            st.table("friendComments").remove(c);
            return null;
        });
        // {uId, friendId}: follow, or unfollow when already following
        s.route("sales/focusFriendCircle", req -> {
            String uId = user(st, req), friendId = req.getString("friendId");
            if (uId.equals(friendId)) throw new Fail("不能关注自己");
            JSONObject focus = st.find("friendFocus", "uId", uId, "friendId", friendId);
            if (focus != null) st.table("friendFocus").remove(focus);
            else st.insert("friendFocus", new JSONObject().fluentPut("uId", uId).fluentPut("friendId", friendId));
            return null;
        });
        // {uId} → the public posts of the users uId follows, newest first
        s.route("sales/getFocusFriendCircles", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject post : newest(st)) {
                if (isOpen(post) && st.find("friendFocus", "uId", req.getString("uId"), "friendId", post.getString("uId")) != null) {
                    out.add(card(st, post));
                }
            }
            return addresses(s, out);
        });
        // {search} → the square: public posts whose text or author name holds search
        s.route("friend/getFriendCircles", req -> {
            String search = req.getString("search");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject post : newest(st)) {
                JSONObject card = card(st, post);
                if (isOpen(post) && (Store.contains(card.getString("content"), search) || Store.contains(card.getString("name"), search))) {
                    out.add(card);
                }
            }
            return addresses(s, out);
        });
        // {uId, isOpen} → uId's own posts as works; isOpen "0" the private ones, another value the public ones, none all
        s.route("friend/getMyFriendCircles", req -> {
            String isOpen = req.getString("isOpen");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject post : newest(st)) {
                if (!post.getString("uId").equals(req.getString("uId"))
                        || isOpen != null && "0".equals(isOpen) == isOpen(post)) continue;
                JSONObject user = person(st, post.getString("uId"));
                out.add(new JSONObject().fluentPut("id", post.getString("id")).fluentPut("pathUrl", post.getString("imgUrl"))
                        .fluentPut("video", post.getString("video")).fluentPut("content", post.getString("content"))
                        .fluentPut("userName", user.getString("name")).fluentPut("headImg", user.getString("headImg"))
                        .fluentPut("voteNum", st.where("friendLikes", "friendCircleId", post.getString("id")).size())
                        .fluentPut("isCanVote", post.getIntValue("isCanVote")).fluentPut("isCheck", post.getIntValue("isCheck")));
            }
            return addresses(s, out);
        });
        // {id, uId, content, imgUrl, video, isOpen}: "0" only the author sees it; with an id, the author's own post
        // takes the new text, and the new photos or video when some are sent
        s.route("friend/addFriendCircle", req -> {
            String uId = user(st, req);
            if (Store.empty(req.getString("content"))) throw new Fail("内容不能为空");
            if (!Store.empty(req.getString("id"))) {
                JSONObject post = st.find("friendCircles", "id", req.getString("id"), "uId", uId);
                if (post == null) throw new Fail("朋友圈不存在");
                post.put("content", req.getString("content"));
                if (!Store.empty(req.getString("imgUrl")) || !Store.empty(req.getString("video"))) {
                    post.fluentPut("imgUrl", req.getString("imgUrl")).fluentPut("video", req.getString("video"));
                }
                return null;
            }
            st.insert("friendCircles", new JSONObject().fluentPut("uId", uId).fluentPut("content", req.getString("content"))
                    .fluentPut("imgUrl", req.getString("imgUrl")).fluentPut("video", req.getString("video"))
                    .fluentPut("isOpen", Store.empty(req.getString("isOpen")) ? "0" : req.getString("isOpen"))
                    .fluentPut("createDate", String.valueOf(System.currentTimeMillis())));
            return null;
        });
    }

    /** The answer with the seed's relative image and video paths (img/…, comma separated) as full addresses, as uploads are answered. */
    private static <T> T addresses(StubServer s, T answer) {
        if (answer instanceof Collection) for (Object o : (Collection<?>) answer) addresses(s, o);
        if (!(answer instanceof JSONObject)) return answer;
        for (Map.Entry<String, Object> e : ((JSONObject) answer).entrySet()) {
            if (!IMAGES.contains(e.getKey()) || !(e.getValue() instanceof String)) addresses(s, e.getValue());
            else e.setValue(((String) e.getValue()).replaceAll("(^|,)(?!https?://)([^,]+)", "$1" + s.baseUrl() + "$2"));
        }
        return answer;
    }

    private static String user(Store st, JSONObject req) {
        if (st.find("users", "id", req.getString("uId")) == null) throw new Fail("请先登录");
        return req.getString("uId");
    }

    /** A user without the password. */
    private static JSONObject person(Store st, String id) {
        return Store.withoutPassword(st.find("users", "id", id));
    }

    private static JSONObject post(Store st, JSONObject req) {
        JSONObject post = visible(st.find("friendCircles", "id", req.getString("friendCircleId")), req.getString("uId"));
        if (post == null) throw new Fail("朋友圈不存在");
        return post;
    }

    private static boolean isOpen(JSONObject post) {
        return !"0".equals(post.getString("isOpen"));
    }

    private static JSONObject visible(JSONObject post, String uId) {
        return post != null && (isOpen(post) || post.getString("uId").equals(uId)) ? post : null;
    }

    private static List<JSONObject> newest(Store st) {
        List<JSONObject> posts = new ArrayList<>();
        for (Object o : st.table("friendCircles")) posts.add(0, (JSONObject) o);
        return posts;
    }

    private static Object comment(Store st, JSONObject req, String parentId) {
        String uId = user(st, req);
        if (Store.empty(req.getString("content"))) throw new Fail("内容不能为空");
        st.insert("friendComments", new JSONObject().fluentPut("friendCircleId", post(st, req).getString("id"))
                .fluentPut("uId", uId).fluentPut("content", req.getString("content")).fluentPut("parentId", parentId == null ? "0" : parentId)
                .fluentPut("createDate", String.valueOf(System.currentTimeMillis())));
        return null;
    }

    /** The list card: the post with its author and likes. */
    private static JSONObject card(Store st, JSONObject post) {
        JSONObject user = person(st, post.getString("uId"));
        JSONObject out = post.clone().fluentPut("name", user.getString("name")).fluentPut("headImg", user.getString("headImg"));
        JSONArray likes = new JSONArray();
        for (JSONObject like : st.where("friendLikes", "friendCircleId", post.getString("id"))) {
            likes.add(like.clone().fluentPut("name", person(st, like.getString("uId")).getString("name")));
        }
        return out.fluentPut("tblLikeList", likes);
    }

    /** The card with isFocus and the comments; each reply sits under its top comment, commentUser being whom it answers. */
    private static JSONObject detail(Store st, JSONObject post, String uId) {
        JSONArray comments = new JSONArray();
        List<JSONObject> all = st.where("friendComments", "friendCircleId", post.getString("id"));
        for (JSONObject c : all) {
            if (!"0".equals(c.getString("parentId"))) continue;
            JSONArray replies = new JSONArray();
            for (JSONObject r : all) {
                JSONObject top = r;
                while (!"0".equals(top.getString("parentId"))) top = st.find("friendComments", "id", top.getString("parentId"));
                if (r != c && top == c) {
                    String answered = st.find("friendComments", "id", r.getString("parentId")).getString("uId");
                    replies.add(r.clone().fluentPut("commentUser", person(st, answered))
                            .fluentPut("replyCommentUser", person(st, r.getString("uId"))));
                }
            }
            comments.add(c.clone().fluentPut("commentUser", person(st, c.getString("uId"))).fluentPut("replyComment", replies));
        }
        return card(st, post).fluentPut("isFocus", st.find("friendFocus", "uId", uId, "friendId", post.getString("uId")) == null ? 0 : 1)
                .fluentPut("tblCommentList", comments);
    }
}
