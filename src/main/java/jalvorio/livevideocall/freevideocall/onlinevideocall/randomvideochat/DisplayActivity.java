/*
 * onCreate is the whole screen: it turns the address from the intent into a Uri, gives it to the
 * VideoView and starts playback in the same step.
 */
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import jalvorio.livevideocall.freevideocall.onlinevideocall.R;

/**
 * Plays the video whose address BetweenActivity passes in the extra "Random".
 */
public class DisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        VideoView videoView = findViewById(R.id.videoview);
        // Uri.parse throws on a null string, so anyone opening this screen must always pass the
        // "Random" extra.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Random")));
        videoView.start();
    }
}
