// Stand-in for the JiaoZiVideoPlayer base view cn.jzvd.Jzvd. A player renders video, which this device
// can't: this view only shows a thumbnail (public thumbImageView, loaded by the caller), a title and a
// start control (public startButton). setUp shows the title; a tap on the start
// control "starts playback" by calling onStartPlayback(). It is never full screen.
package cn.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Jzvd extends FrameLayout {

    /** Orientations the original switches to around full screen; kept as set, never used here. */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ImageView startButton;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setId(View.generateViewId());
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // JiaoZiVideoPlayer starts loading and playing the url on this tap; here only the
                // hook runs.
                onStartPlayback();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the title; nothing plays the url here, and screen (normal / full screen) is not used. */
    public void setUp(String url, String title, int screen) {
        titleTextView.setText(title);
    }

    /** Called on a tap on the start control. */
    protected void onStartPlayback() {
    }

    /** Back leaves full screen in the original; this player is never full screen, so false. */
    public static boolean backPress() {
        return false;
    }

    /** Nothing ever plays here, so there is nothing to release. */
    public static void releaseAllVideos() {
    }
}
