/*
 * Holds the full detail of one enquiry. It has header fields such as title, region, end time,
 * status and several int type codes, free-text requirements and comment, and a tender file path.
 * It also has lists of certificate and reply-record strings and a list of line items. Each
 * ItemsEntity line describes one item by name, manufacture, specification, texture, thickness,
 * unit and negDiff text, plus a demanded count and weight. Everything is plain get/set storage; no
 * field is validated, derived or kept consistent with another.
 */
package Bean;

import java.util.List;

public class EnquiryDetailsBean {
    /**
     * Certificates and reply records are lists of plain strings; the getters return the stored
     * lists, so edits made through them change this bean.
     */
    private List<String> certificates;
    private String comment;
    private int createCompanyId;
    private long dateEnded;
    /**
     * deliveryType, itemType, paymentType, scope, status and type are bare int codes; a
     * default-constructed bean has all of them at 0.
     */
    private int deliveryType;
    private int id;
    private int itemType;
    /**
     * Line items; null until setItems is called, so callers iterating getItems() must allow for
     * that.
     */
    private List<ItemsEntity> items;
    private String otherRequirements;
    private int paymentType;
    private String region;
    private List<String> replyRecords;
    private int scope;
    private int status;
    /**
     * Held as a string, with no path checks or resolution here.
     */
    private String tenderFilePath;
    private String title;
    private int type;
    public List<String> getCertificates() {
        return certificates;
    }

    public String getComment() {
        return comment;
    }

    public int getCreateCompanyId() {
        return createCompanyId;
    }

    public long getDateEnded() {
        return dateEnded;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public String getOtherRequirements() {
        return otherRequirements;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getRegion() {
        return region;
    }

    public List<String> getReplyRecords() {
        return replyRecords;
    }

    public int getScope() {
        return scope;
    }

    public int getStatus() {
        return status;
    }

    public String getTenderFilePath() {
        return tenderFilePath;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateCompanyId(int createCompanyId) {
        this.createCompanyId = createCompanyId;
    }

    public void setDateEnded(long dateEnded) {
        this.dateEnded = dateEnded;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setOtherRequirements(String otherRequirements) {
        this.otherRequirements = otherRequirements;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReplyRecords(List<String> replyRecords) {
        this.replyRecords = replyRecords;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTenderFilePath(String tenderFilePath) {
        this.tenderFilePath = tenderFilePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested row type, so it needs no enclosing EnquiryDetailsBean instance.
     */
    public static class ItemsEntity {
        private String comment;
        /**
         * Count is a whole int while weight is a double, so a weight such as 2.5 is kept but is
         * subject to binary floating-point rounding; for example, 0.1 is not stored exactly.
         */
        private int demandCount;
        private double demandWeight;
        private int id;
        /**
         * manufacture and comment are free text with no length or null checks.
         */
        private String manufacture;
        private String name;
        /**
         * negDiff, specification and thickness are kept as strings, so their values are neither
         * parsed nor compared numerically here.
         */
        private String negDiff;
        private String specification;
        private String texture;
        private String thickness;
        /**
         * Unit is a separate string; nothing here ties it to demandCount or demandWeight.
         */
        private String unit;

        public String getComment() {
            return comment;
        }

        public int getDemandCount() {
            return demandCount;
        }

        public double getDemandWeight() {
            return demandWeight;
        }

        public int getId() {
            return id;
        }

        public String getManufacture() {
            return manufacture;
        }

        public String getName() {
            return name;
        }

        public String getNegDiff() {
            return negDiff;
        }

        public String getSpecification() {
            return specification;
        }

        public String getTexture() {
            return texture;
        }

        public String getThickness() {
            return thickness;
        }

        public String getUnit() {
            return unit;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDemandCount(int demandCount) {
            this.demandCount = demandCount;
        }

        public void setDemandWeight(double demandWeight) {
            this.demandWeight = demandWeight;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManufacture(String manufacture) {
            this.manufacture = manufacture;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNegDiff(String negDiff) {
            this.negDiff = negDiff;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setTexture(String texture) {
            this.texture = texture;
        }

        public void setThickness(String thickness) {
            this.thickness = thickness;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
