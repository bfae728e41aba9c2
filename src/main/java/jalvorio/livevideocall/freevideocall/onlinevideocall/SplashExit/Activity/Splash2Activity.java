/*
 * Shows the launcher layout full screen and waits for the start button. A tap opens StartActivity
 * and ends this screen; StartActivity's own back handler later reopens the launcher as a new
 * instance.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.SplashExit.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;
import jalvorio.livevideocall.freevideocall.onlinevideocall.StartActivity;

/**
 * Launcher screen. Its start button opens StartActivity; back leaves the app.
 */
public class Splash2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Splash2Activity.this, StartActivity.class));
                // Finishing drops the launcher from the back stack, so back from StartActivity
                // cannot land on this old instance.
                finish();
            }
        });
    }
}
