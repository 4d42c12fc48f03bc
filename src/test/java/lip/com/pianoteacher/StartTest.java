/*
 * Launches the main screen, waits for ten rows of the music list to load, draws the whole window
 * into a PNG at target/start.png and checks the first row's title. Native graphics mode is set so
 * drawing produces real pixels.
 */
package lip.com.pianoteacher;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import lip.com.pianoteacher.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher opens the tabs and the music list loads from the server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheMusicListFromTheServer() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_news);
        waitFor(() -> count(list) == 10);

        View screen = main.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080x1920 before drawing, matching the bitmap
        // size, so the drawing fills it.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the write fails if its target folder
        // does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("卡农（钢琴版）", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
