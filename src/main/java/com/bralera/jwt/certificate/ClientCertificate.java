package com.bralera.jwt.certificate;

/**
 * Validation result for the client uid bound to the app id. Its fields are public and mutable.
 */
public class ClientCertificate {
    /**
     * Certificate bound to the app id
     */
    public String clientUid;
    /**
     * The status of clientUid
     * {@link com.bralera.jwt.certificate.Status}
     */
    public Status clientStatus;
    /**
     * The url of the authentication server
     */
    public String url;
    /**
     * validation message
     */
    public String message;
}
