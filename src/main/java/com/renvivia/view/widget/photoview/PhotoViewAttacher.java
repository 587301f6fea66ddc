/*
 * Turns touches on one ImageView into a pan, a pinch zoom and a tap report. Every touch goes
 * through onTouch to two framework detectors. Their callbacks feed onDrag and onScale, which
 * change one shared Matrix and the scale field that tracks its zoom, and apply() pushes that
 * matrix to the view. A single tap is passed to the OnPhotoTapListener as fractions of the view's
 * width and height. Drags move the image only once it has been zoomed above MIN_SCALE.
 */
package com.renvivia.view.widget.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.renvivia.view.widget.photoview.gestures.OnGestureListener;

/**
 * Turns the touches on an ImageView into drags, pinches and taps: drags and pinches move and
 * scale the image's matrix, a tap goes to the OnPhotoTapListener with its place as a fraction of
 * the view.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {
    /**
     * Bounds for the running zoom in scale: 1 is the image's starting size, 3 is three times that.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    /**
     * Running zoom factor, kept equal to the scaling built up in matrix; onScale relies on this to
     * turn a clamped target into a relative step.
     */
    private float scale = 1f;
    private final GestureDetector tapDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener onPhotoTapListener;

    /**
     * Registers itself as the view's touch listener, so it takes the place of any listener set on
     * the view before.
     */
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Example: a tap at x = 150 in a 300 px wide view reports 0.5; Math.max(1, ...)
                // keeps a view with no size yet from producing infinite or NaN fractions.
                if (onPhotoTapListener != null) {
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            e.getX() / Math.max(1, PhotoViewAttacher.this.imageView.getWidth()),
                            e.getY() / Math.max(1, PhotoViewAttacher.this.imageView.getHeight()));
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector's distances are the previous point minus the current one, so they
                // are negated to get the finger's movement.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, the scale detector first; returning true keeps the rest
        // of each gesture coming to this listener.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At the minimum zoom, dragging leaves the image where it is.
        if (scale > MIN_SCALE) {
            matrix.postTranslate(dx, dy);
            apply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Example: scale 2.5 and factor 1.5 give 3.75, clamped to 3, so the matrix is scaled by 3
        // / 2.5 = 1.2; at scale 1 with factor 0.8 the ratio is 1 and nothing changes.
        float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        // Scaling about the focus point keeps the spot between the fingers fixed on screen.
        matrix.postScale(next / scale, next / scale, focusX, focusY);
        scale = next;
        apply();
    }

    private void apply() {
        // The view uses the image matrix only in MATRIX scale type, so the type is set on each
        // apply.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
    }

    /**
     * x and y are fractions of the view's size, from 0 at the left or top edge to 1 at the right
     * or bottom.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
