/*
 * Runs a start screen with two buttons that each try to show an ironSource interstitial ad before
 * opening the age-selection or how-to-use screen. onCreate registers the ad listener and starts
 * loading an ad. A click stores a destination code in pendingAction. If an ad is ready it is
 * shown, and the close callback reads that code to choose the next screen. Otherwise the screen
 * opens at once, and whenever this activity navigates it finishes itself.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import jalvorio.livevideocall.freevideocall.onlinevideocall.SplashExit.Activity.Splash2Activity;
import jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat.AgeSelectActivity;
import jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat.howtouseactivity;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = "Insource";
    ImageView randomvideocall,howtouse;
private int pendingAction;
// 1 means open AgeSelectActivity after the interstitial
//2 means open howtouseactivity after the interstitial

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad starts loading before the buttons are bound, so it has the most time to become
        // ready before the first click.
        loadIronSourceInterstitial();
        bind();
    }


    private void bind()
    {

        randomvideocall=findViewById(R.id.randomvideocall);
        randomvideocall.setOnClickListener(this);

        howtouse=findViewById(R.id.howtouse);
        howtouse.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {


        int id = view.getId();

        switch (id) {

            case R.id.randomvideocall:

                randomvideocall();


                break;

            case R.id.howtouse:

                howtouse();

                break;


            default:
                break;
        }
    }


    private void randomvideocall()
    {
        // Set before showInterstitial, because the close callback runs later and reads this value
        // to pick AgeSelectActivity.
        pendingAction=1;
        // When no ad is ready the ad is skipped entirely and navigation happens right away.
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else
        {
            Intent randomvideocall=new Intent(StartActivity.this, AgeSelectActivity.class);
            startActivity(randomvideocall);
            // Finishing removes the start screen, so pressing back on the next screen does not
            // return here.
            finish();
        }
    }

    private void howtouse()
    {
        // Code 2 routes the close callback to howtouseactivity.
        pendingAction=2;
        if(IronSource.isInterstitialReady())
        {
            IronSource.showInterstitial();
        }
        else
        {
            Intent howtouse=new Intent(StartActivity.this, howtouseactivity.class);
            startActivity(howtouse);
            finish();
        }
    }


    /**
     * Default back handling runs first, then Splash2Activity is opened in place of this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent backIntent=new Intent(StartActivity.this, Splash2Activity.class);
        startActivity(backIntent);
        finish();
    }


    public void loadIronSourceInterstitial() {
        // Only the close callback navigates; the other callbacks just log under TAG.
        IronSource.setInterstitialListener(new InterstitialListener() {


            public void onInterstitialAdClicked() {
                Log.d(TAG, "onInterstitialAdClicked");
            }


            public void onInterstitialAdReady() {

                Log.d(TAG, "onInterstitialAdReady");

            }


            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdLoadFailed "+ironSourceError);

            }


            public void onInterstitialAdOpened() {

                Log.d(TAG, "onInterstitialAdOpened");

            }


            public void onInterstitialAdClosed() {
                // pendingAction holds the code from the most recent click, so the last button
                // pressed wins. Any other value, such as the initial 0, leaves this activity open.
                if(pendingAction==1)
                {
                    Intent randomvideocall=new Intent(StartActivity.this, AgeSelectActivity.class);
                    startActivity(randomvideocall);
                    finish();
                    Log.d(TAG, "onInterstitialAdClosed");
                }

                else if(pendingAction==2)
                {
                    Intent howtouse=new Intent(StartActivity.this, howtouseactivity.class);
                    startActivity(howtouse);
                    finish();
                    Log.d(TAG, "onInterstitialAdClosed");
                }
            }


            public void onInterstitialAdShowSucceeded() {
                Log.d(TAG, "onInterstitialAdShowSucceeded");

            }


            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdShowFailed "+ironSourceError);

            }
        });

        // Loading is requested only after the listener is registered, so the ready and failure
        // callbacks for this load reach it.
        IronSource.loadInterstitial();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded to the SDK, paired with onPause below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
