/*
 * Renders bid calls as list rows, using a holder stored in each row's tag. Each row shows the
 * title, the tendering company, the end time formatted as a date, and a status label from a status
 * code. Each row also attaches an EnquiryClickListener to its detail button.
 */
package app.adapter;

import Bean.EnquiryActivityBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrinex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EnquiryAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List<EnquiryActivityBean.BidCallsEntity> bidCalls;

	public EnquiryAdapter(Context context, List<EnquiryActivityBean.BidCallsEntity> bidCalls) {
		this.context = context;
		this.bidCalls = bidCalls;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return bidCalls.size();
	}

	@Override
	public Object getItem(int i) {
		return bidCalls.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		EnquiryViewHolder holder;
		if (view == null) {
			holder = new EnquiryViewHolder(this);
			view = inflater.inflate(R.layout.item_enquiry_message, null);
			holder.blocName = (TextView) view.findViewById(R.id.bloc_name);
			holder.tenderee = (TextView) view.findViewById(R.id.tenderee);
			holder.addressLimit = (TextView) view.findViewById(R.id.address_limit);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.state = (TextView) view.findViewById(R.id.state);
			holder.seeDetail = (TextView) view.findViewById(R.id.see_detail);
			view.setTag(holder);
		} else {
			holder = (EnquiryViewHolder) view.getTag();
		}
		// Reads the entity through bidCalls.get(i) for each field instead of keeping it in a local
		// variable.
		holder.blocName.setText(bidCalls.get(i).getTitle());
		holder.tenderee.setText("招标方:" + bidCalls.get(i).getCreateCompanyName());
		// dateEnded is taken as epoch milliseconds. It is formatted in the device's default time
		// zone with a new formatter on every call.
		holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bidCalls.get(i).getDateEnded())));
		switch (bidCalls.get(i).getStatus()) {
		case 100830: // 正在招标
			holder.state.setText("正在招标");
			break;
		case 100831: // 招标结束
			holder.state.setText("招标结束");
			break;
		case 100832: // 招标准备
			holder.state.setText("招标准备");
			break;
		case 100833: // 已评标
			holder.state.setText("已评标");
			break;
		case 100834: // 已转订单
			holder.state.setText("已转订单");
			break;
		case 100835: // 招标暂停
			holder.state.setText("招标暂停");
			break;
		}
		// A new listener is set on every bind, replacing the one left on a recycled row.
		holder.seeDetail.setOnClickListener(new EnquiryClickListener(this));

		return view;
	}

}
