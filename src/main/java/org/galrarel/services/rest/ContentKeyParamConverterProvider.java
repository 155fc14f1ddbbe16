package org.galrarel.services.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.galrarel.model.ContentKey;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

/** Reads a content key (elements joined by '.') from a path or query parameter. */
@Provider
public class ContentKeyParamConverterProvider implements ParamConverterProvider {

  @Override
  public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
    return ParamConverters.of(rawType, ContentKey.class, ContentKey::parse, ContentKey::toString);
  }
}
