/*
 * Shows and hides a loading overlay with id loading_root_view inside an Activity's decor view or a
 * support Fragment's root view. showLoading inflates layout_loading into that container the first
 * time, reuses it afterwards and updates the optional text. hideLoading only finds that view and
 * sets it GONE, without removing it. Hosts of any other type are ignored by both methods.
 */
package com.melsanor.bit16.freecourse.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsanor.bit16.freecourse.R;

public class LoadingUtils {

    public static void showLoading(Object host, String text) {
        View view = null;
        if (host instanceof Activity) {
            view = ((Activity) host).getWindow().getDecorView();
        } else if (host instanceof Fragment) {
            // getView() is null before the fragment's view exists; renderLoading then does
            // nothing.
            view = ((Fragment) host).getView();
        }
        renderLoading(new LoadingState(view, text));
    }

    public static void hideLoading(Object host) {
        View view = null;
        if (host instanceof Activity) {
            view = ((Activity) host).findViewById(R.id.loading_root_view);
        } else if (host instanceof Fragment) {
            if (((Fragment) host).getView() == null) {
                // The overlay stays in the tree, so the next showLoading finds and reuses it.
                return;
            }
            view = ((Fragment) host).getView().findViewById(R.id.loading_root_view);
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private static void renderLoading(LoadingState loadState) {
        if (loadState.view == null || !(loadState.view instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) loadState.view;
        // Looking up the overlay first keeps repeated showLoading calls from adding a second one.
        View loadingView = container.findViewById(R.id.loading_root_view);
        if (loadingView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) loadState.view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Given a root, inflate attaches the layout to container and returns container itself,
            // so on first use loadingView is the container. The lookup below still finds
            // load_info_text because it searches the whole subtree.
            loadingView = inflater.inflate(R.layout.layout_loading, container);
        }

        TextView loadInfoText = loadingView.findViewById(R.id.load_info_text);
        // Null or empty text hides the label rather than showing it blank.
        if (!TextUtils.isEmpty(loadState.text)) {
            loadInfoText.setVisibility(View.VISIBLE);
            loadInfoText.setText(loadState.text);
        } else {
            loadInfoText.setVisibility(View.GONE);
        }

        loadingView.setVisibility(View.VISIBLE);
        // focusable is true for every LoadingState built here, and hideLoading does not reset
        // these flags on the container.
        container.setFocusable(loadState.focusable);
        container.setClickable(loadState.focusable);
    }

    private static class LoadingState {
        View view;
        String text;
        boolean focusable = true;

        public LoadingState() {
        }

        public LoadingState(View view, String text) {
            this.view = view;
            this.text = text;
        }
    }
}
