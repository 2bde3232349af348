/*
 * Registers itself for accelerometer updates in start. It drops that registration on the first
 * reading over the threshold, or in onDestroy, so one shake triggers one request. The request runs
 * on a new thread through run(). On success, run() stores the result in the shake view and then
 * posts ShakeHolder to the activity's handler. Every other outcome posts ShakeErrorDialogTask.
 * Listening resumes only when start is called again.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.CShakeView;

/**
 * Listens to the accelerometer while started; a shake stops it and asks the server for a result off
 * the main thread, then shows it (ShakeHolder) or the failure (ShakeErrorDialogTask).
 */
public final class ShakeSensor implements SensorEventListener, Runnable, DestroyCallback {
    private final CShakeView view;
    private final SensorManager sensorManager;

    public ShakeSensor(CShakeView view) {
        this.view = view;
        sensorManager = (SensorManager) CShakeView.getContext(view).getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    public void onDestroy() {
        sensorManager.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        // Example: readings of (12, 12, 10) give sqrt(144 + 144 + 100) ≈ 19.70, which is above 2 ×
        // 9.80665 ≈ 19.61, so they count as a shake. A phone lying still reads about 9.8.
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // twice the pull of gravity counts as a shake
        if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH) {
            // Unregistering before the thread starts stops further readings from the same shake
            // launching more requests.
            sensorManager.unregisterListener(this);
            new Thread(this).start();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void run() {
        BaseActivity activity = CShakeView.getContext(view);
        try {
            String url = UrlConfig.getBaseUrl(activity, "") + "/utility/Shake." + UrlConfig.extension + "?"
                    + UrlConfig.getCommonParams(activity);
            StatusInfo result = new StatusInfo(HttpClientHelper.request(activity, url, 0, true, true).getJSONObject("StatusInfo"));
            // A success with no actions is treated like a failure and falls through to the error
            // dialog.
            if (result.success && result.actions.size() > 0) {
                // The result is stored before ShakeHolder is posted because ShakeHolder reads it
                // back from the view.
                CShakeView.setShakeResult(view, result);
                activity.handler.post(new ShakeHolder(view));
                return;
            }
        } catch (Exception e) {
            ApiClient.logError("ShakeSensor", "shake failed", e);
        }
        activity.handler.post(new ShakeErrorDialogTask(view));
    }
}
