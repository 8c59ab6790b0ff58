/*
 * Carries a media item's unique id and key into a media token.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of a media token.
 */
public class MediaInfo implements AuthorizationPayload {
    private String uniqueId;
    /**
     * MediaAuthentication rejects an empty key, not only a null one; ValidateTest builds one with
     * media("").
     */
    private String key;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Quotes both strings, so a null prints as null while an empty value prints as '', keeping the
     * two apart when tests compare payloads.
     */
    @Override
    public String toString() {
        return "MediaInfo{"
                + "uniqueId='"
                + uniqueId
                + '\''
                + ", key='"
                + key
                + '\''
                + '}';
    }
}
