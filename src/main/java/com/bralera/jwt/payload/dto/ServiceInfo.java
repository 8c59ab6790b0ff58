/*
 * Carries a service's uuid, name and url into a service token.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of a service token.
 */
public class ServiceInfo implements AuthorizationPayload {
    private String uuid;
    private String name;
    /**
     * ServiceAuthentication rejects an empty url, as ValidateTest checks with service("").
     */
    private String url;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists all three fields, since the round-trip test compares payloads by this string.
     */
    @Override
    public String toString() {
        return "ServiceInfo{"
                + "uuid='"
                + uuid
                + '\''
                + ", name='"
                + name
                + '\''
                + ", url='"
                + url
                + '\''
                + '}';
    }
}
