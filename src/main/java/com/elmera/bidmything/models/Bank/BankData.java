/*
 * Pairs a bank code with its name, set by the constructor; no accessors exist.
 */
package com.elmera.bidmything.models.Bank;

public class BankData {
    String code;
    String name;

    public BankData(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
