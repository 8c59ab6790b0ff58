/*
 * Wraps a ServiceInfo payload in a BaseAuthenticationToken. validate() passes only when the
 * payload exists and its uuid, name and url are all non-empty strings.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.ServiceInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class ServiceAuthentication extends BaseAuthenticationToken<ServiceInfo> {

    public ServiceAuthentication(ServiceInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public ServiceAuthentication(Collection<? extends GrantedAuthority> authorities,
                                 ServiceInfo payload, String subject, Long validUntil) {
        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        ServiceInfo payload = getPayload();

        // Each isNotEmpty fails on null or zero-length, and the first failure ends the check, so
        // later getters are not called.
        return payload != null && StringUtils.isNotEmpty(payload.getUuid()) &&
                StringUtils.isNotEmpty(payload.getName()) && StringUtils.isNotEmpty(payload.getUrl());
    }

    @Override
    public String toString() {
        return "ServiceAuthentication: " + super.toString();
    }
}
