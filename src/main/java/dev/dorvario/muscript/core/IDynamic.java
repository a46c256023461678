package dev.dorvario.muscript.core;

/**
 * A dynamic value as the AST sees it.
 */
public interface IDynamic {
}
