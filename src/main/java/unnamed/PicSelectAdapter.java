/*
 * Adapts the evaluation screen's AlbumItem list to grid cells. Items of type 1 are picked pictures
 * shown with their upload progress, and any other type becomes the cell that opens the picker.
 * Each cell is inflated anew on every call without using convertView, so nothing carries over
 * between cells.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * The picked pictures, each with how far its upload has come, and last the picker's free slot, a
 * cell that picks more.
 */
public final class PicSelectAdapter extends BaseAdapter {
	private WeShopEvaluationView view;
	private ArrayList pics;

	public PicSelectAdapter(WeShopEvaluationView view, ArrayList pics) {
		this.view = view;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	public AlbumItem getPic(int position) {
		return (AlbumItem) pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseActivity activity = WeShopEvaluationView.getActivity(view);
		View cell = LayoutInflater.from(activity).inflate(R.layout.evaluation_pic_item, parent, false);
		TextView text = (TextView) cell.findViewById(R.id.evaluation_pic_progress);
		if (getPic(position).type == 1) {
			int size = NetworkUtils.dipToPx(activity, 64);
			activity.imageLoader.displayImage(activity, getPic(position).path, (ImageView) cell.findViewById(R.id.evaluation_pic_image),
					size, size, null, 0);
			// A progress of 100 means the picture is uploaded and shows no text; below that it
			// shows as a percentage, so 42 shows "42%".
			text.setText(getPic(position).progress == 100 ? "" : getPic(position).progress + "%");
		} else {
			text.setText(R.string.evaluation_add);
			// Only the add cell gets a click listener, a new PickPicsClickListener on each bind.
			cell.setOnClickListener(new PickPicsClickListener(view));
		}
		return cell;
	}
}
