/*
 * Fills the commodity detail page from one loaded CommodityDetail and wires its click handlers.
 * run first stores each section's action, the picture list and the gallery on the page. It then
 * sets the text, visibility and images for the main picture, the prices and notes, the primary and
 * second buttons, the link and icon sections, the gallery and the share button. The listeners
 * created here keep this object and read the stored actions back from the page when clicked.
 * Whatever the data holds, run ends by passing the page's stored result to the activity's
 * applyGalleryInfo.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CommodityDetailPageView;

public final class DetailViewUpdater implements Runnable {
	
	final CommodityDetailPageView view;
	/**
	 * The detail to show. When it is null, run only performs the final applyGalleryInfo step.
	 * ShareClickListener later reads its title and pictures.
	 */
	final CommodityDetail data;
	final Activity activity;

	public DetailViewUpdater(CommodityDetailPageView view , CommodityDetail data,Activity activity){
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	public final void run() {
		if (this.data != null) {
			CommodityDetailPageView.setPrimaryAction(view,this.data.info.action);
			CommodityDetailPageView.setLinkAction(this.view,this.data.linkSection.action);
			CommodityDetailPageView.setPictures(this.view,this.data.info.pictures);
			CommodityDetailPageView.setSecondAction(this.view,this.data.buttonSection.action);
			CommodityDetailPageView.setIconAction(this.view,this.data.iconSection.action);
			CommodityDetailPageView.setGallery(this.view,this.data.gallery);
			if (this.data.info != null) {
				// Only the first picture is drawn here; tapping it opens the album with the whole
				// array.
				if (!CommodityDetailPageView.getPictures(this.view)[0].equals("")) {
					// The square's side is 95% of the screen width, multiplied before dividing: a
					// 1080-pixel screen gives 1080*95/100 = 1026, whereas dividing first would
					// give 950.
					int size = CommodityDetailPageView.getActivity(this.view).screenWidth * 95 / 100;
					// The same side is set on the layout params and requested from the image URL
					// and the loader, so the image fills the square.
					CommodityDetailPageView.getPicture(this.view).getLayoutParams().width = size;
					CommodityDetailPageView.getPicture(this.view).getLayoutParams().height = size;
					CommodityDetailPageView.getActivity(this.view).imageLoader.displayImage(this.activity, ApiClient.getImageUrl(
									this.activity,
									CommodityDetailPageView.getPictures(this.view)[0], size, size),
							CommodityDetailPageView.getPicture(this.view),
							CommodityDetailPageView.getActivity(this.view).defaultImage, size, size, null, 0);
					CommodityDetailPageView.getPicture(this.view).setOnClickListener(
							new AlbumOpenListener(this));
				}
				// An empty title, summary or price leaves whatever text the view already had.
				if (!this.data.info.title.equals("")) {
					CommodityDetailPageView.getTitle(this.view).setText(this.data.info.title);
				}
				if (!this.data.info.summary.equals("")) {
					CommodityDetailPageView.getSummary(this.view).setText(this.data.info.summary);

				}
				if (!this.data.info.price.equals("")) {
					CommodityDetailPageView.getPrice(this.view).setText(this.data.info.price);
				}
				// An empty original price hides its view; otherwise the price is shown struck
				// through.
				if (!this.data.info.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPrice(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPrice(this.view).setText(this.data.info.originalPrice);
					// setFlags replaces all of the paint's flags with strike-through alone.
					CommodityDetailPageView.getOriginalPrice(this.view).getPaint()
							.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					CommodityDetailPageView.getOriginalPrice(this.view).setVisibility(View.GONE);
				}
				if (!this.data.info.promotion.equals("")) {
					CommodityDetailPageView.getPromotion(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getPromotion(this.view).setText(this.data.info.promotion);
				} else {
					CommodityDetailPageView.getPromotion(this.view).setVisibility(View.GONE);
				}
				if (!this.data.info.note.equals("")) {
					CommodityDetailPageView.getNote(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getNote(this.view).setText(this.data.info.note);
				} else {
					CommodityDetailPageView.getNote(this.view).setVisibility(View.GONE);
				}
				if (!this.data.info.remark.equals("")) {
					CommodityDetailPageView.getRemark(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.getRemark(this.view).setText(this.data.info.remark);
				} else {
					CommodityDetailPageView.getRemark(this.view).setVisibility(View.GONE);
				}
				// The primary button is shown only when both its settings and the stored primary
				// action exist; in every other case it is hidden.
				if ((this.data.info.button != null)
						&& (CommodityDetailPageView.getPrimaryAction(this.view) != null)) {
					if (this.data.info.button.visible) {
						CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getPrimaryButton(this.view).setClickable(true);
						CommodityDetailPageView.getPrimaryText(this.view).setText(this.data.info.button.text);
						if (!this.data.info.button.disabled) {
							// Styles 0, 1 and 2 pick the blue, green and red backgrounds, and any
							// other value keeps the current background. Only an enabled button
							// gets a click listener here.
							switch (this.data.info.button.style) {
							case 0:
								CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(
										R.drawable.btn_blue_long_selector);
								break;
							case 1:
								CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(
										R.drawable.btn_green_long_selector);
								break;
							case 2:
								CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(
										R.drawable.btn_red_long_selector);
								break;
							}
							CommodityDetailPageView.getPrimaryButton(this.view).setOnClickListener(
									new PrimaryActionListener(this));
						} else {
							// A disabled button stays visible and clickable with the blue
							// background, but no listener is attached.
							CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(
									R.drawable.btn_blue_long_selector);
						}
					} else {
						CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(View.GONE);
				}
				// An empty link title hides the whole link section. Empty subtitle or description
				// values keep the old text.
				if (this.data.linkSection.title.equals("")) {
					CommodityDetailPageView.getLinkLayout(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getLinkLayout(this.view).setVisibility(View.VISIBLE);

					if (!this.data.linkSection.title.equals("")) {
						CommodityDetailPageView.getLinkTitle(this.view).setText(this.data.linkSection.title);
					}
					if (!this.data.linkSection.subtitle.equals("")) {
						CommodityDetailPageView.getLinkSubtitle(this.view).setText(this.data.linkSection.subtitle);
					}
					if (!this.data.linkSection.description.equals("")) {
						CommodityDetailPageView.getLinkDescription(this.view).setText(this.data.linkSection.description);
					}
					// The link section becomes clickable only when a link action was stored.
					if (CommodityDetailPageView.getLinkAction(this.view) != null) {
						CommodityDetailPageView.getLinkLayout(this.view).setOnClickListener(
								new SecondaryActionListener(this));
					}
				}
				// The second button follows the same rules as the primary button, using the stored
				// second action and TertiaryActionListener.
				if ((this.data.buttonSection.button != null)
						&& (CommodityDetailPageView.getSecondAction(this.view) != null)) {
					if (this.data.buttonSection.button.visible) {
						CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.getSecondButton(this.view).setClickable(true);
						CommodityDetailPageView.getSecondText(this.view).setText(this.data.buttonSection.button.text);
						if (!this.data.buttonSection.button.disabled) {
							switch (this.data.buttonSection.button.style) {
							case 0:
								CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(
										R.drawable.btn_blue_long_selector);
								break;
							case 1:
								CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(
										R.drawable.btn_green_long_selector);
								break;
							case 2:
								CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(
										R.drawable.btn_red_long_selector);
								break;
							}
							CommodityDetailPageView.getSecondButton(this.view).setOnClickListener(
									new TertiaryActionListener(this));
						} else {
							CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(
									R.drawable.btn_blue_long_selector);
						}
					} else {
						CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
				}
				// An empty icon-section title hides the section, including its image and icon.
				if (this.data.iconSection.title.equals("")) {
					CommodityDetailPageView.getIconLayout(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getIconLayout(this.view).setVisibility(View.VISIBLE);
					if (!this.data.iconSection.imageUrl.equals("")) {
						// The requested square size comes from the icon image view's current width
						// passed through dipToPx.
						int size = NetworkUtils.dipToPx(this.activity,
								((float) CommodityDetailPageView.getIconImage(this.view).getWidth()));
						CommodityDetailPageView.getActivity(this.view).imageLoader.displayImage(this.activity,
								ApiClient.getImageUrl(this.activity, this.data.iconSection.imageUrl,
										size, size),
								CommodityDetailPageView.getIconImage(this.view),
										CommodityDetailPageView.getActivity(this.view).defaultImage, size, size,
								null, 0);
						
					}
					if (!this.data.iconSection.title.equals("")) {
						CommodityDetailPageView.getIconTitle(this.view).setText(this.data.iconSection.title);
					}
					if (!this.data.iconSection.icon.equals("")) {
						// A name that matches a bundled drawable gives a non-zero id and is shown
						// directly; id 0 means there is no such resource, so the string is loaded
						// as a PNG image sized to the icon view.
						int id = NetworkUtils.getDrawableId(CommodityDetailPageView.getActivity(this.view),
								this.data.iconSection.icon);
						if (id == 0) {
							CommodityDetailPageView.getActivity(this.view).imageLoader.displayImage(
									this.activity, this.data.iconSection.icon,
									CommodityDetailPageView.getIcon(this.view),
											CommodityDetailPageView.getActivity(this.view).defaultImage, CommodityDetailPageView.getIcon(this.view)
											.getWidth(),
											CommodityDetailPageView.getIcon(this.view).getHeight(), "png",
									1);
						} else {
							CommodityDetailPageView.getIcon(this.view).setImageResource(id);
						}
					}
					// The icon section becomes clickable only when an icon action was stored.
					if (CommodityDetailPageView.getIconAction(this.view) != null) {
						CommodityDetailPageView.getIconLayout(this.view).setOnClickListener(
								new ImageClickListener(this));
					}
				}
				// The gallery is shown only when it has items and the first item has an image URL;
				// the adapter reads the list back from the page.
				if ((this.data.gallery != null)
						&& (this.data.gallery.size() != 0)
						&& (!((ArticleItem) this.data.gallery.get(0)).imageUrl
								.equals(""))) {
					CommodityDetailPageView.getGalleryLayout(this.view).setVisibility(View.VISIBLE);
					DetailImageAdapter adapter = new DetailImageAdapter(
					 this.view,CommodityDetailPageView
								.getActivity(this.view));
					CommodityDetailPageView.getGalleryView(this.view).setAdapter(adapter);

				} else {
					CommodityDetailPageView.getGalleryLayout(this.view).setVisibility(View.GONE);

				}
				CommodityDetailPageView.getShare(this.view).setImageResource(R.drawable.share);
				CommodityDetailPageView.getShare(this.view).setOnClickListener(
						new ShareClickListener(this));
			}
		}
		// This runs even when data was null.
		CommodityDetailPageView.getActivity(this.view).applyGalleryInfo(CommodityDetailPageView.getResult(this.view));
	}
}
