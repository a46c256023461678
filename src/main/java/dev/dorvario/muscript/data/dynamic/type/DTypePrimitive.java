package dev.dorvario.muscript.data.dynamic.type;

public enum DTypePrimitive implements DType {
    BOOL, NUMBER, STRING
}
