/*
 * Copies the resources screen's title bar, refresh layout, carousel container and four category
 * images out of a view tree into the fragment's fields, and clears them again. bind looks up each
 * id in the source and casts the view to the field's declared type. unbind sets the same seven
 * fields to null, which is why the fragment's posted runnables check swipeRefreshLayout for null
 * before using it.
 */
package lip.com.pianoteacher.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;

public class ResourcesFragment$$ViewBinder<T extends ResourcesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that
    // failure message so the missing view can be traced.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.carousel_advert_rl, "field 'carouselAdvertRl'");
    target.carouselAdvertRl = finder.castView(view, R.id.carousel_advert_rl, "field 'carouselAdvertRl'");
    view = finder.findRequiredView(source, R.id.iv_piano, "field 'ivPiano'");
    target.ivPiano = finder.castView(view, R.id.iv_piano, "field 'ivPiano'");
    view = finder.findRequiredView(source, R.id.iv_jta, "field 'ivJta'");
    target.ivJta = finder.castView(view, R.id.iv_jta, "field 'ivJta'");
    view = finder.findRequiredView(source, R.id.iv_other, "field 'ivOther'");
    target.ivOther = finder.castView(view, R.id.iv_other, "field 'ivOther'");
    view = finder.findRequiredView(source, R.id.iv_ypu, "field 'ivYpu'");
    target.ivYpu = finder.castView(view, R.id.iv_ypu, "field 'ivYpu'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.swipeRefreshLayout = null;
    target.carouselAdvertRl = null;
    target.ivPiano = null;
    target.ivJta = null;
    target.ivOther = null;
    target.ivYpu = null;
  }
}
