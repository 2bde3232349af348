/*
 * Click listener that switches the given BaseActivity to its stored tab index, calling
 * selectTab(index, true) on every click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.BaseActivity;

public final class ActivityIndexClickListener implements View.OnClickListener {
		
		private BaseActivity activity;
		private int index;
		public ActivityIndexClickListener(BaseActivity activity, int index){
			
			this.activity = activity;
			this.index = index;
		}
		@Override
		public final void onClick(View v) {
				activity.selectTab(index, true);
		}
		
	}
