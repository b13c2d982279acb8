/*
 * Describes one payment option: an id, whether it is enabled and a reason text for when it is not,
 * whether it allows recharging, and an actual amount, all stored as plain values.
 */
package Bean;

import java.math.BigDecimal;

public class PaymentTypesBean {

    private BigDecimal actualAmount;
    private boolean canRecharge;
    /**
     * Stored independently of enabled; nothing here clears it when the option is enabled.
     */
    private String disabledReason;
    private boolean enabled;
    private int id;

    public BigDecimal getActualAmount() {
        return actualAmount;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public int getId() {
        return id;
    }

    public boolean isCanRecharge() {
        return canRecharge;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActualAmount(BigDecimal actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setCanRecharge(boolean canRecharge) {
        this.canRecharge = canRecharge;
    }

    public void setDisabledReason(String disabledReason) {
        this.disabledReason = disabledReason;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }
}
