/*
 * Drives the store's rules over HTTP: creating and moving references, commits guarded by an
 * expected hash, reads at a past hash, diffs, merge, transplant and the ref log. The static
 * helpers build JSON bodies by string concatenation and are shared with RestApiIT; create, put and
 * head return the hash the server answers with, and later steps compare or reuse those hashes.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.test.junit.QuarkusIntegrationTest;
import io.restassured.http.ContentType;
import io.restassured.response.ValidatableResponse;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The store's rules, through the REST API of the packaged program on PostgreSQL. */
@QuarkusIntegrationTest
class VersionStoreIT {

  static final String TREES = "/api/v1/trees";

  static String name(String prefix) {
    return prefix + System.nanoTime();
  }

  static ValidatableResponse post(String path, String json) {
    return given().contentType(ContentType.JSON).body(json).post(path).then();
  }

  /**
   * Omits hash when null; returns the hash the server reports for the new reference.
   */
  static String create(String type, String name, String hash) {
    String target = hash == null ? "" : ",\"hash\":\"" + hash + "\"";
    return post(TREES + "/tree", "{\"type\":\"" + type + "\",\"name\":\"" + name + "\"" + target + "}")
        .statusCode(200).extract().path("hash");
  }

  static String head(String ref) {
    return given().get(TREES + "/tree/" + ref).then().statusCode(200).extract().path("hash");
  }

  /** Commits one operation ({@code PUT} puts a table whose location is {@code value}). */
  static ValidatableResponse commit(String branch, String expected, String op, String key, String value) {
    // Without value no content field is sent, as DELETE needs; the key is always one element and
    // the message is op plus key, which the log checks match.
    String content = value == null ? "" : ",\"content\":{\"type\":\"ICEBERG_TABLE\",\"metadataLocation\":\"" + value + "\"}";
    return post(TREES + "/branch/" + branch + "/commit" + (expected == null ? "" : "?expectedHash=" + expected),
        "{\"commitMeta\":{\"author\":\"t\",\"message\":\"" + op + " " + key + "\"},\"operations\":[{\"type\":\"" + op
            + "\",\"key\":{\"elements\":[\"" + key + "\"]}" + content + "}]}");
  }

  static String put(String branch, String key, String value) {
    return commit(branch, null, "PUT", key, value).statusCode(200).extract().path("hash");
  }

  /**
   * The server moves ref to hash only while ref still points at expected.
   */
  static void assign(String type, String ref, String expected, String hash, int status) {
    given().contentType(ContentType.JSON).body("{\"type\":\"BRANCH\",\"name\":\"x\",\"hash\":\"" + hash + "\"}")
        .put(TREES + "/" + type + "/" + ref + "?expectedHash=" + expected).then().statusCode(status);
  }

  @Test
  void refsAreCreatedReassignedAndDeletedBehindTheirFences() {
    String branch = name("b");
    // A branch made without a hash points at a commit with no ancestor; that hash is reused below.
    String noAncestor = create("BRANCH", branch, null);
    // Tags and branches share one set of names, so this tag conflicts.
    post(TREES + "/tree", "{\"type\":\"TAG\",\"name\":\"" + branch + "\"}").statusCode(409);
    String h1 = put(branch, "k", "1");
    String tag = name("t");
    assertEquals(h1, create("TAG", tag, h1));
    post(TREES + "/tree", "{\"type\":\"TAG\",\"name\":\"" + name("t") + "\",\"hash\":\"" + noAncestor.replace('0', 'a')
        + "\"}").statusCode(404);
    // The tag is at h1, so noAncestor as expected hash is stale and conflicts.
    assign("tag", tag, noAncestor, noAncestor, 409);
    assign("tag", tag, h1, noAncestor, 204);
    assertEquals(noAncestor, head(tag));
    // Deleting checks the expected hash too: noAncestor is stale once h1 was committed.
    given().delete(TREES + "/branch/" + branch + "?expectedHash=" + noAncestor).then().statusCode(409);
    given().delete(TREES + "/branch/" + branch + "?expectedHash=" + h1).then().statusCode(204);
    given().get(TREES + "/tree/" + branch).then().statusCode(404);
    given().delete(TREES + "/tag/" + branch).then().statusCode(404);
  }

