/*
 * Keeps three matrices: baseMatrix fits the drawable into the padded view, suppMatrix holds the
 * user's zoom and pan, and drawMatrix is base followed by supp, which the ImageView draws with.
 * Every gesture changes suppMatrix and then calls applyMatrix, which maps the drawable's bounds
 * through both, shifts suppMatrix to keep the picture placed, and pushes the result to the view.
 * Touch events go to the ScaleGestureDetector first and the GestureDetector second. update()
 * rebuilds the fit on construction and whenever the view's size changes.
 */
package com.dradera.jiayinhd.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinch zooms (1x to 3x), a
 * double tap toggles 2x, a drag moves a zoomed picture. A single tap on the picture reports the
 * tapped point as fractions of the picture; a long press goes to the long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnPhotoTapListener {
        /** x and y are fractions (0 to 1) of the displayed picture's width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView imageView;
    /**
     * This is the fit-to-view transform; it is reset and recomputed only in update().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan; its x scale is the zoom level that getScale reads.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * A scratch matrix that getDisplayRect and applyMatrix rebuild on each use.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * This one rectangle is reused as getDisplayRect's result and overwritten on every call.
     */
    private final RectF rect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private View.OnLongClickListener longClickListener;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type makes the ImageView draw with the matrix set here instead of doing
        // its own fitting.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the GestureDetector go on to deliver the scroll,
                // tap and double-tap events of that gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF r = getDisplayRect();
                // Event coordinates include the padding while the display rect is in content
                // coordinates, so the padding is taken off before the hit test. A picture at left
                // 0 and width 400 tapped at content x 100 reports x = 0.25.
                float x = e.getX() - PhotoViewAttacher.this.imageView.getPaddingLeft();
                float y = e.getY() - PhotoViewAttacher.this.imageView.getPaddingTop();
                if (photoTapListener != null && r != null && r.contains(x, y)) {
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (x - r.left) / r.width(), (y - r.top) / r.height());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above about 1x, with 1.01 allowing for float error, a double tap goes back to
                // 1x; otherwise it zooms to 2x. The factor is target divided by the current zoom,
                // so it is 2 at zoom 1.0 and 0.4 at zoom 2.5.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored during a pinch so that two-finger moves do not also pan the
                // picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // dx and dy are the distances scrolled, previous position minus current, so the
                // negatives move the picture with the finger; applyMatrix then keeps the picture
                // in bounds.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The factor is relative to the previous scale event, so successive calls
                        // multiply; zoomBy keeps the total within 1x to 3x.
                        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        // At construction the view may not be laid out yet and have zero size; baseMatrix then
        // stays identity until onLayoutChange calls update.
        update();
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** Fits the current drawable to the view again and drops any zoom. */
    public void update() {
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Without a drawable, a positive intrinsic size or room in the view, baseMatrix stays
        // identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            // CENTER keeps the aspect ratio and centres the picture: a 1000x500 image in a 400x400
            // area becomes 400x200, shifted 100 down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only MSCALE_X is read because suppMatrix only gets equal x and y scales plus
        // translations, so it equals the y scale.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The target is clamped to 1..3 and the applied factor is target divided by the current
        // zoom: at 2.5 a factor of 1.5 aims at 3.75, which is clamped to 3, so 1.2 is applied. The
        // focus is moved into content coordinates so the point under the fingers stays put.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        suppMatrix.postScale(target / scale, target / scale,
                focusX - imageView.getPaddingLeft(), focusY - imageView.getPaddingTop());
        applyMatrix();
    }

    /** Picture bounds in the view's content area (inside the padding). */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the picture covering the view where it is larger, centred where it is smaller. */
    private void applyMatrix() {
        RectF r = getDisplayRect();
        if (r != null) {
            int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            // For each axis, a picture no wider than the view is centred; a wider one with a gap
            // on the left has its left edge pulled to 0, and one with a gap on the right has its
            // right edge pushed to vw. With vw 400, a picture at 100..300 needs dx = 100 - 100 =
            // 0, and one at -50..550 needs none.
            float dx = r.width() <= vw ? (vw - r.width()) / 2 - r.left
                    : r.left > 0 ? -r.left : r.right < vw ? vw - r.right : 0;
            float dy = r.height() <= vh ? (vh - r.height()) / 2 - r.top
                    : r.top > 0 ? -r.top : r.bottom < vh ? vh - r.bottom : 0;
            // The correction goes into suppMatrix, so it carries over into later gestures.
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the events are left unconsumed.
        if (imageView.getDrawable() == null) {
            return false;
        }
        // The scale detector runs first so isInProgress is already current when onScroll checks
        // it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every touch keeps the view's own touch handling from running, which is why a
        // long press is sent on to the listener given here.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change refits, and update drops any zoom; a move at the same size keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
