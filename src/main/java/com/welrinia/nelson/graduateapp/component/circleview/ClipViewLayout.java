/*
 * Lets the user position a picture behind a fixed circular frame and then crop it. One shared
 * Matrix drives the child ImageView: centerImage resets it, and drags in onTouchEvent and pinches
 * in the scale detector both add to it. setImageSrc decodes the picture in two passes, bounds
 * first and then downsampled pixels, and centres it once the view has a size. dispatchDraw paints
 * the dimmed mask and the circle's border over the image. getClippedBitmap renders the transformed
 * image and crops the square around the circle.
 */
package com.welrinia.nelson.graduateapp.component.circleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 圆形裁切视图：图片可拖动、双指缩放，中间一个圆形取景框，框外半透明遮罩。
 * getClippedBitmap returns the square of the picture that lies behind the circle.
 */
public class ClipViewLayout extends FrameLayout {
    private final ImageView imageView;
    /**
     * Every change to this matrix is followed by setImageMatrix so the image view draws with it.
     */
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The decoded picture, or null when nothing is loaded. centerImage and getClippedBitmap both
     * check it.
     */
    private Bitmap source;
    /**
     * Last pointer position. Each ACTION_MOVE turns the difference from it into a translation.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        // The MATRIX scale type makes the image view draw through the given matrix instead of
        // fitting the image itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers in place. The
                // factor is relative to the previous event, so 1.1 enlarges the image by 10%
                // again.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Radius of the clip circle: 40% of the shorter side.
     */
    private float clipRadius() {
        // A 1080x1600 view gives a radius of 432 and a diameter of 864. Before layout the radius
        // is 0.
        return Math.min(getWidth(), getHeight()) * 0.4f;
    }

    /**
     * Reads the picture behind uri, scaled down to about the view's size, and centres it so that
     * it covers the circle. An unreadable uri leaves the view empty.
     */
    public void setImageSrc(Uri uri) {
        // Cleared first, so a failed read leaves the view empty instead of showing the previous
        // picture.
        source = null;
        if (uri != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass only fills outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true;
                decode(uri, options);
                // The target is the larger of the view width and the screen width, and never below
                // 1.
                int target = Math.max(1, Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels));
                int sample = 1;
                // The sample doubles while one more halving would still keep the shorter side at
                // or above the target. For a 4000x3000 picture and a target of 1080: 3000/2=1500
                // passes and 3000/4=750 fails, so sample is 2.
                while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= target) {
                    sample *= 2;
                }
                // New options, so inJustDecodeBounds is off and this pass decodes the pixels. A
                // null result leaves source null.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                source = decode(uri, options);
            } catch (IOException e) {
                Log.e("ClipViewLayout", "cannot read " + uri, e);
            }
        }
        imageView.setImageBitmap(source);
        // Before layout the width is 0, so centring is posted to run later on the UI thread.
        // centerImage checks the width again itself.
        if (getWidth() > 0) {
            centerImage();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    centerImage();
                }
            });
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // A stream is opened for each pass and closed in finally, even when decoding throws.
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private void centerImage() {
        // Resetting discards any earlier drags and pinches.
        matrix.reset();
        if (source != null && getWidth() > 0) {
            float diameter = clipRadius() * 2;
            // The shorter side is scaled to the circle's diameter, so the circle starts fully
            // covered. A diameter of 864 and a 2000x1500 source give a scale of 0.576 and a
            // 1152x864 image, placed at (-36, 368) in a 1080x1600 view.
            float scale = diameter / Math.min(source.getWidth(), source.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - source.getWidth() * scale) / 2, (getHeight() - source.getHeight() * scale) / 2);
        }
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves outside a pinch drag the image. The last position is
                // updated either way, so a drag that resumes after a pinch does not jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If pointer 0 lifts, tracking moves to pointer 1; otherwise it moves to pointer
                // 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Every event is consumed, so the whole gesture keeps coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The child is drawn first, so the mask lies on top of the image.
        super.dispatchDraw(canvas);
        float radius = clipRadius();
        maskPath.reset();
        // With EVEN_ODD the circle inside the rectangle becomes a hole, so only the area outside
        // the circle is dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
    }

    /**
     * @return the square around the circle as the picture shows it now, or null when no picture
     * is loaded or the view has no size yet
     */
    public Bitmap getClippedBitmap() {
        // The size is truncated to an int. The crop below is centred in the view, like the circle.
        int size = (int) (clipRadius() * 2);
        if (source == null || size <= 0) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the image view with its current matrix into an off-screen bitmap the size of the
        // view. Parts the picture does not cover stay transparent.
        imageView.draw(new Canvas(whole));
        // In a 1080x1600 view with a size of 864, the crop starts at (108, 368).
        Bitmap clipped = Bitmap.createBitmap(whole, (getWidth() - size) / 2, (getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop covers all of it, so the full
        // bitmap is recycled only when it is a different object.
        if (clipped != whole) {
            whole.recycle();
        }
        return clipped;
    }
}
