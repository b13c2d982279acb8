/*
 * Shows orders as list rows, one per order, and names the other party according to the direction
 * given at construction. getView recycles rows through an OrderViewHolder kept as the view tag. It
 * then fills in the counterparty, serial number and amount, maps the numeric status and payment
 * codes to labels, and formats the creation time as a date string. The adapter reads the caller's
 * list directly and uses each position as the item id.
 */
package app.list.order;

import Bean.OrderListActivityBean;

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

public class OrderAdapter extends BaseAdapter{

    private List<OrderListActivityBean.OrdersEntity> orders;
    private Context context;
    private LayoutInflater inflater;
    private String direction;
    private final long createdTime;

    public OrderAdapter(Context context, String direction, List<OrderListActivityBean.OrdersEntity> orders) {
        this.context = context;
        this.orders = orders;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        createdTime = System.currentTimeMillis();
        this.direction = direction;
    }
    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A row is inflated and its child views looked up only when there is no recycled row to
        // reuse.
        if(null == convertView){
            convertView = inflater.inflate(R.layout.item_order_list, null);
            holder  = new OrderViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_name);
            holder.serialView = (TextView) convertView.findViewById(R.id.serialNo);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.paymentView = (TextView) convertView.findViewById(R.id.paymentStatus);
            holder.dateView = (TextView) convertView.findViewById(R.id.date);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount);
            convertView.setTag(holder);
        }else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // "in" lists purchases (show supplier), "out" lists sales (show purchaser)
        if("in".equals(direction)){
            holder.titleView.setText(orders.get(position).getSupplierName());
        }else if("out".equals(direction)){
            holder.titleView.setText(orders.get(position).getPurchaserName());
        }
        // A serial number of 123 shows as 订单号:123.
        holder.serialView.setText("订单号:"+orders.get(position).getSerialNo());
        holder.amountView.setText(orders.get(position).getAmount().toString());
        // Unlisted status codes show no status.
        switch (orders.get(position).getStatus()){
            case 100351:
                holder.statusView.setText("待发货");
                break;
            case 100353:
                holder.statusView.setText("交易关闭");
                break;
            case 100357:
                holder.statusView.setText("待付款");
                break;
            case 100359:
                holder.statusView.setText("待收货");
                break;
            case 100360:
                holder.statusView.setText("已收货");
                break;
            case 100362:
                holder.statusView.setText("订单完成");
                break;
            case 100363:
                holder.statusView.setText("已退款");
                break;
            case 100366:
                holder.statusView.setText("待确认");
                break;
            default:
                // Writing empty text matters on recycled rows, which would otherwise keep the
                // previous order's status.
                holder.statusView.setText("");
                break;
        }
        // Same for unlisted payment codes.
        switch (orders.get(position).getPaymentStatus()){
            case 100400:
                holder.paymentView.setText("已付款");
                break;
            case 100401:
                holder.paymentView.setText("未付款");
                break;
            case 100402:
                holder.paymentView.setText("正在处理");
                break;
            default:
                // Cleared for the same reason, so a recycled row cannot show another order's
                // payment state.
                holder.paymentView.setText("");
                break;
        }

        // A new formatter is built for each row and uses the device's default time zone.
        // getDateCreated is read as milliseconds since the epoch, so a value of 0 shows as
        // 1970-01-01 00:00:00 in a UTC zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stringDate = sdf.format(new Date(orders.get(position).getDateCreated()));
        holder.dateView.setText("下单时间:"+stringDate);
        return convertView;
    }
}
