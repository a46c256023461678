/*
 * Lets custom dynamic expressions be written against the runtime Scope. The IScope entry point
 * coerces its scope with Runtime.coerce and forwards to the Scope overload, which returns a
 * Dynamic.
 */
package dev.dorvario.muscript.runtime.context;

import dev.dorvario.muscript.ast.context.IScope;
import dev.dorvario.muscript.ast.extensible.ExtensibleDynamicExpr;
import dev.dorvario.muscript.core.IDynamic;
import dev.dorvario.muscript.data.additional.context.Scope;
import dev.dorvario.muscript.data.dynamic.Dynamic;

public interface CustomDynamicExpr extends ExtensibleDynamicExpr {
    @Override
    default IDynamic evaluate(IScope scope) {
        return evaluate(dev.dorvario.muscript.runtime.Runtime.coerce(this, scope));
    }
    Dynamic evaluate(Scope scope);
}
