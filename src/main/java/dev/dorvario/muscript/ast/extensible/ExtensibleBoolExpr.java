package dev.dorvario.muscript.ast.extensible;

import dev.dorvario.muscript.ast.context.IScope;

/**
 * A bool expression that the AST evaluates against an IScope.
 */
public interface ExtensibleBoolExpr {
    /**
     * An implementation may throw for an IScope it cannot use.
     */
    boolean evaluate(IScope scope);
}
