/*
 * Read-only reply of the version check: the Android version, its info text and the download URL.
 * All are strings, so comparing versions is left to the caller.
 */
package lip.com.pianoteacher.model;

/**
 * The newest app version the server offers.
 */
public class UpdataBean {

    private String androidVersion;
    private String androidVersionInfo;
    private String androidDownloadUrl;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidVersionInfo() {
        return androidVersionInfo;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }
}
