package dev.dorvario.muscript.data.dynamic.type;

/**
 * A generic slot, bound while matching.
 */
public record DTypeGeneric(int index) implements DType {
}
