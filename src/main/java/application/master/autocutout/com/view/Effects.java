/*
 * Builds 4 by 5 colour matrices and sets them as an ImageView's colour filter. Each row gives one
 * output channel as a weighted sum of R, G, B and A plus an offset on the 0..255 scale, and
 * results are clamped to 0..255. Setting a filter replaces the previous one, so effects never
 * stack and applyEffectNone just clears it.
 */
package application.master.autocutout.com.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects put on an ImageView as a colour filter, so they show wherever it is drawn.
 */
public class Effects {

    /**
     * Values are row-major: red row, green row, blue row, alpha row, five numbers each.
     */
    private static void apply(ImageView imageView, float... matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }

    private static void scale(ImageView imageView, float r, float g, float b) {
        // Only the diagonal is set, so each channel is multiplied by its own factor: Warm's 1.2
        // turns red 200 into 240, and its 0.75 turns blue 200 into 150.
        apply(imageView, r, 0, 0, 0, 0, 0, g, 0, 0, 0, 0, 0, b, 0, 0, 0, 0, 0, 1, 0);
    }

    private static void saturation(ImageView imageView, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey from the channels' luminance weights, 1 leaves the picture as it is, and
        // values above 1 push the colours apart.
        matrix.setSaturation(saturation);
        apply(imageView, matrix.getArray());
    }

    /**
     * Contrast about mid grey: 1 leaves the image as it is.
     */
    private static void contrast(ImageView imageView, float c) {
        // The offset keeps 128 fixed: with c = 1.7, t = -89.6, so 200 becomes 250.4 while 128
        // stays 128; with c = 0.5, t = 64, so black lifts to 64 and white drops to 191.5.
        float t = (1 - c) * 128;
        apply(imageView, c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0);
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // Black and white.
    public static void applyEffect1(ImageView imageView) {
        saturation(imageView, 0);
    }

    // Sepia.
    public static void applyEffect2(ImageView imageView) {
        // Red's weights add to 1.351, so a white pixel's red clips at 255.
        apply(imageView, 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Negative.
    public static void applyEffect4(ImageView imageView) {
        // Each channel becomes 255 minus itself: 200 turns to 55.
        apply(imageView, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    // Vivid.
    public static void applyEffect5(ImageView imageView) {
        saturation(imageView, 2);
    }

    // Warm.
    public static void applyEffect6(ImageView imageView) {
        scale(imageView, 1.2f, 1, 0.75f);
    }

    // Cool.
    public static void applyEffect7(ImageView imageView) {
        scale(imageView, 0.75f, 1, 1.2f);
    }

    // Brighter.
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, 1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0);
    }

    // Darker.
    public static void applyEffect10(ImageView imageView) {
        scale(imageView, 0.55f, 0.55f, 0.55f);
    }

    // High contrast.
    public static void applyEffect12(ImageView imageView) {
        contrast(imageView, 1.7f);
    }

    // Faded.
    public static void applyEffect14(ImageView imageView) {
        contrast(imageView, 0.5f);
    }

    // Red and blue swapped.
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Channels turned round: red from green, green from blue, blue from red.
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Green tint.
    public static void applyEffect17(ImageView imageView) {
        scale(imageView, 0.6f, 1.3f, 0.6f);
    }

    // Purple tint.
    public static void applyEffect18(ImageView imageView) {
        scale(imageView, 1.2f, 0.6f, 1.3f);
    }

    // Muted.
    public static void applyEffect19(ImageView imageView) {
        saturation(imageView, 0.35f);
    }

    // Gold monotone.
    public static void applyEffect20(ImageView imageView) {
        // Red and green use the same brightness weights and blue uses them halved, so a mid grey
        // of 128 becomes red 178, green 148 and blue 64.
        apply(imageView, 0.3f, 0.59f, 0.11f, 0, 50, 0.3f, 0.59f, 0.11f, 0, 20,
                0.15f, 0.3f, 0.05f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Blue monotone.
    public static void applyEffect21(ImageView imageView) {
        apply(imageView, 0.15f, 0.3f, 0.05f, 0, 0, 0.2f, 0.4f, 0.08f, 0, 20,
                0.3f, 0.59f, 0.11f, 0, 60, 0, 0, 0, 1, 0);
    }

    // Red tint.
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, 1, 0, 0, 0, 70, 0, 0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0);
    }
}
