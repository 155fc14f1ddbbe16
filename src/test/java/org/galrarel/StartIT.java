/*
 * Checks that the packaged program reports readiness as UP with a database connections check,
 * serves its config, exposes metrics that include http_server_requests, and publishes an OpenAPI
 * document listing /api/v1/trees.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;

import io.quarkus.test.junit.QuarkusIntegrationTest;
import org.junit.jupiter.api.Test;

/** The packaged program starts through its own start sequence and serves health, metrics and OpenAPI. */
@QuarkusIntegrationTest
class StartIT {

  @Test
  void startsWithHealthMetricsAndOpenApi() {
    given().get("/health/ready").then().statusCode(200)
        .body("status", org.hamcrest.Matchers.is("UP"))
        .body("checks.name", hasItem("Database connections health check"));
    given().get("/api/v1/config").then().statusCode(200);
    given().get("/q/metrics").then().statusCode(200).body(containsString("http_server_requests"));
    given().get("/openapi").then().statusCode(200).body(containsString("/api/v1/trees"));
  }
}
