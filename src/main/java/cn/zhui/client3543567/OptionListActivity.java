package cn.zhui.client3543567;

import android.app.Activity;
import android.os.Bundle;

/**
 * The options list, opened by the home screen's Options row.
 */
public class OptionListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.option);
	}
}
