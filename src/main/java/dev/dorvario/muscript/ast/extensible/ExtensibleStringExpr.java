package dev.dorvario.muscript.ast.extensible;

import dev.dorvario.muscript.ast.context.IScope;

/**
 * A string expression that the AST evaluates against an IScope.
 */
public interface ExtensibleStringExpr {
    /**
     * Non-null result under NullMarked; implementations may still reject a foreign scope.
     */
    String evaluate(IScope scope);
}
