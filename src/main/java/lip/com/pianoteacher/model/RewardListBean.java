/*
 * One article from the article list reply, read-only and filled by Gson; it carries both the body
 * text in content and a url.
 */
package lip.com.pianoteacher.model;

/**
 * An article.
 */
public class RewardListBean {

    private String articleId;
    private String title;
    private String content;
    private String preview;
    private String url;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPreview() {
        return preview;
    }

    public String getUrl() {
        return url;
    }
}
