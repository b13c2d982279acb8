/*
 * Signs a string with SHA256WithRSA using a Base64 PKCS#8 private key. buildSignedParams puts the
 * Base64 signature and a date into request headers, while sign returns the signature string. Both
 * load the key through loadPrivateKey and sign the data bytes in the given charset, or in the
 * platform default when the charset is empty. Any failure is wrapped in a SignatureException whose
 * message includes the data and the charset.
 */
package utils;

import com.lidroid.xutils.http.RequestParams;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * RSA 签名
 * <br>
 * 签名算法：SHA256WithRSA
 */
public class RsaSigner {

	/**
	 * 构建签名参数
	 * @param data  需要签名的数据
	 * @param privateKeyPkcs8Base64  PKCS#8格式的私钥
	 */
	@SuppressWarnings("deprecation")
	public static RequestParams buildSignedParams(String data, String privateKeyPkcs8Base64, String charset, String date) throws SignatureException {
		try {
			RequestParams params = new RequestParams();
			PrivateKey privateKey = loadPrivateKey("RSA", privateKeyPkcs8Base64);
			Signature signature = Signature.getInstance("SHA256WithRSA");
			signature.initSign(privateKey);
			if(PhoneValidator.isEmpty(charset)) {
				signature.update(data.getBytes());
			} else {
				signature.update(data.getBytes(charset));
			}

			byte[] signed = signature.sign();
			// The header value is the fixed prefix, a colon, then the Base64 signature.
			params.addHeader("X-TLY-Authentication", "YOUR_APP_KEY:" + new String(Base64.encodeBase64(signed)));
			params.addHeader("X-TLY-DATE", date);
			return params;
		} catch (Exception e) {
			throw new SignatureException("RSA content = " + data + "; charset = " + charset, e);
		}
	}
	
	/**
	 * 生成签名
	 * @param data 需要签名的数据
	 * @param privateKeyPkcs8Base64  PKCS#8格式的私钥
	 * @return Base64 编码的签名
	 */
	public static String sign(String data, String privateKeyPkcs8Base64, String charset) {
		try {
			PrivateKey privateKey = loadPrivateKey("RSA", privateKeyPkcs8Base64);
			Signature signature = Signature.getInstance("SHA256WithRSA");
			signature.initSign(privateKey);
			if(PhoneValidator.isEmpty(charset)) {
				signature.update(data.getBytes());
			} else {
				signature.update(data.getBytes(charset));
			}

			byte[] signed = signature.sign();
			return new String(Base64.encodeBase64(signed));
		} catch (Exception e) {
			// sneakyThrow rethrows the checked SignatureException even though this method does not
			// declare it; the outer throw is never reached and only lets the method end without a
			// return.
			throw sneakyThrow(new SignatureException("RSA content = " + data + "; charset = " + charset, e));
		}
	}
	
	public static PrivateKey loadPrivateKey(String type, String privateKeyPKCS8Base64)
			throws NoSuchAlgorithmException, InvalidKeySpecException {

		// Returns null instead of throwing when the key is null or the type is empty.
		if (privateKeyPKCS8Base64 == null || PhoneValidator.isEmpty(type)) {
			return null;
		}

		KeyFactory kf = KeyFactory.getInstance(type);
		// Decodes the Base64 text to raw PKCS#8 bytes before building the key spec.
		byte[] encode = Base64.decodeBase64(privateKeyPKCS8Base64.getBytes());
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encode);

		return kf.generatePrivate(keySpec);
	}

	/** 抛出受检异常而无需在方法签名中声明 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generic types are erased at run time, so this cast does nothing and the original checked
		// exception propagates unchanged.
		throw (T) thrown;
	}
	
}
