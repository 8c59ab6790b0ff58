/*
 * Converts a device's authenticated token into a WebSocket client token. create reads the
 * DeviceInfo principal and has createWebSocketClientInfo pack the device id, the unique id, and
 * the account and provider ids from DeviceInfoProcessor into a WebSocketClientInfo. It then passes
 * that info, the same authorities and the unique id to createWebSocketClientAuthentication. No
 * state is kept between calls.
 */
package com.bralera.jwt.authentication.factory;

import com.bralera.jwt.authentication.DeviceAuthentication;
import com.bralera.jwt.authentication.WebSocketClientAuthentication;
import com.bralera.jwt.payload.dto.DeviceInfo;
import com.bralera.jwt.payload.dto.WebSocketClientInfo;
import com.bralera.jwt.payload.factory.DeviceInfoProcessor;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;

public class WebSocketAuthenticationFactory {

    public static WebSocketClientAuthentication create(DeviceAuthentication deviceAuthentication) {

        DeviceInfo deviceInfo = deviceAuthentication.getPrincipal();
        // A null principal fails here with a NullPointerException at deviceInfo.getId(), before
        // any token is built.
        WebSocketClientInfo webSocketClientInfo = createWebSocketClientInfo(deviceInfo);

        return createWebSocketClientAuthentication(
                deviceAuthentication.getAuthorities(),
                deviceInfo.getUniqueId(),
                webSocketClientInfo,
                deviceAuthentication.isAuthenticated()
        );
    }

    private static WebSocketClientAuthentication createWebSocketClientAuthentication(Collection<? extends GrantedAuthority> authorities,
                                                                                     String uniqueId,
                                                                                     WebSocketClientInfo webSocketClientInfo,
                                                                                     boolean authenticated) {

        // The constructor takes the info before the unique id, the reverse of this method's
        // parameters, so keep that order when editing.
        WebSocketClientAuthentication webSocketClientAuthentication = new WebSocketClientAuthentication(
                authorities,
                webSocketClientInfo,
                uniqueId,
                null
        );
        // Copies the source token's flag so the new token reports the same state, whatever the
        // constructor set.
        webSocketClientAuthentication.setAuthenticated(authenticated);

        return webSocketClientAuthentication;
    }


    private static WebSocketClientInfo createWebSocketClientInfo(DeviceInfo deviceInfo) {

        Integer deviceId = deviceInfo.getId();
        String uniqueId = deviceInfo.getUniqueId();
        Integer accountId = DeviceInfoProcessor.accountId(deviceInfo);
        Integer providerId = DeviceInfoProcessor.providerId(deviceInfo);

        return new WebSocketClientInfo(accountId, deviceId, uniqueId, providerId);
    }

}
