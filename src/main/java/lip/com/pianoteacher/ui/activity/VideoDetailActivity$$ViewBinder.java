/*
 * Connects the views of VideoDetailActivity's layout to the activity's fields through ButterKnife,
 * and later detaches them. bind looks up each required view by id in source, casts it to the
 * field's declared type and stores it on target. It also registers a click handler on the back
 * button, and that button is the only view given one here. unbind clears every field that bind
 * set, leaving target with null in each of them until bind runs again.
 */
package lip.com.pianoteacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lip.com.pianoteacher.R;

/**
 * T only has to extend VideoDetailActivity, so a subclass of the activity can be bound with the
 * same code.
 */
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the back button's view is needed past its field
    // assignment, to attach the listener.
    View view;
    // Each findRequiredView call fails with an error quoting its description string if the id is
    // absent from source, so every id listed here must exist in source's view hierarchy before
    // bind runs; castView reports a mismatch between the found view and the field's type the same
    // way.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
    // The description names both the field and onViewClicked, so a missing back button is reported
    // as breaking both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a rapid double tap on back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed in is not used; onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.jz_video, "field 'mJzvdStd'");
    target.mJzvdStd = finder.castView(view, R.id.jz_video, "field 'mJzvdStd'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'tvWatchNum'");
    target.tvWatchNum = finder.castView(view, R.id.tv_watch_num, "field 'tvWatchNum'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.rv_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'");
    view = finder.findRequiredView(source, R.id.click_discuss_view, "field 'clickDiscussView'");
    target.clickDiscussView = finder.castView(view, R.id.click_discuss_view, "field 'clickDiscussView'");
    view = finder.findRequiredView(source, R.id.ed_discuss, "field 'edDiscuss'");
    target.edDiscuss = finder.castView(view, R.id.ed_discuss, "field 'edDiscuss'");
    view = finder.findRequiredView(source, R.id.tv_send_discuss, "field 'tvSendDiscuss'");
    target.tvSendDiscuss = finder.castView(view, R.id.tv_send_discuss, "field 'tvSendDiscuss'");
    view = finder.findRequiredView(source, R.id.add_discuss_view, "field 'addDiscussView'");
    target.addDiscussView = finder.castView(view, R.id.add_discuss_view, "field 'addDiscussView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fragment_view, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.iv_dianzan, "field 'ivDianzan'");
    target.ivDianzan = finder.castView(view, R.id.iv_dianzan, "field 'ivDianzan'");
    view = finder.findRequiredView(source, R.id.tv_dianzan_num, "field 'tvDianzanNum'");
    target.tvDianzanNum = finder.castView(view, R.id.tv_dianzan_num, "field 'tvDianzanNum'");
    view = finder.findRequiredView(source, R.id.linear_dianzan, "field 'linearDianzan'");
    target.linearDianzan = finder.castView(view, R.id.linear_dianzan, "field 'linearDianzan'");
    view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang'");
    target.ivShoucang = finder.castView(view, R.id.iv_shoucang, "field 'ivShoucang'");
    view = finder.findRequiredView(source, R.id.tv_shoucang_num, "field 'tvShoucangNum'");
    target.tvShoucangNum = finder.castView(view, R.id.tv_shoucang_num, "field 'tvShoucangNum'");
    view = finder.findRequiredView(source, R.id.linear_shoucang, "field 'linearShoucang'");
    target.linearShoucang = finder.castView(view, R.id.linear_shoucang, "field 'linearShoucang'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tvShareNum'");
    target.tvShareNum = finder.castView(view, R.id.tv_share_num, "field 'tvShareNum'");
    view = finder.findRequiredView(source, R.id.linear_share, "field 'linearShare'");
    target.linearShare = finder.castView(view, R.id.linear_share, "field 'linearShare'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
  }

  /**
   * After this runs, reading any of these fields on target yields null until bind is called again.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is set back to null here, one for one; a field added to bind
    // needs a matching line here too.
    target.mFlContent = null;
    target.ivBack = null;
    target.mJzvdStd = null;
    target.tvTitle = null;
    target.tvWatchNum = null;
    target.llTitle = null;
    target.listView = null;
    target.tvDiscussCount = null;
    target.clickDiscussView = null;
    target.edDiscuss = null;
    target.tvSendDiscuss = null;
    target.addDiscussView = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.frameLayout = null;
    target.ivDianzan = null;
    target.tvDianzanNum = null;
    target.linearDianzan = null;
    target.ivShoucang = null;
    target.tvShoucangNum = null;
    target.linearShoucang = null;
    target.ivShare = null;
    target.tvShareNum = null;
    target.linearShare = null;
    target.info = null;
  }
}
