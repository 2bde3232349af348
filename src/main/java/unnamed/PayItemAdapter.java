/*
 * List adapter for WeShopPayActivity's payment options, reading the activity's payItems list. Each
 * row shows a logo chosen from the option's type and its label. Each row also gets a
 * PayItemClickListener, bound to its position, that starts the payment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.WeShopPayActivity;

import java.util.ArrayList;

public final class PayItemAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	private LayoutInflater inflater;

	final WeShopPayActivity activity;

	public PayItemAdapter(WeShopPayActivity activity, Context context) {
		this.activity=activity;
		// Holds the same list object as the activity, not a copy, so changes made there show up
		// here.
		items=activity.payItems;
		this.context = context;
		inflater =  (LayoutInflater) this.context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(2130903150, null);
		ImageView img = (ImageView) view.findViewById(R.id.listitem_img);
		TextView tv = (TextView) view.findViewById(R.id.listitem_text);
		// Types 3 and 4 show paylogo_1 and paylogo_2, type 5 shows paylogo_5, and any other type n
		// shows paylogo_n, each looked up by name among the drawables.
		if(((PayItem)items.get(position)).type ==3 ){
			img.setImageResource(activity.getResources().getIdentifier("paylogo_" + 1, "drawable", activity.getPackageName()));
		}else if(((PayItem)items.get(position)).type ==4 ){
			img.setImageResource(activity.getResources().getIdentifier("paylogo_" + 2, "drawable", activity.getPackageName()));
		}else if(((PayItem)items.get(position)).type ==5 ){
			img.setImageResource(activity.getResources().getIdentifier("paylogo_" + 5, "drawable", activity.getPackageName()));
		}else{
		img.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PayItem)items.get(position)).type, "drawable", activity.getPackageName()));
		}
		tv.setText(((PayItem)items.get(position)).label);
		view.setOnClickListener(new PayItemClickListener(this, position));
		return view;
	}
}
