// Stand-in for UMeng share's SHARE_MEDIA: the share platforms the screens list.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
