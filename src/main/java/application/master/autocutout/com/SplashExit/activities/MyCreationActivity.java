/*
 * Lists the files of the saved-pictures folder in a grid of square thumbnails and passes the
 * tapped file's path to the share screen through a static field. The list is built once in
 * onCreate, so files added or removed later show only after the activity is created again. Each
 * cell decodes its picture afresh whenever the grid asks for it.
 */
package application.master.autocutout.com.SplashExit.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import application.master.autocutout.com.R;
import application.master.autocutout.com.activity.EditActivity;
import application.master.autocutout.com.other.Glob;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The pictures saved under Glob.Edit_Folder_name, newest first; a tap opens one on the share
 * screen.
 */
public class MyCreationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // listFiles() gives null when the folder does not exist or cannot be read; the empty list
        // then lets the grid show tv_empty instead.
        File[] files = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name).listFiles();
        final List<File> creations = new ArrayList<>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        Collections.sort(creations, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending times: a file changed at 2000 ms sorts
                // ahead of one changed at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        // A third of the screen width sizes each square cell: 1080 px wide gives 360 by 360 px.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = (GridView) findViewById(R.id.grid_creation);
        grid.setEmptyView(findViewById(R.id.tv_empty));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return creations.size();
            }

            @Override
            public Object getItem(int position) {
                return creations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView thumb = (ImageView) view;
                if (thumb == null) {
                    thumb = new ImageView(MyCreationActivity.this);
                    thumb.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Sampling by 4 decodes a quarter of the width and height, a sixteenth of the
                // pixels, so a 2000 by 2000 picture becomes 500 by 500. A file that cannot be
                // decoded gives null and the cell shows nothing.
                options.inSampleSize = 4;
                thumb.setImageBitmap(BitmapFactory.decodeFile(creations.get(position).getPath(), options));
                return thumb;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ShareActivity reads this field in its onCreate, so it must be set before the
                // start.
                EditActivity.urlForShareImage = creations.get(position).getPath();
                startActivity(new Intent(MyCreationActivity.this, ShareActivity.class));
            }
        });
    }
}
