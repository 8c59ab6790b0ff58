package com.bralera.jwt.certificate;

/**
 * Same layout as ClientCertificate, but the uid is bound to the tms.
 */
public class TmsCertificate {
    /**
     * Certificate bound to the tms
     */
    public String tmsUid;
    /**
     * The status of tmsUid
     */
    public Status tmsStatus;
    /**
     * The url of the authentication server
     */
    public String url;
    /**
     * validation message
     */
    public String message;
}
