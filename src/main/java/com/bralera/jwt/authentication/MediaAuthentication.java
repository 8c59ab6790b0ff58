/*
 * Wraps a MediaInfo payload in a BaseAuthenticationToken. validate() needs a non-null payload
 * whose unique id and key are both non-empty; no numeric id is checked.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.MediaInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class MediaAuthentication extends BaseAuthenticationToken<MediaInfo> {

    public MediaAuthentication(MediaInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public MediaAuthentication(Collection<? extends GrantedAuthority> authorities,
                               MediaInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        MediaInfo payload = getPayload();

        if(payload == null) {
            return false;
        }

        // Both fields use isNotEmpty, so null and zero-length values fail alike; for example, a
        // set unique id with a zero-length key gives false.
        return StringUtils.isNotEmpty(payload.getUniqueId()) &&
                StringUtils.isNotEmpty(payload.getKey());
    }

    @Override
    public String toString() {
        return "MediaAuthentication: " + super.toString();
    }
}
