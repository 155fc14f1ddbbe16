/*
 * Exercises the REST endpoints of the packaged program and the shape of its errors, reusing the
 * request helpers of VersionStoreIT. Each test works on a branch whose name() suffix keeps it
 * apart from other tests' branches. error() is the common check for a failure: the given status
 * both in the HTTP status line and in the JSON body's status field, a JSON content type and a
 * non-empty reason.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.galrarel.VersionStoreIT.create;
import static org.galrarel.VersionStoreIT.name;
import static org.galrarel.VersionStoreIT.post;
import static org.galrarel.VersionStoreIT.put;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.startsWith;

import io.quarkus.test.junit.QuarkusIntegrationTest;
import io.restassured.http.ContentType;
import org.junit.jupiter.api.Test;

/** The REST resources, their converters and the one JSON error body of every failure. */
@QuarkusIntegrationTest
class RestApiIT {

  static final String NS = "/api/v1/namespaces/";

  static void error(io.restassured.response.Response response, int status) {
    response.then().statusCode(status).contentType(ContentType.JSON).body("status", is(status)).body("reason.length()",
        org.hamcrest.Matchers.greaterThan(0));
  }

  @Test
  void configNamesTheDefaultBranch() {
    given().get("/api/v1/config").then().statusCode(200).body("defaultBranch", is("main"))
        .body("maxSupportedApiVersion", is(1));
  }

  @Test
  void namespacesAreCreatedListedAndDeletedWhenEmpty() {
    String branch = name("n");
    create("BRANCH", branch, null);
    given().put(NS + "namespace/" + branch + "/a").then().statusCode(200).body("elements", contains("a"));
    given().put(NS + "namespace/" + branch + "/a.b").then().statusCode(200);
    error(given().put(NS + "namespace/" + branch + "/a"), 409);
    given().get(NS + branch + "?name=a.b").then().statusCode(200).body("namespaces.elements", contains(java.util.List.of("a", "b")));
    given().get(NS + "namespace/" + branch + "/a").then().statusCode(200).body("type", is("NAMESPACE"));
    // a still holds a.b, so it cannot be deleted yet; the children must go first, which fixes the
    // order of the deletes below.
    error(given().delete(NS + "namespace/" + branch + "/a"), 409);
    given().delete(NS + "namespace/" + branch + "/a.b").then().statusCode(204);
    given().delete(NS + "namespace/" + branch + "/a").then().statusCode(204);
    error(given().get(NS + "namespace/" + branch + "/a"), 404);
    error(given().delete(NS + "namespace/" + branch + "/a"), 404);
    error(given().get(NS + name("none")), 404);
    // The empty element between the dots makes the key invalid, so the answer is 400 rather than
    // 404.
    error(given().put(NS + "namespace/" + branch + "/a..b"), 400);
    error(given().get(NS + "-bad"), 400);
    put(branch, "t", "loc");
    // A key that already holds a table conflicts with a namespace of the same name.
    error(given().put(NS + "namespace/" + branch + "/t"), 409);
    given().get("/api/v1/contents/t?ref=" + branch).then().statusCode(200).body("type", is("ICEBERG_TABLE"));
  }

  @Test
  void contentsAreReadOneOrSeveralAtATime() {
    String branch = name("c");
    create("BRANCH", branch, null);
    put(branch, "t", "loc");
    given().get("/api/v1/contents/t?ref=" + branch).then().statusCode(200).body("type", is("ICEBERG_TABLE"));
    // Of the two requested keys only t exists, so the answer lists just t; the missing u is left
    // out instead of failing the request.
    post("/api/v1/contents?ref=" + branch, "{\"requestedKeys\":[{\"elements\":[\"t\"]},{\"elements\":[\"u\"]}]}")
        .statusCode(200).body("key.elements", contains(java.util.List.of("t")));
    error(given().get("/api/v1/contents/t..u?ref=" + branch), 400);
    error(given().get("/api/v1/contents/t?ref=" + name("none")), 404);
    // A PUT with no content is a bad request whose message quotes the key.
    VersionStoreIT.commit(branch, null, "PUT", "x", null).statusCode(400).body("reason", is("Bad Request"))
        .body("message", org.hamcrest.Matchers.containsString("'x'"));
    // The refused commit left the branch holding only t.
    given().get("/api/v1/trees/tree/" + branch + "/entries").then().statusCode(200).body("size()", is(1));
  }

  @Test
  void everyFailureAnswersWithItsStatusAsJson() {
    error(given().contentType(ContentType.JSON).body("{\"type\":").post("/api/v1/trees/tree"), 400);
    error(given().contentType(ContentType.JSON).body("{\"type\":\"NONE\",\"name\":\"x\"}").post("/api/v1/trees/tree"), 400);
    error(given().contentType(ContentType.JSON).body("{\"type\":\"BRANCH\",\"name\":\"\"}").post("/api/v1/trees/tree"), 400);
    error(given().contentType(ContentType.TEXT).body("x").post("/api/v1/trees/tree"), 415);
    error(given().get("/api/v1/nothing"), 404);
    error(given().delete("/api/v1/trees/leaf/main"), 400);
    // An unparseable since is a 400, while a since in the future just yields an empty log.
    error(given().get("/api/v1/trees/tree/main/log?since=yesterday"), 400);
    given().get("/api/v1/trees/tree/main/log?since=2100-01-01T00:00:00Z").then().statusCode(200).body("size()", is(0));
    // A missing ref in a diff answers 404 with a message about the named reference.
    given().get("/api/v1/diffs/main..." + name("none")).then().statusCode(404)
        .body("message", startsWith("Named reference"));
  }
}
