/*
 * Spins a view one full turn about its vertical axis, from 0 to 360 degrees, pivoting at the given
 * center. Along the way it moves the view along the depth axis, by more the closer it is to half a
 * turn.
 */
package com.ads;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class FlipAnimation extends Animation {
    private final float startAngle = 0f;
    private final float endAngle = 360f;
    private final float centerX;
    private final float centerY;
    private Camera camera;

    FlipAnimation(final float fromDegrees, final float toDegrees, final float centerX, final float centerY) {
        super();
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation depends on initialize having run
        // first.
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation t) {
        final float fromDegrees = startAngle;
        final float degrees = fromDegrees + ((endAngle - fromDegrees) * interpolatedTime);
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        camera.save();
        // The factor peaks at 0.5 at 180 degrees. With centerX 100 and centerY 50, 90 degrees
        // gives 0.25 and a distance of 0.25 × 2.3 × 100 = 57.5, while 180 degrees gives 115.
        float angle = degrees < 180 ? degrees / 360f : (360f - degrees) / 360f;
        float distance = angle * 2.3f * Math.max(centerX, centerY);
        camera.translate(0f, 0f, distance);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Calling save and restore keeps camera changes from accumulating across frames.
        camera.restore();
        // Moving the center to the origin before the rotation and back after it makes the view
        // turn around its center rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
