// Part of the stand-in for the SDK's game server (not rebuilt), only for the example and the tests: the forum
// (sections, subjects, comments, replies, praises, follows). Sections and subjects come from data.json.
package stubserver;

import static stubserver.StubServer.check;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.list;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.with;

import stubserver.Accounts.Account;
import stubserver.StubServer.Call;
import stubserver.StubServer.Fail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Forum {

    private final StubServer server;
    private List<JSONObject> sections;
    private final List<JSONObject> subjects = new ArrayList<>(), comments = new ArrayList<>(), replies = new ArrayList<>();
    /** "s" + subject id or "c" + comment id -> users who praised it; section id -> followers. */
    private final Map<String, Set<Integer>> praises = new HashMap<>(), follows = new HashMap<>();
    /** Authors named in data.json; their user ids are 90001 on. */
    private final List<String> authors = new ArrayList<>();

    Forum(StubServer server) {
        this.server = server;
    }

    private void load() {
        if (sections != null) {
            return;
        }
        JSONObject forum = copy(server.data.optJSONObject("forum"));
        sections = list(forum.optJSONArray("sections"));
        for (JSONObject d : list(forum.optJSONArray("subjects"))) {
            long t = StubServer.time(d.optString("time"));
            JSONObject s = obj("subjectId", d.optString("id"), "sectionId", d.optString("section"), "title", d.optString("title"),
                    "content", d.optString("content"), "userId", author(d.optString("author")), "postTime", t, "lastTime", t,
                    "essence", d.optBoolean("essence"), "top", d.optBoolean("top"), "video", d.optString("video"),
                    "images", d.optJSONArray("images") == null ? new JSONArray() : d.optJSONArray("images"));
            subjects.add(s);
            List<JSONObject> cs = list(d.optJSONArray("comments"));
            for (int j = 0; j < cs.size(); j++) {
                addComment(s, author(cs.get(j).optString("author")), cs.get(j).optString("content"), t + (j + 1) * 60000L);
            }
        }
    }

    private int author(String name) {
        if (!authors.contains(name)) {
            authors.add(name);
        }
        return 90001 + authors.indexOf(name);
    }

    private String nameOf(int uid) {
        Account a = server.accounts.byUid.get(uid);
        return a != null ? a.nickName : uid > 90000 && uid <= 90000 + authors.size() ? authors.get(uid - 90001) : "";
    }

    private JSONObject addComment(JSONObject s, int uid, String content, long time) {
        JSONObject c = obj("commentId", String.valueOf(1001 + comments.size()), "subjectId", s.opt("subjectId"),
                "floor", count(comments, "subjectId", s.opt("subjectId")) + 1, "userId", uid, "content", content, "createTime", time,
                "deleted", false, "images", new JSONArray());
        comments.add(c);
        with(s, "lastTime", Math.max(s.optLong("lastTime"), time));
        return c;
    }

    private JSONObject get(List<JSONObject> list, String key, String id) {
        return list.stream().filter(x -> x.optString(key).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(3000, (list == subjects ? "主题" : list == comments ? "评论" : "版块") + "不存在", null));
    }

    private Set<Integer> set(Map<String, Set<Integer>> m, String key) {
        return m.computeIfAbsent(key, k -> new HashSet<>());
    }

    private int count(List<JSONObject> list, String key, Object value) {
        return (int) list.stream().filter(x -> x.opt(key).equals(value)).count();
    }

    private JSONObject user(int uid) {
        return obj("userId", uid, "displayName", nameOf(uid), "avatar", "", "level", 1, "honor", "", "verified", false);
    }

    private JSONObject sectionJson(JSONObject sec, Account u) {
        String id = sec.optString("id");
        long today = StubServer.time(StubServer.date(System.currentTimeMillis(), "yyyy-MM-dd"));
        return obj("sectionId", id, "id", id, "name", sec.optString("name"), "icon", sec.optString("icon"), "desc", sec.optString("desc"),
                "todayCount", subjects.stream().filter(s -> s.optString("sectionId").equals(id) && s.optLong("postTime") >= today).count(),
                "totalCount", count(subjects, "sectionId", id), "followCount", set(follows, id).size(),
                "followed", u != null && set(follows, id).contains(u.uid));
    }

    /** A subject as SubjectBean reads it: user, plate, images [{url}], displayType 0 text / 1 images / 2 video. */
    private JSONObject subjectJson(JSONObject s, Account u) {
        JSONArray images = new JSONArray();
        for (int i = 0; i < s.optJSONArray("images").length(); i++) {
            images.put(obj("url", s.optJSONArray("images").optString(i)));
        }
        Set<Integer> p = set(praises, "s" + s.opt("subjectId"));
        return with(copy(s), "user", user(s.optInt("userId")), "plate", obj("id", s.opt("sectionId"),
                "name", get(sections, "id", s.optString("sectionId")).optString("name")), "praiseCount", p.size(),
                "praised", u != null && p.contains(u.uid), "commentCount", count(comments, "subjectId", s.opt("subjectId")), "images", images,
                "videoCover", s.opt("video"), "displayType", !s.optString("video").isEmpty() ? 2 : images.length() > 0 ? 1 : 0);
    }

    /** A comment as CommentTarget reads it, with its first three replies in the order of its reply list. */
    private JSONObject commentJson(JSONObject c, Account u) {
        Set<Integer> p = set(praises, "c" + c.opt("commentId"));
        List<JSONObject> r = repliesOf(c.optString("commentId"));
        return with(copy(c), "user", user(c.optInt("userId")), "userName", nameOf(c.optInt("userId")), "praiseCount", p.size(),
                "praised", u != null && p.contains(u.uid), "replyCount", r.size(), "replies", new JSONArray(r.subList(0, Math.min(3, r.size()))));
    }

    /** A comment's replies, in the order they came. */
    private List<JSONObject> repliesOf(String commentId) {
        return replies.stream().filter(r -> r.optString("commentId").equals(commentId)).toList();
    }

    /** Subjects of section_id, latest activity first; a subject_slug with "video" or "recommend" in it narrows them. */
    private List<JSONObject> subjectList(Call c, Account u, String query) {
        String section = c.s("section_id"), slug = c.s("subject_slug");
        return subjects.stream().filter(s -> (section.isEmpty() || s.optString("sectionId").equals(section))
                        && (slug.contains("video") ? !s.optString("video").isEmpty() : !slug.contains("recommend") || s.optBoolean("essence") || s.optBoolean("top"))
                        && (query == null || (s.optString("title") + "\n" + s.optString("content")).toLowerCase().contains(query.toLowerCase())))
                .sorted(Comparator.comparingLong(s -> -s.optLong("lastTime"))).map(s -> subjectJson(s, u)).toList();
    }

    /** The section a follow request names: param section_id, else the one param whose key the caller chose. */
    private String sectionParam(Call c) {
        List<String> own = Accounts.own(c.p);
        return get(sections, "id", !c.s("section_id").isEmpty() || own.isEmpty() ? c.s("section_id") : c.s(own.get(0))).optString("id");
    }

    JSONObject handle(Call c) throws Exception {
        load();
        Account u = c.userOrNull();
        JSONObject cm;
        return switch (c.api) {
            case "v3.forum.sectionDetailForSdk" -> sections.stream().filter(x -> x.optString("app").isEmpty() || x.optString("app").equals(c.s("app_id")))
                    .findFirst().map(x -> ok(sectionJson(x, u))).orElse(with(ok(null), "count", 0));
            case "v3.forum.subjectListBySection", "v3.search.forumSubject" ->
                    ok(page(subjectList(c, u, c.api.startsWith("v3.search") ? c.s("q") : null), c));
            case "v3.forum.recommendSubjectList" -> ok(new JSONArray(subjectList(c, u, null).stream().filter(x -> x.optBoolean("top")).toList()));
            case "v3.forum.subjectDetail" -> ok(subjectJson(get(subjects, "subjectId", c.s("subject_id")), u));
            case "v3.forum.subjectCommentList" -> {
                // order_type "" by floor; with "hot" in it by praises; with "desc" or "new" latest floor first.
                String id = get(subjects, "subjectId", c.s("subject_id")).optString("subjectId"), order = c.s("order_type");
                Comparator<JSONObject> by = order.contains("hot") ? Comparator.comparingInt(x -> -x.optInt("praiseCount"))
                        : Comparator.comparingInt(x -> (order.matches(".*(desc|new).*") ? -1 : 1) * x.optInt("floor"));
                yield ok(page(comments.stream().filter(x -> x.optString("subjectId").equals(id)).map(x -> commentJson(x, u)).sorted(by).toList(), c));
            }
            case "v3.forum.subjectCommentDetail" -> ok(commentJson(get(comments, "commentId", c.s("comment_id")), u));
            case "v3.forum.subjectCommentReplyList" -> {
                String id = get(comments, "commentId", c.s("comment_id")).optString("commentId");
                yield ok(page(repliesOf(id), c));
            }
            case "v3.forum.postSubjectComment" -> {
                JSONObject s = get(subjects, "subjectId", c.s("subject_id"));
                String content = c.s("comment_content");
                check(!content.isEmpty() && content.length() <= 1000, 3002, "评论内容须为1-1000字");
                cm = addComment(s, c.user().uid, content, System.currentTimeMillis());
                for (String url : c.s("images").split(",")) {
                    if (!url.isBlank()) {
                        cm.optJSONArray("images").put(obj("url", url.trim()));
                    }
                }
                yield ok(commentJson(cm, u), "评论成功");
            }
            case "v3.forum.postSubjectCommentReply" -> {
                cm = get(comments, "commentId", c.s("comment_id"));
                String text = c.s("reply_content");
                check(!text.isEmpty() && text.length() <= 1000, 3002, "回复内容须为1-1000字");
                int to = c.i("reply_to_user_id", cm.optInt("userId"));
                long now = System.currentTimeMillis();
                JSONObject r = obj("replyId", String.valueOf(5001 + replies.size()), "commentId", cm.opt("commentId"), "userId", c.user().uid,
                        "userName", u.nickName, "replyUserId", to, "replyUserName", nameOf(to), "content", text, "createTime", now);
                replies.add(r);
                with(get(subjects, "subjectId", cm.optString("subjectId")), "lastTime", now);
                yield ok(r, "回复成功");
            }
            case "v3.forum.subjectPraise", "v3.forum.subjectCommentPraise" -> {
                boolean subject = c.api.endsWith("subjectPraise");
                String key = subject ? "s" + get(subjects, "subjectId", c.s("subject_id")).opt("subjectId")
                        : "c" + get(comments, "commentId", c.s("comment_id")).opt("commentId");
                check(set(praises, key).add(c.user().uid), subject ? 8000 : 10001, "您已经赞过了");
                yield ok(String.valueOf(set(praises, key).size()), "点赞成功");
            }
            case "v3.user.addFollowForumSectionApp" -> {
                check(set(follows, sectionParam(c)).add(c.user().uid), 20, "您已关注该版块");
                yield ok(null, "关注成功");
            }
            case "v3.user.cancelFollowForumSectionApp" -> {
                check(set(follows, sectionParam(c)).remove(c.user().uid), 8, "您未关注该版块");
                yield ok(null, "已取消关注");
            }
            case "v3.user.hasFollowForumSectionApp" -> ok(u != null && set(follows, sectionParam(c)).contains(u.uid) ? 1 : 0);
            default -> null;
        };
    }
}
