/*
 * Carries an admin's id, display name, global flag and provider. Whether the provider must be set
 * depends on the flag.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of an admin token. A global admin needs no provider.
 */
public class AdminInfo implements AuthorizationPayload {
    private Integer id;
    /**
     * Must not be null, even for a global admin, or AdminAuthentication's validate fails.
     */
    private String displayName;
    /**
     * Reads false when its key is absent.
     */
    private Boolean global = false;
    /**
     * For a non-global admin this must be set with both id and name, so provider(5, null) fails
     * validation.
     */
    private ProviderInfo providerInfo;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * A Boolean, so a setter call with null can clear the false default.
     */
    public Boolean getGlobal() {
        return global;
    }

    public void setGlobal(Boolean global) {
        this.global = global;
    }

    public ProviderInfo getProviderInfo() {
        return providerInfo;
    }

    public void setProviderInfo(ProviderInfo providerInfo) {
        this.providerInfo = providerInfo;
    }

    /**
     * Lists every field, since round-trip tests compare payloads by this string.
     */
    @Override
    public String toString() {
        return "AdminInfo{"
                + "id="
                + id
                + ", displayName='"
                + displayName
                + '\''
                + ", global="
                + global
                + ", providerInfo="
                + providerInfo
                + '}';
    }
}
