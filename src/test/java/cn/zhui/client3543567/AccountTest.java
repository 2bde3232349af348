/*
 * Robolectric tests of the account screens against a stub server. Each test starts the app, opens
 * a row of the home menu, fills form fields and presses the button. It then checks the stub's
 * users and logins maps, the "login" preferences and the alert or toast that appears.
 * StubServer.down makes the server unreachable, and background requests are awaited through
 * AppRunner.waitFor.
 */
package cn.zhui.client3543567;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.AccountApi;
import stub.StubServer;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Runs after every test, so a test that stops while the server is down cannot break the next
	 * one.
	 */
	@After
	public void serverUp() {
		StubServer.down = false;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	/** Starts the app logged in as a new user (when name is given) and opens the home menu's row. */
	private static <T extends Activity> T open(String row, String name, String password) {
		if (name != null) {
			// Storing a login string that the stub issued makes the app start already signed in as
			// that user.
			prefs().edit().putString("loginstr", AccountApi.createUser(name, password)).commit();
		}
		main home = AppRunner.startApp();
		AppRunner.menuRow(home, row).performClick();
		return AppRunner.follow(home);
	}

	/** Fills the form's fields in order and presses its button. */
	private static void submit(Activity screen, int button, Object... fields) {
		// Fields come in pairs of view id and text, so an odd count throws. Fields that are not
		// listed keep their earlier text, and later submits in the tests rely on that.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		screen.findViewById(button).performClick();
	}

	private static void waitForAlert(String message) {
		AppRunner.waitFor("the alert " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// Cleared so that the next wait cannot match this same dialog.
		ShadowAlertDialog.reset();
	}

	/** With the server down, a request would show the network error: none shows, so none was sent. */
	private static void assertNothingSent(Activity screen, int button, Object... fields) throws Exception {
		ShadowAlertDialog.reset();
		StubServer.down = true;
		submit(screen, button, fields);
		// The pause gives a request started on a background thread time to fail and post its
		// network-error alert.
		Thread.sleep(500);
		AppRunner.waitFor("the looper", () -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		StubServer.down = false;
	}

	@Test
	public void loginKeepsLoginStringAndCloses() {
		AccountApi.createUser("13900000001", "secret");
		LoginActivity login = open("登录", null, null);
		submit(login, R.id.login_login_btn, R.id.login_email_num, "13900000001", R.id.login_password, "secret");
		AppRunner.waitFor("the login screen to close", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("13900000001", AccountApi.logins.get(UrlConfig.loginString));
		assertEquals(UrlConfig.loginString, prefs().getString("loginstr", ""));
		assertEquals("13900000001", prefs().getString("username", ""));
	}

	@Test
	public void loginRefusedFailedOrEmpty() throws Exception {
		AccountApi.createUser("13900000002", "secret");
		LoginActivity login = open("登录", null, null);
		// A password of a single space must count as empty, so the form sends nothing.
		assertNothingSent(login, R.id.login_login_btn, R.id.login_email_num, "13900000002", R.id.login_password, " ");
		// The username field still holds the number entered above; only the password changes.
		submit(login, R.id.login_login_btn, R.id.login_password, "wrong");
		waitForAlert("用户名或密码错误");
		StubServer.down = true;
		// Same fields with the server down: the network error shows, and after all three attempts
		// the login screen stays open.
		submit(login, R.id.login_login_btn);
		waitForAlert(login.getString(R.string.net_error));
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerCreatesUser() {
		RegActivity reg = open("注册", null, null);
		submit(reg, R.id.tv_do_reg, R.id.edt_mob_num, "13900000003", R.id.edt_pwd, "pw1", R.id.edt_pwd_confirm, "pw1",
				R.id.edt_reg_code, "");
		AppRunner.waitFor("the form to close", reg::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("pw1", AccountApi.users.get("13900000003"));
	}

	@Test
	public void registerRefusedOrEmpty() throws Exception {
		AccountApi.createUser("13900000004", "secret");
		RegActivity reg = open("注册", null, null);
		assertNothingSent(reg, R.id.tv_do_reg, R.id.edt_mob_num, "", R.id.edt_pwd, "pw1", R.id.edt_pwd_confirm, "pw1");
		// The password is still "pw1" while the confirmation is "pw2", which gives the mismatch
		// alert. The check below shows that no user was created.
		submit(reg, R.id.tv_do_reg, R.id.edt_mob_num, "13900000005", R.id.edt_pwd_confirm, "pw2");
		waitForAlert("两次输入的密码不一致");
		// An already registered number is refused, and its stored password stays "secret".
		submit(reg, R.id.tv_do_reg, R.id.edt_mob_num, "13900000004", R.id.edt_pwd_confirm, "pw1");
		waitForAlert("该手机号码已注册");
		assertNull(AccountApi.users.get("13900000005"));
		assertEquals("secret", AccountApi.users.get("13900000004"));
	}

	@Test
	public void changePasswordWithRightOldOne() {
		// A saved password that must be cleared to "" once the change succeeds.
		prefs().edit().putString("password", "old").commit();
		ChangePasswordActivity screen = open("修改密码", "13900000006", "old");
		submit(screen, R.id.changepwd_submit_btn, R.id.changepwd_old_password_edit, "wrong",
				R.id.changepwd_new_password_edit, "new");
		// A wrong old password is reported by a toast, not an alert.
		AppRunner.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.down = true;
		submit(screen, R.id.changepwd_submit_btn, R.id.changepwd_old_password_edit, "old");
		waitForAlert(screen.getString(R.string.net_error));
		StubServer.down = false;
		submit(screen, R.id.changepwd_submit_btn);
		AppRunner.waitFor("the screen to close", screen::isFinishing);
		assertEquals("new", AccountApi.users.get("13900000006"));
		assertEquals("", prefs().getString("password", null));
		// No request logged under the HttpClientHelper tag may contain the text "PassWord".
		for (ShadowLog.LogItem request : ShadowLog.getLogsForTag("HttpClientHelper")) {
			assertFalse(request.msg, request.msg.contains("PassWord"));
		}
	}

	@Test
	public void changeUsernameNeedsPassword() {
		ChangeUsernameActivity screen = open("修改用户名", "13900000007", "secret");
		submit(screen, R.id.changeusername_submit_btn, R.id.changeusername_email_edit, "me@example.com",
				R.id.changeusername_password_edit, "wrong");
		waitForAlert("密码错误");
		submit(screen, R.id.changeusername_submit_btn, R.id.changeusername_password_edit, "secret");
		AppRunner.waitFor("the screen to close", screen::isFinishing);
		// The rename moves the password to the new name, drops the old name and maps the current
		// login string to the new name.
		assertEquals("secret", AccountApi.users.get("me@example.com"));
		assertNull(AccountApi.users.get("13900000007"));
		assertEquals("me@example.com", AccountApi.logins.get(UrlConfig.loginString));
	}

	@Test
	public void manageAccountRowsOpenTheirScreens() {
		ManageAccountActivity screen = open("账号管理", null, null);
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class,
				UserInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Rows 0 to 3 are clicked with a null view, and each must start the screen at the same
			// index of the array.
			screen.accountList.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), AppRunner.nextStarted(screen).getComponent().getClassName());
		}
	}
}
