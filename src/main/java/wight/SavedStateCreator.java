package wight;

import android.os.Parcel;

final class SavedStateCreator implements android.support.v4.c.e {
	/**
	 * Both a(...) methods forward to the named helpers below, which build LazyViewPager.SavedState
	 * instances and arrays.
	 */
	@Override public Object a(final Parcel in, final ClassLoader loader) {
		return readState(in, loader);
	}

	@Override public Object[] a(final int size) {
		return newStateArray(size);
	}

	public LazyViewPager.SavedState readState(Parcel in, ClassLoader loader) {
		return new LazyViewPager.SavedState(in, loader);
	}

	public LazyViewPager.SavedState[] newStateArray(int size) {
		return new LazyViewPager.SavedState[size];
	}
}
