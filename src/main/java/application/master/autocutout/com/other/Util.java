/*
 * Holds a static file name and one static Bitmap, null until assigned.
 */
package application.master.autocutout.com.other;

import android.graphics.Bitmap;

public class Util {

    public static String CROPPED_IMAGE_NAME1 = "CropImage1.jpg";

    public static Bitmap bitmap;

}
