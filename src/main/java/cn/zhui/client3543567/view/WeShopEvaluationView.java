/*
 * Runs the evaluation form: the text with its word counter, the picked pictures, and submitting.
 * setup wires the counter, the picture picker, the submit button and the activity's refresh and
 * result callbacks, and then calls load. load stores the action param and scans the phone's DCIM
 * folder into picture groups. Helpers share the groups, the selected pictures and the uploaded
 * pictures through the static accessors. isFormValid checks the trimmed text together with the
 * uploaded count.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.AlbumItem;
import unnamed.EvaluationAlertDismissListener;
import unnamed.EvaluationRefresher;
import unnamed.PicGroup;
import unnamed.PicSelectAdapter;
import unnamed.PicSelectResultListener;
import unnamed.PickPicsClickListener;
import unnamed.SubmitClickListener;
import unnamed.WordCountWatcher;

/**
 * The evaluation form: up to 140 characters of text and pictures picked from the phone's own
 * (the picture picker, action 200007), each uploaded as soon as it is picked. The action item's
 * param is sent with the form ("OrderID=.." for an order).
 */
public class WeShopEvaluationView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Set in load from the action item's param rather than in setup.
	 */
	private String extraParams;
	private Handler handler = new Handler();
	/**
	 * Raw list of PicGroup objects, rebuilt by each call to load.
	 */
	private ArrayList covers = new ArrayList();
	/**
	 * setSelectedPics replaces this reference with a raw list, rather than filling the current
	 * one.
	 */
	private ArrayList<AlbumItem> selectedPics = new ArrayList<AlbumItem>();
	/**
	 * Only its size is read here, by isFormValid.
	 */
	private ArrayList uploadedPics = new ArrayList();
	private PicSelectAdapter picAdapter;
	private EditText contentInput;
	private TextView wordCountView;
	private View addPicsView;
	private GridView picGrid;
	private View submitButton;

	public WeShopEvaluationView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.evaluation, this);
		contentInput = (EditText) findViewById(R.id.evaluation_input);
		wordCountView = (TextView) findViewById(R.id.evaluation_counter);
		addPicsView = findViewById(R.id.evaluation_add_pics);
		picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
		submitButton = findViewById(R.id.evaluation_submit);
	}

	public void setup(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		actionItem = item;
		// The "#" in the string is replaced with 140, the starting number of characters left.
		wordCountView.setText(activity.getString(R.string.evaluation_words_left).replace("#", "140"));
		contentInput.addTextChangedListener(new WordCountWatcher(this));
		addPicsView.setOnClickListener(new PickPicsClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this, item));
		activity.refreshCallback = new EvaluationRefresher(this);
		activity.activityResultCallback = new PicSelectResultListener(this);
		// Runs on the calling thread, so the storage scan happens during setup.
		load(this, item);
	}

	/** Takes the item's param and finds the phone's pictures: each folder of the camera's. */
	public static void load(WeShopEvaluationView view, ActionItem item) {
		view.extraParams = item.actionParam;
		// Cleared first, so a repeated load does not add the same groups twice.
		view.covers.clear();
		File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File[] folders = camera.listFiles();
		// Starting at -1 makes the first pass scan DCIM itself and the later passes each entry in
		// it. For example, DCIM holding Camera and Screenshots gives 3 passes. If DCIM cannot be
		// listed, no pass runs at all.
		for (int i = -1; folders != null && i < folders.length; i++) {
			File folder = i < 0 ? camera : folders[i];
			PicGroup group = new PicGroup(folder.getName());
			// A plain file gives null here, so it yields an empty group and is dropped.
			File[] files = folder.listFiles();
			for (int j = 0; files != null && j < files.length; j++) {
				// The name is lowercased first, so "IMG_1.JPG" matches; matches needs the whole
				// name to fit the pattern, so the extension must come last.
				if (files[j].getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
					group.pics.add(new AlbumItem(1, files[j].getAbsolutePath()));
				}
			}
			// Only folders with at least one matching picture become groups.
			if (group.pics.size() > 0) {
				view.covers.add(group);
			}
		}
	}

	/** The text is 140 characters at most, and there is text or an uploaded picture. */
	public static boolean isFormValid(WeShopEvaluationView view) {
		// Trimmed first, so text made only of spaces counts as empty.
		String text = view.contentInput.getText().toString().trim();
		// Example: empty text with one uploaded picture is valid; 141 characters is invalid
		// whatever has been uploaded.
		return text.length() <= 140 && (text.length() > 0 || view.uploadedPics.size() > 0);
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.alert_title).setMessage(message)
				.setPositiveButton(R.string.ok, new EvaluationAlertDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopEvaluationView view) {
		return view.actionItem;
	}

	public static String getExtraParams(WeShopEvaluationView view) {
		return view.extraParams;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static ArrayList getCovers(WeShopEvaluationView view) {
		return view.covers;
	}

	public static ArrayList<AlbumItem> getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		view.selectedPics = pics;
	}

	public static ArrayList getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static PicSelectAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView view, PicSelectAdapter adapter) {
		view.picAdapter = adapter;
	}

	public static EditText getContentInput(WeShopEvaluationView view) {
		return view.contentInput;
	}

	public static TextView getWordCountView(WeShopEvaluationView view) {
		return view.wordCountView;
	}

	public static View getAddPicsView(WeShopEvaluationView view) {
		return view.addPicsView;
	}

	public static GridView getPicGrid(WeShopEvaluationView view) {
		return view.picGrid;
	}

	public static View getSubmitButton(WeShopEvaluationView view) {
		return view.submitButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopEvaluationView view) {
		// Looked up on every call and needs the activity that setup stores.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
