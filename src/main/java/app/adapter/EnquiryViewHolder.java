/*
 * Caches one bid-call row's child views for EnquiryAdapter. The adapter sets these package-private
 * fields directly when it inflates a row.
 */
package app.adapter;

import android.widget.TextView;

public class EnquiryViewHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final EnquiryAdapter adapter;
    /**
     * 标题
     */
    TextView blocName;
    /**
     * 招标方
     */
    TextView tenderee;
    /**
     * 地址限制
     */
    TextView addressLimit;
    /**
     * 更新时间
     */
    TextView time;
    /**
     * 状态
     */
    TextView state;
    /**
     * 查看详情
     */
    TextView seeDetail;

    public EnquiryViewHolder(EnquiryAdapter adapter) {
        this.adapter = adapter;
    }

}
