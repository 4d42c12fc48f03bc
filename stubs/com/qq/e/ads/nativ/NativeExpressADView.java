// Stand-in for the GDT ad SDK's NativeExpressADView, the view of one loaded ad. No ad is ever
// served here, so none is ever made; render() and destroy() do nothing.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
