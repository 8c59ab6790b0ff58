/*
 * Wraps a ClientInfo payload in a BaseAuthenticationToken, with authorities, subject and
 * validUntil passed straight to the base constructor.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.ClientInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class ClientAuthentication extends BaseAuthenticationToken<ClientInfo> {

    public ClientAuthentication(ClientInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public ClientAuthentication(Collection<? extends GrantedAuthority> authorities,
                                ClientInfo payload, String subject, Long validUntil) {
        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        // Only the presence of the payload is checked; no ClientInfo field is read, so any
        // non-null ClientInfo validates.
        return getPayload() != null;
    }

    @Override
    public String toString() {
        return "ClientAuthentication: " + super.toString();
    }
}
