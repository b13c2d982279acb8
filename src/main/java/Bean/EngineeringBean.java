/*
 * Holds one list response of engineering entries together with a total count. The outer class
 * pairs the list of EngineeringsEntity rows with totalNumberOfEngineerings. Each row is a flat
 * holder of int codes, a title, an estimated cost and a subscription flag.
 */
package Bean;

import java.util.List;

public class EngineeringBean {
    private List<EngineeringsEntity> engineerings;
    /**
     * Set on its own rather than computed from the list, so it can differ from
     * engineerings.size(); nothing here keeps the two equal.
     */
    private int totalNumberOfEngineerings;

    /**
     * Returns the stored list itself, so changes made through it alter this bean; null until set.
     */
    public List<EngineeringsEntity> getEngineerings() {
        return engineerings;
    }

    public int getTotalNumberOfEngineerings() {
        return totalNumberOfEngineerings;
    }

    public void setEngineerings(List<EngineeringsEntity> engineerings) {
        this.engineerings = engineerings;
    }

    public void setTotalNumberOfEngineerings(int totalNumberOfEngineerings) {
        this.totalNumberOfEngineerings = totalNumberOfEngineerings;
    }

    /**
     * Static nested type, so rows can be built without an outer instance.
     */
    public static class EngineeringsEntity {
        private int category;
        private int city;
        /**
         * Kept as a long, with no unit or conversion applied here.
         */
        private long dateLastPublished;
        /**
         * Kept as text, so no numeric parsing or arithmetic is done on it here.
         */
        private String estimatedCost;
        private int id;
        /**
         * Read through isSubscribed() and written through setIsSubscribed.
         */
        private boolean isSubscribed;
        private int phase;
        private int province;
        private int recommendLevel;
        private String title;
        public int getCategory() {
            return category;
        }

        public int getCity() {
            return city;
        }

        public long getDateLastPublished() {
            return dateLastPublished;
        }

        public String getEstimatedCost() {
            return estimatedCost;
        }

        public int getId() {
            return id;
        }

        public int getPhase() {
            return phase;
        }

        public int getProvince() {
            return province;
        }

        public int getRecommendLevel() {
            return recommendLevel;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public void setDateLastPublished(long dateLastPublished) {
            this.dateLastPublished = dateLastPublished;
        }

        public void setEstimatedCost(String estimatedCost) {
            this.estimatedCost = estimatedCost;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setRecommendLevel(int recommendLevel) {
            this.recommendLevel = recommendLevel;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
