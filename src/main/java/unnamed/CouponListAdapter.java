/*
 * Shows each coupon's title and description; a coupon with a logId above zero is an offer and also
 * shows an accept and a reject button. Both buttons carry their coupon as a tag and use this
 * adapter as their click listener, which starts AcceptCouponTask or RejectCouponTask on a new
 * thread with the activity and that logId.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3543567.MyCouponActivity;
import cn.zhui.client3543567.R;

/**
 * The coupon rows; a coupon offered to the user shows buttons that accept or reject it.
 */
public final class CouponListAdapter extends BaseAdapter implements View.OnClickListener {
	private MyCouponActivity activity;
	private LayoutInflater inflater;
	/**
	 * The caller's list is kept by reference, so changes to it show after notifyDataSetChanged.
	 */
	private List items;

	public CouponListAdapter(MyCouponActivity activity, Context context, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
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
		// A recycled row is rebound in full below, so it never keeps the previous coupon's texts,
		// panel or tags.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.coupon_item, parent, false);
		}
		CouponItem coupon = (CouponItem) items.get(position);
		((TextView) convertView.findViewById(R.id.coupon_title)).setText(coupon.title);
		((TextView) convertView.findViewById(R.id.coupon_description)).setText(coupon.description);
		// For example, logId 0 hides the panel and logId 12 shows it.
		convertView.findViewById(R.id.coupon_offer).setVisibility(coupon.logId > 0 ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.coupon_accept).setTag(coupon);
		convertView.findViewById(R.id.coupon_accept).setOnClickListener(this);
		convertView.findViewById(R.id.coupon_reject).setTag(coupon);
		convertView.findViewById(R.id.coupon_reject).setOnClickListener(this);
		return convertView;
	}

	/** Accepts or rejects the offer of the row whose button was pressed. */
	@Override
	public void onClick(View view) {
		// The tag is the coupon set in getView; any id other than the accept button counts as
		// reject.
		int logId = ((CouponItem) view.getTag()).logId;
		if (view.getId() == R.id.coupon_accept) {
			new Thread(new AcceptCouponTask(activity, logId)).start();
		} else {
			new Thread(new RejectCouponTask(activity, logId)).start();
		}
	}
}
