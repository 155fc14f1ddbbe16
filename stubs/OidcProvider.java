/*
 * Stand-in for an OpenID Connect provider, for trying and testing the server's authentication here
 * (a real provider can't be had on this machine). JDK only: java stubs/OidcProvider.java [port]
 * It makes an RSA key at start and serves the discovery document, the JWKS with that key, and a
 * token endpoint that issues a signed token for the user given as form field "username".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

public class OidcProvider {

  static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
    String issuer = "http://localhost:" + port;
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(2048);
    KeyPair keys = generator.generateKeyPair();
    RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/.well-known/openid-configuration", ex -> send(ex, 200, "{\"issuer\":\"" + issuer
        + "\",\"jwks_uri\":\"" + issuer + "/jwks\",\"token_endpoint\":\"" + issuer + "/token\","
        + "\"id_token_signing_alg_values_supported\":[\"RS256\"]}"));
    server.createContext("/jwks", ex -> send(ex, 200, "{\"keys\":[{\"kty\":\"RSA\",\"kid\":\"k1\",\"use\":\"sig\","
        + "\"alg\":\"RS256\",\"n\":\"" + B64.encodeToString(unsigned(pub.getModulus().toByteArray())) + "\",\"e\":\""
        + B64.encodeToString(unsigned(pub.getPublicExponent().toByteArray())) + "\"}]}"));
    server.createContext("/token", ex -> {
      String user = null;
      for (String field : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
        if (field.startsWith("username=")) {
          user = URLDecoder.decode(field.substring(9), StandardCharsets.UTF_8);
        }
      }
      if (user == null || user.isEmpty() || !user.matches("[\\w.@-]+")) {
        send(ex, 400, "{\"error\":\"invalid_request\",\"error_description\":\"username is missing or invalid\"}");
        return;
      }
      long now = System.currentTimeMillis() / 1000;
      String payload = "{\"iss\":\"" + issuer + "\",\"sub\":\"" + user + "\",\"preferred_username\":\"" + user
          + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}";
      String unsignedToken = b64("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"k1\"}") + "." + b64(payload);
      try {
        Signature rs256 = Signature.getInstance("SHA256withRSA");
        rs256.initSign(keys.getPrivate());
        rs256.update(unsignedToken.getBytes(StandardCharsets.US_ASCII));
        String token = unsignedToken + "." + B64.encodeToString(rs256.sign());
        send(ex, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
      } catch (Exception e) {
        send(ex, 500, "{\"error\":\"server_error\"}");
      }
    });
    server.start();
    System.out.println("OIDC provider stand-in at " + issuer);
  }

  static String b64(String json) {
    return B64.encodeToString(json.getBytes(StandardCharsets.UTF_8));
  }

  /** A big integer's bytes without the sign byte, as JWKS wants them. */
  static byte[] unsigned(byte[] bytes) {
    return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
  }

  static void send(HttpExchange ex, int status, String json) throws IOException {
    byte[] body = json.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json");
    ex.sendResponseHeaders(status, body.length);
    ex.getResponseBody().write(body);
    ex.close();
  }
}
