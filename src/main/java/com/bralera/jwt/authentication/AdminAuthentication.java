/*
 * Wraps an AdminInfo payload in a BaseAuthenticationToken and decides whether it is complete.
 * validate() takes one of two paths: a global admin needs only an id and a display name, while any
 * other admin must also carry provider info with its own id and name.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.AdminInfo;
import com.bralera.jwt.payload.dto.ProviderInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class AdminAuthentication extends BaseAuthenticationToken<AdminInfo> {

    public AdminAuthentication(AdminInfo payload, String subject, Long validUntil) {
        // Passes a new empty list, so no authorities are granted unless the other constructor is
        // used.
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public AdminAuthentication(Collection<? extends GrantedAuthority> authorities,
                               AdminInfo payload, String subject, Long validUntil) {
        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        AdminInfo payload = getPayload();

        if(payload == null) {
            return false;
        }

        if(payload.getGlobal()) {
            return payload.getId() != null && payload.getDisplayName() != null;
        }

        // Only reached for non-global admins; for example, id 5 with a display name but a null
        // providerInfo gives false.
        ProviderInfo providerInfo = payload.getProviderInfo();

        return payload.getId() != null && payload.getDisplayName() != null &&
                providerInfo != null && providerInfo.getId() != null && providerInfo.getName() != null;
    }

    @Override
    public String toString() {
        return "AdminAuthentication: " + super.toString();
    }
}
