package dev.dorvario.muscript.data.dynamic.type;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * A callable. A null parameter list accepts any arguments, and a null type accepts any type.
 */
public record DTypeCallable(@Nullable List<Arg> from, @Nullable DType to) implements DType {
    /**
     * A variadic Arg takes zero or more arguments, and a null type accepts any type.
     */
    public record Arg(@Nullable DType type, boolean variadic) {
    }
}
