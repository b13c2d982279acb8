/*
 * Loads a province list with nested cities from a JSON file once per process and resolves names by
 * province and city id. getInstance creates the single instance under a lock on first use. If the
 * JSON fails to parse, the list stays empty and every lookup returns an empty string.
 */
package utils;

import Bean.CitiesBean;

import android.content.Context;

import com.google.gson.Gson;
import com.lorrinex.storage.FileStore;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 市县列表管理
 */
public class CitiesManager {
	private static CitiesManager instance;
	private ArrayList<CitiesBean> cities;

	private CitiesManager(Context context) {
		String json = new FileStore(context).readFile("/cities.txt");
		this.cities = new ArrayList<CitiesBean>();
		try {
			Gson gson = new Gson();
			CitiesBean[] cities = gson.fromJson(json, CitiesBean[].class);
			if(cities != null && cities.length > 0) {
				Collections.addAll(this.cities, cities);
			}
		} catch (Exception e) {
		}
	}

	public static synchronized CitiesManager getInstance(Context context) {
		if(instance == null) {
			instance = new CitiesManager(context);
		}

		return instance;
	}

	public String getCityName(int provinceId, int cityId) {
		return getFullCityName(provinceId, cityId, null);
	}

	/**
	 * Finds the province by id, then a city inside it; e.g. province "A" with city "B" gives "A B"
	 * with a null delimiter. When the matching city has the same name as the province, or no city
	 * matches, only the province name is returned; an unknown province gives an empty string.
	 */
	public String getFullCityName(int provinceId, int cityId, String delimiter) {
		
		String fullCityName = "";
		for(int i=0; i<cities.size(); i++) {
			if(cities.get(i).getId() == provinceId) {
				fullCityName = cities.get(i).getName();
				
				for(int j=0; j<cities.get(i).getCities().size(); j++) {
					if(cities.get(i).getCities().get(j).getId() == cityId) {
						String cityName = cities.get(i).getCities().get(j).getName();
						
						if(!fullCityName.equals(cityName)) {
							return fullCityName + (delimiter == null ? " " : delimiter) + cityName;
						}
					}
				}
			}
		}
		
		return fullCityName;
	}
	
	/**
	 * Returns the internal list itself, so changes made by callers affect later lookups.
	 */
	public ArrayList<CitiesBean> getCities() {
		return cities;
	}
}
