/*
 * Shows project listings as list rows. Each row has a title, a place name from CitiesManager, an
 * update age in days, a subscription icon, a phase label from a phase code, an estimated cost and
 * a recommendation badge. The constructor also reads a cities JSON file through FileStore and
 * parses it with Gson into both an array and a list. Ages are measured from createTime, taken when
 * the adapter is built, so all rows share one reference moment for the adapter's whole life.
 */
package app.adapter;

import Bean.CitiesBean;
import Bean.EngineeringBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrinex.R;
import com.lorrinex.storage.FileStore;

import java.util.ArrayList;
import java.util.List;

import utils.CitiesManager;

public class EngineeringAdapter extends BaseAdapter {
	private Context context;
	private List<EngineeringBean.EngineeringsEntity> engineerings;
	private LayoutInflater inflater;
	private CitiesManager addressFormatter;
	/**
	 * The reference moment for every row's age; it is not refreshed while the adapter lives.
	 */
	private final long createTime;

	private CitiesBean[] cities;
	private ArrayList<CitiesBean> cityList;
	Gson gson = new Gson();

	public EngineeringAdapter(Context context, List<EngineeringBean.EngineeringsEntity> engineerings) {

		this.context = context;
		this.engineerings = engineerings;
		addressFormatter = CitiesManager.getInstance(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		createTime = System.currentTimeMillis();

		FileStore fileStore = new FileStore(context);
		// The file must hold a JSON array of CitiesBean objects for loadCities to parse.
		String citiesJson = fileStore.readFile("/cities.txt");
		loadCities(citiesJson);
	}

	// 加载城市信息
	private void loadCities(String citiesJson) {
		cities = gson.fromJson(citiesJson, CitiesBean[].class);
		// Sized to the array and filled in array order, so the list and the array hold the same
		// cities.
		cityList = new ArrayList<CitiesBean>(cities.length);
		if (cities.length > 0) {
			for (int i = 0; i < cities.length; i++) {
				cityList.add(cities[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return engineerings.size();
	}

	@Override
	public Object getItem(int i) {
		return engineerings.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		EngineeringBean.EngineeringsEntity engineering = engineerings.get(i);
		EngineeringViewHolder holder;
		if (view == null) {
			holder = new EngineeringViewHolder(this);
			view = inflater.inflate(R.layout.item_engineering_message, null);
			holder.recommendLevelView = (TextView) view.findViewById(R.id.recommendLevel);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.companyNameView = (TextView) view.findViewById(R.id.company_name);
			holder.addressView = (TextView) view.findViewById(R.id.address);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.phaseView = (TextView) view.findViewById(R.id.phase);
			holder.estimatedCostView = (TextView) view.findViewById(R.id.estimatedCost);
			holder.subscribedIcon = (ImageView) view.findViewById(R.id.isSubscribed);
			view.setTag(holder);
		} else {
			holder = (EngineeringViewHolder) view.getTag();
		}
		holder.titleView.setText(engineering.getTitle());
		// The place name comes from CitiesManager, not from the cities parsed in the constructor.
		holder.addressView.setText(addressFormatter.getCityName(engineering.getProvince(), engineering.getCity()));
		// Elapsed milliseconds, rounded up to whole days. For example, 36 hours is 129,600,000 ms,
		// which gives 1 day with a remainder and so shows 2. Exactly 48 hours shows 2, and an age
		// of 0 shows 0.
		long time = createTime - engineering.getDateLastPublished();
		if ((time % (1000 * 60 * 60 * 24)) == 0) {
			holder.timeView.setText((time / (1000 * 60 * 60 * 24)) + "天前更新");
		} else {
			holder.timeView.setText((time / (1000 * 60 * 60 * 24) + 1) + "天前更新");
		}
		if (engineering.isSubscribed()) {
			holder.subscribedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.subscribedIcon.setVisibility(View.INVISIBLE);
		}

		// Codes 102700 to 102707 each map to a phase label.
		switch (engineering.getPhase()) {
		case 102702:
			holder.phaseView.setText("主体施工");
			break;
		case 102703:
			holder.phaseView.setText("设备安装");
			break;
		case 102704:
			holder.phaseView.setText("装饰装修");
			break;
		case 102700:
			holder.phaseView.setText("工程筹备");
			break;
		case 102705:
			holder.phaseView.setText("园林景观");
			break;
		case 102706:
			holder.phaseView.setText("竣工测试");
			break;
		case 102701:
			holder.phaseView.setText("勘察设计");
			break;
		case 102707:
			holder.phaseView.setText("其他");
			break;
		}
		holder.estimatedCostView.setText(engineering.getEstimatedCost());
		// Level 0 hides the badge. Levels 1 and 2 set both the text and the background, so a
		// recycled row takes the new level's look.
		if (engineering.getRecommendLevel() == 0) {
			holder.recommendLevelView.setVisibility(View.INVISIBLE);
		} else if (1 == engineering.getRecommendLevel()) {
			holder.recommendLevelView.setText("推荐");
			holder.recommendLevelView.setVisibility(View.VISIBLE);
			holder.recommendLevelView.setBackgroundResource(R.drawable.recommendevelp);
		} else if (2 == engineering.getRecommendLevel()) {
			holder.recommendLevelView.setText("特别推荐");
			holder.recommendLevelView.setVisibility(View.VISIBLE);
			holder.recommendLevelView.setBackgroundResource(R.drawable.recommendevelt);
		}
		return view;
	}
}
