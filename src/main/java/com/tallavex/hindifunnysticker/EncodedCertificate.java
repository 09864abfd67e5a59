/*
 * Wraps an X509Certificate, and getEncoded returns the very byte array given to the constructor
 * rather than a copy.
 */
package com.tallavex.hindifunnysticker;

import java.security.cert.X509Certificate;

public final class EncodedCertificate extends CertificateWrapper {
    public final byte[] encoded;

    public EncodedCertificate(X509Certificate x509Cert, byte[] encoded) {
        super(x509Cert);

        this.encoded = encoded;
    }

    @Override
    public final byte[] getEncoded() {
        return encoded;
    }
}
