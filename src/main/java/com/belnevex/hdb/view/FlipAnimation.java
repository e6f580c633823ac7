/*
 * Turns a view about the Y axis with a Camera, working out the angle and a Z push for each frame
 * and pivoting the result around a given centre. initialize must run before applyTransformation,
 * because it creates the Camera.
 */
package com.belnevex.hdb.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴翻转的动画，从 fromDegrees 转到 toDegrees；reverse 为 true 时转动中向后推远 depthZ
 */
public class FlipAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    /**
     * Created in initialize rather than the constructor; applyTransformation needs it to be set.
     */
    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // With reverse true, depth grows from 0 to depthZ as time goes from 0 to 1; otherwise it
        // shrinks from depthZ to 0. With depthZ 300 at time 0.5, both give 150.
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        // The angle moves linearly between the two ends: 0 to 90 at time 0.5 gives 45.
        camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
        camera.getMatrix(matrix);
        // save and restore stop one frame's camera changes from piling onto the next.
        camera.restore();
        // Moving the centre to the origin before the rotation and back after makes it turn about
        // (centerX, centerY) instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
