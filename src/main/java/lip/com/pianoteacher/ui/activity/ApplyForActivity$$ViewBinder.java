/*
 * Copies views out of an inflated layout into the ApplyForActivity fields marked with @Bind, and
 * clears them again. bind looks up each id in source through the finder and casts the view to the
 * field's type; unbind sets the same six fields back to null.
 */
package lip.com.pianoteacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;

public class ApplyForActivity$$ViewBinder<T extends ApplyForActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each call names the field. The finder puts it into its error when the id is
   * missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'etPsw'");
    target.etPsw = finder.castView(view, R.id.et_psw, "field 'etPsw'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view = finder.findRequiredView(source, R.id.btn_register_go, "field 'btnRegisterGo'");
    target.btnRegisterGo = finder.castView(view, R.id.btn_register_go, "field 'btnRegisterGo'");
    view = finder.findRequiredView(source, R.id.tv_server, "field 'tv_server'");
    target.tv_server = finder.castView(view, R.id.tv_server, "field 'tv_server'");
  }

  /**
   * After this, any use of these fields by the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etPsw = null;
    target.etVerifyCode = null;
    target.tvGetcode = null;
    target.btnRegisterGo = null;
    target.tv_server = null;
  }
}
