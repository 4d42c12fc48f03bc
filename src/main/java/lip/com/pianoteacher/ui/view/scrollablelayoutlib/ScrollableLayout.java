/*
 * Vertical layout whose first child is a header, scrolled away by scrolling the layout itself,
 * with scrollY kept between 0 and the header height. onMeasure gives the children extra height
 * equal to the header. onInterceptTouchEvent takes vertical drags that should move the header, and
 * onTouchEvent turns them into scrollBy. Downward drags bring the header back only while the
 * helper reports the current list at its top.
 */
package lip.com.pianoteacher.ui.view.scrollablelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 第一个子View是头部：向上拖动时先把头部滚走，再滚动下面的列表；
 * 列表回到顶部后向下拖动再把头部拉回来。
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final int mTouchSlop;
    /**
     * The header's measured height, set in onMeasure; until then it is 0 and scrollTo clamps every
     * position to 0.
     */
    private int mHeadHeight;
    private float mDownX;
    private float mDownY;
    private float mLastY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /** true：头部完全收起；false：头部完全展开 */
    public void scrollToBar(boolean toBar) {
        scrollTo(0, toBar ? mHeadHeight : 0);
    }

    private boolean isHeadGone() {
        return getScrollY() >= mHeadHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The header is measured with unlimited height so its natural height is known before the
        // rest.
        measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        mHeadHeight = head.getMeasuredHeight();
        // 子View按多出一个头部的高度排：头部收起后下面的列表占满整个高度；自身仍是给定的高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: height 1000 with a 200 header lays the children out in 1200, so once scrollY is
        // 200 the list fills all 1000.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mHeadHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
        // A smaller header after a remeasure pulls the scroll back into range.
        if (getScrollY() > mHeadHeight) {
            scrollTo(0, mHeadHeight);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, scrollBy included, is clamped to [0, mHeadHeight]: with a 200 header,
        // scrollTo(0, 350) stops at 200 and scrollTo(0, -40) at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, mHeadHeight)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a drag beyond the touch slop that is more vertical than horizontal counts:
                // dy -30 with dx 10 is an upward drag, while dx 40 leaves it to the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean up = dy < 0;
                    // Up is taken while any of the header shows; down only if the header is partly
                    // hidden and the list cannot scroll further up.
                    if ((up && !isHeadGone()) || (!up && getScrollY() > 0 && mHelper.isTop())) {
                        // The delta starts from here, so the slop already travelled does not make
                        // the header jump.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y, giving a positive delta that scrolls the header
                // away: last 500, now 480 scrolls by 20.
                int deltaY = (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                // A downward move while the list is not at its top is consumed without scrolling.
                if (deltaY < 0 && !mHelper.isTop()) {
                    return true;
                }
                scrollBy(0, deltaY);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
