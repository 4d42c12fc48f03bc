/*
 * Copies RewardFragment's news RecyclerView and refresh layout out of a view tree by id, casting
 * each to its field's type. unbind sets both to null, which later posted runnables must check for.
 */
package lip.com.pianoteacher.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;

public class RewardFragment$$ViewBinder<T extends RewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRvNews = null;
    target.swipeRefreshLayout = null;
  }
}
