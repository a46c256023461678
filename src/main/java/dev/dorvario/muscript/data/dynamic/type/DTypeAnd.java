package dev.dorvario.muscript.data.dynamic.type;

import java.util.Set;

/**
 * A conjunction of types, e.g. the overloads of one function.
 */
public record DTypeAnd(Set<DType> elements) implements DType {
}
