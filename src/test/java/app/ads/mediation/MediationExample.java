package app.ads.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.servertransaction.ActivityLifecycleItem;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.caramelads.internal.consent.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AdConfig;
import app.config.AdUnit;

/**
 * The library's example, with Robolectric doing Android's part. It drives one adapter as a caller
 * would and prints each Listener callback as one line:
 * mvn -q test -Dtest=MediationExample -Dadapter=AdMobInterstitial -Dkey=KEY -Dunit=UNIT -Dconsent=2
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    /** The activity that the last driven adapter's show started, if any. */
    static Activity started;

    @Test
    public void run() throws Exception {
        // Prints the SDKs' log lines to stdout along with the callbacks.
        ShadowLog.stream = System.out;
        // Without -Dconsent the status is 0, unknown.
        storeConsent(Integer.getInteger("consent", 0));
        drive(System.getProperty("adapter", "AdMobInterstitial"), System.getProperty("key", ""),
                System.getProperty("unit", ""), System.out);
    }

    /** Stores the consent status where ConsentManager reads it. */
    static void storeConsent(int status) {
        // commit() returns only once the write is done, so the status is in place before the next
        // start reads it.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(ConsentManager.PREFS, Context.MODE_PRIVATE)
                .edit().putInt(ConsentManager.KEY_STATUS, status).commit();
    }

    /**
     * Starts the named adapter on a plain activity (once more if that start failed), shows it,
     * launches the activity that show started, if any, lets 500 ms pass, closes that activity and
     * destroys the adapter.
     * Returns the callbacks, one line each.
     */
    static List<String> drive(String adapterName, String key, String unitId, PrintStream out)
            throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        Calls calls = new Calls(out);
        // Each adapter needs a public constructor taking (AdConfig, Listener) in this package.
        AdAdapter adapter = (AdAdapter) Class.forName("app.ads.mediation." + adapterName)
                .getConstructor(AdConfig.class, AdAdapter.Listener.class)
                .newInstance(new AdConfig(key), calls);
        AdUnit unit = new AdUnit(unitId);
        adapter.start(new WeakReference<>(activity), unit);
        // Only one retry. An SDK that is still starting on the first call, such as Criteo's, loads
        // on the second.
        if (calls.lines.contains("onFailed " + unitId)) {
            adapter.start(new WeakReference<>(activity), unit);
        }
        try {
            adapter.show();
        } catch (RuntimeException e) {
            // InMobiInterstitialAdapter.show throws when nothing was loaded.
            if (out != null) out.println("show threw " + e);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<? extends Activity> startedController = null;
        // Cleared so that an earlier drive's activity is never reported.
        started = null;
        if (intent != null) {
            // Android pauses the activity that started another. Robolectric's pause() calls
            // onPause but leaves ActivityThread's record of it resumed, so that is marked too.
            controller.pause();
            ActivityThread.currentActivityThread().getActivityClient(activity.getActivityToken())
                    .setState(ActivityLifecycleItem.ON_PAUSE);
            // Built from the recorded intent, so the started activity gets the same intent that
            // show sent.
            startedController = Robolectric.buildActivity(Class.forName(intent.getComponent()
                    .getClassName()).asSubclass(Activity.class), intent).setup();
            started = startedController.get();
        }
        // Runs the main-looper tasks due within the next 500 ms, such as delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        if (started != null) {
            // The user closes the started activity.
            startedController.pause().stop().destroy();
        }
        // Destroyed last, after the started activity has closed, so its close callbacks are
        // already recorded.
        adapter.destroy();
        return calls.lines;
    }

    /** Records each callback as one line, e.g. "onOpened UNIT 1", and prints it where asked. */
    static class Calls implements AdAdapter.Listener {
        /**
         * In callback order.
         */
        final List<String> lines = new ArrayList<>();
        private final PrintStream out;

        Calls(PrintStream out) {
            this.out = out;
        }

        private void add(String line) {
            lines.add(line);
            if (out != null) out.println(line);
        }

        public void onClicked(AdUnit unit) { add("onClicked " + unit.unitId); }
        public void onClosed(AdUnit unit) { add("onClosed " + unit.unitId); }
        public void onFailed(AdUnit unit) { add("onFailed " + unit.unitId); }
        public void onLoaded(AdUnit unit) { add("onLoaded " + unit.unitId); }
        public void onOpened(AdUnit unit, String stat) { add("onOpened " + unit.unitId + " " + stat); }
    }
}
