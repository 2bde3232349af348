/*
 * Opens OptionListActivity from ItemAdapter's options row, passing isExtends as true and main's
 * hideAccount value as HideAccount.
 */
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

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("HideAccount", main.getData(adapter.activity).hideAccount);
		adapter.activity.startActivity(intent);

	}
}
