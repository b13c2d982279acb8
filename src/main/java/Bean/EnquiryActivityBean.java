/*
 * Holds one list of bid-call rows plus a total count. The outer class carries the list of
 * BidCallsEntity and totalNumberOfBidCalls. Each row stores the creating company's id and name, an
 * end time, a region, scope, status and title, without any logic.
 */
package Bean;

import java.util.List;

public class EnquiryActivityBean {
    private List<BidCallsEntity> bidCalls;
    /**
     * Assigned independently of bidCalls, so it may differ from the list's size.
     */
    private int totalNumberOfBidCalls;

    /**
     * Returns the held list reference, not a copy; null until setBidCalls runs.
     */
    public List<BidCallsEntity> getBidCalls() {
        return bidCalls;
    }

    public int getTotalNumberOfBidCalls() {
        return totalNumberOfBidCalls;
    }

    public void setBidCalls(List<BidCallsEntity> bidCalls) {
        this.bidCalls = bidCalls;
    }

    public void setTotalNumberOfBidCalls(int totalNumberOfBidCalls) {
        this.totalNumberOfBidCalls = totalNumberOfBidCalls;
    }

    public static class BidCallsEntity {
        private int createCompanyId;
        private String createCompanyName;
        /**
         * Kept as a long; no conversion is applied here.
         */
        private long dateEnded;
        private int id;
        private String region;
        /**
         * Scope and status are plain int codes with no range checks here.
         */
        private int scope;
        private int status;
        private String title;
        public int getCreateCompanyId() {
            return createCompanyId;
        }

        public String getCreateCompanyName() {
            return createCompanyName;
        }

        public long getDateEnded() {
            return dateEnded;
        }

        public int getId() {
            return id;
        }

        public String getRegion() {
            return region;
        }

        public int getScope() {
            return scope;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setCreateCompanyId(int createCompanyId) {
            this.createCompanyId = createCompanyId;
        }

        public void setCreateCompanyName(String createCompanyName) {
            this.createCompanyName = createCompanyName;
        }

        public void setDateEnded(long dateEnded) {
            this.dateEnded = dateEnded;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
