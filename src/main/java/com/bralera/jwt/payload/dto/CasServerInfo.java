/*
 * Payload of a CAS server token. No type in the general reader's chain accepts it, so it is read
 * only through getAuthentication with explicit classes.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of a CAS server token.
 */
public class CasServerInfo implements AuthorizationPayload {
    /**
     * Null is rejected and an empty string accepted, as ValidateTest checks.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CasServerInfo{"
                + "name='"
                + name
                + '\''
                + '}';
    }
}