  @Test
  void commitsAreReadBackAndAStaleExpectedHashConflicts() {
    String branch = name("b");
    String empty = create("BRANCH", branch, null);
    String h1 = put(branch, "a", "1");
    String h2 = put(branch, "b", "2");
    // h2 is current, so this commit applies; the next one, still expecting h2, is stale and
    // conflicts even on another key.
    String h3 = commit(branch, h2, "DELETE", "a", null).statusCode(200).extract().path("hash");
    commit(branch, h2, "PUT", "c", "3").statusCode(409);
    assertEquals(h3, head(branch));
    // Newest first; each entry's parent is the next entry's hash, ending at the branch's starting
    // hash.
    given().get(TREES + "/tree/" + branch + "/log?fetchAdditionalInfo=true").then().statusCode(200)
        .body("commitMeta.hash", contains(h3, h2, h1))
        .body("parentCommitHash", contains(h2, h1, empty))
        .body("operations[0].type", contains("DELETE"));
    given().get(TREES + "/tree/" + branch + "/entries").then().body("name.elements", contains(List.of("b")));
    given().get(TREES + "/tree/" + branch + "/entries?hashOnRef=" + h2).then().body("name.elements.size()", is(2));
    given().get(TREES + "/tree/" + branch + "/entries?hashOnRef=" + empty.replace('0', 'f')).then().statusCode(404);
    given().get("/api/v1/contents/a?ref=" + branch + "&hashOnRef=" + h1).then().statusCode(200)
        .body("metadataLocation", is("1"));
    given().get("/api/v1/contents/a?ref=" + branch).then().statusCode(404);
    String other = name("o");
    // other forks at h2, so the diff shows only a, deleted on branch, with its old location 1.
    create("BRANCH", other, h2);
    given().get("/api/v1/diffs/" + other + "..." + branch).then().statusCode(200)
        .body("key.elements", contains(List.of("a")))
        .body("from.metadataLocation", contains("1"));
    // The table key is the single element "a.b", while the namespace a.b has elements a and b; the
    // diff lists both as separate keys after a.
    put(branch, "a.b", "4");
    given().put("/api/v1/namespaces/namespace/" + branch + "/a.b").then().statusCode(200);
    given().get("/api/v1/diffs/" + other + "..." + branch).then().statusCode(200)
        .body("key.elements", contains(List.of("a"), List.of("a", "b"), List.of("a.b")));
  }

  @Test
  void mergeReplaysCommitsAndConflictsOnAKeyChangedOnBothSides() {
    String target = name("m");
    create("BRANCH", target, null);
    put(target, "x", "0");
    String source = name("s");
    create("BRANCH", source, head(target));
    put(source, "y", "1");
    String fromHead = put(source, "z", "2");
    put(target, "w", "3");
    post(TREES + "/branch/" + target + "/merge", "{\"fromRefName\":\"" + source + "\",\"fromHash\":\"" + fromHead + "\"}")
        .statusCode(200).body("metadata.message", is("PUT z"));
    // Filtering since w's commitTime leaves only w: the replayed y and z keep times earlier than
    // w's.
    String wTime = given().get(TREES + "/tree/" + target + "/log").then()
        .body("commitMeta.message", contains("PUT z", "PUT y", "PUT w", "PUT x")).extract().path("commitMeta[2].commitTime");
    given().get(TREES + "/tree/" + target + "/log?since=" + wTime).then().body("commitMeta.message", contains("PUT w"));
    String other = name("s");
    create("BRANCH", other, head(target));
    put(target, "v", "5");
    // v changed on both target and other since they split, so the merge conflicts and target's
    // HEAD stays put.
    String conflicting = put(other, "v", "6");
    String before = head(target);
    post(TREES + "/branch/" + target + "/merge", "{\"fromHash\":\"" + conflicting + "\"}").statusCode(409);
    assertEquals(before, head(target));
    post(TREES + "/branch/" + target + "/merge?expectedHash=" + conflicting, "{\"fromHash\":\"" + conflicting + "\"}")
        .statusCode(409);
  }

  @Test
  void transplantReplaysTheGivenCommitsInOrder() {
    String source = name("s");
    create("BRANCH", source, null);
    String c1 = put(source, "p", "1");
    String c2 = put(source, "q", "2");
    String target = name("t");
    create("BRANCH", target, null);
    // Commits replay in the given order, q then p, so the newest-first log shows p above q.
    post(TREES + "/branch/" + target + "/transplant", "{\"hashesToTransplant\":[\"" + c2 + "\",\"" + c1 + "\"]}")
        .statusCode(200);
    given().get(TREES + "/tree/" + target + "/log").then().body("commitMeta.message", contains("PUT p", "PUT q"));
    put(target, "p", "3");
    // Target changed p after its copy of c1, so replaying c1 again conflicts.
    post(TREES + "/branch/" + target + "/transplant", "{\"hashesToTransplant\":[\"" + c1 + "\"]}").statusCode(409);
    post(TREES + "/branch/" + target + "/transplant", "{\"hashesToTransplant\":[\"" + c1.replace(c1.charAt(0), 'x') + "\"]}")
        .statusCode(404);
  }

  @Test
  void refLogListsEveryChangeNewestFirst() {
    String branch = name("r");
    String created = create("BRANCH", branch, null);
    String committed = put(branch, "k", "1");
    List<String> ids = given().get("/api/v1/reflogs?maxRecords=2").then().statusCode(200)
        .body("operation", contains("COMMIT", "CREATE_REFERENCE"))
        .body("commitHash", contains(committed, created))
        .body("refName", contains(branch, branch))
        .extract().path("refLogId");
    given().get("/api/v1/reflogs?maxRecords=1&startHash=" + ids.get(1)).then().body("refLogId", contains(ids.get(1)));
    // A commit hash is not a ref-log id, so the listing cannot start there.
    given().get("/api/v1/reflogs?startHash=" + created).then().statusCode(404);
  }
}
