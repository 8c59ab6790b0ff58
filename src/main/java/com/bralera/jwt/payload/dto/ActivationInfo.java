/*
 * Payload of an activation token, holding a single name.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of an activation token.
 */
public class ActivationInfo implements AuthorizationPayload {
    /**
     * ActivationAuthentication rejects a null name but accepts an empty one, as ValidateTest
     * checks.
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
        return "ActivationInfo{"
                + "name='"
                + name
                + '\''
                + '}';
    }
}
