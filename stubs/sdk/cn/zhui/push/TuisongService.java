/*
 * Stand-in for the maker's push SDK service (cn.zhui.push.TuisongService), which keeps a socket to
 * the maker's push server to hear of new content. That server can't be had here: this plain
 * service only lets the app start and stop it (when the update_server_type setting says "socket").
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
