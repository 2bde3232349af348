package cn.zhui.client3543567.view;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.StatusInfo;
import unnamed.CShakeHelper;
import unnamed.ShakeSensor;

/**
 * The shake screen: a shake of the device asks the server for a result and shows it; a tap on it
 * runs its action.
 */
public class CShakeView extends RelativeLayout {
	private BaseActivity activity;
	private ShakeSensor shakeSensor;
	/**
	 * Null until a shake result is set.
	 */
	private StatusInfo shakeResult;

	public CShakeView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity) {
		this.activity = activity;
		inflate(activity, R.layout.shake_view, this);
		shakeSensor = new ShakeSensor(this);
		// The activity's destroy reaches the sensor through this; it replaces any earlier destroy
		// callback.
		activity.destroyCallback = shakeSensor;
		new CShakeHelper(this).startShake();
	}

	public static ShakeSensor getShakeSensor(CShakeView view) {
		return view.shakeSensor;
	}

	public static BaseActivity getContext(CShakeView view) {
		return view.activity;
	}

	public static StatusInfo getShakeResult(CShakeView view) {
		return view.shakeResult;
	}

	public static void setShakeResult(CShakeView view, StatusInfo result) {
		view.shakeResult = result;
	}
}
