// Stand-in for the InMobi SDK: no ads are served, see README.
package com.inmobi.ads;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

/**
 * A real view: once loaded, displayed when attached to a window and dismissed when detached from it;
 * clicked when clicked.
 */
public class InMobiBanner extends RelativeLayout {

    public enum AnimationType { ANIMATION_OFF }

    private final long placementId;
    private BannerAdEventListener listener;
    private boolean loaded;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setClickable(true);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setAnimationType(AnimationType animationType) {
        // Only logs, and no animation setting is kept.
        Log.d(InMobiSdk.TAG, "banner setAnimationType " + animationType);
    }

    /** Fails for a placement id of 0 or less. */
    public void load() {
        // Decides at once from the placement id and calls back synchronously, while the real SDK
        // fetches an ad over the network and answers later.
        Log.d(InMobiSdk.TAG, "banner load placementId=" + placementId);
        loaded = placementId > 0;
        if (listener == null) return;
        if (loaded) {
            listener.onAdLoadSucceeded(this, new AdMetaInfo(0));
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("Invalid placement id " + placementId));
        }
    }

    public void destroy() {
        Log.d(InMobiSdk.TAG, "banner destroy placementId=" + placementId);
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onAdDisplayed(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loaded && listener != null) listener.onAdDismissed(this);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) listener.onAdClicked(this, new HashMap<>());
        return handled;
    }
}
