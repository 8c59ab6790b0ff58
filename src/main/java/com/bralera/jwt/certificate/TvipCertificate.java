/*
 * Declares a certificate type with no fields or methods.
 */
package com.bralera.jwt.certificate;

public class TvipCertificate {

}
