/*
 * Holds three strings, equipment, quantity and consumption, which the constructor sets once and
 * the getters return. Nothing converts or checks them, so numbers stay as the text they were
 * given.
 */
package com.dranetra.wapda.billchecker.helpers;

public class CalculateBillResultModel {

    private String equipment, quantity, consumption;

    public CalculateBillResultModel(String equipment, String quantity, String consumption) {
        this.equipment = equipment;
        this.quantity = quantity;
        this.consumption = consumption;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getConsumption() {
        return consumption;
    }
}
