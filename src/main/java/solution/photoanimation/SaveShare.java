/*
 * Displays the GIF at AppData.savedPath, lets the user send it to another app and returns to a
 * fresh home screen. onCreate loads the image and routes both icon taps to onClick. The home icon
 * reuses onBackPressed, so the back key and the home icon both clear the task and start
 * MainActivity.
 */
package solution.photoanimation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

import unnamed.AppData;

/**
 * Shows the GIF that the editor has just saved and shares it; back goes to the home screen.
 */
public class SaveShare extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        // AppData.savedPath must already be set when this screen starts; Glide loads in the
        // background, so the view can stay empty for a moment.
        Glide.with(this).load(AppData.savedPath).into((ImageView) findViewById(R.id.iv_saved));
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_home) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_share) {
            // The authority is the package name plus ".provider" and must match the FileProvider
            // the app declares; the receiver gets a content URI instead of a raw file path.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(AppData.savedPath));
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/gif");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant the chosen app could not open the content URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, the editor included, so
        // back from the home screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
