package cn.zhui.client3543567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import unnamed.MessageHelper;
import unnamed.ActionForm;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemView;
import unnamed.ActionDialogClickListener;
import unnamed.StatusInfo;
import unnamed.ActionRunner;
import unnamed.CharCountTextWatcher;
import unnamed.CheckBoxItemView;
import unnamed.EditItemView;
import unnamed.ImageItem;
import unnamed.ImageViewClickListener;
import unnamed.InnerItem;
import unnamed.LoadingDialog;
import unnamed.StringPair;

/**
 * An action form: the server's rows (edit fields with their 140-character counter, check boxes,
 * buttons and pictures that open in the image viewer). A button sends the form with its action (ActionRunner); the reply is the form shown
 * next, or a failed status with its choices.
 */
public class ActionView extends ScrollView implements Runnable {
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionForm params;
	private ActionForm response;
	private LoadingDialog progressDialog;
	private ActionRunner loadTask = new ActionRunner(this);
	private boolean loading;
	private LinearLayout rows;

	public ActionView(Context context) {
		super(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
	}

	/** Opens the form that the item's parameter names, in the modes of the tasks. */
	public static void open(Context context, ActionItem item, InnerItem innerItem, int mode, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		// The form carries the item's parameter and the device's ANDROID_ID.
		ActionForm form = new ActionForm(item.actionParam,
				Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// A negative mode shows the form inside the container of this screen, whose context must
		// be a BaseActivity.
		if (mode < 0) {
			ActionView view = new ActionView(context);
			view.setLayoutParams(layoutParams);
			view.setup((BaseActivity) context, form);
			container.addView(view);
			return;
		}
		// Mode 0 opens the form in a new BaseActivity. Mode 1 does so for a result with request
		// code 60234, and the context must then be an Activity. Any other mode opens nothing.
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionForm", form);
		intent.putExtra("ActionItem", item);
		intent.putExtra("InnerItem", innerItem);
		if (mode == 0) {
			context.startActivity(intent);
		} else if (mode == 1) {
			((Activity) context).startActivityForResult(intent, 60234);
		}
	}

	/** Asks the server for the form. */
	public void setup(BaseActivity activity, ActionForm form) {
		this.activity = activity;
		params = form;
		// Adds the page's parameter to the request under "Param".
		params.fields.add(new StringPair(this, "Param", form.param));
		progressDialog = LoadingDialog.create(activity);
		// Shown before the thread starts, so it is up for the whole request.
		progressDialog.show();
		new Thread(loadTask).start();
	}

	/** Shows the rows of the form in hand (posted by resetView). */
	public void run() {
		// Runs on the looper of the thread that built this view, because handler was created
		// there.
		activity.setTitle(params.title);
		// Rebuilt for each form. Row i is made from group i, and runAction relies on that order.
		rows.removeAllViews();
		for (int i = 0; i < params.groups.size(); i++) {
			ActionGroup group = (ActionGroup) params.groups.get(i);
			if (group.type == ActionGroup.EDIT) {
				EditItemView row = new EditItemView(this, activity);
				row.button.setText(group.title);
				row.input.addTextChangedListener(new CharCountTextWatcher(this, row));
				// Set after the watcher is added, so the counter counts the starting text.
				row.input.setText(group.value);
				rows.addView(row);
			} else if (group.type == ActionGroup.CHECK) {
				CheckBoxItemView row = new CheckBoxItemView(this, activity);
				row.checkBox.setText(group.title);
				// On only for the value "1". group.value must not be null.
				row.checkBox.setChecked(group.value.equals("1"));
				rows.addView(row);
			} else if (group.type == ActionGroup.IMAGE) {
				ImageView row = new ImageView(activity);
				activity.imageLoader.displayImage(activity, group.value, row, 0, 0, null, 0);
				row.setOnClickListener(new ImageViewClickListener(this, new ImageItem(group.value)));
				rows.addView(row);
			} else {
				ActionItemView row = new ActionItemView(this, activity);
				row.button.setText(group.title);
				row.button.setOnClickListener(new ActionItemClickListener(this, group));
				rows.addView(row);
			}
		}
	}

	/** A failed status: its message with the choice of its actions, retry (unless it says no) and close. */
	public void handleResult(StatusInfo result) {
		CharSequence[] choices = MessageHelper.choices(getContext(), result, R.string.retry, R.string.finish);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(choices, new ActionDialogClickListener(this, result, choices)).show();
	}

	/** Sends the values of the form's rows with the action and the page's parameter. */
	public static void runAction(ActionView view, Activity activity, ActionItem item, String param) {
		// Cleared so each request holds only this send's values.
		view.params.fields.clear();
		view.params.fields.add(new StringPair(view, "Param", param));
		view.params.fields.add(new StringPair(view, "ActionID", String.valueOf(item.actionId)));
		for (int i = 0; i < view.params.groups.size(); i++) {
			String name = ((ActionGroup) view.params.groups.get(i)).name;
			// Rows are matched to groups by index, in the order run added them. Buttons and
			// pictures send nothing.
			View row = view.rows.getChildAt(i);
			if (row instanceof EditItemView) {
				view.params.fields.add(new StringPair(view, name, ((EditItemView) row).input.getText().toString()));
			} else if (row instanceof CheckBoxItemView) {
				view.params.fields.add(new StringPair(view, name, ((CheckBoxItemView) row).checkBox.isChecked() ? "1" : "0"));
			}
		}
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** The reply becomes the form in hand, and its rows show. */
	public static void resetView(ActionView view) {
		// handleResponse must have set the reply first. It replaces the form in hand before the
		// rows are rebuilt.
		view.params = view.response;
		// Posted, so the rows are built on the handler's thread and not on the loading thread.
		view.handler.post(view);
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static LoadingDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ActionView view) {
		return view.loadTask;
	}

	public static ActionForm getParams(ActionView view) {
		return view.params;
	}

	public static ActionForm getResponse(ActionView view) {
		return view.response;
	}

	public static void handleResponse(ActionView view, ActionForm response) {
		view.response = response;
	}

	public static void setLoading(ActionView view, boolean loading) {
		view.loading = loading;
	}
}
