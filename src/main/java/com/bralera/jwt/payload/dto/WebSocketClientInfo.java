/*
 * Carries the ids a WebSocket client token needs, with account and provider ids optional.
 * ValidateTest shows which fields validation requires.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of a WebSocket client token, built from a device payload by
 * WebSocketAuthenticationFactory.
 */
public class WebSocketClientInfo implements AuthorizationPayload {
    /**
     * May be null; a payload with null account and provider ids still validates.
     */
    private Integer accountId;
    /**
     * Required: a null device id fails validation.
     */
    private Integer deviceId;
    /**
     * Must be non-empty: an empty string fails validation just as null would.
     */
    private String uniqueId;
    private Integer providerId;

    /**
     * Lets the object be built first and filled through the setters.
     */
    public WebSocketClientInfo() {}

    /**
     * Argument order is account, device, unique id, provider, so new WebSocketClientInfo(3, 7,
     * "uid-7", 5) gives deviceId 7 and providerId 5.
     */
    public WebSocketClientInfo(Integer accountId, Integer deviceId, String uniqueId, Integer providerId) {
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.uniqueId = uniqueId;
        this.providerId = providerId;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    /**
     * Quotes the unique id, so an empty id is visible when tests compare payloads by this string.
     */
    @Override
    public String toString() {
        return "WebSocketClientInfo{"
                + "accountId="
                + accountId
                + ", deviceId="
                + deviceId
                + ", uniqueId='"
                + uniqueId
                + '\''
                + ", providerId="
                + providerId
                + '}';
    }
}
