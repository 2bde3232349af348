/*
 * Runnable that the detail web view client posts on a load error. It shows a long toast with the
 * activity's error label, a colon and the error description, and it reaches the activity through
 * the client's detail view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAroundDetailView;

final class AroundDetailErrorToast implements Runnable
{
	private AroundDetailWebViewClient client ;
	private String message ;
	
	AroundDetailErrorToast(AroundDetailWebViewClient client, String message)
	{
		this.client = client ;
		this.message = message ;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void run()
	{
		Toast.makeText(WeShopAroundDetailView.getActivity(client.aroundDetailView),
				WeShopAroundDetailView.getActivity(client.aroundDetailView).getString(R.string.error_info) + ": " + message, Toast.LENGTH_LONG).show() ;
	}
	
}
