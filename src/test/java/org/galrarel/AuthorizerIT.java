/*
 * Switches on galrarel.authorization.enabled through the On profile's override and checks that,
 * with no credentials, reading a tree and creating a namespace both answer 403.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusIntegrationTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** With the Authorizer's check on, a caller that is not authenticated is refused (403). */
@QuarkusIntegrationTest
@TestProfile(AuthorizerIT.On.class)
class AuthorizerIT {

  public static class On implements QuarkusTestProfile {
    @Override
    public Map<String, String> getConfigOverrides() {
      return Map.of("galrarel.authorization.enabled", "true");
    }
  }

  @Test
  void refusesUnauthenticatedCallers() {
    given().get("/api/v1/trees/tree/main").then().statusCode(403).body("reason", is("Forbidden"));
    given().put("/api/v1/namespaces/namespace/main/a").then().statusCode(403);
    // The config endpoint stays reachable even with the check on.
    given().get("/api/v1/config").then().statusCode(200);
  }
}
