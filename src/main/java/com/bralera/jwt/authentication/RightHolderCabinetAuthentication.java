/*
 * Wraps a RightHolderUserInfo payload in a BaseAuthenticationToken. validate() requires the user's
 * id, a non-empty login and the id of the right holder it belongs to.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.RightHolderUserInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class RightHolderCabinetAuthentication extends BaseAuthenticationToken<RightHolderUserInfo> {

    public RightHolderCabinetAuthentication(RightHolderUserInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public RightHolderCabinetAuthentication(Collection<? extends GrantedAuthority> authorities,
                                            RightHolderUserInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        RightHolderUserInfo payload = getPayload();

        if(payload == null) {
            return false;
        }

        // The login is checked with isNotEmpty, so null or zero-length fails, while the two ids
        // are only checked for null; for example, id 3, login set and rightHolderId null gives
        // false.
        return payload.getId() != null &&
                StringUtils.isNotEmpty(payload.getLogin()) &&
                payload.getRightHolderId() != null;
    }

    @Override
    public String toString() {
        return "RightHolderCabinetAuthentication: " + super.toString();
    }
}
