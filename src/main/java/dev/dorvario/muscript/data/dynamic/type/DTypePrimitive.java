package dev.dorvario.muscript.data.dynamic.type;

/**
 * The primitive types, compared by identity.
 */
public enum DTypePrimitive implements DType {
    /**
     * Enum constants are singletons, so equals and identity agree here.
     */
    BOOL, NUMBER, STRING
}
