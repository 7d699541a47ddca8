/*
 * Wraps one address lookup result as a structured AddressComponent plus a single formatted address
 * string; setters return the instance for chaining, and both fields are null until set.
 */
package com.selnoto.entry.response;

import java.io.Serializable;

public class GaoDeNdlResp implements Serializable {
    private AddressComponent addressComponent;
    /**
     * The underscore in formatted_address is kept in the field and accessor names, so any mapping
     * that binds by field name expects that exact key.
     */
    private String formatted_address;


    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    public GaoDeNdlResp setAddressComponent(AddressComponent addressComponent) {
        this.addressComponent = addressComponent;
        return this;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public GaoDeNdlResp setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
        return this;
    }
}
