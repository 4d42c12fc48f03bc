/*
 * Fills the twelve @Bind fields of ForgotPasswordActivity from an inflated layout and clears them
 * again on unbind. Each id is looked up in source through the finder, then cast to the field's
 * declared type: Button, EditText, TextView, LinearLayout or ScrollView. When the view is missing
 * or has the wrong type, the finder reports the quoted field description. Every lookup is
 * required, so the layout must hold all twelve ids, even though the activity attaches listeners to
 * only two of them.
 */
package lip.com.pianoteacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not change the result, since each pair writes only its own
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_number_clear, "field 'btnNumberClear'");
    target.btnNumberClear = finder.castView(view, R.id.btn_number_clear, "field 'btnNumberClear'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view = finder.findRequiredView(source, R.id.et_pwd_setting, "field 'etPwdSetting'");
    target.etPwdSetting = finder.castView(view, R.id.et_pwd_setting, "field 'etPwdSetting'");
    view = finder.findRequiredView(source, R.id.btn_pwd_eye1, "field 'btnPwdEye1'");
    target.btnPwdEye1 = finder.castView(view, R.id.btn_pwd_eye1, "field 'btnPwdEye1'");
    view = finder.findRequiredView(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    target.etPwdConfirm = finder.castView(view, R.id.et_pwd_confirm, "field 'etPwdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_pwd_eye2, "field 'btnPwdEye2'");
    target.btnPwdEye2 = finder.castView(view, R.id.btn_pwd_eye2, "field 'btnPwdEye2'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.ll_ok, "field 'llOk'");
    target.llOk = finder.castView(view, R.id.ll_ok, "field 'llOk'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Nulling every bound field lets the views be released with the layout. The activity's click
   * handling reads these fields, so it must not run after this.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.btnNumberClear = null;
    target.etVerifyCode = null;
    target.tvGetcode = null;
    target.etPwdSetting = null;
    target.btnPwdEye1 = null;
    target.etPwdConfirm = null;
    target.btnPwdEye2 = null;
    target.tvLogin = null;
    target.btnOk = null;
    target.llOk = null;
    target.scrollView = null;
  }
}
