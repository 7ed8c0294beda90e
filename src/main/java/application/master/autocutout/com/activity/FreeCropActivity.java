/*
 * Hosts the tracing view over the shared Util.bitmap and, on done, swaps that shared bitmap for
 * the cut, so the next screen gets the result from the same field. Where the result goes depends
 * on a flag read once at creation, and both paths finish this screen so back does not return to
 * it.
 */
package application.master.autocutout.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import application.master.autocutout.com.R;
import application.master.autocutout.com.other.Util;
import application.master.autocutout.com.view.FreeCropView;

/**
 * Cuts the part of Util.bitmap that the user traces out of it. Opened by the editor
 * (EditActivity.flagglr set) it returns RESULT_OK to it; opened from the start screen it opens the
 * editor.
 */
public class FreeCropActivity extends Activity {
    private FreeCropView cropView;
    private boolean fromEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        // The flag is taken once, so a later start from the start screen opens the editor again.
        fromEditor = EditActivity.flagglr;
        EditActivity.flagglr = false;

        cropView = (FreeCropView) findViewById(R.id.crop_view);
        // Util.bitmap must already hold the picture, since the view draws and sizes itself from
        // it.
        cropView.setBitmap(Util.bitmap);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap cut = cropView.crop();
                // A null cut leaves Util.bitmap untouched and keeps the screen open so the user
                // can trace again.
                if (cut == null) {
                    Toast.makeText(FreeCropActivity.this, "Trace around the part to keep first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Util.bitmap = cut;
                if (fromEditor) {
                    // No intent goes with the result; the cut travels only through Util.bitmap.
                    setResult(RESULT_OK);
                } else {
                    startActivity(new Intent(FreeCropActivity.this, EditActivity.class));
                }
                finish();
            }
        });
    }
}
