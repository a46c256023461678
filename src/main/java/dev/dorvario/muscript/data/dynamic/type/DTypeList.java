package dev.dorvario.muscript.data.dynamic.type;

import org.jspecify.annotations.Nullable;

/**
 * A list whose elements are of the given type, or of any type when it is null.
 */
public record DTypeList(@Nullable DType type) implements DType {
}
