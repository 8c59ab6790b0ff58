package com.bralera.jwt.certificate;

/**
 * The CAS certificate
 */
public class CasCertificate {
    /**
     * The client uid
     */
    public String uid;
    /**
     * Status of cas certificate
     * {@link com.bralera.jwt.certificate.Status}
     */
    public Status status;
    /**
     * The url of the authentication server
     */
    public String url;
    /**
     * Validation message
     */
    public String message;
}
