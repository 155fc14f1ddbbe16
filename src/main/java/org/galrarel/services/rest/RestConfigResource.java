package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.galrarel.model.ServerConfiguration;
import org.galrarel.services.config.ServerConfig;

/** The server's configuration as clients see it. */
@Path("config")
@Produces(MediaType.APPLICATION_JSON)
public class RestConfigResource {

  /** The highest REST API version this server serves. */
  static final int API_VERSION = 1;

  @Inject
  ServerConfig config;

  @GET
  public ServerConfiguration getConfig() {
    return new ServerConfiguration(config.getDefaultBranch(), API_VERSION);
  }
}
