/*
 * Wraps a WebSocketClientInfo payload in a BaseAuthenticationToken. Neither constructor supplies a
 * default authority list, so callers always pass one in. validate() needs a non-empty unique id
 * and a non-null device id.
 */
package com.bralera.jwt.authentication;

import com.bralera.jwt.payload.dto.WebSocketClientInfo;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.GrantedAuthority;

public class WebSocketClientAuthentication extends BaseAuthenticationToken<WebSocketClientInfo> {

    public WebSocketClientAuthentication(Collection<? extends GrantedAuthority> authorities,
                                         WebSocketClientInfo payload, String subject) {
        // Passes null as validUntil, so a token from this constructor carries no validity value.
        super(authorities, payload, subject, null);
    }

    public WebSocketClientAuthentication(Collection<? extends GrantedAuthority> authorities,
                                         WebSocketClientInfo payload, String subject, Long validUntil) {
        super(authorities, payload, subject, validUntil);
    }

    @Override
    public boolean validate() {
        WebSocketClientInfo payload = getPayload();

        if(payload == null) {
            return false;
        }

        return StringUtils.isNotEmpty(payload.getUniqueId()) && payload.getDeviceId() != null;
    }

    @Override
    public String toString() {
        // Prints only the payload; String.valueOf yields "null" when it is absent, and the base
        // class text is not included.
        return String.valueOf(getPayload());
    }
}
