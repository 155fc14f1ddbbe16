/*
 * Stand-in for a Sentry server, for trying the server's error reports here (a real one can't be had
 * on this machine). JDK only: java stubs/SentryServer.java [port]
 * It accepts what a Sentry client sends to /api/<project>/store/ or /api/<project>/envelope/ and
 * prints each event it receives; point the DSN at it: http://key@localhost:<port>/<project>
 */
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class SentryServer {

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/api/", ex -> {
      InputStream in = ex.getRequestBody();
      if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
        in = new GZIPInputStream(in);
      }
      String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      // An envelope is a header line, then item headers each followed by its payload; print the events.
      String[] lines = body.split("\n");
      for (int i = 0; i < lines.length; i++) {
        boolean envelopeEvent = i > 0 && lines[i - 1].contains("\"type\":\"event\"");
        if (envelopeEvent || ex.getRequestURI().getPath().endsWith("/store/")) {
          System.out.println("event at " + ex.getRequestURI().getPath() + ": " + lines[i]);
        }
      }
      byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, reply.length);
      ex.getResponseBody().write(reply);
      ex.close();
    });
    server.start();
    System.out.println("Sentry stand-in at http://localhost:" + port);
  }
}
