// Stand-in for Play services' allowed-certificate list (compile-only): one blank certificate that no package matches.
package app.services;

public final class SignatureLists {
	public static CertificateData[] allowlist = {new CertificateData(new byte[25]) {
		@Override
		public byte[] getCertificateBytes() {
			return new byte[25];
		}
	}};
}
