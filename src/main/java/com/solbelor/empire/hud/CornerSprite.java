/*
 * Package-private holder; the bounds are stored separately, not derived from the image size.
 */
package com.solbelor.empire.hud;

import android.graphics.Bitmap;

/**
 * One map-corner image and its bounds in map coordinates.
 */
final class CornerSprite {
    Bitmap image;
    float left;
    float top;
    float right;
    float bottom;
}
