/*
 * Holds the page currently under a ScrollableLayout's header and reports whether its scrolling
 * view is at its top; the layout asks this before pulling the header back down.
 */
package lip.com.pianoteacher.ui.view.scrollablelayoutlib;

import android.view.View;

/**
 * 记录ScrollableLayout当前的列表，并判断它是否在顶部
 */
public class ScrollableHelper {

    /** 头部下面的页面：给出头部收起后滚动的那个View */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        // Must be set again when the visible page changes, or isTop keeps answering for the old
        // page.
        mCurrentScrollableContainer = scrollableContainer;
    }

    /** 当前列表是否滚动到了顶部；还没有列表时算作在顶部 */
    public boolean isTop() {
        if (mCurrentScrollableContainer == null) {
            return true;
        }
        View scrollableView = mCurrentScrollableContainer.getScrollableView();
        // canScrollVertically(-1) is false when the view cannot scroll further up, that is, it
        // shows its first content.
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
