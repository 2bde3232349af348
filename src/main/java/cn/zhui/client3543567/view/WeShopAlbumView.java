/*
 * Lets the user tick pictures from the device, or from a folder the caller sends, to add to a list
 * of picks. setup reads the caller's picks from the intent, builds the photo picker, ticks each
 * picker path that matches a type-1 pick, and attaches one adapter to the picker grid and one to
 * the picks grid. It also builds a shake animation, wires the done button, takes over the
 * activity's result callback for camera shots, and draws once through showPicks. Adapters and
 * listeners reach the shared state through the static accessors.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.AlbumPicksAdapter;
import unnamed.AlbumDoneListener;
import unnamed.AlbumItem;
import unnamed.CameraResultCallback;
import unnamed.PhotoPicker;
import unnamed.PicGroup;
import unnamed.AlbumPickerAdapter;

/**
 * The picture picker: the device's pictures with ticks after a camera button, and the picks below
 * them (up to nine, "n/9"; a tap removes one). Done returns the picks as "SelectedPics" with result
 * 50000; the picks that the caller sent come ticked. A caller that sends a folder ("CoverInfo", as
 * the evaluation form does) gets that folder's pictures to pick from.
 */
public class WeShopAlbumView extends RelativeLayout {
	private BaseActivity activity;
	private ArrayList items;
	private PhotoPicker photoPicker;
	private AlbumPickerAdapter pickerAdapter;
	private AlbumPicksAdapter albumAdapter;
	private TextView countText;
	private TextView hintView;
	private Animation shakeAnimation;
	/**
	 * Null until setCameraPath stores a path.
	 */
	private String cameraPath;
	private int count;

	public WeShopAlbumView(Context context) {
		super(context);
		inflate(context, R.layout.album_picker, this);
		countText = (TextView) findViewById(R.id.album_picker_count);
		hintView = (TextView) findViewById(R.id.album_picker_hint);
	}

	public void setup(BaseActivity activity, Intent intent) {
		this.activity = activity;
		ArrayList picks = intent.getParcelableArrayListExtra("SelectedPics");
		// A missing extra gives a fresh empty list.
		items = picks != null ? picks : new ArrayList();
		if (items.isEmpty()) {
			// An empty list gets one item of type 0; the tick loop below compares only type-1
			// items, so this item never ticks a picture.
			items.add(new AlbumItem(0, ""));
		}
		photoPicker = new PhotoPicker(activity, (PicGroup) intent.getSerializableExtra("CoverInfo"));
		// Each picker path is checked against each pick; with 40 paths and 3 picks that is 120
		// comparisons. checked is indexed in step with paths, and a path that matches two picks is
		// simply ticked twice.
		for (int i = 0; i < photoPicker.paths.size(); i++) {
			for (int j = 0; j < items.size(); j++) {
				if (((AlbumItem) items.get(j)).type == 1 && photoPicker.paths.get(i).equals(((AlbumItem) items.get(j)).path)) {
					photoPicker.checked.set(i, Boolean.TRUE);
				}
			}
		}
		pickerAdapter = new AlbumPickerAdapter(this);
		((GridView) findViewById(R.id.album_picker_grid)).setAdapter(pickerAdapter);
		albumAdapter = new AlbumPicksAdapter(this);
		((GridView) findViewById(R.id.album_picker_picks)).setAdapter(albumAdapter);
		// Moves the view along x from 0 to 10 pixels; CycleInterpolator(5) swings it back and
		// forth five times in 500 ms (100 ms per swing), roughly between -10 and +10. It is only
		// built here; other code gets it through getShakeAnimation to start it.
		shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setDuration(500);
		shakeAnimation.setInterpolator(new CycleInterpolator(5));
		findViewById(R.id.album_picker_done).setOnClickListener(new AlbumDoneListener(this));
		// This replaces the activity's result callback, so camera results come to this view from
		// now on.
		activity.activityResultCallback = new CameraResultCallback(this);
		showPicks(this);
	}

	/** Shows the picks, their count and the ticks again. */
	public static void showPicks(WeShopAlbumView view) {
		// The count is taken from the picks adapter; three picks show "3/9". Both adapters are
		// then told to redraw, so the ticks in the picker follow the picks.
		updateCount(view, view.albumAdapter.getCount());
		view.countText.setText(view.count + "/9");
		view.albumAdapter.notifyDataSetChanged();
		view.pickerAdapter.notifyDataSetChanged();
	}

	public static void updateCount(WeShopAlbumView view, int count) {
		view.count = count;
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static ArrayList getItems(WeShopAlbumView view) {
		return view.items;
	}

	public static PhotoPicker getPhotoPicker(WeShopAlbumView view) {
		return view.photoPicker;
	}

	public static AlbumPickerAdapter getPickerAdapter(WeShopAlbumView view) {
		return view.pickerAdapter;
	}

	public static AlbumPicksAdapter getAlbumAdapter(WeShopAlbumView view) {
		return view.albumAdapter;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static TextView getHintView(WeShopAlbumView view) {
		return view.hintView;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shakeAnimation;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}
}
