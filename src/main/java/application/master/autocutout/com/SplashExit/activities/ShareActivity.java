/*
 * Decodes the picture at the shared static path at full size for display and, on the share button,
 * offers it through the system chooser to any app that takes an image/jpeg send.
 */
package application.master.autocutout.com.SplashExit.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import application.master.autocutout.com.R;
import application.master.autocutout.com.activity.EditActivity;

import java.io.File;

/**
 * Shows the picture at EditActivity.urlForShareImage and sends it on with ACTION_SEND.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The path must be set before this screen starts; it is read once here, so later changes
        // to the field do not reach this screen.
        final File picture = new File(EditActivity.urlForShareImage);
        ((ImageView) findViewById(R.id.iv_share_image)).setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The stream is a file: URI of the same path that is shown.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
