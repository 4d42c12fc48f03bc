// Stand-in for the GDT ad SDK's native ADSize: the wanted ad size in pixels (-2: sized by the ad).
package com.qq.e.ads.nativ;

public final class ADSize {

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
