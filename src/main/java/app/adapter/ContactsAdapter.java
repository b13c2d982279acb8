/*
 * Renders project contacts as list rows. A view holder kept in each row's tag lets recycled rows
 * skip the findViewById lookups. Each row shows a role label chosen from the contact's type code,
 * then the title, name and company. After that it shows either the real contact details or masked
 * placeholders, depending on the showContactInfo flag fixed at construction.
 */
package app.adapter;

import Bean.EngineeringDetailsBean;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrinex.R;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
	private Context context;
	private List<EngineeringDetailsBean.ContactsEntity> contacts;
	private LayoutInflater inflater;
	/**
	 * Chooses between real details and masked text for every row.
	 */
	private boolean showContactInfo;

	public ContactsAdapter(Context context, boolean showContactInfo, List<EngineeringDetailsBean.ContactsEntity> contacts) {
		this.context = context;
		this.contacts = contacts;
		this.showContactInfo = showContactInfo;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		EngineeringDetailsBean.ContactsEntity contact = contacts.get(i);
		ContactsViewHolder holder;
		// Only a newly inflated row needs its child views looked up. A recycled row gets its
		// holder back from the tag.
		if (view == null) {
			holder = new ContactsViewHolder(this);
			view = inflater.inflate(R.layout.item_engineering_details_list, null);
			holder.typeView = (TextView) view.findViewById(R.id.type);
			holder.isEngineeringView = (TextView) view.findViewById(R.id.isEngineering);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.companyView = (TextView) view.findViewById(R.id.company);
			holder.addressView = (TextView) view.findViewById(R.id.address);
			holder.emailView = (TextView) view.findViewById(R.id.email);
			holder.faxNumberView = (TextView) view.findViewById(R.id.faxNumber);
			holder.mobileNumberView = (TextView) view.findViewById(R.id.mobileNumber);
			holder.phoneNumberView = (TextView) view.findViewById(R.id.phoneNumber);
			holder.zipCodeView = (TextView) view.findViewById(R.id.zipCode);
			holder.positionalTitleView = (TextView) view.findViewById(R.id.positionalTitle);
			view.setTag(holder);
		} else {
			holder = (ContactsViewHolder) view.getTag();
		}
		// Type codes 102800 to 102803 each map to a fixed role label.
		switch (contact.getType()) {
		case 102800:
			holder.typeView.setText("甲方");
			break;
		case 102801:
			holder.typeView.setText("设计方");
			break;
		case 102802:
			holder.typeView.setText("施工方");
			break;
		case 102803:
			holder.typeView.setText("监理方");
			break;
		}
		holder.positionalTitleView.setText(contact.getPositionalTitle());
		holder.nameView.setText(contact.getName());
		holder.companyView.setText(contact.getCompany());
		// Each detail line appears only when its value is non-empty, with a label prefix. Empty
		// values are set to GONE so that the row collapses and no blank line is left.
		if (showContactInfo) {
			// Hides the isEngineering marker whenever real details are shown.
			holder.isEngineeringView.setVisibility(View.INVISIBLE);
			if (!TextUtils.isEmpty(contact.getAddress())) {
				holder.addressView.setText("地址: " + contact.getAddress());
				holder.addressView.setVisibility(View.VISIBLE);
			} else {
				holder.addressView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(contact.getEmail())) {
				holder.emailView.setText("邮箱: " + contact.getEmail());
				holder.emailView.setVisibility(View.VISIBLE);
			} else {
				holder.emailView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(contact.getFaxNumber())) {
				holder.faxNumberView.setText("传真: " + contact.getFaxNumber());
				holder.faxNumberView.setVisibility(View.VISIBLE);
			} else {
				holder.faxNumberView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(contact.getMobileNumber())) {
				holder.mobileNumberView.setText("手机: " + contact.getMobileNumber());
				holder.mobileNumberView.setVisibility(View.VISIBLE);
			} else {
				holder.mobileNumberView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(contact.getPhoneNumber())) {
				holder.phoneNumberView.setText("电话: " + contact.getPhoneNumber());
				holder.phoneNumberView.setVisibility(View.VISIBLE);
			} else {
				holder.phoneNumberView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(contact.getZipCode())) {
				holder.zipCodeView.setText("邮编: " + contact.getZipCode());
				holder.zipCodeView.setVisibility(View.VISIBLE);
			} else {
				holder.zipCodeView.setVisibility(View.GONE);
			}
		} else {
			// The contact's own details are not read in this branch; fixed masks are shown under
			// the same labels.
			holder.addressView.setText("地址: ********");
			holder.emailView.setText("邮箱: ********");
			holder.faxNumberView.setText("传真: ********");
			holder.mobileNumberView.setText("手机: ********");
			holder.phoneNumberView.setText("电话: ********");
			holder.zipCodeView.setText("邮编: ********");
		}
		return view;
	}
}
