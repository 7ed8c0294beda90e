/*
 * The matrix maps bitmap pixels to view coordinates; drawing, hit tests and handle positions all
 * go through it, and gestures change it by post-multiplying. Placement waits for the first draw,
 * when the view's size is known, and touches are refused until then. Deleting and raising the
 * sticker are left to the OperationListener, which must be set before the first touch.
 */
package application.master.autocutout.com.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture that starts in the middle of the view. While in edit mode it shows a border, a delete
 * handle on its top-left corner and a scale/turn handle on its bottom-right corner. A finger on
 * the picture moves it; touches outside it are not taken, so the views under it get them.
 */
public class StickerView extends View {
    private static final int NONE = 0, MOVE = 1, SCALE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private boolean inEdit, placed;
    private int mode = NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 14 dp: at density 3, a touch within 42 px of a corner counts as on the handle.
        handleRadius = 14 * density;
        paint.setStrokeWidth(2 * density);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is centred again on the next draw.
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The picture's corners in view coordinates, clockwise from the top left, then its centre.
     */
    private float[] points() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius;
    }

    private boolean onPicture(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Testing in bitmap coordinates keeps the check right for a scaled or turned picture.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (!placed) {
            // A 200 by 100 bitmap in a 1080 by 1920 view starts at (440, 910).
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] p = points();
            paint.setColor(Color.WHITE);
            // Four segments from point pairs: the top, right, bottom and left edges.
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[4], p[5],
                    p[4], p[5], p[6], p[7], p[6], p[7], p[0], p[1]}, paint);
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], handleRadius, paint);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[4], p[5], handleRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] p = points();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, so where both handles overlap, as on a very
                // small picture, delete wins.
                if (inEdit && near(x, y, p[0], p[1])) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && near(x, y, p[4], p[5])) {
                    mode = SCALE;
                } else if (onPicture(x, y)) {
                    mode = MOVE;
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    // Refusing the down means this view gets no more events of the gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE) {
                    // p was taken before this move, so the centre is the current one and stays
                    // fixed under the scale and turn.
                    float cx = p[8], cy = p[9];
                    // A finger going from 100 px to 150 px from the centre scales by 1.5; going
                    // from right of the centre to below it turns by +90 degrees, clockwise on
                    // screen since y grows downward.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    float turn = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(turn, cx, cy);
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the gesture, so later moves change nothing
                // until a new down.
                mode = NONE;
        }
        // Stored on every handled event, so the first move is measured from the down point.
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
