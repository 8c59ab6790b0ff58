/*
 * Holds no data, and its toString prints only the class name and empty braces.
 */
package com.bralera.jwt.payload.dto;

/**
 * Client type data nested in DeviceInfo under "clttI".
 */
public class ClientTypeInfo {

    @Override
    public String toString() {
        return "ClientTypeInfo{}";
    }
}
