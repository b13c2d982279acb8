/*
 * Turns the right compound drawable into a clear button that shows only while the field has focus
 * and holds text. A tap released over that drawable empties the field. The field listens to its
 * own focus and text changes to toggle the icon, and every toggle keeps the other three compound
 * drawables in place.
 */
package wight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorrinex.R;

/**
 * 有清除按钮的输入框
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	private boolean hasFocus;
	private Drawable clearIcon;

	public ClearEditText(final Context context) {
		this(context, null);
	}

	public ClearEditText(final Context context, final AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(final Context context, final AttributeSet attrs, final int defaultStyle) {
		super(context, attrs, defaultStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// Index 2 is the right-hand compound drawable. If none is set in the layout,
		// R.drawable.cross_white is used instead.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.cross_white);
		}
		// setAlpha takes a value from 0 to 255, so 200 draws the icon slightly translucent.
		// Explicit bounds are needed because setCompoundDrawables uses each drawable's existing
		// bounds.
		clearIcon.setAlpha(200);
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		this.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override public void afterTextChanged(final Editable s) {
	}

	@Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override public void onFocusChange(final View v, final boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
		if (hasFocus) {
			setClearIconVisible(sequence.length() > 0);
		}
	}

	@Override public boolean onTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The icon is attached only while visible, so a hidden icon cannot clear text. The hit
			// band runs from the start of the right drawable area to the inner edge of the right
			// padding. The event still goes on to super.
			if (getCompoundDrawables()[2] != null) {
				boolean isInnerWidth = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
				if (isInnerWidth) {
					this.setText("");
				}
			}

		}
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(final boolean visible) {
		Drawable clear = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clear, getCompoundDrawables()[3]);
	}
}
