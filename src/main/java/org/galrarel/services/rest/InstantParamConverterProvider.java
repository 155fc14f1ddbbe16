/*
 * Lets endpoints take an Instant parameter read with Instant.parse; text it cannot parse answers
 * 400 through ParamConverters.
 */
package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import java.time.Instant;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** Reads an ISO-8601 instant from a path or query parameter. */
@Provider
public class InstantParamConverterProvider implements ParamConverterProvider {

  @Override
  public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
    // For any other parameter type this yields null, leaving that parameter to other providers.
    return ParamConverters.of(rawType, Instant.class, Instant::parse, Instant::toString);
  }
}
