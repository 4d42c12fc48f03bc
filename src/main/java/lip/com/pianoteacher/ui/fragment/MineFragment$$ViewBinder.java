/*
 * Connects MineFragment's view fields to the views in its layout and later releases them. bind
 * looks up each of fourteen ids under source, casts each view to the field's declared type and
 * stores it on the target. unbind sets the same fourteen fields back to null. MineFragment
 * triggers the pair through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package lip.com.pianoteacher.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import lip.com.pianoteacher.R;

/**
 * The type bound T lets the same binder fill fields on MineFragment or on any subclass of it.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast and assigned before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView throws if the id is absent from source and puts the quoted field name into
    // that error, so a layout missing any of these ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.ll_count, "field 'llCount'");
    target.llCount = finder.castView(view, R.id.ll_count, "field 'llCount'");
    view = finder.findRequiredView(source, R.id.rl_my_layout, "field 'rlMyLayout'");
    target.rlMyLayout = finder.castView(view, R.id.rl_my_layout, "field 'rlMyLayout'");
    view = finder.findRequiredView(source, R.id.rl_pj_layout, "field 'rlPjLayout'");
    target.rlPjLayout = finder.castView(view, R.id.rl_pj_layout, "field 'rlPjLayout'");
    view = finder.findRequiredView(source, R.id.rl_discuss_layout, "field 'rlDiscussLayout'");
    target.rlDiscussLayout = finder.castView(view, R.id.rl_discuss_layout, "field 'rlDiscussLayout'");
    view = finder.findRequiredView(source, R.id.rl_about_layout, "field 'rlAboutLayout'");
    target.rlAboutLayout = finder.castView(view, R.id.rl_about_layout, "field 'rlAboutLayout'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.ll_top_unlogin, "field 'llTopUnlogin'");
    target.llTopUnlogin = finder.castView(view, R.id.ll_top_unlogin, "field 'llTopUnlogin'");
    view = finder.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin'");
    target.btnExitLogin = finder.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'");
    view = finder.findRequiredView(source, R.id.rl_shoucangmico_layout, "field 'rlShoucangmicoLayout'");
    target.rlShoucangmicoLayout = finder.castView(view, R.id.rl_shoucangmico_layout, "field 'rlShoucangmicoLayout'");
    view = finder.findRequiredView(source, R.id.rl_shoucangmusic_layout, "field 'rlShoucangmusicLayout'");
    target.rlShoucangmusicLayout = finder.castView(view, R.id.rl_shoucangmusic_layout, "field 'rlShoucangmusicLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference lets the destroyed view hierarchy be collected while the fragment
    // instance lives on; any field added to bind needs a matching line here.
    target.ivBg = null;
    target.llTop = null;
    target.llCount = null;
    target.rlMyLayout = null;
    target.rlPjLayout = null;
    target.rlDiscussLayout = null;
    target.rlAboutLayout = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvSign = null;
    target.llTopUnlogin = null;
    target.btnExitLogin = null;
    target.rlShoucangmicoLayout = null;
    target.rlShoucangmusicLayout = null;
  }
}
