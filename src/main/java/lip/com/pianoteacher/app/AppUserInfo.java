/*
 * Keeps the logged-in user as one Gson JSON string under a fixed key in a private preferences
 * file. Free settings go under caller keys in the same file. getUserInfo parses the bean again on
 * each call, so changes to a returned bean are lost unless passed back to saveUserInfo.
 */
package lip.com.pianoteacher.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import lip.com.pianoteacher.model.UserInfoBean;

/**
 * The logged-in user and the login settings, kept in SharedPreferences.
 */
public class AppUserInfo {

    private static final String PREFS = "app_user_info";
    private static final String KEY_USER = "user_info";
    private static AppUserInfo mInstance;
    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    private AppUserInfo(Context context) {
        // Holding the application context means the singleton keeps no reference to the activity
        // passed in.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppUserInfo getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppUserInfo(context);
        }
        return mInstance;
    }

    /** Saving an empty UserInfoBean logs the user out. */
    public void saveUserInfo(UserInfoBean userInfo) {
        mPreferences.edit().putString(KEY_USER, mGson.toJson(userInfo)).apply();
    }

    /** The logged-in user, or null when nobody is logged in. */
    public UserInfoBean getUserInfo() {
        // With nothing saved, getString gives null and Gson.fromJson returns null for it, which
        // the next check handles.
        UserInfoBean userInfo = mGson.fromJson(mPreferences.getString(KEY_USER, null), UserInfoBean.class);
        // An empty bean is saved as "{}", which parses back to a bean with a null userId, so it
        // ends up here as logged out.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return null;
        }
        return userInfo;
    }

    /**
     * Settings share the file with the user record, so a caller using the key "user_info" would
     * overwrite it.
     */
    public void saveConfigStr(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
