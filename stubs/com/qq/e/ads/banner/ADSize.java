// Stand-in for the GDT ad SDK's banner ADSize: the banner size constant BannerView takes.
package com.qq.e.ads.banner;

public final class ADSize {

    public static final ADSize BANNER = new ADSize();

    private ADSize() {
    }
}
