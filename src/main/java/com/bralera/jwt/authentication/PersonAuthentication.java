/*
 * Wraps a PersonInfo payload in a BaseAuthenticationToken and checks it in validate(). It has no
 * toString() override, so it prints whatever the base class prints.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.PersonInfo;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class PersonAuthentication extends BaseAuthenticationToken<PersonInfo> {

    public PersonAuthentication(PersonInfo payload, String subject, Long validUntil) {
        this(new ArrayList<>(), payload, subject, validUntil);
    }

    public PersonAuthentication(Collection<? extends GrantedAuthority> authorities,
                                PersonInfo payload, String subject, Long validUntil) {

        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        PersonInfo payload = getPayload();

        if(payload == null) {
            return false;
        }

        // Needs an id plus at least one contact; for example, id 7 with a null email and a set
        // phone number gives true, while an empty email and empty phone number give false.
        return payload.getId() != null &&
                (StringUtils.isNotEmpty(payload.getEmail()) || StringUtils.isNotEmpty(payload.getPhoneNumber()));
    }
}
