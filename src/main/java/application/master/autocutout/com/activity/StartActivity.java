/*
 * Start screen that lets the user pick a photo from the gallery, passes it on to FreeCropActivity,
 * opens the saved creations screen, and lists other apps fetched by AppListJSONParser. onCreate
 * wires both buttons and starts the fetch with this activity as the listener, which the parser's
 * casts require. The picked image does not travel in the Intent; the only hand-off shown is the
 * static Util.bitmap, set just before FreeCropActivity starts.
 */
package application.master.autocutout.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.master.autocutout.com.R;
import application.master.autocutout.com.SplashExit.activities.MyCreationActivity;
import application.master.autocutout.com.SplashExit.modal.AppList;
import application.master.autocutout.com.SplashExit.parser.AppListJSONParser;
import application.master.autocutout.com.other.Util;

import java.io.IOException;
import java.util.ArrayList;

public class StartActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    Button btn_start, btn_mycreation;
    /**
     * Request code shared by the gallery pick and by the crop screen launched after it.
     */
    private static final int PICK_IMAGE_REQUEST = 11;
    /**
     * ACTION_PICK on the external images URI, wrapped in a chooser, so any gallery app can answer;
     * its result comes back to onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                PICK_IMAGE_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop screen is started with the same code, so its result also passes through this
        // check; it is acted on only when it is RESULT_OK and carries a data URI.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK

                && data != null && data.getData() != null) {

            Uri uri = data.getData();
            try {
                // Decodes the full image on the main thread; on IOException nothing is stored and
                // the crop screen is not opened.
                Util.bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), uri);
                Intent myIntent = new Intent(StartActivity.this, FreeCropActivity.class);
                startActivityForResult(myIntent, PICK_IMAGE_REQUEST);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        btn_start = (Button)findViewById(R.id.btn_start);
        btn_mycreation = (Button)findViewById(R.id.btn_mycreation);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
            }
        });

        btn_mycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, MyCreationActivity.class));
            }
        });

        // Passing false for isExit makes the parser store the response under splash_json; the list
        // arrives later in OnAppListReceived.
        new AppListJSONParser().SelectAllApps(this, "app_list", false);
    }

    /**
     * Lists the maker's other apps by name; a tap opens the app's link. A null list shows none.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> objList, boolean isExit) {
        if (objList == null) {
            return;
        }
        // Rows are appended without clearing, so a second delivery would add the names again.
        LinearLayout ll_apps = (LinearLayout) findViewById(R.id.ll_apps);
        for (final AppList app : objList) {
            // Inflating against the container with attachToRoot false gives the row its layout
            // params; addView below attaches it.
            TextView name = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, ll_apps, false);
            name.setText(app.getAppName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is parsed at tap time from the AppList captured for this row.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppUrl())));
                }
            });
            ll_apps.addView(name);
        }
    }
}
