// Stand-in for UMeng share's UMImage: a share thumbnail from a drawable resource (nothing here draws it).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
