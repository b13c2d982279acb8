package Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search result page: the listed items plus the filter metadata, with the server's total item
 * count kept apart from the size of the items list.
 */
public class SearchShowBean implements Serializable{

	private SearchShowBean$MetadataEntity metadata;
	private int totalNumberOfItems;
	private List<SearchShowBean$ItemsEntity> items;

	public List<SearchShowBean$ItemsEntity> getItems() {
		return items;
	}

	public SearchShowBean$MetadataEntity getMetadata() {
		return metadata;
	}

	public int getTotalNumberOfItems() {
		return totalNumberOfItems;
	}

	public void setItems(List<SearchShowBean$ItemsEntity> items) {
		this.items = items;
	}

	public void setMetadata(SearchShowBean$MetadataEntity metadata) {
		this.metadata = metadata;
	}

	public void setTotalNumberOfItems(int totalNumberOfItems) {
		this.totalNumberOfItems = totalNumberOfItems;
	}

	@Override
	public String toString() {
		return "SearchShowBean{" + "metadata=" + metadata + ", totalNumberOfItems=" + totalNumberOfItems + ", items="
				+ items + '}';
	}

}
