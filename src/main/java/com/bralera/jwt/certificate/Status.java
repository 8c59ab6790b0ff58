package com.bralera.jwt.certificate;

/**
 * Certificate state shared by the client, tms and CAS certificates.
 */
public enum Status {
    /**
     * Certificate disabled status
     */
    DISABLED,
    /**
     * Certificate enabled status
     */
    ENABLED,
    /**
     * For demo purposes
     */
    DEMO
}
