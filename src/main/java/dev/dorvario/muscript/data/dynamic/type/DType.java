package dev.dorvario.muscript.data.dynamic.type;

import java.util.Set;

/**
 * A type as TypeMatcher sees it.
 */
public interface DType {
    /**
     * The widened type that admits either one: this type when both are equal, else their sum.
     */
    default DType or(DType other) {
        // The equality check must come first because Set.of throws on duplicate elements.
        return equals(other) ? this : new DTypeSum(Set.of(this, other));
    }
}
