/*
 * Checks, under the "auth" config profile, that the API answers only requests carrying a token
 * from a separately launched OIDC provider. Auth registers Provider, whose start runs before the
 * program: it launches stubs/OidcProvider.java on port 8181, polls /jwks until it answers 200 and
 * returns the auth-server-url override that points the program at it; stop destroys that process.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;

import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusIntegrationTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** With the profile "auth", the API needs a token of the OIDC provider (the stand-in of stubs/). */
@QuarkusIntegrationTest
@TestProfile(AuthIT.Auth.class)
class AuthIT {

  static final String PROVIDER = "http://localhost:8181";

  public static class Auth implements QuarkusTestProfile {
    @Override
    public String getConfigProfile() {
      return "auth";
    }

    @Override
    public List<TestResourceEntry> testResources() {
      return List.of(new TestResourceEntry(Provider.class));
    }
  }

  /** Runs the OIDC provider stand-in while the program runs. */
  public static class Provider implements QuarkusTestResourceLifecycleManager {
    Process process;

    @Override
    public Map<String, String> start() {
      try {
        process = new ProcessBuilder("java", "stubs/OidcProvider.java", "8181").inheritIO().start();
        // Up to 300 attempts, 100 ms apart after each refused connection, so about 30 s while the
        // port is not yet open.
        for (int i = 0; i < 300; i++) {
          try {
            if (((HttpURLConnection) new URL(PROVIDER + "/jwks").openConnection()).getResponseCode() == 200) {
              return Map.of("quarkus.oidc.auth-server-url", PROVIDER);
            }
          } catch (IOException notYet) {
            Thread.sleep(100);
          }
        }
      } catch (IOException | InterruptedException e) {
        throw new IllegalStateException(e);
      }
      throw new IllegalStateException("The OIDC provider stand-in did not start");
    }

    @Override
    public void stop() {
      process.destroy();
    }
  }

  @Test
  void apiNeedsATokenOfTheProvider() {
    given().get("/api/v1/trees").then().statusCode(401);
    String token = given().formParam("username", "alice").post(PROVIDER + "/token").then().statusCode(200)
        .extract().path("access_token");
    given().auth().oauth2(token).get("/api/v1/trees").then().statusCode(200);
    // A token with one appended character fails validation and is refused just like no token.
    given().auth().oauth2(token + "x").get("/api/v1/trees").then().statusCode(401);
  }
}
