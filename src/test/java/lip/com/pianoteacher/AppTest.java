/*
 * Gives the app's Robolectric tests a shared setup. Before each test a StubApiServer starts on the
 * port of the api_base_url string resource and a blank UserInfoBean is saved; after each test the
 * server stops. Subclasses drive screens with launch, click and nextStarted. Network answers are
 * posted to the main looper, so the tests poll with waitFor, which idles that looper between
 * checks. login goes through the same ApiRetrofit service the app uses, so it only works while the
 * server started here is running.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.concurrent.Callable;

import lip.com.pianoteacher.api.ApiRetrofit;
import lip.com.pianoteacher.app.AppUserInfo;
import lip.com.pianoteacher.model.UserInfoBean;
import lip.com.pianoteacher.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app under Robolectric against the stub API server on the port of its api_base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Subclasses that stop the server and start a new one on the same port reassign this field, so
     * stopServer stops whichever instance is current.
     */
    protected StubApiServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The port is parsed from the resource the app's client reads, so the app's requests reach
        // this server; the host part of the URL is not used.
        server = StubApiServer.start(Uri.parse(context.getString(R.string.api_base_url)).getPort());
        // Every test starts from the same saved user, which replaces whatever an earlier test
        // stored.
        AppUserInfo.getInstance(context).saveUserInfo(new UserInfoBean());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's requests answer on it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is ten seconds in all. The condition is checked before the deadline, so one
        // that turns true on the last idle still passes.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the tasks queued on the main looper, where response callbacks land.
            // Without it the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out");
            }
            // The short sleep lets background request threads post their results before the next
            // idle.
            Thread.sleep(10);
        }
    }

    /** Logs the user in as the login screen does, and answers the saved user. */
    protected UserInfoBean login(String phone) {
        // The password "123456" is the one the server accepts; LoginTest shows "654321" being
        // refused. toBlocking().first() holds the test thread until the single response arrives.
        UserInfoBean user = ApiRetrofit.getInstance().getApiService()
                .getUserInfoData(phone, "123456").toBlocking().first().data;
        // Saving the user makes later screens treat the session as logged in. A screen already
        // showing may need a pause and resume to notice, as MineTest does.
        AppUserInfo.getInstance(context).saveUserInfo(user);
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // A null intent builds the activity with its default intent.
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(activityClass) : Robolectric.buildActivity(activityClass, intent);
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return controller.setup().get();
    }

    /** The next activity the given one started. */
    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns from Robolectric's queue and answers null when
        // none is left, so two checks never see the same start.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The idle runs anything the click handler posted before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(RecyclerView list) {
        // Answers 0 until an adapter is attached, so waitFor conditions can run before the
        // fragment has set up its list.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static String toast() {
        // The idle lets a toast posted from a callback appear first. The read answers null if no
        // toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
