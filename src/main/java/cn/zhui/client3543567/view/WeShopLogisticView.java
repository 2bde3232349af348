/*
 * Lists a shipment inside a scroll view: a first row built from the waybill string with the
 * carrier and number, then one row per record with its title and content on two lines.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.LogisticModel;
import unnamed.OrderSection;

/**
 * An order's shipping (action 244, LogisticTask): the carrier and waybill, then each record with
 * its time.
 */
public class WeShopLogisticView extends ScrollView {
	private LinearLayout rows;

	public WeShopLogisticView(Context context) {
		super(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
	}

	public void setData(BaseActivity activity, LogisticModel info) {
		// Each call appends rows without clearing the old ones, so calling setData twice repeats
		// the whole list.
		addRow(activity, activity.getString(R.string.logistic_waybill, info.company, info.number));
		for (int i = 0; i < info.records.size(); i++) {
			OrderSection record = info.records.get(i);
			addRow(activity, record.title + "\n" + record.content);
		}
	}

	private void addRow(Context context, String text) {
		TextView row = new TextView(context);
		// Padding values are raw pixels, not dp.
		row.setPadding(16, 16, 16, 16);
		row.setText(text);
		rows.addView(row);
	}
}
