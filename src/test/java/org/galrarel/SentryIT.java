package org.galrarel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.test.common.QuarkusTestResourceLifecycleManager;
import io.quarkus.test.junit.QuarkusIntegrationTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** With the profile "sentry", what the program logs reaches Sentry (the stand-in of stubs/) as events. */
@QuarkusIntegrationTest
@TestProfile(SentryIT.Sentry.class)
class SentryIT {

  static final File EVENTS = new File("target/sentry-events.log");

  public static class Sentry implements QuarkusTestProfile {
    @Override
    public String getConfigProfile() {
      return "sentry";
    }

    @Override
    public List<TestResourceEntry> testResources() {
      return List.of(new TestResourceEntry(Server.class));
    }
  }

  /** Runs the Sentry stand-in while the program runs, its output sent to {@link #EVENTS}. */
  public static class Server implements QuarkusTestResourceLifecycleManager {
    Process process;

    @Override
    public Map<String, String> start() {
      try {
        process = new ProcessBuilder("java", "stubs/SentryServer.java", "9001").redirectErrorStream(true)
            .redirectOutput(EVENTS).start();
        if (!printed("Sentry stand-in at")) {
          throw new IllegalStateException("The Sentry stand-in did not start");
        }
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      return Map.of("quarkus.log.sentry.dsn", "http://key@localhost:9001/1", "quarkus.log.sentry.level", "INFO",
          "quarkus.log.sentry.minimum-event-level", "INFO");
    }

    @Override
    public void stop() {
      process.destroy();
    }
  }

  /** Waits up to 30 s for a line of the stand-in's output that holds each of the texts. */
  static boolean printed(String... texts) {
    for (int i = 0; i < 300; i++) {
      try {
        // Read as bytes: the stand-in may be mid-way through writing a character.
        if (new String(Files.readAllBytes(EVENTS.toPath())).lines()
            .anyMatch(l -> List.of(texts).stream().allMatch(l::contains))) {
          return true;
        }
        Thread.sleep(100);
      } catch (IOException | InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    return false;
  }

  @Test
  void theStartLineArrivesAsAnEvent() {
    assertTrue(printed("event at /api/1/", "started in"));
  }
}
