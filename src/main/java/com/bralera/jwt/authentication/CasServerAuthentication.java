/*
 * Wraps a CasServerInfo payload in a BaseAuthenticationToken. validate() passes only when the
 * payload exists and has a name, and toString() puts the class label before the base class text.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.CasServerInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class CasServerAuthentication extends BaseAuthenticationToken<CasServerInfo> {

    public CasServerAuthentication(CasServerInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public CasServerAuthentication(Collection<? extends GrantedAuthority> authorities,
                                   CasServerInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        CasServerInfo payload = getPayload();

        // The && short-circuits, so getName() is never called on a null payload.
        return payload != null && payload.getName() != null;
    }

    @Override
    public String toString() {
        return "CasServerAuthentication: " + super.toString();
    }
}
