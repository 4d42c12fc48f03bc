package lip.com.pianoteacher.app;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that UIUtils and PreUtils use.
 */
public class MyApp extends Application {

    /**
     * Stays null until onCreate has run.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
