/*
 * Holds one page of product search results: a metadata block of filter option lists, a total item
 * count and the list of result items. ItemsEntity carries the listing fields of each hit and
 * derives two values from them, the discounted price and the stock unit. MetadataEntity resolves
 * display names for its attr1 and attr2 option lists by searching its _schema_ entries. Every
 * class here implements Serializable, so a whole result can be handed on as one object. Setters
 * store what they are given without checks.
 */
package Bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SearchShowBean implements Serializable{

	private MetadataEntity metadata;
	/**
	 * Stored separately from items and never derived from the list's size.
	 */
	private int totalNumberOfItems;
	private List<ItemsEntity> items;

	public List<ItemsEntity> getItems() {
		return items;
	}

	public MetadataEntity getMetadata() {
		return metadata;
	}

	public int getTotalNumberOfItems() {
		return totalNumberOfItems;
	}

	public void setItems(List<ItemsEntity> items) {
		this.items = items;
	}

	public void setMetadata(MetadataEntity metadata) {
		this.metadata = metadata;
	}

	public void setTotalNumberOfItems(int totalNumberOfItems) {
		this.totalNumberOfItems = totalNumberOfItems;
	}

	@Override
	public String toString() {
		// Nests the toString output of the metadata and of every item in the list.
		return "SearchShowBean{" + "metadata=" + metadata + ", totalNumberOfItems=" + totalNumberOfItems + ", items="
				+ items + '}';
	}

	/**
	 * One search hit, with fields for pricing, stock, supplier, warehouse and category.
	 */
	public static class ItemsEntity implements Serializable{
	
		private String attr1;
		private String attr2;
		private String attr3;
		private String attr4;
		private String attr5;
		private String attributes;
	
		
		private List<String> categoryId;
		private int id;
		private String imageUrl;
		private BigDecimal price;
		private BigDecimal pricePrevious;
		/**
		 * An amount subtracted from price, not a rate, as getDiscountedPrice shows.
		 */
		private BigDecimal priceDiscount;
		
		private String priceUnit;
		private int productId;
		private BigDecimal sales;
		private String specification;
		private BigDecimal stock;
		/**
		 * Null here is read as a ratio of one by getStockRatio.
		 */
		private BigDecimal stockRatio;
		private int supplierId;
		private String supplierName;
		private String supplierRegion;
		private String title;
		private String type;
		private int warehouseId;
		private String warehouseName;
		private String warehouseRegion;
		private String categoryName;
		private boolean openForSale;
	
		public String getAttr1() {
			return attr1;
		}
	
		public String getAttr2() {
			return attr2;
		}
	
		public String getAttr3() {
			return attr3;
		}
	
		public String getAttr4() {
			return attr4;
		}
	
		public String getAttr5() {
			return attr5;
		}
	
		public String getAttributes() {
			return attributes;
		}
	
		public List<String> getCategoryId() {
			return categoryId;
		}
	
		public String getCategoryName() {
			return categoryName;
		}
	
		/**
		 * Subtracts priceDiscount from price and floors the result at zero. For example, price
		 * 10.00 with discount 3.50 gives 6.50, while a discount of 12 gives 0. With no discount
		 * the price itself is returned unchanged.
		 */
		public BigDecimal getDiscountedPrice() {
			BigDecimal salePrice = price;
			if (priceDiscount != null) {
				salePrice = salePrice.subtract(priceDiscount);
				// A discount exactly equal to the price also lands here, so zero and negative
				// results both come back as zero.
				if (salePrice.compareTo(BigDecimal.ZERO) <= 0) {
					salePrice = new BigDecimal(0.0);
				}
			}
			return salePrice;
		}
	
		public int getId() {
			return id;
		}
	
		public String getImageUrl() {
			return imageUrl;
		}
	
		public BigDecimal getPrice() {
			return price;
		}
	
		public BigDecimal getPriceDiscount() {
			return priceDiscount;
		}
	
		public BigDecimal getPricePrevious() {
			return pricePrevious;
		}
	
		public String getPriceUnit() {
			return priceUnit;
		}
	
		public int getProductId() {
			return productId;
		}
	
		public BigDecimal getSales() {
			return sales;
		}
	
		public String getSpecification() {
			return specification;
		}
	
		public BigDecimal getStock() {
			return stock;
		}
	
		public BigDecimal getStockRatio() {
			// A missing ratio counts as one, which makes getStockUnit fall back to priceUnit.
			return stockRatio == null ? BigDecimal.ONE : stockRatio;
		}
	
		public String getStockUnit() {
			// Uses compareTo, so 1.00 counts as equal to one. Example: ratio null or 1 gives
			// priceUnit, while ratio 12 gives the fixed label 件.
			return BigDecimal.ONE.compareTo(getStockRatio()) == 0 ? priceUnit : "件";
		}
	
		public int getSupplierId() {
			return supplierId;
		}
	
		public String getSupplierName() {
			return supplierName;
		}
	
		public String getSupplierRegion() {
			return supplierRegion;
		}
	
		public String getTitle() {
			return title;
		}
	
		public String getType() {
			return type;
		}
	
		public int getWarehouseId() {
			return warehouseId;
		}
	
		public String getWarehouseName() {
			return warehouseName;
		}
	
		public String getWarehouseRegion() {
			return warehouseRegion;
		}
	
		public boolean isOpenForSale() {
			return openForSale;
		}
	
		public void setAttr1(String attr1) {
			this.attr1 = attr1;
		}
	
		public void setAttr2(String attr2) {
			this.attr2 = attr2;
		}
	
		public void setAttr3(String attr3) {
			this.attr3 = attr3;
		}
	
		public void setAttr4(String attr4) {
			this.attr4 = attr4;
		}
	
		public void setAttr5(String attr5) {
			this.attr5 = attr5;
		}
	
		public void setAttributes(String attributes) {
			this.attributes = attributes;
		}
	
		public void setCategoryId(List<String> categoryId) {
			this.categoryId = categoryId;
		}
	
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
	
		public void setId(int id) {
			this.id = id;
		}
	
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	
		public void setOpenForSale(boolean openForSale) {
			this.openForSale = openForSale;
		}
	
		public void setPrice(BigDecimal price) {
			this.price = price;
		}
	
		public void setPriceDiscount(BigDecimal priceDiscount) {
			this.priceDiscount = priceDiscount;
		}
	
		public void setPricePrevious(BigDecimal pricePrevious) {
			this.pricePrevious = pricePrevious;
		}
	
		public void setPriceUnit(String priceUnit) {
			this.priceUnit = priceUnit;
		}
	
		public void setProductId(int productId) {
			this.productId = productId;
		}
	
		public void setSales(BigDecimal sales) {
			this.sales = sales;
		}
	
		public void setSpecification(String specification) {
			this.specification = specification;
		}
	
		public void setStock(BigDecimal stock) {
			this.stock = stock;
		}
	
		public void setStockRatio(BigDecimal stockRatio) {
			this.stockRatio = stockRatio;
		}
	
		public void setSupplierId(int supplierId) {
			this.supplierId = supplierId;
		}
	
		public void setSupplierName(String supplierName) {
			this.supplierName = supplierName;
		}
	
		public void setSupplierRegion(String supplierRegion) {
			this.supplierRegion = supplierRegion;
		}
	
		public void setTitle(String title) {
			this.title = title;
		}
	
		public void setType(String type) {
			this.type = type;
		}
	
		public void setWarehouseId(int warehouseId) {
			this.warehouseId = warehouseId;
		}
	
		public void setWarehouseName(String warehouseName) {
			this.warehouseName = warehouseName;
		}
	
		public void setWarehouseRegion(String warehouseRegion) {
			this.warehouseRegion = warehouseRegion;
		}
	
		@Override
		public String toString() {
			return "ItemsEntity{" + "attr1='" + attr1 + '\'' + ", attr2='" + attr2 + '\'' + ", attr3='" + attr3 + '\'' + ", attr4='" + attr4 + '\'' + ", attr5='" + attr5 + '\'' + ", attributes='" + attributes + '\'' + ", categoryId=" + categoryId + ", id=" + id + ", imageUrl='" + imageUrl + '\'' + ", price=" + price + ", priceDiscount=" + priceDiscount + ", pricePrevious=" + pricePrevious + ", priceUnit='" + priceUnit + '\'' + ", productId=" + productId + ", sales=" + sales + ", specification='" + specification + '\'' + ", stock=" + stock + ", stockRatio=" + stockRatio + ", supplierId=" + supplierId + ", supplierName='" + supplierName + '\'' + ", supplierRegion='" + supplierRegion + '\'' + ", title='" + title + '\'' + ", type='" + type + '\'' + ", warehouseId=" + warehouseId + ", warehouseRegion='" + warehouseRegion + '\'' + ", categoryName='" + categoryName + '\'' + '}';
		}}

	/**
	 * Filter options that go with the result set, plus _schema_, which maps field keys to display
	 * names.
	 */
	public static class MetadataEntity implements Serializable{

		private List<String> companies;

		private List<String> specifications;

		private List<String> attr1;
		private List<String> attr2;
	
		/**
		 * Has no getter or setter; only getMetadataName reads it.
		 */
		private List<MetadataSchema> _schema_;
	
		private List<String> warehouseName;
		private List<String> warehouseRegion;

		/**
		 * Scans _schema_ in order and returns the name of the first entry whose field equals the
		 * key. It returns null when _schema_ is null or nothing matches. Example: entries [{field
		 * "attr1", name N}] make getAttr1Name return N and getAttr2Name return null.
		 */
		private String getMetadataName(String field) {
			if (_schema_ != null) {
				for (MetadataSchema s : _schema_) {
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

		/**
		 * Display name for the values returned by getAttr1.
		 */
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
			// Prints only companies and specifications; the attribute, warehouse and schema lists
			// are left out.
			return "MetadataEntity{" + "companies=" + companies + ", specifications=" + specifications
					+ '}';
		}

		/**
		 * One field-key and display-name pair. getMetadataName reads field and name directly,
		 * since both are package-private.
		 */
		public static class MetadataSchema implements Serializable{
	
			/**
			 * Set once by the constructor and never reassigned.
			 */
			final MetadataEntity metadataEntity;
	
			String field;
			String name;

			public MetadataSchema(MetadataEntity metadataEntity) {
				this.metadataEntity = metadataEntity;
			}

	
		}
	}

}
