/*
 * Used as a Robolectric shadow for MediaStore.Images.Media.getBitmap: it opens the uri through the
 * given resolver and returns whatever BitmapFactory decodes from the stream.
 */
package application.master.autocutout.com;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank bitmap; this one
 * decodes the picked image for real, as Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaDecoding {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // try-with-resources closes the stream even when decoding throws; data that BitmapFactory
        // cannot decode yields null.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
