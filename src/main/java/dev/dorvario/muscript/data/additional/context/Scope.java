package dev.dorvario.muscript.data.additional.context;

import dev.dorvario.muscript.ast.context.IScope;

/**
 * The runtime's scope.
 */
public class Scope implements IScope {
}
