/*
 * Holds one shared hostname verifier that accepts every host.
 */
package utils;

import javax.net.ssl.HostnameVerifier;

class Verifiers {
	public static final HostnameVerifier allowAllVerifier = new AllowAllHostnameVerifier();
}
