/*
 * Lets custom boolean expressions be written against the runtime Scope. The IScope entry point
 * coerces its scope with Runtime.coerce and delegates to the Scope overload.
 */
package dev.dorvario.muscript.runtime.context;

import dev.dorvario.muscript.ast.context.IScope;
import dev.dorvario.muscript.ast.extensible.ExtensibleBoolExpr;
import dev.dorvario.muscript.data.additional.context.Scope;

public interface CustomBoolExpr extends ExtensibleBoolExpr {
    @Override
    default boolean evaluate(IScope scope) {
        return evaluate(dev.dorvario.muscript.runtime.Runtime.coerce(this, scope));
    }
    boolean evaluate(Scope scope);
}
