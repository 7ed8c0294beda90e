/*
 * Runs a photo editor: the cut-out bitmap passed in through Util.bitmap becomes the first movable
 * layer in rel_img, placed over a background that comes from bundled frames or the gallery. Taps
 * in onClick choose which tool panel is shown (frame list, opacity and edge-blur sliders, sticker
 * list, effect list), or they open the gallery for a new layer or the text dialog. New layers come
 * back through onActivityResult after FreeCropActivity, and the lists imagelist and
 * imagelistbitmap grow in step; the sliders act on the layer whose id equals imageId and the
 * effects act on imageView, and in both cases that is the newest layer. Stickers and text stickers
 * share mStickers and a single edited view, mCurrentView. Saving first clears edit mode and
 * captures frm_main on the UI thread, then trims transparent margins and writes a JPEG in the
 * background, and finally opens ShareActivity, finishing once that screen returns.
 */
package application.master.autocutout.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import application.master.autocutout.com.Interface.OnTouch;
import application.master.autocutout.com.MyTouch.MultiTouchListener;
import application.master.autocutout.com.R;
import application.master.autocutout.com.SplashExit.activities.ShareActivity;
import application.master.autocutout.com.adapter.ColorAdapter;
import application.master.autocutout.com.adapter.EffectAdapter;
import application.master.autocutout.com.adapter.FontAdapter;
import application.master.autocutout.com.adapter.FrameAdapter;
import application.master.autocutout.com.adapter.StickerAdapter;
import application.master.autocutout.com.model.FrameModel;
import application.master.autocutout.com.other.Glob;
import application.master.autocutout.com.other.Util;
import application.master.autocutout.com.view.Effects;
import application.master.autocutout.com.view.HorizontalListView;
import application.master.autocutout.com.view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

public class EditActivity extends Activity implements OnClickListener {

    Random random;
    private ImageView imageView;
    /**
     * Ids of the image layers added to rel_img, in the order they were added; index j here matches
     * index j in imagelistbitmap.
     */
    private ArrayList<Integer> imagelist = new ArrayList();
    /**
     * Source bitmap of each layer, kept unblurred so each side-blur change starts again from the
     * original instead of blurring an image that is already blurred.
     */
    private ArrayList<Bitmap> imagelistbitmap = new ArrayList();
    /**
     * Id of the newest layer. It is incremented before each layer added after the first, and the
     * sliders only act on the view with this id. Because it is static, its value carries over to
     * later instances of this activity in the same process.
     */
    public static int imageId;
    private RelativeLayout rel_img;
    /**
     * Set to true once a picture picked for a new layer has been sent on to FreeCropActivity.
     */
    public static boolean flagglr;
    private SeekBar seek_opacity, seek_sideblur;

    /**
     * Last side-blur radius chosen on the slider. It is 150 until the slider first moves and at
     * least 1 after that.
     */
    private int sbr = 150;
    Bitmap editingBitmap;


    private FrameLayout frm_main;
    private ImageView iv_back, iv_save;

    private LinearLayout ll_background;

    private ImageView iv1, iv2, iv3, iv4, iv7;
    private TextView txt1, txt2, txt3, tv3, tv4, tv7;
    private RelativeLayout main_frm;
    private ImageView iv_backgroundimg;
    private Bitmap bgbitmap;
    private LinearLayout ll_adjust, iv_effect, iv_sticker, ll_effect, iv_text;
    private FrameLayout fl_sticker;
    private HorizontalListView hlv_frame, hlv_sticker, hlv_effect;
    private EffectAdapter effectAdapter;
    private FrameAdapter frameAdapter;
    private StickerAdapter stickerAdapter;
    /**
     * Background choices. Entry 0 is the gallery shortcut and the click listener handles it
     * separately from the bundled frames.
     */
    private ArrayList<FrameModel> framelist, themeList2;
    private ArrayList<Integer> effectList, stickerList1;


    private Bitmap dynamicbitmap;
    private ImageView ivcircle, ivalign, ivchangetext, ivchangefont, ivchangecolor, close, done;

