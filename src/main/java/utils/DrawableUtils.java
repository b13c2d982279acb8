/*
 * Builds a rectangular GradientDrawable with a solid fill, a thin stroke and rounded corners.
 */
package utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    public static GradientDrawable createRoundedDrawable(int solidColor,int strokeColor,int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(solidColor);
        // Stroke width is fixed at 1 pixel; only its color can be chosen.
        gradientDrawable.setStroke(1, strokeColor);
        gradientDrawable.setCornerRadius(cornerRadius);

        return gradientDrawable;
    }
}
