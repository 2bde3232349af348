/*
 * Runs on the main thread after ShakeSensor has stored a successful result in the shake view. It
 * shows only the first action of that result and routes a tap on it to ShakeItemClickListener. It
 * then starts listening for the next shake straight away.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CShakeView;

/** Shows the shake result (its action's icon and title, a tap runs it) and listens for the next shake. */
final class ShakeHolder implements Runnable {
    final CShakeView shakeView;

    ShakeHolder(CShakeView shakeView) {
        this.shakeView = shakeView;
    }

    public void run() {
        BaseActivity activity = CShakeView.getContext(shakeView);
        // ShakeSensor posts this only when the result holds at least one action, so get(0) always
        // finds an element.
        ActionItem item = (ActionItem) CShakeView.getShakeResult(shakeView).actions.get(0);
        ((TextView) shakeView.findViewById(R.id.shake_result_title)).setText(item.title);
        activity.imageLoader.displayImage(activity, item.iconUrl, (ImageView) shakeView.findViewById(R.id.shake_result_icon), 0, 0, null, 0);
        View result = shakeView.findViewById(R.id.shake_result);
        result.setVisibility(View.VISIBLE);
        result.setOnClickListener(new ShakeItemClickListener(this));
        new CShakeHelper(shakeView).startShake();
    }
}
