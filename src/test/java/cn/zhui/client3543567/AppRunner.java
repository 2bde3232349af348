package cn.zhui.client3543567;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs the app as Android would under Robolectric: starts the stand-in server, launches activities
 * from the Intents that the app sends, and waits for background work while idling the main looper.
 */
public final class AppRunner {
	public static StubServer server() {
		try {
			return StubServer.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Idles the main looper until the condition holds; fails after 15 seconds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The condition is always checked at least once before the deadline is tested.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs callbacks posted to the main thread, so results from background work are
			// applied before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// Sleeping between checks gives background threads time to finish their work.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Creates, starts and shows the activity that the Intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the activity through create, start, resume and visible.
			org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			// Kept so comeBack and close can drive the lifecycle. Only activities launched here
			// can be passed to them.
			controllers.put(controller.get(), controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();

	/** The user leaves the screen and comes back to it. */
	public static void comeBack(Activity activity) {
		controllers.get(activity).pause().resume();
	}

	/** The user closes the screen. */
	public static void close(Activity activity) {
		controllers.get(activity).pause().stop().destroy();
	}

	/** How many live threads have all these texts in their stacks, as "LinkedBlockingQueue.take". */
	public static long threads(String... frames) {
		// Fragments are matched against each stack's Arrays.toString text, so they must appear as
		// they do in frame names.
		return Thread.getAllStackTraces().values().stream().map(java.util.Arrays::toString)
				.filter(stack -> java.util.Arrays.stream(frames).allMatch(stack::contains)).count();
	}

	/** The next activity that the given one (or the application) asked to start, if any. */
	public static Intent nextStarted(Activity from) {
		// Starts made through the application context are recorded on the application, not the
		// activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return intent;
	}

	/** Waits until the activity starts another one and launches it. */
	public static <T extends Activity> T follow(Activity from) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so it is kept in next[0] for
		// launch.
		waitFor("an activity started by " + from.getClass().getSimpleName(), () -> (next[0] = nextStarted(from)) != null);
		return launch(next[0]);
	}

	/** A user on the server whose login string the app keeps, as after a registration. */
	public static String registerUser() {
		server();
		// Names come from the user count, so each call gets a new user; with 2 users it is
		// "tester2".
		String loginStr = stub.AccountApi.createUser("tester" + stub.AccountApi.users.size(), "secret");
		// commit() writes before returning, so the app sees the login string when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", loginStr).commit();
		return loginStr;
	}

	/** The home menu's action item with this title. */
	public static unnamed.ActionItem item(main home, String title) {
		for (Object item : main.getData(home).actionItems) {
			if (((unnamed.ActionItem) item).title.equals(title)) {
				return (unnamed.ActionItem) item;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** The home menu row with this title. */
	public static android.view.View menuRow(main home, String title) {
		android.widget.ListView list = main.getListView(home);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			if (((android.widget.TextView) row.findViewById(R.id.titleView)).getText().toString().equals(title)) {
				return row;
			}
		}
		throw new AssertionError("no menu row " + title);
	}

	/** Starts the app from its launcher entry and returns the home screen once its menu shows. */
	public static main startApp() {
		server();
		Application app = RuntimeEnvironment.getApplication();
		Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The launcher screen starts the home screen, which is then launched here.
		main home = follow(launcher);
		waitFor("the home screen's data", () -> main.getData(home) != null);
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}
}
