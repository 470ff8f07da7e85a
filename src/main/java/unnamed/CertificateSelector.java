/*
 * Contract for choosing an X509 certificate, given one certificate as input.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateSelector {
  X509Certificate selectCertificate(X509Certificate x509Certificate);
}
