/*
 * Connects MaterialGroupListActivity's list, content frame and refresh layout fields to views in
 * the inflated layout by id, and clears them again on unbind. Each lookup is required, so binding
 * fails at once if the layout lacks one of these ids.
 */
package lip.com.pianoteacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import lip.com.pianoteacher.R;

public class MaterialGroupListActivity$$ViewBinder<T extends MaterialGroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    view = (View) finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
    target.rvNews = (PowerfulRecyclerView) finder.castView(view, R.id.rv_news, "field 'rvNews'");
    view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, the activity's posted runnables and refreshComplete find swipeRefreshLayout
    // null, which is why they check it.
    target.rvNews = null;
    target.flContent = null;
    target.swipeRefreshLayout = null;
  }
}
