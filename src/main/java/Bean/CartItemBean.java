/*
 * Holds one cart line: a quantity plus product and supplier fields, optionally backed by a search
 * result item. Fields can be filled by the full constructor or the setters, or copied from an item
 * through setItem, which calls updateFromItem so the descriptive fields follow that item. The
 * attached item drives the derived state: getAmount prices the line from it and isDisabled reports
 * whether it can be bought, so both depend on setItem having been given a non-null item.
 */
package Bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CartItemBean implements Serializable{

    /**
     * 购物车最大容量
     */
    public static final int MAX_CART_ITEM_COUNT=99;

    private Integer id;
    private Date insertTime;
    private BigDecimal quantity;
    private String imageUrl;
    private Integer productId;
    private Integer supplierId;
    private String supplierName;
    private String title;
    private String specification;
    private String type;

    /**
     * Attached item; neither constructor sets it, so a fresh bean reports isDisabled true and
     * getAmount null until setItem receives an item.
     */
    private SearchShowBean.ItemsEntity item;

    /**
     * Sets every field except insertTime and item; the int id is boxed into the Integer field.
     */
    public CartItemBean(int id,BigDecimal quantity,String imageUrl,Integer productId,
                        Integer supplierId,String supplierName,String title,
                        String specification,String type){
        this.id=id;
        this.quantity=quantity;
        this.imageUrl=imageUrl;
        this.productId=productId;
        this.supplierId=supplierId;
        this.supplierName=supplierName;
        this.title=title;
        this.specification=specification;
        this.type=type;
    }
    public CartItemBean(){

    }

    /**
     * Copies seven descriptive fields from the item, overwriting any values set earlier through
     * the constructor or setters; id, quantity and insertTime are left untouched.
     */
    private void updateFromItem(SearchShowBean.ItemsEntity item){
        imageUrl=item.getImageUrl();
        productId=item.getProductId();
        supplierId=item.getSupplierId();
        supplierName=item.getSupplierName();
        title=item.getTitle();
        specification=item.getSpecification();
        type=item.getType();
    }

    /**
     * Multiplies the item's discounted price by the line quantity and then by the item's stock
     * ratio, using BigDecimal so no rounding happens here; for example a price of 12.50, quantity
     * 4 and ratio 1 give 50.00. Returns null, not zero, when no item is attached.
     */
    public BigDecimal getAmount() {
        return item == null ? null : item.getDiscountedPrice().multiply(this.quantity)
                .multiply(item.getStockRatio());
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public SearchShowBean.ItemsEntity getItem() {
        return item;
    }

    public Integer getProductId() {
        return productId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public String getSpecification() {
        return specification;
    }

    public Integer getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * An item that was never attached counts as disabled, as does one that reports it is not open
     * for sale.
     */
    public boolean isDisabled() {
        return item == null || !item.isOpenForSale();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    /**
     * Passing null clears the item but keeps the fields copied from the previous one.
     */
    public void setItem(SearchShowBean.ItemsEntity item) {
        this.item = item;
        if (item != null)
            this.updateFromItem(item);
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setSupplierId(Integer supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CartItemBean{" +
                "id=" + id +
                ", insertTime=" + insertTime +
                ", quantity=" + quantity +
                ", imageUrl='" + imageUrl + '\'' +
                ", productId=" + productId +
                ", supplierId=" + supplierId +
                ", supplierName='" + supplierName + '\'' +
                ", title='" + title + '\'' +
                ", specification='" + specification + '\'' +
                ", type='" + type + '\'' +
                ", item=" + item +
                '}';
    }
}
