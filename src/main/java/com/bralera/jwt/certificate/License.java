/*
 * Holds three certificate strings that are read from and written to the JSON keys cert1, cert2 and
 * cert3.
 */
package com.bralera.jwt.certificate;

import com.fasterxml.jackson.annotation.JsonProperty;

public class License {
    @JsonProperty(value="cert1")
    public String tvipCertificate;
    @JsonProperty(value = "cert2")
    public String tmsCertificate;
    @JsonProperty(value="cert3")
    public String deviceCertificate;
}
