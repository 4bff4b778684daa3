/*
 * Drives AppActivity under Robolectric through its lifecycle and its static commonCall entry
 * point, and checks what the stubbed services record: analytics log lines, the Wi-Fi address,
 * banner views and interstitial dialogs. launch builds each activity and keeps the first one in a
 * static field, because banner views are looked for only in that activity's content. call runs the
 * main looper after each command so that work posted to the UI thread is done before the asserts.
 */
package cc.teldevex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    // FilterMgr keeps the first activity of the process, so the ads of every test show there.
    private static AppActivity first = null;

    /**
     * setup() takes the activity through create, start and resume. first is only assigned while it
     * is null, so later launches never replace it.
     */
    private static ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        if (first == null) first = controller.get();
        return controller;
    }

    private static void call(String callType1, String callType2) {
        // The looper is idled for 50 ms after the call, so both posted and short-delayed UI work
        // run.
        AppActivity.commonCall(callType1, callType2, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Collects the text of every TextView directly under first's content frame, which is where the
     * banner stub adds its view. The list is empty when no banner is shown.
     */
    private static List<String> banners() {
        ViewGroup content = first.findViewById(android.R.id.content);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) texts.add(((TextView) content.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void startReportsToAnalyticsAndResumeAndPauseToo() {
        // The log must hold exactly these three events, in this order, with the package name
        // appended by the stub.
        launch().pause();
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) events.add(item.msg);
        assertEquals(List.of("init cc.teldevex.math", "onResume cc.teldevex.math", "onPause cc.teldevex.math"), events);
    }

    @Test
    public void localAddressIsTheWifiAddressAtStart() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {10, 1, 2, (byte) 200}));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The Wi-Fi connection info is set before launch, because the test checks the address the
        // activity reads at start.
        launch();
        assertEquals("10.1.2.200", AppActivity.getLocalIpAddress());
    }

    @Test
    public void setNameWithTheOwnPackageReturns() {
        launch();
        // A failure would end the test process through System.exit.
        AppActivity.setName("cc.teldevex.math");
    }

    @Test
    public void bannerShowsWithItsKeyAndHides() {
        launch();
        call("bkey", "banner-key");
        // A show command sent before initload must add no banner.
        call("showx", "");
        assertEquals(List.of(), banners());
        call("initload", "");
        assertEquals(List.of("banner-key"), banners());
        call("hideb", "");
        assertEquals(List.of(), banners());
        call("showb", "");
        assertEquals(List.of("banner-key"), banners());
        // This hide leaves no banner on first, whose content later tests also read.
        call("hideb", "");
    }

    @Test
    public void interstitialShowsWithItsKeyAndReplacesTheOpenOne() {
        launch();
        call("fkey", "full-key");
        call("showf", "");
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("full-key", shadowOf(shown).getMessage().toString());
        call("fkey", "next-key");
        call("showf", "");
        // The second show must dismiss the dialog opened by the first one.
        assertFalse(shown.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("next-key", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