    private AutofitTextView afltext;
    private String textsample, fontsample, colorsample;
    private String[] listfont;
    private Dialog dialog;
    private RecyclerView rvtext;
    private EditText edtext;
    private Bitmap textBitmap;
    private ArrayList<View> mViews;
    /**
     * Hex colour strings offered in the text dialog. Each one reaches Color.parseColor, so every
     * entry must be in a form that method accepts.
     */
    private String[] listColor = new String[]{"#ffffff", "#000000", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc", "#f9d1fa", "#c3e2cc", "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0", "#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200", "#8b00cc", "#cc008b", "#a3cc00"};
    private int currentBackgroundColor = Color.WHITE;
    /**
     * Results of the last call to the static loadBitmapFromView. A static method can only keep its
     * bitmap and canvas in static fields.
     */
    public static Bitmap viewBitmap;
    /**
     * Capture of frm_main taken for saving. The background step replaces it with its cropped copy.
     */
    public static Bitmap finalBitmap;
    /**
     * Path of the last save attempt. saveImage sets file and urlForShareImage before writing, so
     * they change even when the write then fails.
     */
    public static File file;
    public static String urlForShareImage;
    /**
     * Request codes: 11 returns a background picture and 111 a picture for a new layer.
     * onActivityResult routes on these, and on 12 for the crop screen and 112 for the share
     * screen.
     */
    private static final int PICK_IMAGE_REQUEST = 11, PICK_IMAGE_REQUEST1 = 111;
    private static final int REQ_SHARE = 1, RE_GALLERY = 2;

    /**
     * A 4x5 identity colour matrix in the row layout of android.graphics.ColorMatrix; with it,
     * each channel maps to itself unchanged.
     */
    public float[] mainMatrix = new float[]{
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    /**
     * The sticker or text sticker currently in edit mode. Every switch turns the old one off
     * before turning the new one on, so at most one is in edit mode at a time.
     */
    private StickerView mCurrentView;
    /**
     * Every sticker and text sticker in the order kept by onTop. The views themselves live in
     * fl_sticker (stickers) or frm_main (text stickers).
     */
    private ArrayList<View> mStickers;

    /**
     * AsyncTask.execute must be called on the main thread, and this holds because the call only
     * comes from the save click.
     */
    private void Create_save_image() {
        new SaveImageTask().execute();

    }


    /**
     * Builds a sticker from a drawable resource, adds it to fl_sticker and to mStickers, and makes
     * it the sticker in edit mode. The listener below keeps the list and the container in step
     * when the sticker is deleted.
     */
    private void addStickerView(int drawableId) {
        final StickerView stickerView = new StickerView(this);

        stickerView.setImageResource(drawableId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The view is removed from both the tracking list and the container it was added
                // to.
                mStickers.remove(stickerView);
                fl_sticker.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is not null here, because this sticker went through setCurrentEdit
                // when it was added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mStickers: for example, onTop(A) on [A, B, C]
                // gives [B, C, A]. A sticker that is already last is left where it is.
                int position = mStickers.indexOf(stickerView);
                if (position == mStickers.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mStickers.remove(position);
                mStickers.add(mStickers.size(), stickerTemp);
            }

        });
        fl_sticker.addView(stickerView);
        mStickers.add(stickerView);
        setCurrentEdit(stickerView);


    }

    /**
     * Keeps a single sticker in edit mode. The previous one, if any, is switched off before the
     * new one is switched on.
     */
    private void setCurrentEdit(StickerView stickerView) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
    }


