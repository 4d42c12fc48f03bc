// Stand-in for UMeng share's UMWeb: the web page to share. Only url and title are read (ShareAction logs them).
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Taken and dropped: nothing here shows a thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    /** Taken and dropped: nothing here shows a description. */
    public void setDescription(String description) {
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
