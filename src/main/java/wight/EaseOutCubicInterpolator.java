/*
 * Eases out cubically, giving (t-1)^3+1, so 0.5 maps to 0.875.
 */
package wight;

import android.view.animation.Interpolator;

final class EaseOutCubicInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t + 1;
	}
}
