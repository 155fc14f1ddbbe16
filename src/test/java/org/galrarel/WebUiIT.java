/*
 * Checks that / serves the web page naming its script bundle, that the bundle is served, and that
 * client-side paths get the same page while /api/v1 paths still reach the REST API.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusIntegrationTest;
import org.junit.jupiter.api.Test;

/** The web UI's page, and the route filter that serves it for the page's own paths. */
@QuarkusIntegrationTest
class WebUiIT {

  static final String PAGE = "/static/js/main.a039883a.js";

  @Test
  void rootServesThePage() {
    given().get("/").then().statusCode(200).body(containsString(PAGE));
    given().get(PAGE).then().statusCode(200).body(containsString("/api/v1"));
  }

  @Test
  void clientSidePathsAreReroutedToThePageButApiPathsAreNot() {
    given().get("/tree/main").then().statusCode(200).body(containsString(PAGE));
    given().get("/api/v1/trees/tree/main").then().statusCode(200).body("name", is("main"));
    // /treetop shares the "/tree" prefix but is not one of the page's paths, so it is not
    // rerouted.
    given().get("/treetop").then().statusCode(404);
  }
}
