/*
 * Adapter that feeds the gallery widget from the article list it takes from
 * CListGalleryView.getArticleItems when it is built. The style of each item picks its row. Style
 * type 1 draws a product banner with image, title, price and struck-through original price. Every
 * other item, including one with no style, draws a picture row with image, title and summary. The
 * two row kinds use different layouts, so a recycled view is reused only when its tag holds the
 * matching holder class. Images go through the activity's imageLoader at sizes taken from the
 * gallery's thumbnail width and height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListGalleryView;

import java.util.ArrayList;

public final class BannerAdapter extends BaseAdapter {
	private CListGalleryView gallery;
	/**
	 * Package-visible so GalleryUpdateTask can point it at the gallery's current article list
	 * before calling notifyDataSetChanged.
	 */
	ArrayList items;
	private BaseActivity activity;
	private LayoutInflater inflater;

	BannerAdapter(CListGalleryView gallery,
			BaseActivity activity) {
		this.gallery = gallery;
		items = CListGalleryView.getArticleItems(gallery);
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position doubles as the id, so ids change whenever earlier items are removed.
		return i;
	}
	
	@Override
	public final View getView(int position, View convertView,
			ViewGroup viewGroup) {
		ArticleHolder holder;
		boolean isBanner = false;
		
		ArticleItem item = (ArticleItem) items.get(position);
		
		// Only a non-null style with type 1 takes the banner path. A null style, type 0 or any
		// other type leaves isBanner false and falls through to the picture row.
		if (item.style != null && item.style.type != 0) {
			switch (item.style.type) {
				// 商品广告
				case 1:
					BannerHolder itemHolder;
					// A recycled view built for the picture layout carries an ArticleHolder tag,
					// so it fails this check and a fresh banner layout is inflated.
					if (convertView == null
							|| convertView.getTag() == null
							|| !(convertView.getTag() instanceof BannerHolder)) {
						itemHolder = new BannerHolder(this);
						convertView = inflater.inflate(
								R.layout.bigicon_banner_normalitem, null);
						itemHolder.image = (ImageView) convertView
								.findViewById(R.id.picitem_image);
						itemHolder.title = (TextView) convertView
								.findViewById(R.id.bigicon_banner_title);

						itemHolder.price = (TextView) convertView
								.findViewById(R.id.bigicon_banner_price);
						itemHolder.originalPrice = (TextView) convertView
								.findViewById(R.id.bigicon_banner_originalprice);

						// The title takes three fifths of the screen width in integer math, e.g.
						// 1080 px gives 648 px.
						itemHolder.title.getLayoutParams().width = activity.screenWidth
								* 3 / 5;
						convertView.setTag(itemHolder);
					} else {
						itemHolder = (BannerHolder) convertView
								.getTag();
					}

					// The detail fields are compared with equals, so imageUrl, title, price and
					// originalPrice must be non-null. An empty string hides the matching view.
					if (!item.style.detail.imageUrl.equals("")) {
						itemHolder.image.setVisibility(View.VISIBLE);
						// The banner image is square, with both sides set to the thumbnail width.
						// Its URL and the loader get 0 for the height.
						itemHolder.image
								.getLayoutParams().width = CListGalleryView.getThumbWidth(gallery);
						itemHolder.image
								.getLayoutParams().height = CListGalleryView.getThumbWidth(gallery);
						activity.imageLoader
								.displayImage(
										activity,
										ApiClient.getImageUrl(activity,
												item.style.detail.imageUrl,
												CListGalleryView.getThumbWidth(gallery), 0),
										itemHolder.image, activity.defaultImage,
										CListGalleryView.getThumbWidth(gallery), 0,
										null, 0);
					} else {
						itemHolder.image.setVisibility(View.GONE);
					}
					if (!item.style.detail.title.equals("")) {
						itemHolder.title.setVisibility(View.VISIBLE);
						itemHolder.title.setText(Html
								.fromHtml(item.style.detail.title));
					} else {
						itemHolder.title.setVisibility(View.GONE);
					}

					if (!item.style.detail.price.equals("")) {
						itemHolder.price.setVisibility(View.VISIBLE);
						// The showprice string resource picks the format. "0" puts the yuan string
						// before the raw price. "2" formats the price and appends 円. Any other
						// value puts yuan before the formatted price.
						if (activity.getString(R.string.showprice).equals(
								"0")) {
							itemHolder.price
									.setText(activity
											.getString(R.string.yuan)
											+ item.style.detail.price);
						} else {
							if (activity.getString(R.string.showprice)
									.equals("2")) {
								String formatprice = NetworkUtils
										.formatPrice(item.style.detail.price);
								itemHolder.price.setText(formatprice + "円");
							} else {
								String formatprice = NetworkUtils
										.formatPrice(item.style.detail.price);
								itemHolder.price
										.setText(activity
												.getString(R.string.yuan)
												+ formatprice);
							}

						}
					} else {
						itemHolder.price.setVisibility(View.GONE);
					}

					// The original price is hidden for "0" as well as for an empty string.
					// Otherwise it is shown with the yuan prefix and drawn struck through.
					if (item.style.detail.originalPrice
							.equals("0")
							|| item.style.detail.originalPrice
									.equals("")) {
						itemHolder.originalPrice.setVisibility(View.GONE);
					} else {
						itemHolder.originalPrice.setVisibility(View.VISIBLE);
						itemHolder.originalPrice.setText(activity
								.getString(R.string.yuan)
								+ item.style.detail.originalPrice);
						itemHolder.originalPrice
								.getPaint()
								.setFlags(
										Paint.STRIKE_THRU_TEXT_FLAG);
					}

					isBanner = true;
					break;
			}
		}
		if (!isBanner) {
			ApiClient.log("大图轮播列表 view new");
			if (convertView == null
					|| convertView.getTag() == null
					|| !(convertView.getTag() instanceof ArticleHolder)) {
				holder = new ArticleHolder(this);
				convertView = inflater.inflate(
						R.layout.channel_picitem, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.picitem_image);
				// The minimum size is set only when the row is first inflated, so recycled rows
				// keep the minimums from when they were created.
				holder.image
						.setMinimumHeight(CListGalleryView.getThumbWidth(gallery));
				holder.image
						.setMinimumWidth(CListGalleryView.getThumbWidth(gallery));
				holder.title = (TextView) convertView
						.findViewById(R.id.picitem_title);
				holder.summary = (TextView) convertView
						.findViewById(R.id.picitem_summary);

				convertView.setTag(holder);
			} else {
				holder = (ArticleHolder) convertView.getTag();
			}

			// Picture rows ask for the image at the thumbnail width and height, whereas banners
			// pass 0 for the height.
			activity.imageLoader.displayImage(
					activity,
					ApiClient.getImageUrl(activity, item.imageUrl,
							CListGalleryView.getThumbWidth(gallery), CListGalleryView.getThumbHeight(gallery)),
					holder.image, activity.defaultImage, CListGalleryView.getThumbWidth(gallery),
					CListGalleryView.getThumbHeight(gallery), null, 0);

			// item.title and item.summary must be non-null. An empty string hides that text view
			// so the row collapses.
			if (item.title.equals("")) {
				holder.title.setVisibility(View.GONE);
			} else {
				holder.title.setVisibility(View.VISIBLE);
				holder.title.setText(Html.fromHtml(item.title));
			}

			if (item.summary.equals("")) {
				holder.summary.setVisibility(View.GONE);
			} else {
				holder.summary.setVisibility(View.VISIBLE);
				holder.summary
						.setText(Html.fromHtml(item.summary));
			}
		}
		// The result is never null, because both paths inflate a view whenever convertView cannot
		// be reused.
		return convertView;
	}
}
