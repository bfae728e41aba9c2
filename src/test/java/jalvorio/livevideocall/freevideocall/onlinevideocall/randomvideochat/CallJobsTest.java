/*
 * Robolectric checks of the call flow, from country choice to playback. waitingScreen sets the
 * list address the AESUtils stub reads, then reaches BetweenActivity through the gender button.
 * waitForRequest gives its list request real time to finish, and advance moves the paused main
 * looper through the countdown. Tests therefore set the address, build the screen, wait, then
 * advance, in that order.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.os.Looper.getMainLooper;
import static jalvorio.livevideocall.freevideocall.onlinevideocall.StartJobsTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ybs.countrypicker.CountryPicker;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;
import jalvorio.livevideocall.freevideocall.onlinevideocall.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import videolist.VideoListServer;

@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The list server on a folder of 3 small videos; returns its address. */
    private String serveVideos() throws Exception {
        // Three one-byte files are written, and the server lists every file in the folder, so the
        // list holds exactly three addresses.
        for (int i = 0; i < 3; i++) {
            Files.write(folder.newFile("video" + i + ".mp4").toPath(), new byte[] {(byte) i});
        }
        // The returned base address ends in a slash, so a file name appended to it forms that
        // file's address.
        return VideoListServer.start(folder.getRoot());
    }

    /** Opens the waiting screen the way the app does, from the gender choice. */
    private static BetweenActivity waitingScreen(String listUrl) {
        // The property is process-wide, so each call sets or clears it; null makes the request
        // fail.
        if (listUrl == null) {
            System.clearProperty("videolist.url");
        } else {
            System.setProperty("videolist.url", listUrl);
        }
        GenderselectActivity gender = Robolectric.buildActivity(GenderselectActivity.class).setup().get();
        gender.findViewById(R.id.male).performClick();
        // Passing on the intent the gender screen started gives BetweenActivity exactly what the
        // app would.
        BetweenActivity between = Robolectric.buildActivity(BetweenActivity.class, shadowOf(gender).getNextStartedActivity()).setup().get();
        shadowOf(between).getNextStartedActivity(); // the permission request
        return between;
    }

    private static void waitForRequest(BetweenActivity between) throws InterruptedException {
        // Runs up to 50 rounds 40 ms apart, about 2 s of real time, idling the main looper each
        // round so a posted response can run; it gives up without failing.
        for (int i = 0; i < 50 && !between.dataLoaded; i++) {
            Thread.sleep(40);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void advance(long millis) {
        // idleFor moves the looper clock and runs every task due within that span, fast-forwarding
        // the countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countryPickerShowsChosenCountry() {
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class).setup().get();
        age.findViewById(R.id.select_country).performClick();
        shadowOf(getMainLooper()).idle();
        // AgeSelectActivity is expected to show the picker under this tag and give it the same
        // title.
        CountryPicker picker = (CountryPicker) age.getSupportFragmentManager().findFragmentByTag("Select Country");
        TextView title = picker.getDialog().findViewById(android.R.id.title);
        assertEquals("Select Country", title.getText().toString());

        ListView countries = (ListView) picker.getView();
        // The stub lists countries in Locale.getISOCountries order, so the index of "IN" is
        // India's row; its listener reads only the position.
        countries.performItemClick(null, Arrays.asList(Locale.getISOCountries()).indexOf("IN"), 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("India", age.countrytxt.getText().toString());
        assertFalse(picker.isAdded());
    }

    @Test
    public void nextNeedsACountry() {
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class).setup().get();
        age.findViewById(R.id.next).performClick();
        assertEquals("Please Select your country", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(age).getNextStartedActivity());

        age.countrytxt.setText("India");
        age.findViewById(R.id.next).performClick();
        assertEquals(GenderselectActivity.class.getName(), next(age));
    }

    @Test
    public void backOnCountryChoiceOpensStartScreen() {
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class).setup().get();
        age.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(age));
    }

    @Test
    public void eitherGenderOpensWaitingScreen() {
        GenderselectActivity gender = Robolectric.buildActivity(GenderselectActivity.class).setup().get();
        for (int id : new int[] {R.id.male, R.id.female}) {
            gender.findViewById(id).performClick();
            assertEquals(BetweenActivity.class.getName(), next(gender));
        }
    }

    @Test
    public void matchingCountsDownThenOpensARandomListedVideo() throws Exception {
        String server = serveVideos();
        BetweenActivity between = waitingScreen(server);
        TextView timer = between.findViewById(R.id.timer_txt);
        waitForRequest(between);
        // The timer reads "2" at 2.5 s and "00:00" at 5 s, yet the redirect comes only by 6 s.
        advance(2500);
        assertEquals("2", timer.getText().toString());
        advance(2500);
        assertEquals("00:00", timer.getText().toString());
        assertNull(shadowOf(between).peekNextStartedActivity());

        advance(1000);
        Intent display = shadowOf(between).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), display.getComponent().getClassName());
        String video = display.getStringExtra("Random");
        // The address must start with the server address and name a served file; any of the three
        // passes, so the random pick is not pinned.
        assertTrue(video, video.startsWith(server) && new File(folder.getRoot(), video.substring(server.length())).isFile());
        assertTrue(between.isFinishing());
    }

    @Test
    public void listArrivingAfterCountdownStillOpensAVideo() throws Exception {
        // A bare socket on a free loopback port plays a slow server: the request waits unanswered
        // until the countdown has passed.
        try (ServerSocket late = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BetweenActivity between = waitingScreen("http://127.0.0.1:" + late.getLocalPort() + "/");
            advance(5000);
            try (Socket request = late.accept()) {
                // A minimal HTTP/1.0 reply without Content-Length; closing the socket at the end
                // of the try ends the body.
                request.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{\"data\": [\"http://127.0.0.1:1/v.mp4\"]}".getBytes());
            }
            waitForRequest(between);
            advance(1000);
            // The late list still leads to a redirect with its only address; port 1 is never
            // contacted.
            assertEquals("http://127.0.0.1:1/v.mp4", shadowOf(between).getNextStartedActivity().getStringExtra("Random"));
        }
    }

    @Test
    public void failedRequestOrUnusableListSaysSoAndLeaves() throws Exception {
        // Neither file gives a usable list: one lacks the "data" key, the other has an empty
        // array.
        Files.write(folder.newFile("list.json").toPath(), "{\"videos\": []}".getBytes());
        Files.write(folder.newFile("empty.json").toPath(), "{\"data\": []}".getBytes());
        String server = VideoListServer.start(folder.getRoot());
        // Three failing cases (no property, a list without data and an empty data array) must each
        // end in the same toast with no redirect.
        for (String listUrl : new String[] {null, server + "list.json", server + "empty.json"}) {
            ShadowToast.reset();
            BetweenActivity between = waitingScreen(listUrl);
            waitForRequest(between);
            advance(6000);
            assertEquals(listUrl, "Could not load videos, please try again", ShadowToast.getTextOfLatestToast());
            assertTrue(between.isFinishing());
            assertNull(shadowOf(between).getNextStartedActivity());
        }
    }

    @Test
    public void deniedPermissionsPointToSettings() throws Exception {
        BetweenActivity between = waitingScreen(serveVideos());
        ShadowActivity.PermissionsRequest request = shadowOf(between).getLastRequestedPermission();
        // Request code 4, and storage before camera, are what BetweenActivity is expected to ask
        // for.
        assertEquals(4, request.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, CAMERA}, request.requestedPermissions);

        // While camera stays granted, a denied storage result gives no toast; the settings hint
        // comes once both are denied.
        shadowOf(between.getApplication()).grantPermissions(CAMERA);
        between.onRequestPermissionsResult(4, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PERMISSION_DENIED});
        assertNull("one still granted: no hint", ShadowToast.getTextOfLatestToast());

        shadowOf(between.getApplication()).denyPermissions(CAMERA);
        between.onRequestPermissionsResult(4, request.requestedPermissions, new int[] {PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowLeavesWithoutRedirect() throws Exception {
        BetweenActivity between = waitingScreen(serveVideos());
        waitForRequest(between);
        assertTrue(between.dataLoaded);
        // imageView3 is the back arrow; tapping it after the list has loaded finishes the screen.
        between.findViewById(R.id.imageView3).performClick();
        assertTrue(between.isFinishing());
        // Seven seconds passes the 6 s redirect point, so a countdown still running after finish
        // would show as a started activity.
        advance(7000);
        assertNull(shadowOf(between).getNextStartedActivity());
    }

    @Test
    public void displayPlaysTheGivenVideo() {
        Intent intent = new Intent().putExtra("Random", "http://127.0.0.1:1/video7.mp4");
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
        VideoView video = display.findViewById(R.id.videoview);
        assertEquals("http://127.0.0.1:1/video7.mp4", shadowOf(video).getVideoURIString());
        // Robolectric's VideoView shadow reports playing once start is called, without loading
        // anything, so port 1 need not answer.
        assertTrue(video.isPlaying());
    }

    @Test
    public void returningRequest100SetsResultOk() {
        // Built with no intent; request 100 is expected to set RESULT_OK whatever result code
        // comes back.
        BetweenActivity between = Robolectric.buildActivity(BetweenActivity.class).setup().get();
        between.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(between).getResultCode());
    }
}
