/*
 * Connects the comment list fragment to its layout: bind finds the content frame and the recycler
 * view by id in the given source and stores them in the target's fields, and unbind clears both
 * fields again.
 */
package lip.com.pianoteacher.ui.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import lip.com.pianoteacher.R;

public class CommentListFragment$$ViewBinder<T extends lip.com.pianoteacher.ui.activity.fragment.CommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    view = (View) finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
    target.mRvNews = (PowerfulRecyclerView) finder.castView(view, R.id.rv_news, "field 'mRvNews'");
  }

  @Override
  public void unbind(T target) {
    target.mFlContent = null;
    target.mRvNews = null;
  }
}
