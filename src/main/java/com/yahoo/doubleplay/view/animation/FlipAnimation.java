/*
 * Rotates a view about its X axis with a Camera. The angle sweeps linearly over interpolated time
 * from fromDegrees to toDegrees, turning around a fixed pivot given in pixels.
 */
package com.yahoo.doubleplay.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation used to flip view
 */
public class FlipAnimation extends Animation {
    private Camera camera;

    private final float fromDegrees;
    private final float toDegrees;

    private final float pivotX;
    private final float pivotY;

    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;

        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Created here rather than in the constructor, so applyTransformation depends on
        // initialize having run first.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // For example, a sweep from 0 to 180 at interpolated time 0.5 gives 90 degrees.
        final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final Matrix matrix = transformation.getMatrix();

        camera.save();

        camera.rotateX(degrees);

        camera.getMatrix(transformation.getMatrix());

        camera.restore();

        // Moves the pivot to the origin before the camera rotation and back after it, so the flip
        // turns around the pivot rather than the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
