// Stand-in for Play services' ICertData marker (compile-only).
package common;

public interface CertificateHandle {
}
