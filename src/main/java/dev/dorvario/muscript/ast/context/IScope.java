package dev.dorvario.muscript.ast.context;

/**
 * The scope that expressions are evaluated against.
 */
public interface IScope {
}
