/*
 * Binds the six views of the material group list layout into a MaterialGroupByIdListActivity: the
 * list, its container, the pull-to-refresh wrapper, and a header image with two texts. unbind
 * nulls the same six fields. Each lookup must find the view and cast it to the field's type, or
 * binding fails with an error naming the field.
 */
package lip.com.pianoteacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;

public class MaterialGroupByIdListActivity$$ViewBinder<T extends MaterialGroupByIdListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_news, "field 'rvNews'");
		target.rvNews = finder.castView(view, R.id.rv_news, "field 'rvNews'");
		view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
		target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
		view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
		target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
	}

	@Override
	public void unbind(T target) {
		// Because swipeRefreshLayout is nulled here, the activity checks it for null before use.
		target.rvNews = null;
		target.flContent = null;
		target.swipeRefreshLayout = null;
		target.ivPic = null;
		target.tvTitle = null;
		target.tvContent = null;
	}
}
