/*
 * Plain data holder for one province: its id, its name and the list of its cities. Each city
 * carries only an id and a name, and every field is read through a getter.
 */
package Bean;

import java.util.List;

public class CitiesBean {

	private int id;
	private String name;
	private List<CitiesEntity> cities;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<CitiesEntity> getCities() {
		return cities;
	}

	public static class CitiesEntity {
		private int id;
		private String name;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
