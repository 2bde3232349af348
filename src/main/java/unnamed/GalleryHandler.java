/*
 * Handler subclass whose handleMessage only passes each message to the base Handler and adds no
 * handling of its own.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3543567.view.CListGalleryView;

public final class GalleryHandler extends Handler {
	public GalleryHandler(CListGalleryView gallery) {
		
	}
    @Override  
    public final void handleMessage(Message msg) {  
        super.handleMessage(msg);  
    }
}
