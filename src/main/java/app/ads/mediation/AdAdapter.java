/*
 * Defines the common base that each ad network adapter extends. A caller passes an activity
 * reference and an ad unit to start, which, on the UI thread, stores the unit, calls init with the
 * config's app key and then calls load with the unit id. Subclasses connect their network's
 * callbacks to the notify methods, which forward each event to the single Listener given at
 * construction, tagged with the stored unit. Any exception thrown by init or load inside start is
 * reported as a failure with code 0.
 */
package app.ads.mediation;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import app.logging.Logger;
import app.config.AdConfig;
import app.config.AdUnit;

public abstract class AdAdapter {

    /**
     * Held weakly so the adapter does not keep the activity alive; it is null until start runs,
     * and both getActivity and getContext read it.
     */
    private WeakReference<Activity> activityRef;
    protected AdUnit adUnit;
    private final Listener listener;
    private final AdConfig config;

    private Logger log = Logger.forClass(getClass());

    AdAdapter(AdConfig config, Listener listener){
        this.listener = listener;
        this.config = config;
    }

    final void notifyClicked(){
        if (listener != null) listener.onClicked(adUnit);
    }

    final void notifyClosed(){
        if (listener != null) listener.onClosed(adUnit);
    }

    final void notifyLoaded(){
        if (listener != null) listener.onLoaded(adUnit);
        log.event(38, "ad loaded");
    }

    final void notifyOpened(){
        if (listener != null) listener.onOpened(adUnit, "1");
        log.event(39, "ad opened");
    }

    final Activity getActivity(){
        return activityRef.get();
    }

    final Context getContext(){
        // A null reference, as before start has run, gives a null context.
        return activityRef != null ? activityRef.get().getApplicationContext() : null;
    }

    public final void start(final WeakReference<Activity> activityRef, final AdUnit unit){
        this.activityRef = activityRef;
        final Activity activity = activityRef.get();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assigned inside the posted task, so events raised before the task runs still
                    // carry the previous unit.
                    adUnit = unit;
                    init(config.appKey);
                    load(unit.unitId);
                } catch (Exception e){
                    e.printStackTrace();
                    notifyFailed(0);
                }
            }
        });
    }

    protected void init(String key){

    }

    protected abstract void load(String key);

    final void notifyFailed(int errorCode) {
        listener.onFailed(adUnit);
        log.event(41, getClass().getName() + " ad failed | " + errorCode);
    }

    public abstract void show();

    public abstract void destroy();

    public interface Listener {
        void onClicked(AdUnit unit);
        void onClosed(AdUnit unit);
        void onFailed(AdUnit unit);
        void onLoaded(AdUnit unit);
        void onOpened(AdUnit unit, String stat);
    }

}
