/*
 * Turns drawables into bitmaps, crops a bitmap to its largest centred circle, and frames a bitmap
 * in a coloured ring. Each method returns a new ARGB_8888 bitmap, so the three can be chained,
 * each taking the bitmap the previous one returned.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * The contact popup's round pictures.
 */
public final class BitmapUtils {
    /**
     * The size, in pixels, of a drawable that has none of its own, such as a colour shape.
     */
    private static final int SIZE = 144;

    public static Bitmap fromDrawable(Drawable drawable) {
        // A drawable with no intrinsic size reports a non-positive value, so it falls back to 144
        // pixels and createBitmap never gets a zero size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bounds must cover the new bitmap before draw, or the drawable paints at whatever
        // bounds it had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Moves the image so its centre lands on the square's centre: a 200x100 bitmap gives size
        // 100 and a translate of (-50, 0), trimming 50 pixels from each side.
        matrix.setTranslate((size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Only pixels inside the circle take the shader's image; the square's corners stay
        // transparent.
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }

    /**
     * The round bitmap inside a ring of the colour.
     */
    public static Bitmap addBorder(Bitmap bitmap, int color) {
        // The ring is one twenty-fourth of the width, at least 2 pixels: a 96-pixel bitmap gets 4
        // and a result 104 pixels wide.
        int border = Math.max(2, bitmap.getWidth() / 24);
        int size = bitmap.getWidth() + 2 * border;
        Bitmap bordered = Bitmap.createBitmap(size, bitmap.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bordered);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The filled circle spans the new bitmap; the image drawn over it at (border, border)
        // covers all but an outer band border pixels wide, which shows as the ring.
        canvas.drawCircle(size / 2f, bordered.getHeight() / 2f, size / 2f, paint);
        canvas.drawBitmap(bitmap, border, border, null);
        return bordered;
    }
}
