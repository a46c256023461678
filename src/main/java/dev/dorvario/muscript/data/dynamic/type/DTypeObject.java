package dev.dorvario.muscript.data.dynamic.type;

import org.jspecify.annotations.Nullable;

/**
 * An object whose values are of the given type, or of any type when it is null.
 */
public record DTypeObject(@Nullable DType type) implements DType {
}
