/*
 * Wraps a ProviderInfo payload in a BaseAuthenticationToken. validate() passes only when the
 * payload is present and both its id and its name are non-null.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.ProviderInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class ProviderAuthentication extends BaseAuthenticationToken<ProviderInfo> {

    public ProviderAuthentication(ProviderInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public ProviderAuthentication(Collection<? extends GrantedAuthority> authorities,
                                  ProviderInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        ProviderInfo payload = getPayload();

        // The && chain short-circuits, so no getter runs on a null payload; a zero-length name
        // still passes, since only null is tested.
        return payload != null && payload.getId() != null && payload.getName() != null;
    }

    @Override
    public String toString() {
        return "ProviderAuthentication: " + super.toString();
    }
}
