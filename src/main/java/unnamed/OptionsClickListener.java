package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.main;

final class OptionsClickListener implements
		View.OnClickListener {
	private ItemAdapter adapter;

	OptionsClickListener(ItemAdapter itemAdapter) {
		this.adapter = itemAdapter;
	}

	/**
	 * Passes the loaded data's hideAccount flag; this throws if data has not loaded yet.
	 */
	public void onClick(View arg0) {
		Intent i2 = new Intent(adapter.activity, OptionListActivity.class);
		i2.putExtra("isExtends", true);
		i2.putExtra("HideAccount", main.getData(adapter.activity).hideAccount);
		adapter.activity.startActivity(i2);

	}
}
