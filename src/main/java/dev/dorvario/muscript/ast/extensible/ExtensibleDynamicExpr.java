package dev.dorvario.muscript.ast.extensible;

import dev.dorvario.muscript.ast.context.IScope;
import dev.dorvario.muscript.core.IDynamic;

/**
 * A dynamic expression that the AST evaluates against an IScope.
 */
public interface ExtensibleDynamicExpr {
    /**
     * Non-null result under NullMarked; implementations may still reject a foreign scope.
     */
    IDynamic evaluate(IScope scope);
}
