/*
 * Binds a list of PageResponse.Entry objects to rows inflated from a single layout, so every row
 * holds both the person widgets and the receiver widgets, and getView picks which ones are visible
 * for each entry. An entry counts as a person when its profile is non-null, and as a receiver
 * otherwise. Rows are recycled through a holder kept as the view's tag, so each bind must set
 * every visibility again rather than rely on what the layout inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutImageView;
import cn.zhui.client3543567.component.RoundImageView;
import cn.zhui.client3543567.view.WeShopPersonalCenterView;

/**
 * A homepage's receivers and people, a row each (PageResponse.Entry): a person shows the avatar,
 * nickname and pictures; a receiver its name, phone, address and whether it is the default one.
 */
public final class ReceiverListAdapter extends BaseAdapter {
	private WeShopPersonalCenterView centerView;
	private BaseActivity activity;
	/**
	 * The caller's list, held as given. Every element must be a PageResponse.Entry, or the cast in
	 * getView fails.
	 */
	public ArrayList items;

	public ReceiverListAdapter(WeShopPersonalCenterView view, Context context, ArrayList items) {
		centerView = view;
		// The context must be a BaseActivity, because its image loader and default image are used
		// when binding avatars.
		activity = (BaseActivity) context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		PersonalCenterHeaderHolder holder;
		// Only a freshly inflated row looks up its child views. A recycled row reuses the holder
		// stored in its tag.
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.personal_center_person, parent, false);
			holder = new PersonalCenterHeaderHolder(centerView);
			holder.avatar = (RoundImageView) view.findViewById(R.id.pc_person_avatar);
			holder.photo = (LayoutImageView) view.findViewById(R.id.pc_person_photos);
			holder.nameView = (TextView) view.findViewById(R.id.pc_person_name);
			holder.phoneView = (TextView) view.findViewById(R.id.pc_person_phone);
			holder.addressView = (TextView) view.findViewById(R.id.pc_person_address);
			holder.defaultView = (TextView) view.findViewById(R.id.pc_person_default);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterHeaderHolder) view.getTag();
		}
		PageResponse.Entry entry = (PageResponse.Entry) items.get(position);
		boolean person = entry.profile != null;
		// Every visibility is reset on each bind because a recycled row may last have shown the
		// other kind of entry. The default label shows only for a receiver whose isDefault is set.
		holder.avatar.setVisibility(person ? View.VISIBLE : View.GONE);
		holder.photo.setVisibility(person ? View.VISIBLE : View.GONE);
		holder.phoneView.setVisibility(person ? View.GONE : View.VISIBLE);
		holder.addressView.setVisibility(person ? View.GONE : View.VISIBLE);
		holder.defaultView.setVisibility(!person && entry.isDefault ? View.VISIBLE : View.GONE);
		if (person) {
			// One square size, taken from NetworkUtils.dipToPx for 50, goes both into the image
			// URL and to the loader.
			int size = NetworkUtils.dipToPx(activity, 50);
			activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, entry.profile.avatar, size, size), holder.avatar,
					activity.defaultImage, size, size, null, 0);
			holder.nameView.setText(entry.profile.nickname);
			holder.photo.setImageResource(activity, entry.photos);
		} else {
			// A receiver row leaves the avatar and photos as they were, only hidden.
			holder.nameView.setText(entry.name);
			holder.phoneView.setText(entry.phone);
			holder.addressView.setText(entry.address);
		}
		return view;
	}
}
