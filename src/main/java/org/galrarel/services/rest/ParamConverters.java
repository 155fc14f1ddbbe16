/*
 * Shared factory behind the param converter providers: it matches one exact class, wraps a parse
 * and a format function, and turns parse failures into 400.
 */
package org.galrarel.services.rest;

import java.util.function.Function;

import javax.ws.rs.ext.ParamConverter;

/** Builds the param converters of the providers from a parse and a format function. */
final class ParamConverters {

  private ParamConverters() {}

  @SuppressWarnings("unchecked")
  static <T, R> ParamConverter<T> of(
      Class<T> rawType, Class<R> type, Function<String, R> parse, Function<R, String> format) {
    // This compares exact class identity, not assignability; null tells JAX-RS this provider does
    // not handle the type.
    if (rawType != type) {
      return null;
    }
    // The cast holds because T and R are the same class once past the check above.
    return (ParamConverter<T>) new ParamConverter<R>() {
      @Override
      public R fromString(String value) {
        try {
          // A missing parameter stays null instead of reaching parse.
          return value == null ? null : parse.apply(value);
        } catch (RuntimeException e) {
          // For example ContentKey "a..b" throws IllegalArgumentException and becomes "Invalid
          // ContentKey 'a..b'", whose 400 ResteasyExceptionMapper keeps.
          throw new javax.ws.rs.BadRequestException("Invalid " + type.getSimpleName() + " '" + value + "'", e);
        }
      }

      @Override
      public String toString(R value) {
        return value == null ? null : format.apply(value);
      }
    };
  }
}