    /**
     * Fills the sticker and effect lists and binds the second row of tab icons and labels.
     * hlv_sticker and hlv_effect have to be bound here because onClick shows and hides them.
     */
    private void bindBottom() {

        hlv_sticker = (HorizontalListView) findViewById(R.id.hlv_sticker);
        setArraylistForSticker1();
        stickerAdapter = new StickerAdapter(this, stickerList1);
        hlv_sticker.setAdapter(stickerAdapter);
        hlv_sticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap adds a new sticker view, so the same drawable can be placed several
                // times.
                addStickerView(stickerList1.get(position));
            }
        });


        hlv_effect = (HorizontalListView) findViewById(R.id.hlv_effect);
        setEffectList();


        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);

        iv7 = (ImageView) findViewById(R.id.iv7);

        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv7 = (TextView) findViewById(R.id.tv7);

    }

    /**
     * Binds the top bar, the first tab row and the frame list, creates the first layer from
     * Util.bitmap, and wires the opacity and side-blur sliders. mStickers is created first because
     * the sticker listeners added later use it.
     */
    private void bindView() {
        mStickers = new ArrayList<>();

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);

        fl_sticker = (FrameLayout) findViewById(R.id.fl_sticker);
        frm_main = (FrameLayout) findViewById(R.id.frm_main);
        frm_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the canvas area takes the current sticker out of edit mode.
                onTouch.removeBorder();
            }
        });
        iv_backgroundimg = (ImageView) findViewById(R.id.iv_backgroundimg);


        ll_background = (LinearLayout) findViewById(R.id.ll_background);
        ll_background.setOnClickListener(this);
        findViewById(R.id.ll_gallery).setOnClickListener(this);
        ll_adjust = (LinearLayout) findViewById(R.id.ll_adjust);
        ll_adjust.setOnClickListener(this);

        iv_effect = (LinearLayout) findViewById(R.id.iv_effect);
        iv_effect.setOnClickListener(this);
        iv_sticker = (LinearLayout) findViewById(R.id.iv_sticker);
        iv_sticker.setOnClickListener(this);
        iv_text = (LinearLayout) findViewById(R.id.iv_text);
        iv_text.setOnClickListener(this);


        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);

        iv3 = (ImageView) findViewById(R.id.iv3);

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);

        // The background tab starts highlighted to match the frame list, which is made visible
        // just below.
        iv1.setColorFilter(getResources().getColor(R.color.colorAccent));
        txt1.setTextColor(getResources().getColor(R.color.colorAccent));
        hlv_frame = (HorizontalListView) findViewById(R.id.hlv_frame);
        hlv_frame.setVisibility(View.VISIBLE);
        setFrameArrayList();
        frameAdapter = new FrameAdapter(this, framelist);
        hlv_frame.setAdapter(frameAdapter);
        hlv_frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                frameAdapter.selectPosition(position);
                frameAdapter.notifyDataSetChanged();
                // Position 0 is the gallery shortcut, and its picture comes back in
                // onActivityResult under PICK_IMAGE_REQUEST. Every other position sets its bundled
                // drawable at once.
                if (position == 0) {
                    openGallery();
                } else {
                    iv_backgroundimg.setImageDrawable(getResources().getDrawable(framelist.get(position).getFrmId()));

                }

            }
        });
        rel_img = (RelativeLayout) findViewById(R.id.rel_img);
        // First layer: it takes the current imageId and Util.bitmap, which the screen that opened
        // this one has to have set. Both parallel lists get their first entry here.
        imageView = new ImageView(this);
        imageView.setId(imageId);
        imagelist.add(imageId);
        imagelistbitmap.add(Util.bitmap);
        rel_img.addView(imageView);
        imageView.setImageBitmap(Util.bitmap);
        imageView.setOnTouchListener(new MultiTouchListener());

        ll_seekbar = (LinearLayout) findViewById(R.id.ll_seekbar);

        seek_opacity = (SeekBar) findViewById(R.id.seek_opacity);
        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override

            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps progress to alpha with a floor of 0.3. For example, progress 0 gives 0.3
                // and progress 70 gives 1.0, so the layer never goes below 30% opacity.
                float a = (i + 30) / 100.0f;
                for (int j = 0; j < imagelist.size(); j++) {
                    View myImage = rel_img.findViewById(imagelist.get(j));
                    // Only the view with the newest id is changed, so older layers keep their
                    // alpha.
                    if (imagelist.get(j) == imageId) {
                        if (myImage instanceof ImageView) {

                            ((ImageView) myImage).setAlpha((a));
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_sideblur = (SeekBar) findViewById(R.id.seek_sideblur);
        seek_sideblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                for (int j = 0; j < imagelist.size(); j++) {
                    View myImage = rel_img.findViewById(imagelist.get(j));
                    if (imagelist.get(j) == imageId) {
                        if (myImage instanceof ImageView) {
                            // BlurMaskFilter needs a radius above 0, so progress 0 is raised to
                            // radius 1. The return then ends the loop early.
                            if (i == 0) {
                                ((ImageView) myImage).setImageBitmap(sideblur(imagelistbitmap.get(j), 1));
                                ((ImageView) myImage).setContentDescription("1");
                                sbr = 1;
                                return;
                            }
                            ((ImageView) myImage).setImageBitmap(sideblur(imagelistbitmap.get(j), i));
                            ((ImageView) myImage).setContentDescription(i + "");
                            // The radius is also written to the layer's content description as
                            // text, and sbr remembers it.
                            sbr = i;
                        }
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Shared handler that takes the current sticker, if any, out of edit mode. The canvas tap and
     * the save, sticker, effect and text clicks all call it.
     */
    OnTouch onTouch = new OnTouch() {
        @Override
        public void removeBorder() {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }

        }
    };

    /**
     * Gives the bitmap soft edges. A rectangle inset by r on every side is drawn with a blur of
     * radius r, then the source is drawn with SRC_IN so it only keeps the alpha of that mask. For
     * a 200x100 bitmap and r = 10, the rectangle runs from (10,10) to (190,90), and the picture
     * fades out across its edge toward the border. The result is a new bitmap of the same size and
     * config, and the input is left unchanged.
     */
    Bitmap sideblur(Bitmap mBitmap, int r) {
        Bitmap bmOut = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
        Canvas c = new Canvas(bmOut);
        Paint p = new Paint();
        p.setAntiAlias(true);

        // Anti-aliasing plus the NORMAL blur mask make the rectangle's alpha fall off smoothly on
        // both sides of its edge.
        p.setMaskFilter(new BlurMaskFilter(r, BlurMaskFilter.Blur.NORMAL));
        Path path = new Path();
        // Set first point
        path.moveTo(r, r);
        // Set points
        path.lineTo(c.getWidth() - r, r);
        path.lineTo(c.getWidth() - r, c.getHeight() - r);
        path.lineTo(r, c.getHeight() - r);
        path.lineTo(r, r);
        // Close the path
        path.close();
        c.drawPath(path, p);
        // The mode is set only after the path is drawn, so it affects just the bitmap draw: SRC_IN
        // keeps source pixels only where the mask already has alpha.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(mBitmap, 0, 0, p);

        return bmOut;
    }

    /**
     * Rebuilds framelist from scratch and returns that same list. Entry 0 must stay the gallery
     * icon, because the click listener treats position 0 as picking from the gallery.
     */
    private ArrayList<FrameModel> setFrameArrayList() {
        framelist = new ArrayList<FrameModel>();
        framelist.add(new FrameModel(R.drawable.ic_galleryim_black, R.drawable.ic_galleryim_black));
        framelist.add(new FrameModel(R.drawable.bs1, R.drawable.bg1));
        framelist.add(new FrameModel(R.drawable.bs2, R.drawable.bg2));
        framelist.add(new FrameModel(R.drawable.bg19, R.drawable.bg19));
        framelist.add(new FrameModel(R.drawable.bs3, R.drawable.bg3));
        framelist.add(new FrameModel(R.drawable.bs4, R.drawable.bg4));
        framelist.add(new FrameModel(R.drawable.bg20, R.drawable.bg20));
        framelist.add(new FrameModel(R.drawable.bs5, R.drawable.bg5));
        framelist.add(new FrameModel(R.drawable.bs6, R.drawable.bg6));
        framelist.add(new FrameModel(R.drawable.bg21, R.drawable.bg21));
        framelist.add(new FrameModel(R.drawable.bs7, R.drawable.bg7));
        framelist.add(new FrameModel(R.drawable.bs8, R.drawable.bg8));
        framelist.add(new FrameModel(R.drawable.bg18, R.drawable.bg18));
        framelist.add(new FrameModel(R.drawable.bs9, R.drawable.bg9));
        framelist.add(new FrameModel(R.drawable.bs10, R.drawable.bg10));
        framelist.add(new FrameModel(R.drawable.bs11, R.drawable.bg11));
        framelist.add(new FrameModel(R.drawable.bg17, R.drawable.bg17));
        framelist.add(new FrameModel(R.drawable.bs12, R.drawable.bg12));
        framelist.add(new FrameModel(R.drawable.bs13, R.drawable.bg13));
        framelist.add(new FrameModel(R.drawable.bs14, R.drawable.bg14));
        framelist.add(new FrameModel(R.drawable.bs15, R.drawable.bg15));
        framelist.add(new FrameModel(R.drawable.bg16, R.drawable.bg16));

        return framelist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both bind steps must finish before any tab can be clicked, because onClick uses views
        // from each of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        bindView();
        bindBottom();


    }

    /**
     * Draws the view, at its current layout, into a new ARGB_8888 bitmap. The view must already
     * have a non-zero size, because Bitmap.createBitmap rejects a width or height of 0.
     */
    private Bitmap getMainFrameBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canv = new Canvas(bitmap);
        view.draw(canv);
        return bitmap;
    }

    /**
     * Renders a view to a bitmap even when it was never attached. A view with a measured height of
     * 0 or less is first measured and laid out at the origin; a measured view is drawn at its
     * present bounds. The text-dialog flow relies on the first branch, because its ImageView is
     * created fresh and never added to a layout.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            viewCanvas = new Canvas(viewBitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        } else {
            viewBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }

        v.draw(viewCanvas);
        return viewBitmap;
    }

    /**
     * Canvas wrapping viewBitmap from the last render; it is static because loadBitmapFromView is
     * static.
     */
    public static Canvas viewCanvas;

    /**
     * The keyboard is hidden only when some view has focus, because the window token comes from
     * that focused view.
     */
    private void closeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lists the files under assets/fonts and shows them in rvtext, with a tap applying that font
     * to the preview. If the listing fails and listfont was never set, nothing is shown.
     */
    private void loadFont() {
        try {
            listfont = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (listfont != null) {

            for (int i = 0; i < listfont.length; i++) {
                // Typeface.createFromAsset takes paths relative to the assets root, so each bare
                // file name gets the folder prefix, giving for example fonts/Roboto-Light.ttf.
                listfont[i] = "fonts/" + listfont[i];
            }

            FontAdapter adapter = new FontAdapter(listfont, this);
            rvtext.setAdapter(adapter);

            adapter.setOnItemClickListener(new FontAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String fontPath) {
                    // An empty colour and empty text mean "leave as is", so only the font changes.
                    loadSampleText("", fontPath, "");
                }
            });
        }

    }

    /**
     * Applies each non-empty argument to the preview and stores it in the matching sample field;
     * an empty string leaves that property unchanged. No argument may be null, because each one is
     * checked with equals.
     */
    private void loadSampleText(String color, String fontPath, String text) {
        if (!text.equals("")) {
            afltext.setText(text);
            edtext.setText(text);
            textsample = text;
        }
        if (!color.equals("")) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot read.
            afltext.setTextColor(Color.parseColor(color));
            colorsample = color;
        }
        if (!fontPath.equals("")) {
            afltext.setTypeface(Typeface.createFromAsset(getAssets(), fontPath));
            fontsample = fontPath;
        }
    }

    private void openAnimation() {

    }

    /**
     * Picks a background picture; the result comes back under PICK_IMAGE_REQUEST.
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Opens the same picker, but the result comes back under PICK_IMAGE_REQUEST1 and becomes a new
     * layer after the crop screen.
     */
    private void openGallery1() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST1);

    }

    /**
     * Shows 18 thumbnails, all using the same drawable, and maps each tapped position to one
     * Effects method. That method is applied to imageView, which always refers to the newest
     * layer.
     */
    private void setEffectList() {
        effectList = new ArrayList<Integer>();
        for (int i = 0; i < 18; i++) {
            effectList.add(R.drawable.effect_thumb);
        }
        effectAdapter = new EffectAdapter(this, effectList);
        hlv_effect.setAdapter(effectAdapter);
        hlv_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                effectAdapter.selectedPosition(position);
                effectAdapter.notifyDataSetChanged();

                // Positions do not follow the method numbers (for example, position 3 calls
                // applyEffect22 and position 8 calls applyEffect21), so change this chain together
                // with the thumbnail order.
                if (position == 0) {
                    Effects.applyEffectNone(imageView);
                } else if (position == 1) {
                    Effects.applyEffect1(imageView);
                } else if (position == 2) {
                    Effects.applyEffect2(imageView);
                } else if (position == 3) {
                    Effects.applyEffect22(imageView);
                } else if (position == 4) {
                    Effects.applyEffect4(imageView);
                } else if (position == 5) {
                    Effects.applyEffect5(imageView);
                } else if (position == 6) {
                    Effects.applyEffect6(imageView);
                } else if (position == 7) {
                    Effects.applyEffect7(imageView);
                } else if (position == 8) {
                    Effects.applyEffect21(imageView);
                } else if (position == 9) {
                    Effects.applyEffect9(imageView);
                } else if (position == 10) {
                    Effects.applyEffect10(imageView);
                } else if (position == 11) {
                    Effects.applyEffect20(imageView);
                } else if (position == 12) {
                    Effects.applyEffect12(imageView);
                } else if (position == 13) {
                    Effects.applyEffect19(imageView);
                } else if (position == 14) {
                    Effects.applyEffect14(imageView);
                } else if (position == 15) {
                    Effects.applyEffect15(imageView);
                } else if (position == 16) {
                    Effects.applyEffect16(imageView);
                } else if (position == 17) {
                    Effects.applyEffect17(imageView);
                } else if (position == 18) {
                    Effects.applyEffect18(imageView);
                }


            }
        });
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into the Glob.Edit_Folder_name folder on external
     * storage. The name follows yyyyMMdd_HHmmss.jpeg, so two saves within the same second use the
     * same file name. The path is kept in the static file and urlForShareImage. Returns false, and
     * deletes what was written, when the picture could not be written whole.
     */
    private boolean saveImage(Bitmap finalBitmap) {

        // The folder path is built again on each save. mkdirs does nothing when the folder already
        // exists, and its result is not checked, so a folder that cannot be made shows up when the
        // stream fails to open.
        File myDir = Environment.getExternalStorageDirectory();


        File newFile = new File(myDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        newFile.mkdirs();

        // The name has one-second resolution: a save at 14:05:09 gets a name ending in
        // _140509.jpeg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = timeStamp + ".jpeg";
        file = new File(newFile, fname);
        file.renameTo(file);


        String systemCacheuri = "file://" + myDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fname;
        urlForShareImage = myDir.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + fname;
        Log.d("cache uri=", systemCacheuri);

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false rather than throwing when it cannot encode, so that case is
            // turned into an exception to reach the cleanup in the catch block.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG not written: " + file);
            }
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so that gallery apps can list it.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed so that no broken JPEG stays in the folder.
            file.delete();
            return false;
        } finally {
            // Closes the stream on every path; on the error paths this is the only close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Runs the save across threads: capture on the UI thread, crop and write in the background,
     * then show the result on the UI thread. Because AsyncTask is used as a raw type, the params
     * and the result are plain Object.
     */
    private class SaveImageTask extends AsyncTask {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown before the capture and dismissed in onPostExecute whether the save worked or
            // not.
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Views are drawn on the UI thread only, so frm_main is captured here.
            finalBitmap = getMainFrameBitmap(frm_main);
        }

        @Override
        protected String doInBackground(Object[] params) {
            publishProgress("Sleeping..."); // Calls onProgressUpdate()

            // The order matters: trim the transparent margins of the capture, then write the
            // file. A null result means that nothing was saved.
            finalBitmap = CropBitmapTransparency(finalBitmap);
            return saveImage(finalBitmap) ? urlForShareImage : null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // The background step returns either the saved path or null, so this cast holds.
            String temp = (String) result;
            super.onPostExecute(temp);
            progressDialog.dismiss();
            // null means the crop or the write failed. The editor stays open so the user can try
            // again.
            if (temp == null) {
                Toast.makeText(EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent shareActivity = new Intent(EditActivity.this, ShareActivity.class);
            // Request 112 is handled in onActivityResult, which finishes this screen with
            // RESULT_OK whatever the share screen returns.
            startActivityForResult(shareActivity, 112);
        }

    }

    /**
     * Builds a new full-screen dialog on each call, with an editable text, a live preview in
     * afltext, font and colour lists in rvtext, shadow and alignment toggles, and a done button
     * that turns the preview into a text sticker on frm_main. Each call replaces the dialog,
     * edtext and afltext fields, so handlers act on the newest dialog.
     */
    private void textDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.text_dialog);
        // A transparent window background means only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        edtext = (EditText) dialog.findViewById(R.id.edtext);
        afltext = (AutofitTextView) dialog.findViewById(R.id.afltext);

        edtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"));
        edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies each edit into the preview, and the preview is the view later rendered
                // into the sticker bitmap.
                afltext.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rvtext = (RecyclerView) dialog.findViewById(R.id.rvtext);

        ivchangetext = (ImageView) dialog.findViewById(R.id.ivchangetext);
        ivchangetext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the keyboard as a soft request for the text field.
                imm.showSoftInput(edtext, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        ivchangefont = (ImageView) dialog.findViewById(R.id.ivchangefont);
        ivchangefont.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                rvtext.setVisibility(View.VISIBLE);
                // Loading fonts replaces whatever adapter rvtext held before, such as the colour
                // list.
                rvtext.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                loadFont();
            }
        });
        ivchangecolor = (ImageView) dialog.findViewById(R.id.ivchangecolor);
        ivchangecolor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();

                rvtext.setLayoutManager(new LinearLayoutManager(EditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                ColorAdapter adapter = new ColorAdapter(listColor, EditActivity.this);
                rvtext.setAdapter(adapter);

                adapter.setOnItemClickListener(new ColorAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, String colorPath) {
                        loadSampleText(colorPath, "", "");
                    }
                });
            }
        });
        ivcircle = (ImageView) dialog.findViewById(R.id.ivcircle);
        // Tag 0 or 1 records whether the shadow is off or on. The tags are boxed Integers, so
        // equals(0) compares them by value.
        ivcircle.setTag(0);
        ivcircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivcircle.getTag().equals(0)) {
                    ivcircle.setImageResource(R.drawable.iccirclepressed);
                    ivcircle.setTag(1);
                    // A white shadow with radius 1.6, offset 4 px right and 4 px down; a radius of
                    // 0 in the other branch removes it.
                    afltext.setShadowLayer(1.6f, 4, 4, Color.WHITE);

                } else if (ivcircle.getTag().equals(1)) {
                    ivcircle.setTag(0);
                    ivcircle.setImageResource(R.drawable.iccircle);
                    afltext.setShadowLayer(0, 0, 0, Color.WHITE);
                }
            }
        });
        ivalign = (ImageView) dialog.findViewById(R.id.ivalign);
        // The tag cycles 1, 2, 3 and back to 1, setting left, right and then centre alignment. It
        // starts at 1, so the first tap gives left.
        ivalign.setTag(1);
        ivalign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivalign.getTag().equals(1)) {
                    afltext.setGravity(Gravity.LEFT);
                    ivalign.setImageResource(R.drawable.icalignleft);
                    ivalign.setTag(2);
                } else if (ivalign.getTag().equals(2)) {
                    afltext.setGravity(Gravity.RIGHT);
                    ivalign.setImageResource(R.drawable.icalignright);
                    ivalign.setTag(3);
                } else if (ivalign.getTag().equals(3)) {
                    afltext.setGravity(Gravity.CENTER);
                    ivalign.setImageResource(R.drawable.iccentertextalignment);
                    ivalign.setTag(1);
                }
            }
        });

        close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        done = (ImageView) dialog.findViewById(R.id.done);

        // The drawing cache must be on before buildDrawingCache in the done handler. The handler
        // turns it off after use, and each new dialog turns it on again.
        afltext.setDrawingCacheEnabled(true);


        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast, and the dialog stays open.
                if (afltext.getText().toString().isEmpty()) {
                    Toast.makeText(EditActivity.this, "Please Add Text...", Toast.LENGTH_SHORT).show();
                } else {
                    ImageView myimageview = new ImageView(EditActivity.this);
                    // The preview's cached image is copied into a fresh ImageView that
                    // loadBitmapFromView can measure and lay out. The result is then trimmed to
                    // the bounding box of its visible pixels.
                    afltext.buildDrawingCache();
                    myimageview.setImageBitmap(afltext.getDrawingCache());
                    textBitmap = loadBitmapFromView(myimageview);
                    textBitmap = CropBitmapTransparency(textBitmap);
                    afltext.setDrawingCacheEnabled(false);

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtext.getWindowToken(), 0);

                    // Marks this activity's result as OK ahead of any later finish.
                    setResult(Activity.RESULT_OK);
                    dialog.dismiss();

                    final StickerView stickerView = new StickerView(EditActivity.this);
                    stickerView.setBitmap(textBitmap);
                    // Text stickers fill frm_main and are added there, not to fl_sticker;
                    // mStickers tracks both kinds.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    frm_main.addView(stickerView, params);
                    mStickers.add(stickerView);
                    stickerView.setInEdit(true);
                    setCurrentEditForText(stickerView);
                    stickerView.setOperationListener(new StickerView.OperationListener() {
                        @Override
                        public void onDeleteClick() {
                            mStickers.remove(stickerView);
                            // The view is removed from frm_main, the container this kind of
                            // sticker was added to.
                            frm_main.removeView(stickerView);
                        }

                        @Override
                        public void onEdit(StickerView stickerView) {
                            mCurrentView.setInEdit(false);
                            mCurrentView = stickerView;
                            mCurrentView.setInEdit(true);
                        }

                        @Override
                        public void onTop(StickerView stickerView) {
                            int position = mStickers.indexOf(stickerView);
                            if (position == mStickers.size() - 1) {
                                return;
                            }
                            StickerView stickerTemp = (StickerView) mStickers.remove(position);
                            mStickers.add(mStickers.size(), stickerTemp);
                        }

                    });
                }
            }
        });
        dialog.show();
        // Applied after show, so the full-screen width and height replace the size the window took
        // when it was shown.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);

    }

    /**
     * Applies the same single-edit rule as setCurrentEdit, here for text stickers.
     */
    private void setCurrentEditForText(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);

    }

    /**
     * Finds the bounding box of every pixel with alpha above 0 and returns that region as a new
     * bitmap, or null when every pixel is fully transparent. For example, if the visible pixels
     * span x 3 to 7 and y 2 to 4, the result is 5x3 taken from (3,2). It reads each pixel with
     * getPixel, so the cost grows with width times height; a bitmap with no transparent margin
     * comes back at full size.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The top byte of the ARGB int is alpha, and & 255 drops the sign bits that the
                // arithmetic shift copies in.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // The maximums start at -1 and the minimums at the full size, so maximum stays below
        // minimum only when no pixel matched.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Routes results by request code: 11 sets the background, 111 loads a picture and sends it to
     * FreeCropActivity, 12 adds the cropped picture as a new layer, and 112 ends the editor after
     * sharing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // On IOException the stack trace is printed and the old background stays.
                bgbitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                // Clearing the drawable first drops any bundled frame before the picked picture is
                // shown.
                iv_backgroundimg.setImageDrawable(null);
                iv_backgroundimg.setImageBitmap(bgbitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_REQUEST1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            try {
                // The picked picture is handed on through the shared Util.bitmap field. The
                // request-12 branch below reads that same field after the crop screen returns.
                Util.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                Intent i = new Intent(this, FreeCropActivity.class);
                startActivityForResult(i, 12);
                flagglr = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 12) {
            // Runs for any result code and uses whatever Util.bitmap holds on return. The new id
            // becomes imageId and imageView is replaced, so the sliders and effects now act on
            // this layer, and both parallel lists grow by one.
            imageView = new ImageView(this);
            ++imageId;
            imageView.setId(imageId);
            imagelist.add(imageId);
            rel_img.addView(imageView);
            imageView.setOnTouchListener(new MultiTouchListener());
            imageView.setImageBitmap(Util.bitmap);
            imagelistbitmap.add(Util.bitmap);
        } else if (requestCode == 112) {
            // Passes RESULT_OK up to the caller and closes the editor once the share screen
            // returns.
            setResult(Activity.RESULT_OK);
            finish();
        }


    }


    /**
     * Panel holding the opacity and side-blur sliders; onBackPressed hides it before leaving the
     * screen.
     */
    LinearLayout ll_seekbar;

    @Override
    public void onBackPressed() {

        // A back press first hides the frame list and the slider panel if either is showing. Only
        // a back press with both hidden leaves the screen.
        if (hlv_frame.getVisibility() == View.VISIBLE || ll_seekbar.getVisibility() == View.VISIBLE) {
            hlv_frame.setVisibility(View.GONE);
            ll_seekbar.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }


    }

    @Override
    public void onClick(View v) {
        // Each tab case recolours its row of icons and labels, giving the chosen one the accent
        // colour and the rest white, then shows its own panel and hides the others.
        switch (v.getId()) {
            case R.id.iv_back:
                // The back arrow follows the same two-step back rule as the system back key.
                onBackPressed();
                break;

            case R.id.iv_save:
                // Edit mode is cleared and every panel hidden before the capture, so frm_main is
                // captured with no sticker in edit mode.
                onTouch.removeBorder();
                ll_seekbar.setVisibility(View.GONE);
                hlv_frame.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);
                Create_save_image();
                break;
            case R.id.ll_background:
                iv1.setColorFilter(getResources().getColor(R.color.colorAccent));
                iv2.setColorFilter(getResources().getColor(R.color.whitePure));
                iv3.setColorFilter(getResources().getColor(R.color.whitePure));

                txt1.setTextColor(getResources().getColor(R.color.colorAccent));
                txt2.setTextColor(getResources().getColor(R.color.whitePure));
                txt3.setTextColor(getResources().getColor(R.color.whitePure));

                hlv_sticker.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);


                ll_seekbar.setVisibility(View.GONE);
                hlv_frame.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_adjust:
                iv1.setColorFilter(getResources().getColor(R.color.whitePure));
                iv2.setColorFilter(getResources().getColor(R.color.whitePure));
                iv3.setColorFilter(getResources().getColor(R.color.colorAccent));

                txt1.setTextColor(getResources().getColor(R.color.whitePure));
                txt2.setTextColor(getResources().getColor(R.color.whitePure));
                txt3.setTextColor(getResources().getColor(R.color.colorAccent));

                ll_seekbar.setVisibility(View.VISIBLE);
                hlv_frame.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);

                break;

            case R.id.ll_gallery:
                iv1.setColorFilter(getResources().getColor(R.color.whitePure));
                iv2.setColorFilter(getResources().getColor(R.color.colorAccent));
                iv3.setColorFilter(getResources().getColor(R.color.whitePure));

                txt1.setTextColor(getResources().getColor(R.color.whitePure));
                txt2.setTextColor(getResources().getColor(R.color.colorAccent));
                txt3.setTextColor(getResources().getColor(R.color.whitePure));

                hlv_frame.setVisibility(View.GONE);
                ll_seekbar.setVisibility(View.GONE);
                // The picked picture comes back under PICK_IMAGE_REQUEST1 and becomes a new layer
                // after the crop screen.
                openGallery1();
                break;

            case R.id.iv_sticker:
                iv3.setColorFilter(getResources().getColor(R.color.whitePure));
                tv3.setTextColor(getResources().getColor(R.color.whitePure));

                iv4.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv4.setTextColor(getResources().getColor(R.color.colorAccent));
                iv7.setColorFilter(getResources().getColor(R.color.whitePure));
                tv7.setTextColor(getResources().getColor(R.color.whitePure));


                onTouch.removeBorder();

                openAnimation();
                ll_seekbar.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.GONE);
                hlv_frame.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_effect:

                iv3.setColorFilter(getResources().getColor(R.color.whitePure));
                tv3.setTextColor(getResources().getColor(R.color.whitePure));

                iv4.setColorFilter(getResources().getColor(R.color.whitePure));
                tv4.setTextColor(getResources().getColor(R.color.whitePure));
                iv7.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv7.setTextColor(getResources().getColor(R.color.colorAccent));


                ll_seekbar.setVisibility(View.GONE);
                hlv_frame.setVisibility(View.GONE);
                hlv_sticker.setVisibility(View.GONE);
                hlv_effect.setVisibility(View.VISIBLE);
                onTouch.removeBorder();
                break;
            case R.id.iv_text:

                iv3.setColorFilter(getResources().getColor(R.color.colorAccent));
                tv3.setTextColor(getResources().getColor(R.color.colorAccent));
                iv4.setColorFilter(getResources().getColor(R.color.whitePure));
                tv4.setTextColor(getResources().getColor(R.color.whitePure));
                iv7.setColorFilter(getResources().getColor(R.color.whitePure));
                tv7.setTextColor(getResources().getColor(R.color.whitePure));

                onTouch.removeBorder();
                // Opens a fresh text dialog each time; its done button adds the text sticker.
                textDialog();
                break;

        }
    }

    /**
     * Fills the sticker palette with resources 21 to 35 first, then 1 to 20. The click handler
     * adds stickerList1.get(position), so this order is the on-screen order.
     */
    private void setArraylistForSticker1() {
        stickerList1 = new ArrayList<Integer>();
        stickerList1.clear();
        stickerList1.add(R.drawable.sticker_00021);
        stickerList1.add(R.drawable.sticker_00022);
        stickerList1.add(R.drawable.sticker_00023);
        stickerList1.add(R.drawable.sticker_00024);
        stickerList1.add(R.drawable.sticker_00025);
        stickerList1.add(R.drawable.sticker_00026);
        stickerList1.add(R.drawable.sticker_00027);
        stickerList1.add(R.drawable.sticker_00028);
        stickerList1.add(R.drawable.sticker_00029);
        stickerList1.add(R.drawable.sticker_00030);
        stickerList1.add(R.drawable.sticker_00031);
        stickerList1.add(R.drawable.sticker_00032);
        stickerList1.add(R.drawable.sticker_00033);
        stickerList1.add(R.drawable.sticker_00034);
        stickerList1.add(R.drawable.sticker_00035);

        stickerList1.add(R.drawable.sticker_00001);
        stickerList1.add(R.drawable.sticker_00002);
        stickerList1.add(R.drawable.sticker_00003);
        stickerList1.add(R.drawable.sticker_00004);
        stickerList1.add(R.drawable.sticker_00005);
        stickerList1.add(R.drawable.sticker_00006);
        stickerList1.add(R.drawable.sticker_00007);
        stickerList1.add(R.drawable.sticker_00008);
        stickerList1.add(R.drawable.sticker_00009);
        stickerList1.add(R.drawable.sticker_00010);
        stickerList1.add(R.drawable.sticker_00011);
        stickerList1.add(R.drawable.sticker_00012);
        stickerList1.add(R.drawable.sticker_00013);
        stickerList1.add(R.drawable.sticker_00014);
        stickerList1.add(R.drawable.sticker_00015);
        stickerList1.add(R.drawable.sticker_00016);
        stickerList1.add(R.drawable.sticker_00017);
        stickerList1.add(R.drawable.sticker_00018);
        stickerList1.add(R.drawable.sticker_00019);
        stickerList1.add(R.drawable.sticker_00020);


    }
}
