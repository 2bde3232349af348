package unnamed;

import android.view.View;

import cn.zhui.client3543567.main;

/**
 * A tap on the home screen's icon (LoadIconTask) runs the icon's first action and hides the ad.
 */
final class MainIconClickListener implements View.OnClickListener{
	private LoadIconTask owner;
	
	MainIconClickListener(LoadIconTask task){
		owner=task;
	}
	
	 public void onClick(View v) {
	    	
	    	// An empty list makes the click do nothing; otherwise the first action runs and the ad
	    	// is dismissed.
	    	if (owner.items.size() > 0) {
				// The cast requires the list to hold ActionItem objects.
				MessageHelper.handleAction(owner.activity, (ActionItem) owner.items.get(0), null);
				// The pending hide is cancelled so it does not run after the ad is already gone.
				main.getHandler().removeCallbacks(main.getHideRunnable(owner.activity));
				main.getAdView(owner.activity).setVisibility(View.GONE);
			}
	    	
	    }

	
}
