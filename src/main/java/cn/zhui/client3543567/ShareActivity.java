/*
 * Reads the item, title and optional picture URL from the intent and shows the title over the
 * picture in a vertical layout. It then opens Android's share chooser with a plain-text message
 * built from the title, the picture URL when there is one, and a server link made from the item's
 * ZID, ActionID and PageType.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.UrlConfig;

/**
 * Shares a page (ShareClickListener on a commodity, ContentShareClickListener on a content page): shows
 * its title and picture and hands them, with the page's link on the server, to Android's share
 * chooser.
 */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ActionItem extra is required, because its zid, actionId and pageType build the link
		// below.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		String title = getIntent().getStringExtra("Title");
		// A missing ImageURL becomes empty rather than null, so the message below can test it with
		// equals and leave it out.
		String image = getIntent().hasExtra("ImageURL") ? getIntent().getStringExtra("ImageURL") : "";
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setTextSize(18);
		text.setText(title);
		layout.addView(text);
		ImageView picture = new ImageView(this);
		layout.addView(picture);
		setContentView(layout);
		int width = getResources().getDisplayMetrics().widthPixels;
		new ImageLoader().displayImage(this, ApiClient.getImageUrl(this, image, width, 0), picture, width, 0, null, 0);
		String link = UrlConfig.getBaseUrl(this, "/weshop/x/Share.aspx?ZID=" + item.zid + "&ActionID=" + item.actionId
				+ "&PageType=" + item.pageType);
		// With title "Tea" and image "a.jpg" the text is "Tea a.jpg " followed by the link; with
		// no image it is "Tea " followed by the link.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, title + (image.equals("") ? "" : " " + image) + " " + link);
		// The chooser is titled with share_to and opens over this screen, which stays below it.
		startActivity(Intent.createChooser(send, getString(R.string.share_to)));
	}
}
