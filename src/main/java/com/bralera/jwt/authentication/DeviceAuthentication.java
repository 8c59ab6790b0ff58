/*
 * Wraps a DeviceInfo payload in a BaseAuthenticationToken and checks it in validate(). A device id
 * and a non-empty unique id are always required; account info is optional, but when it is attached
 * its id and name must also be set.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.AccountInfo;
import com.bralera.jwt.payload.dto.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class DeviceAuthentication extends BaseAuthenticationToken<DeviceInfo> {

    public DeviceAuthentication(DeviceInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public DeviceAuthentication(Collection<? extends GrantedAuthority> authorities,
                                DeviceInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        DeviceInfo payload = getPayload();

        if(payload == null) {
            return false;
        }

        // With no account info the device is judged on its own fields alone.
        AccountInfo accountInfo = payload.getAccountInfo();

        if(accountInfo == null) {
            // isNotEmpty rejects both a null and a zero-length unique id.
            return payload.getId() != null && StringUtils.isNotEmpty(payload.getUniqueId());
        }

        // The account name is only checked for null, so a zero-length name still passes, unlike
        // the unique id.
        return payload.getId() != null && StringUtils.isNotEmpty(payload.getUniqueId()) &&
                accountInfo.getId() != null && accountInfo.getName() != null;
    }

    @Override
    public String toString() {
        return "DeviceAuthentication: " + super.toString();
    }
}
