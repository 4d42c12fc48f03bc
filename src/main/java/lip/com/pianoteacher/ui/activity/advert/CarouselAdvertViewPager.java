/*
 * A ViewPager that opens on page 1 when given an adapter and animates every setCurrentItem(int).
 * On touch it pauses and resumes the auto-advance Handler supplied through setHandlerAndAdapter,
 * writing the public mCouldAdRun and mIsAdDown flags that the carousel component reads.
 */
package lip.com.pianoteacher.ui.activity.advert;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CarouselAdvertViewPager extends ViewPager {

    public boolean mCouldAdRun;
    public boolean mIsAdDown;
    private Handler handler;

    public CarouselAdvertViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselAdvertViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Page 1 is the first real ad in the looping layout; the overridden setCurrentItem below
        // makes this move animated.
        setCurrentItem(1);
    }

    public void setHandlerAndAdapter(Handler handler, PagerAdapter adapter) {
        this.handler = handler;
        setAdapter(adapter);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // More than three pages means at least two ads plus both mirrors; handler must already be
        // set through setHandlerAndAdapter. On release, message 1 waits a full period before the
        // next turn.
        if (getAdapter().getCount() > 3) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                mCouldAdRun = false;
                mIsAdDown = true;
                handler.removeCallbacksAndMessages(null);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mCouldAdRun = true;
                mIsAdDown = false;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(1);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        super.setOffscreenPageLimit(limit);
    }

}
