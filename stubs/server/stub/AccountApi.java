/*
 * Stand-in server (see StubServer): the app's own accounts. Keeps the users with their passwords and
 * the login strings it hands out; logs in, registers, changes a password or a user name.
 */
package stub;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {
	/** User name -> password. */
	public static final Map<String, String> users = new ConcurrentHashMap<String, String>();
	/** Login string -> user name. */
	public static final Map<String, String> logins = new ConcurrentHashMap<String, String>();

	static void register(StubServer server) {
		server.route("/passport/UserLogin.json", AccountApi::login);
		server.route("/passport/UserReg.json", AccountApi::register);
		server.route("/passport/UserPswEdit.json", AccountApi::changePassword);
		server.route("/passport/UserNameEdit.json", AccountApi::changeName);
	}

	/** Creates a user unless the name is taken; returns a login string for it, or null. */
	public static synchronized String createUser(String name, String password) {
		if (users.containsKey(name)) {
			return null;
		}
		users.put(name, password);
		return newLogin(name);
	}

	/** Hands out a new login string for the user. */
	private static String newLogin(String name) {
		String loginString = UUID.randomUUID().toString().replace("-", "");
		logins.put(loginString, name);
		return loginString;
	}

	private static synchronized JSONObject login(Map<String, String> p) throws Exception {
		String name = p.getOrDefault("u", "");
		if (!users.containsKey(name) || !users.get(name).equals(p.get("p"))) {
			return StubServer.reply(false, "用户名或密码错误");
		}
		return StubServer.reply(true, "登录成功").put("LoginStr", newLogin(name));
	}

	private static synchronized JSONObject register(Map<String, String> p) throws Exception {
		String mobile = p.getOrDefault("Mobile", "");
		String password = p.getOrDefault("PassWord", "");
		if (mobile.isEmpty() || password.isEmpty()) {
			return StubServer.reply(false, "请填写手机号码和密码");
		}
		if (!password.equals(p.get("PassWord2"))) {
			return StubServer.reply(false, "两次输入的密码不一致");
		}
		if (createUser(mobile, password) == null) {
			return StubServer.reply(false, "该手机号码已注册");
		}
		return StubServer.reply(true, "注册成功");
	}

	private static synchronized JSONObject changePassword(Map<String, String> p) throws Exception {
		String name = logins.get(p.get("LoginStr"));
		if (name == null) {
			return StubServer.reply(false, "请先登录");
		}
		if (!users.get(name).equals(p.get("OldPassWord"))) {
			return StubServer.reply(false, "原密码错误");
		}
		if (p.getOrDefault("NewPassWord", "").isEmpty()) {
			return StubServer.reply(false, "请填写新密码");
		}
		users.put(name, p.get("NewPassWord"));
		return StubServer.reply(true, "密码修改成功");
	}

	private static synchronized JSONObject changeName(Map<String, String> p) throws Exception {
		String name = logins.get(p.get("LoginStr"));
		String newName = p.getOrDefault("UserName", "");
		if (name == null) {
			return StubServer.reply(false, "请先登录");
		}
		if (!users.get(name).equals(p.get("PassWord"))) {
			return StubServer.reply(false, "密码错误");
		}
		if (newName.isEmpty() || users.containsKey(newName)) {
			return StubServer.reply(false, newName.isEmpty() ? "请填写新用户名" : "该用户名已被使用");
		}
		users.put(newName, users.remove(name));
		for (Map.Entry<String, String> login : logins.entrySet()) {
			if (login.getValue().equals(name)) {
				login.setValue(newName);
			}
		}
		return StubServer.reply(true, "用户名修改成功");
	}
}
