/*
 * Copies view references from an inflated login layout into the fields of a LoginActivity and
 * clears them again. bind looks each view up by its resource id in the given source and casts it
 * to the type of the matching field. unbind sets those same twelve fields to null, so the activity
 * no longer holds the views. Both methods cover the same set of fields, so a field added to one
 * must be added to the other.
 */
package lip.com.pianoteacher.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import lip.com.pianoteacher.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for each lookup, and each pair of lines below is find-then-cast for
		// a single field.
		View view;
		// findRequiredView fails with an error carrying the quoted description if the id is absent
		// from source, so every one of these views must exist in the layout; none is optional.
		view = finder.findRequiredView(source, R.id.et_login_name, "field 'etLoginName'");
		// castView converts the view to the field's declared type, e.g. EditText for etLoginName,
		// so a view of another class in the layout makes binding fail here rather than when the
		// field is first used.
		target.etLoginName = finder.castView(view, R.id.et_login_name, "field 'etLoginName'");
		view = finder.findRequiredView(source, R.id.btn_username_clear, "field 'btnUsernameClear'");
		target.btnUsernameClear = finder.castView(view, R.id.btn_username_clear, "field 'btnUsernameClear'");
		view = finder.findRequiredView(source, R.id.account_input_layout, "field 'accountInputLayout'");
		target.accountInputLayout = finder.castView(view, R.id.account_input_layout, "field 'accountInputLayout'");
		view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
		target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
		view = finder.findRequiredView(source, R.id.btn_pwd_eye, "field 'btnPwdEye'");
		target.btnPwdEye = finder.castView(view, R.id.btn_pwd_eye, "field 'btnPwdEye'");
		view = finder.findRequiredView(source, R.id.pwd_input_layout, "field 'pwdInputLayout'");
		target.pwdInputLayout = finder.castView(view, R.id.pwd_input_layout, "field 'pwdInputLayout'");
		view = finder.findRequiredView(source, R.id.btn_login_go, "field 'btnLoginGo'");
		target.btnLoginGo = finder.castView(view, R.id.btn_login_go, "field 'btnLoginGo'");
		view = finder.findRequiredView(source, R.id.ll_login_go, "field 'llLoginGo'");
		target.llLoginGo = finder.castView(view, R.id.ll_login_go, "field 'llLoginGo'");
		view = finder.findRequiredView(source, R.id.tv_applyfor, "field 'tvApplyfor'");
		target.tvApplyfor = finder.castView(view, R.id.tv_applyfor, "field 'tvApplyfor'");
		view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
		target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.tv_server, "field 'tv_server'");
		target.tv_server = finder.castView(view, R.id.tv_server, "field 'tv_server'");
	}

	@Override
	public void unbind(T target) {
		// After this every bound view field of the activity is null, so no code that touches them
		// may run once unbound.
		target.etLoginName = null;
		target.btnUsernameClear = null;
		target.accountInputLayout = null;
		target.etLoginPwd = null;
		target.btnPwdEye = null;
		target.pwdInputLayout = null;
		target.btnLoginGo = null;
		target.llLoginGo = null;
		target.tvApplyfor = null;
		target.tvForgetPassword = null;
		target.scrollView = null;
		target.tv_server = null;
	}
}
