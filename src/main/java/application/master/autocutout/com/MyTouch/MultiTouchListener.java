/*
 * Turns raw pointer positions into changes of the touched view's translation, scale and rotation
 * by comparing each event with the one before it. Every event stores its centre, span and angle in
 * the last* fields, but only moves apply the difference, so downs and lifts just reset the
 * reference. Those fields are shared by every view this one instance is set on.
 */
package application.master.autocutout.com.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the touched view; two fingers also scale and turn it. The points are mapped
 * through the view's own transform, so they are compared in its parent's coordinates.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A lifted finger still shows in its own event: leave it out, so the next move does not jump.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] p = new float[4];
        int n = 0;
        // At most two fingers are read, skipping the lifted one; with three down, the third is
        // ignored.
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i != lifted) {
                p[2 * n] = event.getX(i);
                p[2 * n + 1] = event.getY(i);
                n++;
            }
        }
        // Mapping through the view's matrix keeps the deltas steady while the view moves, scales
        // and turns under the fingers.
        view.getMatrix().mapPoints(p);
        float x = p[0], y = p[1], span = 0, angle = 0;
        if (n == 2) {
            x = (p[0] + p[2]) / 2;
            y = (p[1] + p[3]) / 2;
            span = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
            angle = (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
        }
        if (action == MotionEvent.ACTION_MOVE) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // A zero lastSpan means the previous event had one finger, so there is nothing to
            // divide by yet. Fingers 100 px apart that spread to 150 px scale the view by 1.5; a
            // second finger going from right of the first to straight below it turns the view by
            // +90 degrees.
            if (n == 2 && lastSpan > 0) {
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        return true;
    }
}
