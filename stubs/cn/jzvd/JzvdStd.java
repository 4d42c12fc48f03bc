// Stand-in for the app's JiaoZiVideoPlayer JzvdStd (the served 7.0.5 lacks isPlayVideoListener):
// a Jzvd that tells its isPlayVideoListener when playback starts (a tap on the start control).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStd extends Jzvd {

    public interface isPlayVideoListener {
        void isPlaying();
    }

    private isPlayVideoListener playVideoListener;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayVideoListener(isPlayVideoListener listener) {
        playVideoListener = listener;
    }

    @Override
    protected void onStartPlayback() {
        if (playVideoListener != null) {
            playVideoListener.isPlaying();
        }
    }
}
