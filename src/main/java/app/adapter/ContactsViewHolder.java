package app.adapter;

import android.widget.TextView;

/**
 * Caches one contact row's child views, kept as the row view's tag.
 */
public class ContactsViewHolder {
	/**
	 * Back-reference to the owning adapter; the holder itself never reads it.
	 */
	final ContactsAdapter adapter;
	TextView typeView;
	TextView isEngineeringView;
	TextView nameView;
	TextView companyView;
	TextView addressView;
	TextView emailView;
	TextView faxNumberView;
	TextView mobileNumberView;
	TextView phoneNumberView;
	TextView zipCodeView;
	TextView positionalTitleView;

	public ContactsViewHolder(ContactsAdapter adapter) {
		this.adapter = adapter;
	}
}
