/*
 * Holds one list of orders plus a total count. The outer class pairs the OrdersEntity list with
 * totalNumberOfOrders. Each order row carries its amount, the creator, purchaser and supplier ids
 * and names, a creation time and a serial number. It also holds int codes for status, payment
 * status and type, all stored as given.
 */
package Bean;

import java.math.BigDecimal;
import java.util.List;

public class OrderListActivityBean {
    private List<OrdersEntity> orders;
    /**
     * Set separately from orders, so it may not match orders.size(); no code here reconciles the
     * two.
     */
    private int totalNumberOfOrders;

    /**
     * Returns the held list itself; callers that modify it modify this bean.
     */
    public List<OrdersEntity> getOrders() {
        return orders;
    }

    public int getTotalNumberOfOrders() {
        return totalNumberOfOrders;
    }

    public void setOrders(List<OrdersEntity> orders) {
        this.orders = orders;
    }

    public void setTotalNumberOfOrders(int totalNumberOfOrders) {
        this.totalNumberOfOrders = totalNumberOfOrders;
    }

    /**
     * Static nested row type, usable without an outer instance.
     */
    public static class OrdersEntity {

        /**
         * BigDecimal keeps the amount exact; compare amounts with compareTo rather than equals,
         * since equals also checks scale, so 10.0 and 10.00 are not equal.
         */
        private BigDecimal amount;
        private int creatorId;
        /**
         * Stored as a long; no time zone or unit conversion happens here.
         */
        private long dateCreated;
        private int id;
        /**
         * paymentStatus and status are separate int codes; nothing here keeps them consistent with
         * each other.
         */
        private int paymentStatus;
        private int purchaserId;
        private String purchaserName;
        /**
         * The serial number is kept as text, so leading zeros or letters survive.
         */
        private String serialNo;
        private int status;
        private int supplierId;
        private String supplierName;
        private int type;

        public BigDecimal getAmount() {
            return amount;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public long getDateCreated() {
            return dateCreated;
        }

        public int getId() {
            return id;
        }

        public int getPaymentStatus() {
            return paymentStatus;
        }

        public int getPurchaserId() {
            return purchaserId;
        }

        public String getPurchaserName() {
            return purchaserName;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public int getStatus() {
            return status;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getType() {
            return type;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setDateCreated(long dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPaymentStatus(int paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setPurchaserId(int purchaserId) {
            this.purchaserId = purchaserId;
        }

        public void setPurchaserName(String purchaserName) {
            this.purchaserName = purchaserName;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
