/*
 * Stand-in server (see StubServer): the comments of items and homepages (a list is named by its
 * PostID and ActionID, 222 for a homepage), with their authors, replies, approvals and pictures; the
 * pictures that the app uploads; and the evaluations of orders. Starts from data.json's "Comments".
 */
package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommentApi {
	/** The comments of each list ("ActionID:PostID"), oldest first. */
	public static final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();
	/** The users who approved each comment. */
	public static final Map<Integer, Set<String>> approvals = new HashMap<Integer, Set<String>>();
	/** Uploaded pictures by id. */
	public static final Map<Integer, byte[]> pictures = new HashMap<Integer, byte[]>();
	/** Evaluated orders ("user:OrderID") with their text and picture ids. */
	public static final Map<String, JSONObject> evaluations = new HashMap<String, JSONObject>();
	/** Authors by name: ID, Name, AvatarUrl, IdentityType. */
	private static final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private static int lastId;

	public static void register(StubServer server) throws Exception {
		comments.clear();
		approvals.clear();
		pictures.clear();
		evaluations.clear();
		users.clear();
		JSONObject data = server.data.getJSONObject("Comments");
		for (int i = 0; i < data.getJSONArray("Users").length(); i++) {
			JSONObject user = data.getJSONArray("Users").getJSONObject(i);
			users.put(user.getString("Name"), user);
		}
		for (int i = 0; i < data.getJSONArray("Lists").length(); i++) {
			JSONObject list = data.getJSONArray("Lists").getJSONObject(i);
			for (int j = 0; j < list.getJSONArray("Comments").length(); j++) {
				JSONObject comment = new JSONObject(list.getJSONArray("Comments").getJSONObject(j).toString());
				of(list.getString("ActionID") + ":" + list.getString("PostID")).add(comment.put("ID", ++lastId));
			}
		}
		server.route("/weshop/item/WsCommentList.json", CommentApi::list);
		server.route("/weshop/item/WsCommentSend.json", CommentApi::send);
		server.route("/weshop/item/WsCommentApproval.json", p -> {
			String user = AccountApi.logins.get(p.getOrDefault("LoginStr", ""));
			JSONObject comment = find(p.get("commentId"));
			if (user == null || comment == null) {
				return StubServer.reply(false, user == null ? "请先登录" : "评论不存在");
			}
			if (!approvals.computeIfAbsent(comment.getInt("ID"), id -> new HashSet<String>()).add(user)) {
				return StubServer.reply(false, "您已经赞过了");
			}
			comment.put("ApproveCount", comment.optInt("ApproveCount") + 1);
			return StubServer.reply(true, "点赞成功");
		});
		server.route("/weshop/item/WsCommentDelete.json", p -> {
			JSONObject comment = find(p.get("commentId"));
			if (comment == null || !comment.getString("UserName").equals(AccountApi.logins.get(p.getOrDefault("LoginStr", "")))) {
				return StubServer.reply(false, comment == null ? "评论不存在" : "只能删除自己的评论");
			}
			for (List<JSONObject> list : comments.values()) {
				list.remove(comment);
			}
			return StubServer.reply(true, "删除成功");
		});
		server.route("/weshop/upload/WsPicUpload.json", p -> {
			byte[] picture = Base64.getDecoder().decode(p.getOrDefault("Pic", ""));
			if (!AccountApi.logins.containsKey(p.getOrDefault("LoginStr", "")) || picture.length == 0) {
				return StubServer.reply(false, picture.length == 0 ? "请选择图片" : "请先登录");
			}
			pictures.put(++lastId, picture);
			return StubServer.reply(true, "").put("Pics", new JSONArray().put(new JSONObject().put("ID", lastId).put("Url", url(lastId))));
		});
		server.route("/weshop/upload/Pic", p -> pictures.get(Integer.valueOf(p.get("ID"))).clone());
		server.route("/weshop/order/WsOrderFinish.json", p -> {
			String user = AccountApi.logins.get(p.getOrDefault("LoginStr", ""));
			String key = user + ":" + p.getOrDefault("OrderID", "");
			JSONArray images = images(p.getOrDefault("PicIds", ""));
			String error = user == null ? "请先登录" : p.getOrDefault("OrderID", "").isEmpty() ? "订单不存在"
					: evaluations.containsKey(key) ? "该订单已评价" : p.getOrDefault("msg", "").trim().isEmpty() ? "请填写评价内容"
					: images == null ? "图片不存在" : null;
			if (error != null) {
				return StubServer.reply(false, error);
			}
			evaluations.put(key, new JSONObject().put("Msg", p.get("msg")).put("Images", images));
			return StubServer.reply(true, "评价成功");
		});
	}

	private static List<JSONObject> of(String list) {
		return comments.computeIfAbsent(list, key -> new ArrayList<JSONObject>());
	}

	private static JSONObject find(String id) throws Exception {
		for (List<JSONObject> list : comments.values()) {
			for (JSONObject comment : list) {
				if (String.valueOf(comment.getInt("ID")).equals(id)) {
					return comment;
				}
			}
		}
		return null;
	}

	private static String url(int id) {
		return "http://127.0.0.1:" + StubServer.PORT + "/weshop/upload/Pic?ID=" + id;
	}

	/** The URLs of the uploaded pictures of the comma list, or null when one is unknown. */
	private static JSONArray images(String ids) {
		JSONArray urls = new JSONArray();
		for (String id : ids.split(",")) {
			if (!id.isEmpty()) {
				if (!id.matches("\\d+") || !pictures.containsKey(Integer.valueOf(id))) {
					return null;
				}
				urls.put(url(Integer.parseInt(id)));
			}
		}
		return urls;
	}

	/** The author (a user of the app gets an id when first seen). */
	private static JSONObject user(String name) throws Exception {
		if (!users.containsKey(name)) {
			users.put(name, new JSONObject().put("ID", 100 + users.size()).put("Name", name)
					.put("AvatarUrl", "http://127.0.0.1:" + StubServer.PORT + "/images/avatar_" + name + ".png").put("IdentityType", 0));
		}
		return users.get(name);
	}

	/** The comment as the given user sees it: with its author, deletable when it is theirs. */
	private static JSONObject shown(JSONObject comment, String viewer) throws Exception {
		JSONObject author = user(comment.getString("UserName"));
		return new JSONObject(comment.toString()).put("UserID", author.getInt("ID")).put("AvatarUrl", author.getString("AvatarUrl"))
				.put("IdentityType", author.getInt("IdentityType")).put("Deletable", comment.getString("UserName").equals(viewer));
	}

	private static JSONObject list(Map<String, String> p) throws Exception {
		if (!p.getOrDefault("PostID", "").matches("\\d+")) {
			return StubServer.reply(false, "评论列表不存在");
		}
		String viewer = AccountApi.logins.get(p.getOrDefault("LoginStr", ""));
		List<JSONObject> shown = new ArrayList<JSONObject>();
		for (JSONObject comment : of(p.get("ActionID") + ":" + p.get("PostID"))) {
			if (!"1".equals(p.get("self")) || comment.getString("UserName").equals(viewer)) {
				shown.add(0, comment);
			}
		}
		int size = Math.max(1, Integer.parseInt(p.getOrDefault("PageSize", "20")));
		int page = Math.max(1, Integer.parseInt(p.getOrDefault("Page", "1")));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) {
			rows.put(shown(shown.get(i), viewer));
		}
		JSONObject paging = new JSONObject().put("PageIndex", page).put("PageCount", Math.max(1, (shown.size() + size - 1) / size))
				.put("Total", shown.size());
		return StubServer.reply(true, "").put("Paging", paging).put("Comments", rows);
	}

	private static JSONObject send(Map<String, String> p) throws Exception {
		String user = AccountApi.logins.get(p.getOrDefault("LoginStr", ""));
		String content = p.getOrDefault("Content", "").trim();
		JSONObject replied = find(p.getOrDefault("ReplyID", "0"));
		JSONArray images = images(p.getOrDefault("PicIds", ""));
		String list = p.getOrDefault("ActionID", "") + ":" + p.getOrDefault("PostID", "");
		String error = user == null ? "请先登录" : !p.getOrDefault("PostID", "").matches("[1-9]\\d*") ? "评论对象不存在"
				: content.isEmpty() ? "请输入评论内容" : content.length() > 140 ? "评论不能超过140字" : images == null ? "图片不存在"
				: !"0".equals(p.getOrDefault("ReplyID", "0")) && (replied == null || !of(list).contains(replied)) ? "回复的评论不存在" : null;
		if (error != null) {
			return StubServer.reply(false, error);
		}
		JSONObject comment = new JSONObject().put("ID", ++lastId).put("UserName", user).put("Content", content)
				.put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("Images", images).put("ApproveCount", 0)
				.put("ReplyID", Long.parseLong(p.getOrDefault("ReplyID", "0"))).put("ReplyUID", Long.parseLong(p.getOrDefault("ReplyUID", "0")));
		of(list).add(comment);
		return StubServer.reply(true, "评论成功").put("Comment", shown(comment, user));
	}
}
