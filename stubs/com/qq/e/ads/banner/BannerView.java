// Stand-in for the GDT ad SDK's BannerView. No ad service is reachable here: the view stays empty and
// every loadAD() answers the listener's onNoAD at once (synchronously, on the caller's thread).
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {

    /** The error code handed to onNoAD. */
    public static final int NO_AD = 5004;

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /** Auto refresh period in seconds: nothing to refresh here. */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            listener.onNoAD(new AdError(NO_AD, "no ad service"));
        }
    }

    public void destroy() {
        listener = null;
    }
}
