/*
 * Opens the menu group at the tapped position and ignores clicks that come from main's own list
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.main;

public final class ItemClickListener implements AdapterView.OnItemClickListener{
	private main activity;
	
	public ItemClickListener(main mainActivity)
	{
		activity=mainActivity;
	}
	public final void onItemClick(AdapterView adapter, View v, int position, long id) {
		if (adapter == main.getListView(activity)) {
		} else {
			// Positions past the group list are ignored; for example, position 5 with 5 groups
			// returns here.
			if (main.getData(activity).menuGroups.size() <= position) {
				return;
			}

			// A group with several items opens its first item with an InnerItem that carries the
			// whole group. A single item opens alone with no InnerItem, and an empty group does
			// nothing.
			if (((MenuGroup) main.getData(activity).menuGroups.get(position)).items.size() > 1) {
				InnerItem navigate = new InnerItem(true,
						(MenuGroup) main.getData(activity).menuGroups.get(position), null);
				MessageHelper.handleAction(
						activity,
						(ActionItem) ((MenuGroup) main.getData(activity).menuGroups.get(position)).items.get(0),
						navigate);
			} else if (((MenuGroup) main.getData(activity).menuGroups.get(position)).items.size() == 1) {
				MessageHelper.handleAction(
						activity,
						(ActionItem) ((MenuGroup) main.getData(activity).menuGroups.get(position)).items.get(0),
						null);
			}

		}

	}

}
