/*
 * Connects three views from the fragment's layout to its fields by id. findRequiredView fails the
 * bind if a view is missing, and castView casts it to the field's type. unbind clears the same
 * fields, which is why the fragment checks swipeRefreshLayout for null before using it.
 */
package lip.com.pianoteacher.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import lip.com.pianoteacher.R;

public class MicroFragment$$ViewBinder<T extends MicroFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
        target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.floating_btn, "field 'floatingBtn'");
        target.floatingBtn = finder.castView(view, R.id.floating_btn, "field 'floatingBtn'");
    }

    /**
     * Nulls every bound view, so code that runs later in the fragment finds null rather than a
     * view that is gone.
     */
    @Override
    public void unbind(T target) {
        target.mRvNews = null;
        target.swipeRefreshLayout = null;
        target.floatingBtn = null;
    }
}
