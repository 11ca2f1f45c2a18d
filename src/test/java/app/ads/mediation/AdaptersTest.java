/*
 * Robolectric tests that run each mediation adapter the way a caller would and check two things:
 * the Listener callbacks that Calls records as lines, and the messages logged under each SDK's
 * tag, read back from ShadowLog. Whole runs go through MediationExample.drive, which starts,
 * shows, closes and destroys an adapter. Single starts go through the local start helper. Each
 * test has one Calls, shared by every adapter it starts, so calls.lines lists their callbacks in
 * start order. Consent is written with storeConsent before a start, because the adapter reads it
 * during that start. newProcess clears the static Criteo state so that each test begins from a
 * first SDK start.
 */
package app.ads.mediation;

import static app.ads.mediation.MediationExample.drive;
import static app.ads.mediation.MediationExample.storeConsent;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.criteo.publisher.Criteo;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ads.mediation.MediationExample.Calls;
import app.config.AdConfig;
import app.config.AdUnit;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * The callbacks of a full successful run on unit "u": loaded, opened with the stat "1", then
     * closed.
     */
    private static final List<String> SHOWN = asList("onLoaded u", "onOpened u 1", "onClosed u");

    /**
     * A null stream records lines without printing them; JUnit builds a new test instance per
     * test, so the list starts empty each time.
     */
    private final Calls calls = new Calls(null);

    /** Each test starts as a new process would: the Criteo SDK not yet started. */
    @Before
    public void newProcess() throws Exception {
        // Both statics live beyond one test, so without this reset a successful Criteo start in an
        // earlier test would make the first start here succeed and break the leading "onFailed u"
        // that the Criteo tests expect.
        setStatic(CriteoAdapter.class, "initialized", false);
        setStatic(Criteo.class, "instance", null);
    }

    // One test a job.

    @Test
    public void adMobLoadsShowsAndCloses() throws Exception {
        assertEquals(SHOWN, drive("AdMobInterstitial", "k", "u", null));
    }

    @Test
    public void chartboostLoadsShowsAndCloses() throws Exception {
        // A key with exactly one slash;
        // chartboostKeyWithoutExactlyOneSlashFailsWithoutStartingTheSdk shows that any other count
        // fails.
        assertEquals(SHOWN, drive("ChartboostInterstitial", "app/signature", "u", null));
    }

    @Test
    public void criteoFailsOnFirstStartThenLoadsShowsAndCloses() throws Exception {
        // drive starts the adapter again after a failed start, so the expected lines are one
        // onFailed from the first start, then a full run from the second.
        assertEquals(asList("onFailed u", "onLoaded u", "onOpened u 1", "onClosed u"),
                drive("CriteoAdapter", "publisher", "u", null));
    }

    @Test
    public void facebookLoadsShowsAndCloses() throws Exception {
        assertEquals(SHOWN, drive("FacebookInterstitial", "k", "u", null));
    }

    @Test
    public void inMobiBannerLoadsOpensWhereTheWebViewWasAndClosesWithItsActivity() throws Exception {
        // InMobi units are placement numbers; a non-numeric one such as "abc" fails, as
        // nonNumericInMobiPlacementReportsOnFailed expects.
        assertEquals(asList("onLoaded 7", "onOpened 7 1", "onClosed 7"),
                drive("InMobiBannerAdapter", "account", "7", null));
        // MediationExample.started is the activity that the adapter's show launched; drive has
        // already closed it by this point.
        View root = MediationExample.started.getWindow().getDecorView();
        // The view tagged "WebView" that CaramelAdsActivity adds to the decor view is expected to
        // be gone from the activity that show started.
        assertNull(root.findViewWithTag("WebView"));
    }

    @Test
    public void inMobiInterstitialLoadsShowsAndCloses() throws Exception {
        assertEquals(asList("onLoaded 7", "onOpened 7 1", "onClosed 7"),
                drive("InMobiInterstitialAdapter", "account", "7", null));
    }

    @Test
    public void ironSourceLoadsShowsAndCloses() throws Exception {
        assertEquals(SHOWN, drive("SdkInterstitialAdapter", "k", "u", null));
    }

    @Test
    public void defaultSdkLoadsShowsAndCloses() throws Exception {
        assertEquals(SHOWN, drive("DefaultInterstitialAdapter", "k", "u", null));
    }

    // Consent, as each adapter hands the stored status to its SDK.

    @Test
    public void adMobAsksForNonPersonalizedAdsOnlyWhenConsentIsRefused() {
        // Statuses 0, 1 and 2 are unknown, given and refused, as ConsentManager reads them; only
        // the refused load is expected to carry npa=1.
        for (int status = 0; status <= 2; status++) {
            storeConsent(status);
            start(new AdMobInterstitial(new AdConfig("k"), calls), "u");
        }
        assertEquals(asList("loadAd adUnitId=u extras={}", "loadAd adUnitId=u extras={}",
                "loadAd adUnitId=u extras={AdMobAdapter=Bundle[{npa=1}]}"), logs("AdMob", "loadAd"));
    }

    @Test
    public void chartboostMapsEachStatus() {
        // 3 is outside ConsentManager's range and is expected to map to UNKNOWN, like 0.
        for (int status : new int[] {0, 1, 2, 3}) {
            storeConsent(status);
            start(new ChartboostInterstitial(new AdConfig("app/signature"), calls), "u");
        }
        assertEquals(asList("setPIDataUseConsent UNKNOWN", "setPIDataUseConsent YES_BEHAVIORAL",
                "setPIDataUseConsent NO_BEHAVIORAL", "setPIDataUseConsent UNKNOWN"),
                logs("Chartboost", "setPIDataUseConsent"));
    }

    @Test
    public void criteoOptsOutOnlyWhenConsentIsRefused() throws Exception {
        for (int status = 1; status <= 2; status++) {
            // Each status needs a first SDK start of its own, so the Criteo state is reset inside
            // the loop.
            newProcess();
            storeConsent(status);
            start(new CriteoAdapter(new AdConfig("publisher"), calls), "u");
        }
        assertEquals(asList("setUsPrivacyOptOut false", "setUsPrivacyOptOut true"),
                logs("Criteo", "setUsPrivacyOptOut"));
    }

    @Test
    public void inMobiSendsGdprJsonForNothingStoredGivenAndRefused() {
        // Robolectric gives each test a new application, so this first start runs with no stored
        // status, which reads as 0.
        start(new InMobiInterstitialAdapter(new AdConfig("account"), calls), "7");
        for (int status = 1; status <= 2; status++) {
            storeConsent(status);
            start(new InMobiInterstitialAdapter(new AdConfig("account"), calls), "7");
        }
        assertEquals(asList("init accountId=account consent={\"gdpr\":\"0\",\"gdpr_consent_available\":true}",
                "init accountId=account consent={\"gdpr\":\"1\",\"gdpr_consent_available\":true}",
                "init accountId=account consent={\"gdpr\":\"1\",\"gdpr_consent_available\":false}"),
                logs("InMobi", "init"));
    }

    @Test
    public void ironSourceWithholdsConsentOnlyWhenRefusedAndSetsItBeforeInit() {
        for (int status = 1; status <= 2; status++) {
            storeConsent(status);
            start(new SdkInterstitialAdapter(new AdConfig("k"), calls), "u");
        }
        // The empty prefix keeps every ironSource message, so the expected order also checks that
        // setConsent is logged before init on each start.
        assertEquals(asList("setConsent true", "init appKey=k", "loadInterstitial",
                "setConsent false", "init appKey=k", "loadInterstitial"), logs("ironSource", ""));
    }

    // Error paths.

    @Test
    public void failedLoadsReachOnFailedWithTheUnit() {
        // An empty unit, the placement "0" and an empty app key are each expected to fail; the
        // lines come out in start order because calls is shared.
        start(new AdMobInterstitial(new AdConfig("k"), calls), "");
        start(new ChartboostInterstitial(new AdConfig("app/signature"), calls), "");
        start(new FacebookInterstitial(new AdConfig("k"), calls), "");
        start(new InMobiBannerAdapter(new AdConfig("account"), calls), "0");
        start(new InMobiInterstitialAdapter(new AdConfig("account"), calls), "0");
        start(new SdkInterstitialAdapter(new AdConfig(""), calls), "u");
        start(new DefaultInterstitialAdapter(new AdConfig("k"), calls), "");
        // The first Criteo start of the test fails in any case, so the same adapter is started
        // again to reach the failure caused by the empty unit; that gives 9 lines from 8 adapters.
        CriteoAdapter criteo = start(new CriteoAdapter(new AdConfig("publisher"), calls), "");
        start(criteo, "");
        assertEquals(asList("onFailed ", "onFailed ", "onFailed ", "onFailed 0", "onFailed 0",
                "onFailed u", "onFailed ", "onFailed ", "onFailed "), calls.lines);
    }

    @Test
    public void chartboostKeyWithoutExactlyOneSlashFailsWithoutStartingTheSdk() {
        // "a/b/c" has two slashes; the adapter is expected to report the failure before
        // startWithAppId is ever logged.
        start(new ChartboostInterstitial(new AdConfig("a/b/c"), calls), "u");
        assertEquals(asList("onFailed u"), calls.lines);
        assertEquals(emptyList(), logs("Chartboost", "startWithAppId"));
    }

    @Test
    public void nonNumericInMobiPlacementReportsOnFailed() {
        start(new InMobiInterstitialAdapter(new AdConfig("account"), calls), "abc");
        start(new InMobiBannerAdapter(new AdConfig("account"), calls), "abc");
        assertEquals(asList("onFailed abc", "onFailed abc"), calls.lines);
    }

    @Test
    public void criteoEmptyPublisherIdLeavesPrivacyFlagUnset() {
        // An empty publisher id is expected to fail the start before the privacy flag is set.
        start(new CriteoAdapter(new AdConfig(""), calls), "u");
        assertEquals(asList("onFailed u"), calls.lines);
        assertEquals(emptyList(), logs("Criteo", "setUsPrivacyOptOut"));
    }

    @Test
    public void inMobiBannerFailedSdkStartReportsOnFailed() {
        // An empty account key is expected to make the SDK start fail; the unit "7" is a valid
        // placement, so only the key is at fault.
        start(new InMobiBannerAdapter(new AdConfig(""), calls), "7");
        assertEquals(asList("onFailed 7"), calls.lines);
    }

    @Test
    public void ironSourceShowBeforeReadyReportsOnFailed() {
        // An empty app key fails the load, yet show is expected to still log showInterstitial and
        // then report a second onFailed.
        start(new SdkInterstitialAdapter(new AdConfig(""), calls), "u").show();
        assertEquals(asList("onFailed u", "onFailed u"), calls.lines);
        assertEquals(asList("showInterstitial u"), logs("ironSource", "showInterstitial"));
    }

    // Guards.

    @Test
    public void adMobShowBeforeLoadedDoesNothing() {
        // The empty unit fails the load, so the later show is expected to log no AdMob show at
        // all.
        start(new AdMobInterstitial(new AdConfig("k"), calls), "").show();
        assertEquals(asList("onFailed "), calls.lines);
        assertEquals(emptyList(), logs("AdMob", "show"));
    }

    @Test
    public void adMobDestroyDetachesTheListener() throws Exception {
        AdMobInterstitial adapter = start(new AdMobInterstitial(new AdConfig("k"), calls), "u");
        // The SDK ad is read from the adapter's private field "interstitial", so it can be shown
        // directly after the adapter is destroyed.
        Field field = AdMobInterstitial.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(adapter);
        adapter.destroy();
        // Neither this direct show nor adapter.show may reach the listener; only the onLoaded from
        // before destroy is expected.
        ad.show();
        adapter.show();
        assertEquals(asList("onLoaded u"), calls.lines);
    }

    @Test
    public void facebookKeyTestTurnsTestModeOn() {
        // The app key "test" is expected to turn test mode on; any other key, here "k", turns it
        // off.
        start(new FacebookInterstitial(new AdConfig("test"), calls), "u");
        start(new FacebookInterstitial(new AdConfig("k"), calls), "u");
        assertEquals(asList("setTestMode true", "setTestMode false"), logs("AudienceNetwork", "setTestMode"));
    }

    @Test
    public void secondCriteoAdapterLoadsOnceTheFirstStartedTheSdk() {
        // Both adapters share the static SDK state: the first start fails on the first SDK start,
        // and the second adapter then loads at once.
        start(new CriteoAdapter(new AdConfig("publisher"), calls), "u");
        start(new CriteoAdapter(new AdConfig("publisher"), calls), "v");
        assertEquals(asList("onFailed u", "onLoaded v"), calls.lines);
    }

    @Test
    public void secondFacebookAdAndRestartAfterDestroyLoad() {
        FacebookInterstitial first = start(new FacebookInterstitial(new AdConfig("k"), calls), "u");
        start(new FacebookInterstitial(new AdConfig("k"), calls), "v");
        first.destroy();
        // A destroyed adapter is expected to load again when started again.
        start(first, "u");
        assertEquals(asList("onLoaded u", "onLoaded v", "onLoaded u"), calls.lines);
    }

    /** Starts the adapter on a new resumed activity, as a caller would. */
    private static <T extends AdAdapter> T start(T adapter, String unitId) {
        // setup() takes the activity through create, start and resume, so the adapter gets a
        // resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.start(new WeakReference<>(activity), new AdUnit(unitId));
        return adapter;
    }

    /** The messages that a stand-in logged under its SDK's tag, those that start with prefix. */
    private static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The prefix "" matches every message, so logs(tag, "") returns all of that tag's
            // messages in order.
            if (item.msg.startsWith(prefix)) messages.add(item.msg);
        }
        return messages;
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        // The field is static, so set takes null as its target.
        field.set(null, value);
    }
}
