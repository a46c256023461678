package dev.dorvario.muscript.ast.extensible;

import dev.dorvario.muscript.ast.context.IScope;

/**
 * A number expression that the AST evaluates against an IScope.
 */
public interface ExtensibleNumberExpr {
    /**
     * The result is a primitive double, so integer results come back widened.
     */
    double evaluate(IScope scope);
}
