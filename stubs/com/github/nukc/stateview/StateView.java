// Stand-in for nukc's StateView: a FrameLayout injected into a root view, GONE while the content
// shows, that shows a loading, retry or empty view over it. A tap on the retry view calls the
// OnRetryClickListener. Layouts given by setLoadingResource / setRetryResource are inflated on first
// use; without one a plain ProgressBar (loading) or a "tap to retry" text (retry) is shown.
package com.github.nukc.stateview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int loadingResource;
    private int retryResource;
    private View loadingView;
    private View retryView;
    private View emptyView;
    private OnRetryClickListener onRetryClickListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setClickable(true); // while shown, touches stop here instead of reaching the content below
    }

    /** Into the activity's content view (android.R.id.content). */
    public static StateView inject(Activity activity) {
        return inject((ViewGroup) activity.findViewById(android.R.id.content));
    }

    /** Into view, or into its parent when view is not a ViewGroup. */
    public static StateView inject(View view) {
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        return inject((ViewGroup) view.getParent());
    }

    /**
     * Adds a match_parent StateView to root: on top of the other children, or, in a LinearLayout,
     * as the first child, so that when shown it fills the layout and pushes the content out of view.
     */
    public static StateView inject(ViewGroup root) {
        StateView stateView = new StateView(root.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (root instanceof LinearLayout) {
            root.addView(stateView, 0, params);
        } else {
            root.addView(stateView, params);
        }
        return stateView;
    }

    public void setLoadingResource(int layoutResId) {
        loadingResource = layoutResId;
        loadingView = null;
    }

    public void setRetryResource(int layoutResId) {
        retryResource = layoutResId;
        retryView = null;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showLoading() {
        if (loadingView == null) {
            if (loadingResource != 0) {
                loadingView = inflate(loadingResource);
            } else {
                loadingView = new ProgressBar(getContext());
                loadingView.setLayoutParams(new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        show(loadingView);
    }

    public void showRetry() {
        if (retryView == null) {
            if (retryResource != 0) {
                retryView = inflate(retryResource);
            } else {
                TextView text = new TextView(getContext());
                text.setText("加载失败，点击重试");
                text.setGravity(Gravity.CENTER); // fills the StateView, so a tap anywhere retries
                retryView = text;
            }
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onRetryClick();
                    }
                }
            });
        }
        show(retryView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            // A blank view, unlike the library, whose showEmpty shows its own default empty
            // layout.
            emptyView = new View(getContext());
        }
        show(emptyView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private void show(View view) {
        if (getChildCount() != 1 || getChildAt(0) != view) {
            removeAllViews();
            addView(view);
        }
        setVisibility(VISIBLE);
    }

    private View inflate(int layoutResId) {
        return LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
    }
}
