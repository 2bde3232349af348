package cn.zhui.client3543567;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.ImageViewDialogClickListener;

/**
 * A picture of the "SourceID" extra (its address) in a dialog; a tap opens it in the image viewer.
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sourceId = getIntent().getStringExtra("SourceID");
		ImageView image = new ImageView(this);
		// Four fifths of the screen width, multiplied before the integer division: a 1080-pixel
		// screen gives 1080 * 4 / 5 = 864 pixels.
		image.setMinimumWidth(getResources().getDisplayMetrics().widthPixels * 4 / 5);
		image.setOnClickListener(new ImageViewDialogClickListener(this));
		setContentView(image);
		new ImageLoader().displayImage(this, sourceId, image, 0, 0, null, 0);
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
