package Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filter options for a search. Each list holds the candidate values of one field, and _schema_
 * supplies the display names of the attr fields.
 */
public class SearchShowBean$MetadataEntity implements Serializable{

	private List<String> companies;

	private List<String> specifications;

	private List<String> attr1;
	private List<String> attr2;
	
	private List<SearchShowBean$MetadataEntity$MetadataSchema> _schema_;
	
	private List<String> warehouseName;
	private List<String> warehouseRegion;

	/**
	 * Returns null when there is no schema or no entry matches. field must not be null, because
	 * equals is called on it.
	 */
	private String getMetadataName(String field) {
		if (_schema_ != null) {
			for (SearchShowBean$MetadataEntity$MetadataSchema s : _schema_) {
				// The first matching entry wins if the schema repeats a field.
				if (field.equals(s.field)) {
					return s.name;
				}
			}
		}
		return null;
	}

	public List<String> getAttr1() {
		return attr1;
	}

	public String getAttr1Name() {
		return getMetadataName("attr1");
	}

	public List<String> getAttr2() {
		return attr2;
	}

	public String getAttr2Name() {
		return getMetadataName("attr2");
	}

	public List<String> getCompanies() {
		return companies;
	}

	public List<String> getSpecifications() {
		return specifications;
	}

	public List<String> getWarehouseName() {
		return warehouseName;
	}

	public List<String> getWarehouseRegion() {
		return warehouseRegion;
	}

	public void setAttr1(List<String> attr1) {
		this.attr1 = attr1;
	}

	public void setAttr2(List<String> attr2) {
		this.attr2 = attr2;
	}

	public void setCompanies(List<String> companies) {
		this.companies = companies;
	}

	public void setSpecifications(List<String> specifications) {
		this.specifications = specifications;
	}

	public void setWarehouseName(List<String> warehouseName) {
		this.warehouseName = warehouseName;
	}

	public void setWarehouseRegion(List<String> warehouseRegion) {
		this.warehouseRegion = warehouseRegion;
	}

	@Override
	public String toString() {
		// Only companies and specifications are printed.
		return "MetadataEntity{" + "companies=" + companies + ", specifications=" + specifications
				+ '}';
	}
	
}
