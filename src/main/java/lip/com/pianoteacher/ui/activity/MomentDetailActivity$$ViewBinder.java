/*
 * Binds every view field of MomentDetailActivity from a layout source, following the ButterKnife
 * generated-binder pattern. Each bind step looks up one required view by resource id through the
 * Finder, casts it to the type of the target field and assigns it, so a missing or mistyped view
 * fails at bind time instead of later. The unbind method clears the same fields, so the binder and
 * the activity's @Bind fields must stay in step whenever the layout changes.
 */
package lip.com.pianoteacher.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;
import lip.com.pianoteacher.ui.view.CustomGridView;
import lip.com.pianoteacher.ui.view.scrollablelayoutlib.ScrollableLayout;

/**
 * The bound type is T extends MomentDetailActivity, so a subclass of the activity can reuse this
 * binder; the fields are assigned directly, so they cannot be private.
 */
public class MomentDetailActivity$$ViewBinder<T extends MomentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the Finder searches (for an activity, its window content). The
   * lookups run in field declaration order, and all 24 fields are filled before bind returns.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The third argument only feeds the error message; findRequiredView fails with it when the id
    // is absent from the inflated layout, so each id listed here must exist in
    // activity_moment_detail.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView infers the target type from the field, so the field type (for example ViewPager)
    // decides which view class the layout element must be; a mismatch is reported with the same
    // description.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_discuss_count, "field 'tvDiscussCount'");
    target.tvDiscussCount = finder.castView(view, R.id.tv_discuss_count, "field 'tvDiscussCount'");
    view = finder.findRequiredView(source, R.id.fragment_view, "field 'fragmentView'");
    target.fragmentView = finder.castView(view, R.id.fragment_view, "field 'fragmentView'");
    view = finder.findRequiredView(source, R.id.click_discuss_view, "field 'clickDiscussView'");
    target.clickDiscussView = finder.castView(view, R.id.click_discuss_view, "field 'clickDiscussView'");
    view = finder.findRequiredView(source, R.id.ed_discuss, "field 'edDiscuss'");
    target.edDiscuss = finder.castView(view, R.id.ed_discuss, "field 'edDiscuss'");
    view = finder.findRequiredView(source, R.id.tv_send_discuss, "field 'tvSendDiscuss'");
    target.tvSendDiscuss = finder.castView(view, R.id.tv_send_discuss, "field 'tvSendDiscuss'");
    view = finder.findRequiredView(source, R.id.add_discuss_view, "field 'addDiscussView'");
    target.addDiscussView = finder.castView(view, R.id.add_discuss_view, "field 'addDiscussView'");
    // This container is later handed to StateView in initView, so it has to be bound before
    // initView runs.
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    // The id and field keep the spelling girdview; both the layout and the activity field use it,
    // so renaming one side alone breaks binding.
    view = finder.findRequiredView(source, R.id.girdview, "field 'girdview'");
    target.girdview = finder.castView(view, R.id.girdview, "field 'girdview'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.iv_zan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tv_dianzan_count, "field 'tvDianzanCount'");
    target.tvDianzanCount = finder.castView(view, R.id.tv_dianzan_count, "field 'tvDianzanCount'");
    view = finder.findRequiredView(source, R.id.linear_dianzan, "field 'linearDianzan'");
    target.linearDianzan = finder.castView(view, R.id.linear_dianzan, "field 'linearDianzan'");
    view = finder.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang'");
    target.ivShoucang = finder.castView(view, R.id.iv_shoucang, "field 'ivShoucang'");
    view = finder.findRequiredView(source, R.id.tv_shoucang_count, "field 'tvShoucangCount'");
    target.tvShoucangCount = finder.castView(view, R.id.tv_shoucang_count, "field 'tvShoucangCount'");
    view = finder.findRequiredView(source, R.id.linear_shoucang, "field 'linearShoucang'");
    target.linearShoucang = finder.castView(view, R.id.linear_shoucang, "field 'linearShoucang'");
    view = finder.findRequiredView(source, R.id.im_share, "field 'imShare'");
    target.imShare = finder.castView(view, R.id.im_share, "field 'imShare'");
    view = finder.findRequiredView(source, R.id.tv_share_count, "field 'tvShareCount'");
    target.tvShareCount = finder.castView(view, R.id.tv_share_count, "field 'tvShareCount'");
    view = finder.findRequiredView(source, R.id.linear_share, "field 'linearShare'");
    target.linearShare = finder.castView(view, R.id.linear_share, "field 'linearShare'");
  }

  /**
   * Nulls the same 24 fields bind assigned, so the activity keeps no view references once unbound;
   * any field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.scrollableLayout = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLikeCount = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDiscussCount = null;
    target.fragmentView = null;
    target.clickDiscussView = null;
    target.edDiscuss = null;
    target.tvSendDiscuss = null;
    target.addDiscussView = null;
    target.info = null;
    target.girdview = null;
    target.ivZan = null;
    target.tvDianzanCount = null;
    target.linearDianzan = null;
    target.ivShoucang = null;
    target.tvShoucangCount = null;
    target.linearShoucang = null;
    target.imShare = null;
    target.tvShareCount = null;
    target.linearShare = null;
  }
}
