/*
 * Extends PointF with an angle computation between two vectors.
 */
package com.altarel.base.widgets.photoeditor;

import android.graphics.PointF;

/*
 * Simple vector class
 *
 */
class Vector2D extends PointF {

    Vector2D() {
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    // Gets the angle between two vectors, in degrees
    static float getAngle(Vector2D v1, Vector2D v2) {
        v1.normalize();
        v2.normalize();
        // For example, v1 (1,0) and v2 (0,1) give 90. Results lie between -360 and 360, and both
        // arguments stay normalized afterwards.
        return (float) ((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * (180 / Math.PI));
    }

    private void normalize() {
        // A zero vector yields NaN components.
        float length = (float) Math.sqrt(x * x + y * y);
        x /= length;
        y /= length;
    }

}
