/*
 * A static full-screen help page whose only behaviour is its back handling.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;
import jalvorio.livevideocall.freevideocall.onlinevideocall.StartActivity;

/**
 * Shows how to use the app. StartActivity finished when it opened this screen, so back opens it
 * again.
 */
public class howtouseactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and the next line still starts
        // StartActivity from it, so a fresh StartActivity takes this screen's place on the back
        // stack.
        super.onBackPressed();
        startActivity(new Intent(howtouseactivity.this, StartActivity.class));
    }
}
