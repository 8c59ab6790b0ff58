/*
 * Wraps an ActivationInfo payload with a subject and validUntil value in a
 * BaseAuthenticationToken. validate() accepts the token only when a payload is present and it
 * carries a name.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.ActivationInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class ActivationAuthentication extends BaseAuthenticationToken<ActivationInfo> {

    /**
     * Passes a new empty list, so a token built this way has no granted authorities.
     */
    public ActivationAuthentication(ActivationInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public ActivationAuthentication(Collection<? extends GrantedAuthority> authorities,
                                    ActivationInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        ActivationInfo payload = getPayload();

        // A missing payload fails before getName() could be called on null.
        if(payload == null) {
            return false;
        }

        return payload.getName() != null;
    }

    @Override
    public String toString() {
        return "ActivationAuthentication: " + super.toString();
    }
}
