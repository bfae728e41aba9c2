/*
 * Shows a short countdown while it fetches a list of video URLs, then opens DisplayActivity with
 * one URL picked at random. onCreate asks for camera and storage permission, starts the fetch and
 * runs a five-second CountDownTimer. The redirect needs both dataLoaded and timerFinished, and
 * whichever becomes true last triggers it: the response handler calls onFinish itself if the timer
 * has already ended, and isRedirecting keeps a second redirect from being scheduled. A failed
 * request, bad JSON or an empty list shows a toast and closes the screen, and back cancels the
 * timer and any pending redirect.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;

public class BetweenActivity extends Activity {
    /**
     * URLs from the last fetch, in response order; pickRandomIndex and the redirect read it, so it
     * must be non-empty before dataLoaded turns true.
     */
    ArrayList<String>listLatestData= new ArrayList<>();
    public String videoUrl ;
    /**
     * Set by pickRandomIndex: minIndex is 0, maxIndex is the last list index, and randomIndex
     * falls between them inclusive.
     */
    public int randomIndex, maxIndex, minIndex;
    TextView timerText;
    ImageView backArrow;
    /**
     * Turns true only after a non-empty list is parsed, and together with timerFinished it gates
     * the redirect.
     */
    Boolean dataLoaded = false;
    Boolean isRedirecting = false; // Track if redirection is happening
    int retryCount = 0;
    Boolean timerFinished = false;

    /**
     * Runs the delayed redirect; onBackPressed clears its queue to cancel a redirect that is still
     * pending.
     */
    Handler handler = new Handler();
    CountDownTimer countDownTimer;
    RequestQueue requestQueue;
    public static ArrayList<TextHolder> videoItems = new ArrayList<>();
    /**
     * Encrypted request address, passed through AESUtils.decrypt when the request is built.
     */
    String url = "BF600DAFE5CE5C8876A25FA6D93D1579068136D8C03439ECFF6310945DA2E2CE525279A7B7BF0C73B4716E668305FC56840D49F508D51004C0D258435C14E4424C89C0DD708CBD12344267E625AA2686";
        ImageView gifprogress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.between_activity);
        // make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /// permissions
        checkAndRequestPermissions();
        gifprogress = findViewById(R.id.gifprogress);

        // Must run before the timer starts, because onTick writes to timerText.
        initTimerText();
         backArrow = findViewById(R.id.imageView3);
         backArrow.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // These flags are reset here and again in onBackPressed, which also cancels the
                 // timer and the handler.
                 isRedirecting = false;
                 timerFinished = false;
                 dataLoaded = false;

                 onBackPressed();
             }
         });
        // The fetch starts before the timer, but either one may finish first, and both orders lead
        // to the redirect.
        fetchVideoList();
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerFinished = false;
                // Shows whole seconds left by integer division; for example, 3999 ms shows 3.
                timerText.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Recording the finish lets a response that arrives later call onFinish itself.
                timerFinished = true;
                timerText.setText("00:00");

                // Proceed only if redirection hasn't started and data is fully loaded
                if (!isRedirecting && dataLoaded) {
                    isRedirecting = true; // Mark redirection as started
                    // The extra one-second delay is posted on handler, so onBackPressed can still
                    // cancel it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The index is chosen at redirect time from the full list.
                            pickRandomIndex();
                            isRedirecting = false;
                            Intent intent = new Intent(BetweenActivity.this, DisplayActivity.class);
                            // randomIndex comes from pickRandomIndex, within listLatestData.
                            intent.putExtra("Random", listLatestData.get(randomIndex));
                            startActivity(intent);
                            // Finishing removes the countdown screen, so going back from
                            // DisplayActivity does not return to it.
                            finish();
                        }
                    }, 1000);
                }
            }
        }.start();
    }
    private void fetchVideoList() {
        // Cleared so that a repeated fetch does not append to older URLs.
        listLatestData.clear();


        // Creates a new queue for each fetch, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(BetweenActivity.this);
        StringRequest videoListRequest = new StringRequest(Request.Method.GET, AESUtils.decrypt(url),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing "data" key or invalid JSON throws JSONException, which
                                // leaves dataLoaded false and the screen. Each element is expected
                                // to be a string.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for(int i=0;i<jsonArray.length();i++) {
                                   // videoUrl ends up holding the last URL in the array, while the
                                   // list keeps them all.
                                   videoUrl = (String)jsonArray.get(i);

                                    listLatestData.add((String)jsonArray.get(i));

                                }

                                // All URLs loaded; a list without any is not usable.
                                if (listLatestData.isEmpty()) throw new JSONException("No URLs in data");
                                dataLoaded = true;
                                // The countdown may have ended before the response came in.
                                if (timerFinished) countDownTimer.onFinish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Parsing failed, so the data is not usable: say so and leave
                                dataLoaded = false;
                                Toast.makeText(BetweenActivity.this, "Could not load videos, please try again", Toast.LENGTH_LONG).show();
                                finish();
                            }
                    }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handle error, mark data loading as failed, say so and leave
                    dataLoaded = false;
                    Toast.makeText(BetweenActivity.this, "Could not load videos, please try again", Toast.LENGTH_LONG).show();
                    finish();

                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                  // Sends one "token" header with the request, built as an anonymous HashMap
                  // subclass filled in place.
                  return  new HashMap<String, String>() {{
                        put("token", "YOUR_API_TOKEN");
                    }};
                   }
            };


        // Adding the request starts it; Volley delivers the listeners on the main thread, so they
        // can touch views and flags directly.
        requestQueue.add(videoListRequest);

    }
    /**
     * Collects whichever of storage and camera permission is not yet granted and requests them
     * together under code 4, returning true only when both are already granted. onCreate ignores
     * the result, so the fetch and countdown start either way.
     */
    private boolean checkAndRequestPermissions() {
        int permissionCAMERA = ContextCompat.checkSelfPermission(BetweenActivity.this,Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(BetweenActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),4);
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 4: {
                // Both start as granted, so a permission absent from the result arrays counts as
                // granted; the loop then overwrites them with the actual results.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA,PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                // An empty grantResults, as when the request is cancelled, skips the check.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The toast appears only when both permissions are still denied; if just
                        // one is denied, nothing is shown.
                        if (ContextCompat.checkSelfPermission(BetweenActivity.this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&ContextCompat.checkSelfPermission(BetweenActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(BetweenActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }
    private void initTimerText() {
        timerText = findViewById(R.id.timer_txt);
    }
    public void pickRandomIndex() {
        minIndex = 0;
        // For a list of 3 URLs, maxIndex is 2 and nextInt(3) gives 0, 1 or 2. An empty list would
        // make the bound 0 and nextInt would throw, which the non-empty check before dataLoaded
        // rules out.
        maxIndex = listLatestData.size() - 1;
        // nextInt(maxIndex - 0 + 1) returns 0 to the list's last index; adding minIndex 0 leaves that
        // range unchanged.
        randomIndex = new Random().nextInt((maxIndex - minIndex) + 1) + minIndex;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Request code 100 is answered with RESULT_OK and an empty intent, whatever resultCode
        // was.
        if (requestCode == 100) {
            setResult(Activity.RESULT_OK, new Intent());
        }
    }


    /**
     * Stops the countdown and a pending redirect, and resets all flags, so an activity that is still
     * running would need a new fetch before it can redirect again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        isRedirecting = false;
        timerFinished = false;
        dataLoaded = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in fetchVideoList, so its dispatchers process no further
        // requests once the activity is gone.
        requestQueue.stop();
    }
}
