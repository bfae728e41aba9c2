/*
 * Both buttons share one listener, the activity itself. Its onClick ignores which view was tapped,
 * starts BetweenActivity and leaves this screen open beneath it.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;

/**
 * Gender choice. Either choice opens the waiting screen; nothing reads the choice.
 */
public class GenderselectActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.male).setOnClickListener(this);
        findViewById(R.id.female).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // No extra is attached and finish is not called, so the waiting screen gets a bare intent
        // and back from it returns here.
        startActivity(new Intent(GenderselectActivity.this, BetweenActivity.class));
    }
}
