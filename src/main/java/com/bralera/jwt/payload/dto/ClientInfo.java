/*
 * ClientAuthentication accepts any instance of this and rejects only a null payload.
 */
package com.bralera.jwt.payload.dto;

import com.bralera.jwt.payload.AuthorizationPayload;

/**
 * Payload of a client token. It carries no fields and packs as {}.
 */
public class ClientInfo implements AuthorizationPayload {

    @Override
    public String toString() {
        return "ClientInfo{}";
    }
}
