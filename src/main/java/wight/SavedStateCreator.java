package wight;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
	/**
	 * Both callbacks forward to the named helpers below, which build LazyViewPager.SavedState
	 * instances and arrays.
	 */
	@Override public Object createFromParcel(final Parcel in, final ClassLoader loader) {
		return readState(in, loader);
	}

	@Override public Object[] newArray(final int size) {
		return newStateArray(size);
	}

	public LazyViewPager.SavedState readState(Parcel in, ClassLoader loader) {
		return new LazyViewPager.SavedState(in, loader);
	}

	public LazyViewPager.SavedState[] newStateArray(int size) {
		return new LazyViewPager.SavedState[size];
	}
}
