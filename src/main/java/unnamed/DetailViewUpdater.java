package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CommodityDetailPageView;

/**
 * Fills the detail views from the loaded data on the UI thread. It always ends by applying the
 * result, even when data is null.
 */
public final class DetailViewUpdater implements Runnable {
	
	final CommodityDetailPageView view;
	final CommodityDetail data;
	final Activity activity;

	public DetailViewUpdater(CommodityDetailPageView view , CommodityDetail data,Activity activity){
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	public final void run() {
		if (this.data != null) {
			// These fields are dereferenced before the info null check below, so info and the
			// sections must be non-null here.
			CommodityDetailPageView.a(view,this.data.info.action);
			CommodityDetailPageView.b(this.view,this.data.linkSection.action);
			CommodityDetailPageView.a(this.view,this.data.info.pictures);
			CommodityDetailPageView.c(this.view,this.data.buttonSection.action);
			CommodityDetailPageView.d(this.view,this.data.iconSection.action);
			CommodityDetailPageView.a(this.view,this.data.gallery);
			if (this.data.info != null) {
				// Only the first picture is shown inline; the whole list goes to the album on
				// click.
				if (!CommodityDetailPageView.h(this.view)[0].equals("")) {
					// Square image at 95% of the screen width, e.g. 1080 px gives 1026 x 1026.
					int size = CommodityDetailPageView.b(this.view).screenWidth * 95 / 100;
					CommodityDetailPageView.i(this.view).getLayoutParams().width = size;
					CommodityDetailPageView.i(this.view).getLayoutParams().height = size;
					CommodityDetailPageView.b(this.view).imageLoader.displayImage(this.activity, ApiClient.getImageUrl(
									this.activity,
									CommodityDetailPageView.h(this.view)[0], size, size),
							CommodityDetailPageView.i(this.view),
							CommodityDetailPageView.b(this.view).defaultImage, size, size, null, 0);
					CommodityDetailPageView.i(this.view).setOnClickListener(
							new AlbumOpenListener(this));
				}
				if (!this.data.info.title.equals("")) {
					CommodityDetailPageView.j(this.view).setText(this.data.info.title);
				}
				if (!this.data.info.summary.equals("")) {
					CommodityDetailPageView.k(this.view).setText(this.data.info.summary);

				}
				if (!this.data.info.price.equals("")) {
					CommodityDetailPageView.l(this.view).setText(this.data.info.price);
				}
				// Original price is shown struck through and hidden entirely when empty.
				if (!this.data.info.originalPrice.equals("")) {
					CommodityDetailPageView.m(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.m(this.view).setText(this.data.info.originalPrice);
					CommodityDetailPageView.m(this.view).getPaint()
							.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					CommodityDetailPageView.m(this.view).setVisibility(View.GONE);
				}
				if (!this.data.info.promotion.equals("")) {
					CommodityDetailPageView.n(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.n(this.view).setText(this.data.info.promotion);
				} else {
					CommodityDetailPageView.n(this.view).setVisibility(View.GONE);
				}
				if (!this.data.info.note.equals("")) {
					CommodityDetailPageView.o(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.o(this.view).setText(this.data.info.note);
				} else {
					CommodityDetailPageView.o(this.view).setVisibility(View.GONE);
				}
				if (!this.data.info.remark.equals("")) {
					CommodityDetailPageView.p(this.view).setVisibility(View.VISIBLE);
					CommodityDetailPageView.p(this.view).setText(this.data.info.remark);
				} else {
					CommodityDetailPageView.p(this.view).setVisibility(View.GONE);
				}
				// The button is shown only when both its data and its action exist; otherwise it
				// is hidden.
				if ((this.data.info.button != null)
						&& (CommodityDetailPageView.q(this.view) != null)) {
					if (this.data.info.button.visible) {
						CommodityDetailPageView.r(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.r(this.view).setClickable(true);
						CommodityDetailPageView.s(this.view).setText(this.data.info.button.text);
						if (!this.data.info.button.disabled) {
							// Styles 0, 1 and 2 pick blue, green or red. Any other value keeps the
							// current background.
							switch (this.data.info.button.style) {
							case 0:
								CommodityDetailPageView.r(this.view).setBackgroundResource(
										R.drawable.btn_blue_long_selector);
								break;
							case 1:
								CommodityDetailPageView.r(this.view).setBackgroundResource(
										R.drawable.btn_green_long_selector);
								break;
							case 2:
								CommodityDetailPageView.r(this.view).setBackgroundResource(
										R.drawable.btn_red_long_selector);
								break;
							}
							CommodityDetailPageView.r(this.view).setOnClickListener(
									new PrimaryActionListener(this));
						} else {
							// A disabled button stays visible with the blue background but gets no
							// click listener.
							CommodityDetailPageView.r(this.view).setBackgroundResource(
									R.drawable.btn_blue_long_selector);
						}
					} else {
						CommodityDetailPageView.r(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.r(this.view).setVisibility(View.GONE);
				}
				// An empty title hides the whole link section, whatever its other fields hold.
				if (this.data.linkSection.title.equals("")) {
					CommodityDetailPageView.t(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.t(this.view).setVisibility(View.VISIBLE);

					if (!this.data.linkSection.title.equals("")) {
						CommodityDetailPageView.u(this.view).setText(this.data.linkSection.title);
					}
					if (!this.data.linkSection.subtitle.equals("")) {
						CommodityDetailPageView.v(this.view).setText(this.data.linkSection.subtitle);
					}
					if (!this.data.linkSection.description.equals("")) {
						CommodityDetailPageView.w(this.view).setText(this.data.linkSection.description);
					}
					// A click listener is attached only when there is an action to perform.
					if (CommodityDetailPageView.x(this.view) != null) {
						CommodityDetailPageView.t(this.view).setOnClickListener(
								new SecondaryActionListener(this));
					}
				}
				// Same rules as the primary button: needs data and an action, and styles 0 to 2.
				if ((this.data.buttonSection.button != null)
						&& (CommodityDetailPageView.y(this.view) != null)) {
					if (this.data.buttonSection.button.visible) {
						CommodityDetailPageView.z(this.view).setVisibility(View.VISIBLE);
						CommodityDetailPageView.z(this.view).setClickable(true);
						CommodityDetailPageView.A(this.view).setText(this.data.buttonSection.button.text);
						if (!this.data.buttonSection.button.disabled) {
							switch (this.data.buttonSection.button.style) {
							case 0:
								CommodityDetailPageView.z(this.view).setBackgroundResource(
										R.drawable.btn_blue_long_selector);
								break;
							case 1:
								CommodityDetailPageView.z(this.view).setBackgroundResource(
										R.drawable.btn_green_long_selector);
								break;
							case 2:
								CommodityDetailPageView.z(this.view).setBackgroundResource(
										R.drawable.btn_red_long_selector);
								break;
							}
							CommodityDetailPageView.z(this.view).setOnClickListener(
									new TertiaryActionListener(this));
						} else {
							CommodityDetailPageView.z(this.view).setBackgroundResource(
									R.drawable.btn_blue_long_selector);
						}
					} else {
						CommodityDetailPageView.z(this.view).setVisibility(View.GONE);
					}
				} else {
					CommodityDetailPageView.z(this.view).setVisibility(View.GONE);
				}
				if (this.data.iconSection.title.equals("")) {
					CommodityDetailPageView.B(this.view).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.B(this.view).setVisibility(View.VISIBLE);
					if (!this.data.iconSection.imageUrl.equals("")) {
						// The icon size is derived from the view's current width, which is 0 if
						// layout has not happened yet.
						int size = NetworkUtils.dipToPx(this.activity,
								((float) CommodityDetailPageView.C(this.view).getWidth()));
						CommodityDetailPageView.b(this.view).imageLoader.displayImage(this.activity,
								ApiClient.getImageUrl(this.activity, this.data.iconSection.imageUrl,
										size, size),
								CommodityDetailPageView.C(this.view),
										CommodityDetailPageView.b(this.view).defaultImage, size, size,
								null, 0);
						
					}
					if (!this.data.iconSection.title.equals("")) {
						CommodityDetailPageView.D(this.view).setText(this.data.iconSection.title);
					}
					if (!this.data.iconSection.icon.equals("")) {
						int id = NetworkUtils.getDrawableId(CommodityDetailPageView.b(this.view),
								this.data.iconSection.icon);
						// An id of 0 means no bundled drawable has this name, so the icon is
						// treated as a URL and loaded as a png.
						if (id == 0) {
							CommodityDetailPageView.b(this.view).imageLoader.displayImage(
									this.activity, this.data.iconSection.icon,
									CommodityDetailPageView.E(this.view),
											CommodityDetailPageView.b(this.view).defaultImage, CommodityDetailPageView.E(this.view)
											.getWidth(),
											CommodityDetailPageView.E(this.view).getHeight(), "png",
									1);
						} else {
							CommodityDetailPageView.E(this.view).setImageResource(id);
						}
					}
					if (CommodityDetailPageView.F(this.view) != null) {
						CommodityDetailPageView.G(this.view).setOnClickListener(
								new ImageClickListener(this));
					}
				}
				// The gallery is shown only when its first item has an image URL; later items are
				// not checked.
				if ((this.data.gallery != null)
						&& (this.data.gallery.size() != 0)
						&& (!((ArticleItem) this.data.gallery.get(0)).imageUrl
								.equals(""))) {
					CommodityDetailPageView.H(this.view).setVisibility(View.VISIBLE);
					DetailImageAdapter adapter = new DetailImageAdapter(
					 this.view,CommodityDetailPageView
								.b(this.view));
					CommodityDetailPageView.I(this.view).setAdapter(adapter);

				} else {
					CommodityDetailPageView.H(this.view).setVisibility(View.GONE);

				}
				CommodityDetailPageView.J(this.view).setImageResource(R.drawable.share);
				CommodityDetailPageView.J(this.view).setOnClickListener(
						new ShareClickListener(this));
			}
		}
		// Runs on every path so the host always receives the result.
		CommodityDetailPageView.b(this.view).applyGalleryInfo(CommodityDetailPageView.a(this.view));
	}
}
