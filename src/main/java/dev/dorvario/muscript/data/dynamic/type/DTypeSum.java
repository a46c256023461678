package dev.dorvario.muscript.data.dynamic.type;

import java.util.Set;

/**
 * A union of types.
 */
public record DTypeSum(Set<DType> elements) implements DType {
}
