/*
 * Image helpers that build new bitmaps from existing ones: a drop shadow, a circular crop, scaling
 * into bounds, a centre crop, a colour tint and JPEG recompression of an image behind a content
 * URI. cropCircle chains into centerCrop and, on request, addShadow. Several methods recycle their
 * input bitmap, so callers must not use a bitmap after passing it to cropCircle or centerCrop.
 * getMaxTextureSize wraps queryGlMaxTextureSize, which starts and tears down a temporary EGL
 * context on the calling thread to read the GPU limit.
 */
package com.zalrira.pharo.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES10;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class BitmapUtils {

    private final static String TAG = com.zalrira.pharo.android.util.Logger.tagOf(BitmapUtils.class);

    private final static int MAX_BITMAP_SIZE = 2048;

    private BitmapUtils() {
    }

    /**
     * Builds the shadow in three passes. First an alpha-only mask is made of the part of the
     * shifted shape not covered by the unshifted shape. That mask is then blurred and drawn in
     * shadowColor. Finally the source is drawn on top. The result is shadowRadius pixels larger
     * than newWidth x newHeight on each axis, for example 100x100 with radius 5 gives 105x105.
     */
    public static Bitmap addShadow(Bitmap src, int newHeight, int newWidth, int shadowColor, int shadowRadius, float shadowDx, float shadowDy) {
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ALPHA_8);
        Matrix matrix = new Matrix();
        RectF src1 = new RectF(0, 0, src.getWidth(), src.getHeight());
        // The target rect is shrunk by the offsets so the source plus its shifted copy still fit
        // in newWidth x newHeight. The CENTER fit keeps the source's aspect ratio inside that
        // rect.
        RectF dst = new RectF(0f, 0f, newWidth - shadowDx, newHeight - shadowDy);
        matrix.setRectToRect(src1, dst, Matrix.ScaleToFit.CENTER);
        Matrix drawMatrix = new Matrix(matrix);
        drawMatrix.postTranslate(shadowDx, shadowDy);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(src, matrix, paint);
        // SRC_OUT keeps the shifted copy only where the first draw left no alpha, and clears where
        // it did, leaving the crescent that becomes the shadow.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(src, drawMatrix, paint);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL);
        paint.reset();
        paint.setAntiAlias(true);
        // Drawing an ALPHA_8 bitmap with a paint fills its alpha with the paint colour, so the
        // mask is rendered in shadowColor and blurred by the mask filter.
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurMaskFilter);
        paint.setFilterBitmap(true);

        Bitmap ret = Bitmap.createBitmap(newWidth + shadowRadius, newHeight + shadowRadius, Bitmap.Config.ARGB_8888);
        Canvas retCanvas = new Canvas(ret);
        retCanvas.drawBitmap(bitmap, 0, 0, paint);
        // The source is drawn with the unshifted matrix so it sits over the shadow, whose visible
        // part spreads toward +dx, +dy.
        retCanvas.drawBitmap(src, matrix, null);
        bitmap.recycle();
        return ret;
    }

    /**
     * Despite the throws clause, failures inside the try block are caught and only logged, so
     * callers see a normal return whether or not the file was rewritten.
     */
    public static void compressBitmap(ContentResolver contentResolver, Uri imageUri) throws IOException {
        if (imageUri == null) {
            Logger.warn(TAG, "Uri of the image to compress cannot be null.");
            return;
        }
        FileOutputStream stream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 3 makes the decoder produce a smaller bitmap than the stored image
            // in each dimension, which is what shrinks the output.
            options.inSampleSize = 3;
            FileDescriptor fileDescriptor = contentResolver.openAssetFileDescriptor(imageUri, "r").getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // Writing goes to the URI's path as a local file, so the decoded image replaces the
            // file it was read from, as JPEG at quality 100.
            stream = new FileOutputStream(imageUri.getPath()); // overwrites this image every time
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (Exception e) {
            Logger.errorWithCause(TAG, "BitmapUtils#compressBitmap", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException exc) {
                    Logger.errorWithCause(TAG, "BitmapUtils#compressBitmap", exc);
                }
            }
        }
    }

    public static Bitmap cropCircle(Bitmap sbmp) {
        return cropCircle(sbmp, false);
    }

    /**
     * Cuts a circle with a diameter equal to the shorter side. The source is drawn at its own size
     * from the top-left, so a 200x100 source yields a 100x100 circle showing its left 100 columns.
     * The source is recycled. With addShadow the result grows by the shadow radius of 5, e.g.
     * 100x100 becomes 105x105.
     */
    public static Bitmap cropCircle(Bitmap sbmp, boolean addShadow) {

        int targetWidth = Math.min(sbmp.getWidth(), sbmp.getHeight());
        int targetHeight = targetWidth;

        int offset = 0;
        Bitmap dbmp = Bitmap.createBitmap(targetWidth + offset, targetHeight + offset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dbmp);

        // The accent colour paints the mask circle, whose opaque pixels define where SRC_IN lets
        // the source through, and also the outline drawn afterwards.
        int color = ContextCompat.getColor(ItCBaseApplication.getAppContext(), R.color.palette_color_accent);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        int borderWidth = 0;
        int imageRadius = (targetWidth / 2);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle((imageRadius + offset), (imageRadius + offset), imageRadius + borderWidth / 2, paint);

        Rect srcR = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());
        Rect dstR = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());
        // SRC_IN keeps source pixels only where the filled circle already has alpha, which is what
        // clips the image to the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sbmp, srcR, dstR, paint);

        paint.reset();
        paint.setAntiAlias(true);

        // borderWidth is 0, so this stroke is a hairline outline in the accent colour around the
        // clipped image.
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((imageRadius + offset), (imageRadius + offset), imageRadius, paint);

        sbmp.recycle();

        // dbmp is square and already targetWidth wide, so centerCrop takes its else branch with
        // scale 1 and no offset, making a copy and recycling dbmp.
        Bitmap circleBmp = centerCrop(dbmp, targetWidth, targetHeight);

        if (addShadow) {
            int width = circleBmp.getWidth();
            int height = circleBmp.getHeight();
            int shadowColor = Color.BLACK;
            // Offsets of 1 and 3 push the shadow mostly downward. addShadow does not recycle
            // circleBmp, which is why it is recycled here once the shadowed copy exists.
            Bitmap shadow = addShadow(circleBmp, height, width, shadowColor, 5, 1, 3);
            circleBmp.recycle();
            return shadow;
        }
        return circleBmp;
    }

    /**
     * Returns the GPU's reported maximum texture size capped at 2048, falling back to 2048 when
     * the query yields 0. For example, a reported 4096 gives 2048 and a reported 1024 gives 1024.
     */
    public static int getMaxTextureSize() {
        // Default size, also used as the upper bound
        final int IMAGE_MAX_BITMAP_DIMENSION = 2048;

        int maxTextureSize = queryGlMaxTextureSize();
        if (maxTextureSize == 0) {
            maxTextureSize = IMAGE_MAX_BITMAP_DIMENSION;
        } else {
            maxTextureSize = Math.min(maxTextureSize, IMAGE_MAX_BITMAP_DIMENSION);
        }

        return maxTextureSize;
    }

    /**
     * GL queries need a current context on the calling thread, so a throwaway 64x64 pbuffer
     * surface (held in context) and a GLES 1 context are created only to read GL_MAX_TEXTURE_SIZE.
     * They are then unbound and destroyed and the display terminated. Returns 0 if no matching
     * config exists or any step throws.
     */
    public static int queryGlMaxTextureSize() {
        int maxTextureSize = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            final int[] version = new int[2];
            egl.eglInitialize(display, version);

            final int EGL_COLOR_BUFFER_TYPE = 0x303F;
            final int EGL_RGB_BUFFER = 0x308E;
            // Requests an RGB colour buffer at level 0 that supports pbuffer surfaces, since no
            // window is available for an offscreen query.
            final int[] configAttribs = { EGL_COLOR_BUFFER_TYPE, EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE };

            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, configAttribs, configs, configs.length, numConfigs);
            if (numConfigs[0] == 0) { // TROUBLE! No config found.
                Logger.warn(TAG, "TROUBLE! No config found for EGL10.");
                return 0;
            }
            EGLConfig config = configs[0];
            int[] attribList = new int[]{EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
            EGLSurface context = egl.eglCreatePbufferSurface(display, config, attribList);

            final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
            int[] contextAttrs = new int[]{EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};

            EGLContext eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
            // Binding the pbuffer as both draw and read surface makes eglContext current so the
            // following GLES10 call has a context to answer it.
            egl.eglMakeCurrent(display, context, context, eglContext);

            final int GL_MAX_TEXTURE_SIZE = 0x0D33;
            int[] maxTextureSizeRet = new int[1];
            GLES10.glGetIntegerv(GL_MAX_TEXTURE_SIZE, maxTextureSizeRet, 0);
            maxTextureSize = maxTextureSizeRet[0];

            // Unbinding before destroying releases the thread's current context so the surface and
            // context can actually be freed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

            egl.eglDestroySurface(display, context);
            egl.eglDestroyContext(display, eglContext);
            egl.eglTerminate(display);
        } catch (Exception e) {
            maxTextureSize = 0;
        }

        return maxTextureSize;
    }

    /**
     * The source is returned unchanged if either maximum is 0 or less. The side that reaches its
     * maximum first is fixed and the other is derived, so the result fits both maxima. For
     * example, 100x200 into 300x600 gives 300x600, and 200x100 into 100x200 gives 100x50.
     */
    public static Bitmap scaleBitmap(Bitmap source, int maxWidth, int maxHeight) {
        Bitmap resized = source;
        if (resized == null) {
            Logger.warn(TAG, "Bitmap to resize cannot be null.");
            return null;
        }
        if (maxHeight > 0 && maxWidth > 0) {
            int width = resized.getWidth();
            int height = resized.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // When the box is relatively wider than the bitmap, height is fixed and width derived,
            // otherwise width is fixed. Equal ratios take the else branch. For example, 100x100
            // into 300x600 has ratioBitmap 1 and ratioMax 0.5, so finalHeight = 300 / 1 and the
            // result is 300x300.
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            resized = Bitmap.createScaledBitmap(resized, finalWidth, finalHeight, true);
        }
        return resized;
    }

    /**
     * Scales the source so its shorter side matches the target and centres the overflow with a
     * negative offset. For example, a 400x200 source into 100x100 gives scale 0.5 and dx = (100 -
     * 200) / 2 = -50, keeping the middle 100 columns. The source is recycled.
     */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float originalWidth = source.getWidth();
        float originalHeight = source.getHeight();
        Canvas canvas = new Canvas(background);
        float scale = 0;
        float dx = 0, dy = 0;

        if (originalWidth > originalHeight) {
            scale = height / originalHeight;
            dx = (width - originalWidth * scale) / 2;
        } else {
            scale = width / originalWidth;
            dy = (height - originalHeight * scale) / 2;
        }

        Matrix transformation = new Matrix();
        transformation.postTranslate(dx, dy);
        // postTranslate then preScale yields translate * scale, so the scale is applied first and
        // dx, dy are measured in target pixels.
        transformation.preScale(scale, scale);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(source, transformation, paint);
        source.recycle();
        return background;
    }

    /**
     * Fits the longer side to its maximum and derives the other side from the same ratio, scaling
     * up as well as down. For example, 400x300 into 200x200 gives ratio 2 and a 200x150 result. A
     * square source is stretched to exactly maxWidth x maxHeight.
     */
    public static Bitmap scaleToFit(Bitmap source, int maxWidth, int maxHeight) {
        if (source == null) {
            Logger.warn(TAG, "Bitmap to resize cannot be null.");
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int newWidth = width;
        int newHeight = height;
        Logger.verbose(TAG, "Width and height are " + width + "--" + height);
        if (width > height) {
            // landscape
            float ratio = (float) width / maxWidth;
            newHeight = (int) (height / ratio);
            newWidth = maxWidth;
        } else if (height > width) {
            // portrait
            float ratio = (float) height / maxHeight;
            newWidth = (int) (width / ratio);
            newHeight = maxHeight;
        } else {
            newHeight = maxHeight;
            newWidth = maxWidth;
        }
        Logger.verbose(TAG, "after scaling Width and height are " + newWidth + "--" + newHeight);
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }

    public static Bitmap decodeTintedResource(final Context context, @DrawableRes final int resId, @ColorRes final int colorId) {
        Bitmap bitmap = null;
        try {
            Resources res = context.getResources();
            Bitmap tmp = BitmapFactory.decodeResource(res, resId);
            // BitmapFactory may return an immutable bitmap, and Canvas needs a mutable one, so a
            // mutable ARGB_8888 copy is tinted instead.
            bitmap = tmp.copy(Bitmap.Config.ARGB_8888, true);
            int color = ContextCompat.getColor(context, colorId);
            ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            Paint paint = new Paint();
            paint.setColorFilter(colorFilter);
            Canvas canvas = new Canvas(bitmap);
            // Drawing the bitmap onto itself through a SRC_IN colour filter turns every visible
            // pixel into the colour while keeping its alpha.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } catch (Exception ignore) { }
        return bitmap;
    }
}
