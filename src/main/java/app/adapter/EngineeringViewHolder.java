/*
 * Caches one listing row's child views for EngineeringAdapter, so getView looks them up only once
 * per inflated row. The adapter fills these package-private fields directly.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class EngineeringViewHolder {
	/**
	 * The adapter that created this holder, fixed at construction.
	 */
	final EngineeringAdapter adapter;
	/** 工程名称 */
	TextView titleView;
	/** 地址 */
	TextView addressView;
	/** 更新时间 */
	TextView timeView;
	/** 施工阶段 */
	TextView phaseView;
	/** 估算 */
	TextView estimatedCostView;
	/** 公司名称 */
	TextView companyNameView;
	/** 是否订阅 */
	ImageView subscribedIcon;
	/** 推荐的级别 */
	TextView recommendLevelView;

	public EngineeringViewHolder(EngineeringAdapter adapter) {
		this.adapter = adapter;
	}

}
