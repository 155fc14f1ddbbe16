package org.galrarel.server.filters;

import io.quarkus.vertx.web.RouteFilter;
import io.vertx.ext.web.RoutingContext;

/** Serves the web UI's page for the page's own client-side paths, so that links to them reload. */
public class SinglePageAppRoutingFilter {

  /** The client-side paths of the page: a ref's view lives under {@code /tree/}. */
  static final String UI_PREFIX = "/tree/";

  @RouteFilter(100)
  void rerouteUiPaths(RoutingContext rc) {
    if (rc.normalizedPath().startsWith(UI_PREFIX)) {
      rc.reroute("/");
    } else {
      rc.next();
    }
  }
}
