/*
 * Holds the user returned by login and stored by AppUserInfo. Only nickname and slogan have
 * setters, the two fields updateUserInfo changes, so a local copy can follow a profile edit before
 * it is saved again.
 */
package lip.com.pianoteacher.model;

/**
 * The logged-in user.
 */
public class UserInfoBean {

    private String userId;
    private String token;
    private String nickname;
    private String portrait;
    private String slogan;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
