/*
 * Sets up the player screen from a layout and wires its listeners. Each listener receives the
 * activity and reaches the player, handler, timer and views through the static getters. The media
 * is prepared asynchronously, so the UI thread never waits for the network. MediaPreparedListener
 * is called once the media is ready. onDestroy stops the scheduler before it releases the player.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ApiClient;
import unnamed.CloseActivityClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media of the "Url" extra: it starts once prepared (MediaPreparedListener), the time and
 * the progress bar follow it every second, and its buttons pause, play and close; the bar seeks.
 */
public class MediaPlayerActivity extends Activity {
	/**
	 * One player for the life of the screen; after onDestroy releases it, it cannot be used again.
	 */
	private MediaPlayer player = new MediaPlayer();
	/**
	 * Created during construction on the main thread, so work posted to it can touch the views.
	 */
	private Handler handler = new Handler();
	/**
	 * A single background thread, so scheduled ticks run one at a time and never overlap.
	 */
	private ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private View loadingView;
	private TextView timeText;
	private TextView titleText;
	private SeekBar progressBar;
	private ImageView playPauseButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		loadingView = findViewById(R.id.media_loading);
		timeText = (TextView) findViewById(R.id.media_time);
		titleText = (TextView) findViewById(R.id.media_title);
		progressBar = (SeekBar) findViewById(R.id.media_progress);
		playPauseButton = (ImageView) findViewById(R.id.media_play);
		progressBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new CloseActivityClickListener(this));
		player.setOnPreparedListener(new MediaPreparedListener(this));
		// If setDataSource throws for a null or unusable "Url", prepareAsync is never reached, so
		// the prepared listener never fires and the failure is only logged.
		try {
			player.setDataSource(getIntent().getStringExtra("Url"));
			player.prepareAsync();
		} catch (Exception e) {
			ApiClient.logError("MediaPlayer", getIntent().getStringExtra("Url"), e);
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is stopped first so that no scheduled tick reaches the player after release.
		timer.shutdownNow();
		player.release();
		super.onDestroy();
	}

	/** The time as minutes and seconds, "mm:ss". */
	public static String formatTime(int millis) {
		// Minutes are not wrapped into hours; for example, 125000 ms gives 2 and 125 % 60 = 5,
		// which is "02:05", and 3600000 ms gives "60:00".
		return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static ScheduledExecutorService getTimer(MediaPlayerActivity activity) {
		return activity.timer;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity activity) {
		return activity.playPauseButton;
	}
}
