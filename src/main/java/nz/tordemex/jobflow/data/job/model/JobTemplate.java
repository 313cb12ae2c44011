/*
 * A Gson-mapped template record extending BaseEntity, with a name, card type and charge-out unit.
 * Each is a nullable string with a plain getter and setter and no default or validation.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

public final class JobTemplate extends BaseEntity {
    @SerializedName("cardType")
    private String cardType;

    /**
     * Free text from the payload; nothing here limits it to a set of units.
     */
    @SerializedName("chargeOutUnit")
    private String chargeOutUnit;

    @SerializedName("name")
    private String name;

    public final String getCardType() {
        return this.cardType;
    }

    public final String getChargeOutUnit() {
        return this.chargeOutUnit;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public final void setChargeOutUnit(String chargeOutUnit) {
        this.chargeOutUnit = chargeOutUnit;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
