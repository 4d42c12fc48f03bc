/*
 * Connects MineMicActivity's title bar, list, content frame and refresh layout fields to views in
 * the inflated layout by id, and nulls them on unbind. All four lookups are required, so binding
 * fails at once if the layout lacks one of the ids or holds a view of another type there.
 */
package lip.com.pianoteacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.view.EaseTitleBar;

public class MineMicActivity$$ViewBinder<T extends MineMicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The layout id rv_news fills the field mRvNews. The quoted name is used only in the error
    // text.
    view = (View) finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = (PowerfulRecyclerView) finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Because these fields are nulled here, the activity's posted runnables and refreshComplete
    // check swipeRefreshLayout for null.
    target.titleBar = null;
    target.mRvNews = null;
    target.flContent = null;
    target.swipeRefreshLayout = null;
  }
}
