// Stand-in for Play services' package signature wrapper (compile-only): equals no allowed certificate.
package app.services;

public final class SignatureCertificate {
	public SignatureCertificate(byte[] bytes) {
	}
}
