/*
 * Builds the whole player in code as stacked children of one frame: the video, a thumbnail over
 * it, the title, a centre start button and a bottom control bar. setUp picks a video and resets
 * the view to the thumbnail. The first start after setUp gives the VideoView the URI and posts a
 * play-start event; pause, resume, completion and seeking then drive the bottom bar. A main-thread
 * runnable refreshes the seek bar and the time label while the video plays. Positions are stored
 * in private preferences under the caller's id, and a restore made before the video is prepared
 * waits in pendingSeek until onPrepared.
 */
package com.sj4399.mcpetool.libs.widget.videopalyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.sj4399.comm.library.bus.EventBus;

import java.util.Locale;

/**
 * A video player: the thumbnail and title until play is tapped, then the video with a bottom bar
 * of play/pause, seek bar, time and full-screen toggle. Positions are remembered per video id.
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Name of the preferences file that holds one saved position in milliseconds for each id
     * passed to saveProgress.
     */
    private static final String PREFS_PROGRESS = "jc_video_progress";
    /**
     * Delay in milliseconds between two refreshes of the seek bar and the time label.
     */
    private static final int PROGRESS_INTERVAL = 500;

    private final VideoView videoView;
    private final ImageView thumbView;
    private final TextView titleView;
    private final ImageView startButton;
    private final LinearLayout bottomBar;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private final ImageView fullscreenButton;
    /**
     * Bound to the main looper, so the refresh runnable touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String url;
    private boolean started;
    /**
     * Tracks only the orientation this view last requested; it decides which full-screen icon is
     * shown.
     */
    private boolean fullscreen;
    /**
     * A position in milliseconds saved by restoreProgress before playback began, applied and
     * cleared in onPrepared; 0 means no seek.
     */
    private int pendingSeek;
    /**
     * Both stay 0 until setSkin, and toggleFullscreen swaps the icon only when both are non-zero.
     */
    private int enlargeRes;
    private int shrinkRes;

    /**
     * Refreshes once, then reschedules itself only while the video is playing, so the chain ends
     * on its own after a pause or at the end.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added bottom to top: later ones draw over earlier ones, so the thumbnail
        // hides the video until start makes it GONE.
        setBackgroundColor(0xff000000);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);

        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x99000000);
        // The control bar stays hidden until the first start.
        bottomBar.setVisibility(GONE);
        playButton = new TextView(context);
        playButton.setTextColor(0xffffffff);
        playButton.setPadding(dp(12), 0, dp(12), 0);
        // The label shows the action a tap would take: "II" while playing, ">" while paused or
        // finished.
        playButton.setText("II");
        playButton.setOnClickListener(this);
        bottomBar.addView(playButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        // A weight of 1 with zero width lets the seek bar take whatever width the play label and
        // time label leave.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        timeView = new TextView(context);
        timeView.setTextColor(0xffffffff);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setText(formatTime(0) + "/" + formatTime(0));
        bottomBar.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setPadding(dp(8), dp(8), dp(8), dp(8));
        fullscreenButton.setOnClickListener(this);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));
    }

    /**
     * Colours and drawables (resource ids) of the title text, the time text, the seek bar's
     * progress, the bottom bar's background, and the full-screen button when it enlarges and when
     * it shrinks.
     */
    public void setSkin(int titleColorRes, int timeColorRes, int seekDrawableRes, int bottomBgColorRes,
                        int enlargeRes, int shrinkRes) {
        // All four ids are resolved through this view's resources, so they must be colour or
        // drawable resources, not raw ARGB values.
        titleView.setTextColor(getResources().getColor(titleColorRes));
        timeView.setTextColor(getResources().getColor(timeColorRes));
        seekBar.setProgressDrawable(getResources().getDrawable(seekDrawableRes));
        bottomBar.setBackgroundColor(getResources().getColor(bottomBgColorRes));
        this.enlargeRes = enlargeRes;
        this.shrinkRes = shrinkRes;
        // Applies the icon for the current state at once; later toggles switch between the two
        // stored ids.
        fullscreenButton.setImageResource(fullscreen ? shrinkRes : enlargeRes);
    }

    /**
     * Sets the video and shows its thumbnail; the title shows only when showTitle is true.
     */
    public void setUp(String url, String thumbUrl, String title, boolean showTitle) {
        this.url = url;
        // Clearing this makes the next start hand the new URI to the VideoView and post the
        // play-start event again.
        started = false;
        titleView.setText(title);
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        thumbView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        bottomBar.setVisibility(GONE);
        // With a null thumbnail URL, Glide is not called and the image view is left as it was.
        if (thumbUrl != null) {
            Glide.with(getContext()).load(thumbUrl).into(thumbView);
        }
    }

    private void start() {
        // Nothing plays before setUp has supplied a URL.
        if (url == null) return;
        // Only the first start after setUp or release loads the URI; a resume after pause skips
        // straight to showing the controls and playing.
        if (!started) {
            videoView.setVideoURI(Uri.parse(url));
            started = true;
            EventBus.getInstance().post(new VideoPlayerEvent(VideoPlayerEvent.EVENT_PLAY_START));
        }
        thumbView.setVisibility(GONE);
        startButton.setVisibility(GONE);
        bottomBar.setVisibility(VISIBLE);
        videoView.start();
        playButton.setText("II");
        // A single immediate refresh that then keeps repeating by itself while the video plays.
        handler.post(progressUpdater);
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The label changes and the refresh stops even when the video was not playing.
        playButton.setText(">");
        handler.removeCallbacks(progressUpdater);
    }

    public void release() {
        handler.removeCallbacks(progressUpdater);
        videoView.stopPlayback();
        // The controls are left as they are, but the next start loads the URI again.
        started = false;
    }

    /** Remembers the current position for the video with this id. */
    public void saveProgress(String id) {
        // Before the first start there is no position to read, so an earlier saved value for this
        // id is left unchanged.
        if (!started) return;
        getPrefs().edit().putInt(id, videoView.getCurrentPosition()).apply();
    }

    /** Goes back to the position remembered for this id, once the video plays. */
    public void restoreProgress(String id) {
        // 0 when nothing was saved for this id, which later seeks nowhere.
        int position = getPrefs().getInt(id, 0);
        // Once started, the seek is made at once; before that it is held until the player is
        // prepared, for example restoreProgress("a") then a tap on start seeks in onPrepared.
        if (started) {
            videoView.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS_PROGRESS, Context.MODE_PRIVATE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek bar works in milliseconds: its maximum is the duration and its progress the
        // current position.
        seekBar.setMax(videoView.getDuration());
        // A pending position of 0 is skipped, and clearing it stops a later prepare from seeking
        // there again.
        if (pendingSeek > 0) {
            videoView.seekTo(pendingSeek);
            pendingSeek = 0;
        }
        updateProgress();
        // start has already posted the runnable, so the old post is removed first to keep one
        // refresh chain instead of two.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressUpdater);
        playButton.setText(">");
        // Rewinds only the bar. started stays true, so tapping start again plays without reloading
        // the URI or posting the event, and the thumbnail stays hidden.
        seekBar.setProgress(0);
        startButton.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            start();
        } else if (v == playButton) {
            // The play label toggles: it pauses while playing and otherwise resumes through start.
            if (videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        } else if (v == fullscreenButton) {
            toggleFullscreen();
        }
    }

    private void toggleFullscreen() {
        // Orientation can only be requested from an Activity; with any other context the flag and
        // the icon stay unchanged.
        if (!(getContext() instanceof Activity)) return;
        fullscreen = !fullscreen;
        ((Activity) getContext()).setRequestedOrientation(fullscreen
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Without setSkin both ids are 0 and the button keeps no image; only the requested
        // orientation changes.
        if (enlargeRes != 0 && shrinkRes != 0) {
            fullscreenButton.setImageResource(fullscreen ? shrinkRes : enlargeRes);
        }
    }

    private void updateProgress() {
        int position = videoView.getCurrentPosition();
        // Calls setProgress on the seek bar, so onProgressChanged fires with fromUser false and
        // does not seek.
        seekBar.setProgress(position);
        timeView.setText(formatTime(position) + "/" + formatTime(videoView.getDuration()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a user's drag seeks; programmatic updates from updateProgress would otherwise
        // trigger a seek every 500 ms.
        if (fromUser) {
            videoView.seekTo(progress);
            updateProgress();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the refresh chain so it does not keep posting to a view that is no longer shown;
        // playback itself is not stopped here.
        handler.removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    private static String formatTime(int millis) {
        // Negative input counts as 0, and minutes are not capped at 59: 75000 ms gives "01:15",
        // and 3725000 ms gives 3725 s, "62:05".
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel: 12 dp at density 1.33 is
        // 15.96, which becomes 16 instead of 15.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
