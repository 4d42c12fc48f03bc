/*
 * Shows a dialog with confirm and cancel buttons that requests one native express ad each time it
 * is shown, then puts the first returned ad view into its container. Loading is asynchronous.
 * show() starts the request with this dialog as the SDK listener, and onADLoaded swaps the new ad
 * view in, destroying any earlier one. dismiss() destroys the current ad view, and the two
 * listener interfaces let callers react to the buttons.
 */
package lip.com.pianoteacher.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.util.List;

import lip.com.pianoteacher.R;

public class AdDialog extends Dialog implements NativeExpressAD.NativeExpressADListener, View.OnClickListener {

    private static final String TAG = "AdDialog";
    private int width;
    private int height;
    private int left;
    private int top;

    private NativeExpressAD nativeExpressAD;
    /**
     * Held weakly. refreshAd only builds a request while the context is still reachable, and skips
     * loading without notice once it has been cleared.
     */
    private WeakReference<Context> mWRContext;
    private RelativeLayout mAdContainer;
    private NativeExpressADView mNativeExpressADView;
    private TextView mBtnConfirm;
    private TextView mBtnCancel;

    public AdDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mWRContext = new WeakReference<>(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ad);
        // Touches outside the window don't close it, but the back key and the cancel button still
        // can.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initEvent registers listeners on the button fields that
        // initView fills from the content view set just above.
        initView();
        initEvent();
    }

    private void initEvent() {
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * Creates a fresh ad loader on every call. Results come back through onADLoaded or onNoAD on
     * this dialog, not as a return value.
     */
    private void refreshAd() {
        if (mWRContext != null && mWRContext.get() != null) {
            // width 280dp, height -2 lets the SDK size the ad automatically
            nativeExpressAD = new NativeExpressAD(mWRContext.get(), new ADSize(dp2px(280), -2),
                    "YOUR_APP_ID", "YOUR_POS_ID", this);
            // Requests a single ad, and onADLoaded uses only the first entry anyway.
            nativeExpressAD.loadAD(1);
        }
    }

    private void initView() {
        mAdContainer = (RelativeLayout) findViewById(R.id.dialog_ad_container);
        mBtnConfirm = (TextView) findViewById(R.id.dialog_ad_btn_confirtm);
        mBtnCancel = (TextView) findViewById(R.id.dialog_ad_btn_cancel);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 280dp at
     * scaledDensity 2.0 gives 560.5, which becomes 560. scaledDensity also follows the user's
     * font-size setting.
     */
    private int dp2px(float dp) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return (int) (dm.scaledDensity * dp + 0.5);
    }

    @Override
    public void show() {
        // super.show() comes first because on the first show it runs onCreate, which creates the
        // container that onADLoaded adds the ad view to.
        super.show();
        refreshAd();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mNativeExpressADView != null) {
            mNativeExpressADView.destroy();
        }
    }

    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public void onClick(View v) {
        // Confirm only notifies the listener and leaves the dialog open, so that listener must
        // dismiss it if needed. Cancel below notifies, then always dismisses.
        if (v.getId() == R.id.dialog_ad_btn_confirtm) {//确定
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirmClick(this);
            }
        } else if (v.getId() == R.id.dialog_ad_btn_cancel) {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onCancelClick(this);
            }
            dismiss();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // With no ad, the container stays as it is (empty on the first show), and the buttons keep
        // working.
        Log.i(TAG, "onNoAD: ");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list keeps the current ad. Otherwise the old view is destroyed, the
        // first new one is rendered, and the container is cleared so it holds only that view.
        if (list != null && list.size() > 0) {
            if (mNativeExpressADView != null) {
                mNativeExpressADView.destroy();
            }
            mNativeExpressADView = list.get(0);
            mNativeExpressADView.render();
            if (mAdContainer.getChildCount() > 0) {
                mAdContainer.removeAllViews();
            }
            mAdContainer.addView(mNativeExpressADView);
            Log.i(TAG, "onADLoaded: 添加");
        }
        Log.i(TAG, "onADLoaded: ");
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail: ");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess: ");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure: ");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked: ");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed: ");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication: ");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay: ");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay: ");
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(AdDialog dialog);
    }

    public interface OnCancelClickListener {
        void onCancelClick(AdDialog dialog);
    }
}
