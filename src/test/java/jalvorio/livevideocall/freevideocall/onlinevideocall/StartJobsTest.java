/*
 * Robolectric checks of the start screens: each test builds an activity, clicks a button or
 * presses back, and reads the class it tried to start through next. Ads come from the IronSource
 * stub, where a loaded ad is ready at once and showing it opens and closes it in the same call. So
 * one click both spends the ad and starts the next screen.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;

import jalvorio.livevideocall.freevideocall.onlinevideocall.SplashExit.Activity.Splash2Activity;
import jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat.AgeSelectActivity;
import jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat.howtouseactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Pops the next started intent from the shadow's queue, so each call sees the following start;
     * it throws NullPointerException when nothing was started. CallJobsTest imports it too.
     */
    public static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherStartOpensStartScreen() {
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        assertEquals(StartActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void randomVideoCallShowsReadyAdThenOpensCountryChoice() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup already had StartActivity load an ad, which the stub makes ready at once.
        assertTrue(IronSource.isInterstitialReady());
        start.findViewById(R.id.randomvideocall).performClick();
        assertFalse("the ad was shown", IronSource.isInterstitialReady());
        assertEquals(AgeSelectActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void randomVideoCallWithoutAdOpensCountryChoiceAtOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        IronSource.showInterstitial(); // uses the ad up before any button: nothing opens
        assertNull(shadowOf(start).getNextStartedActivity());
        // The ad is spent, so this click takes the no-ad path and still opens AgeSelectActivity
        // straight away.
        start.findViewById(R.id.randomvideocall).performClick();
        assertEquals(AgeSelectActivity.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void howToUseShowsAdThenExplainsTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.howtouse).performClick();
        assertFalse(IronSource.isInterstitialReady());
        assertEquals(howtouseactivity.class.getName(), next(start));
        assertTrue(start.isFinishing());

        // A separate instance built directly, since next only reports the intent and launches
        // nothing.
        howtouseactivity howto = Robolectric.buildActivity(howtouseactivity.class).setup().get();
        // The help text is expected as the first child of the content frame.
        TextView text = (TextView) howto.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertTrue(text.getText().toString().contains("Pick your country"));
        howto.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(howto));
    }

    @Test
    public void backOnStartOpensLauncher() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Back from StartActivity opens the launcher anew and finishes itself.
        start.onBackPressed();
        assertEquals(Splash2Activity.class.getName(), next(start));
        assertTrue(start.isFinishing());
    }
}
