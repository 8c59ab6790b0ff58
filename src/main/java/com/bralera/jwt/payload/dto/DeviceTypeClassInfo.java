/*
 * Holds no data, and its toString prints only the class name and empty braces.
 */
package com.bralera.jwt.payload.dto;

/**
 * Device type class data nested in DeviceTypeInfo under "devtclI".
 */
public class DeviceTypeClassInfo {

    @Override
    public String toString() {
        return "DeviceTypeClassInfo{}";
    }
}
