/*
 * List adapter for PaylistActivity's payment options, reading the activity's payItems list. Each
 * row shows the option's label and the drawable named paylogo_ plus its type, and gets a
 * PaylistClickListener for its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.PaylistActivity;
import cn.zhui.client3543567.R;

import java.util.ArrayList;

public final class PaylistAdapter
extends BaseAdapter
{
	ArrayList items;
	Context context;
	private LayoutInflater inflater;
	
	final PaylistActivity activity;
	
	public PaylistAdapter(PaylistActivity activity, Context context)
	{
		this.activity=activity;
		// Same list object as the activity's, not a copy.
		this.items=activity.payItems;
		this.context = context;
		inflater = (LayoutInflater)this.context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflates a new row on every call without reusing convertView.
		View view = inflater.inflate(2130903150, null);
		ImageView img = (ImageView) view.findViewById(R.id.listitem_img);
		TextView tv = (TextView) view.findViewById(R.id.listitem_text);
		img.setImageResource(activity.getResources().getIdentifier("paylogo_" + ((PaylistItem)items.get(position)).type, "drawable", activity.getPackageName()));
		tv.setText(((PaylistItem)items.get(position)).label);
		view.setOnClickListener(new PaylistClickListener(this, position));
		return view;
	}
}
