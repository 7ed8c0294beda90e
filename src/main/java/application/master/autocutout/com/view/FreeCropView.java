/*
 * A matrix fits the bitmap into the view, and the traced path is kept in view coordinates; crop()
 * maps that path back through the inverse matrix, so the cut is taken from the full-size bitmap.
 * Drawing and sizing read the bitmap, so it must be set before the view is laid out.
 */
package application.master.autocutout.com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view and lets one finger trace an outline over it. Each touch
 * starts a new outline, and lifting the finger closes it.
 */
public class FreeCropView extends View {
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Path outline = new Path();
    private int points;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.YELLOW);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // CENTER keeps the aspect ratio and centres the picture: a 200 by 100 bitmap in a 400 by
        // 400 view scales by 2 and fills y 100 to 300.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawPath(outline, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                outline.reset();
                outline.moveTo(x, y);
                // points counts the down and every move; the up adds a segment but no count.
                points = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                outline.lineTo(x, y);
                points++;
                break;
            case MotionEvent.ACTION_UP:
                outline.lineTo(x, y);
                outline.close();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * The traced part of the bitmap at the bitmap's own resolution: transparent outside the
     * outline and trimmed to its bounds. Null when no outline of three points or more that covers
     * some of the bitmap has been traced.
     */
    public Bitmap crop() {
        if (points < 3) {
            return null;
        }
        Matrix toBitmap = new Matrix();
        // Through the inverse, the view point (200, 200) of the example above lands on the
        // bitmap's (100, 50).
        matrix.invert(toBitmap);
        Path path = new Path();
        outline.transform(toBitmap, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Rect area = new Rect();
        // roundOut widens the bounds to whole pixels so edge pixels are not lost; intersect then
        // trims to the bitmap and returns false when the two do not overlap.
        bounds.roundOut(area);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || area.isEmpty()) {
            return null;
        }
        Bitmap cut = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cut);
        // Shifting the canvas lets the path and the bitmap be drawn in bitmap coordinates while
        // landing in the smaller cut.
        canvas.translate(-area.left, -area.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(path, paint);
        // The path is filled opaque first; SRC_IN then keeps bitmap pixels only where it drew,
        // scaled by its alpha, so anti-aliased edges come out soft.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return cut;
    }
}
