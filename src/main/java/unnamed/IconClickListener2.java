package unnamed;

import android.view.View;

import cn.zhui.client3543567.main;

final class IconClickListener2 implements View.OnClickListener{
	private LoadIconTask owner;
	
	IconClickListener2(LoadIconTask l){
		owner=l;
	}
	
	 public void onClick(View v) {
	    	
	    	// An empty list makes the click do nothing; otherwise the first action runs and the ad
	    	// is dismissed.
	    	if (owner.items.size() > 0) {
				MessageHelper.handleAction(owner.activity, (ActionItem) owner.items.get(0), null);
				main.getHandler().removeCallbacks(main.getHideRunnable(owner.activity));
				main.getAdView(owner.activity).setVisibility(View.GONE);
			}
	    	
	    }

	
}
