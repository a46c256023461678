package dev.dorvario.muscript.runtime;

import dev.dorvario.muscript.ast.context.IScope;
import dev.dorvario.muscript.data.additional.context.Scope;

public class Runtime {
    /**
     * Hands back the scope a custom expression is evaluated in, which must be a runtime Scope.
     */
    public static Scope coerce(Object expr, IScope scope) {
        // Any IScope other than a runtime Scope is refused.
        if (scope instanceof Scope runtimeScope) return runtimeScope;
        // The message names the expression's class and the scope's class, so both show up in the
        // failure.
        throw new IllegalArgumentException(expr.getClass().getName() + " needs a " + Scope.class.getName()
                + ", got " + scope.getClass().getName());
    }
}
