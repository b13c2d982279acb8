package Bean;

import java.io.Serializable;

/**
 * One schema row that maps a field key to its display name. It is read directly by
 * MetadataEntity.getMetadataName.
 */
public class SearchShowBean$MetadataEntity$MetadataSchema implements Serializable{
	
	final SearchShowBean$MetadataEntity metadataEntity;
	
	String field;
	String name;

	/**
	 * The owning entity is fixed at construction. field and name stay null until they are set
	 * within the package.
	 */
	public SearchShowBean$MetadataEntity$MetadataSchema(SearchShowBean$MetadataEntity metadataEntity) {
		this.metadataEntity = metadataEntity;
	}

	
}
