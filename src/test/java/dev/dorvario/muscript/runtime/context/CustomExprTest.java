/*
 * Tests that runtime custom expressions of each result kind can be used through the AST's
 * Extensible interfaces and receive the very runtime Scope passed in. It also checks that
 * evaluating one against a scope that is not a runtime Scope throws.
 */
package dev.dorvario.muscript.runtime.context;

import org.junit.jupiter.api.Test;

import dev.dorvario.muscript.ast.context.IScope;
import dev.dorvario.muscript.ast.extensible.ExtensibleBoolExpr;
import dev.dorvario.muscript.ast.extensible.ExtensibleDynamicExpr;
import dev.dorvario.muscript.ast.extensible.ExtensibleNumberExpr;
import dev.dorvario.muscript.ast.extensible.ExtensibleStringExpr;
import dev.dorvario.muscript.data.additional.context.Scope;
import dev.dorvario.muscript.data.dynamic.Dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CustomExprTest {
    @Test
    void evaluatesThroughIScopeInTheSameRuntimeScope() {
        var scope = new Scope();
        // Two distinct anonymous Dynamics let assertSame tell which branch the dynamic expression
        // took.
        Dynamic same = new Dynamic() {};
        Dynamic other = new Dynamic() {};
        // Each lambda compares its argument with scope by identity. A true or "same" result shows
        // the very Scope object reached the lambda.
        ExtensibleBoolExpr bool = (CustomBoolExpr) s -> s == scope;
        ExtensibleNumberExpr number = (CustomNumberExpr) s -> s == scope ? 1 : 0;
        ExtensibleStringExpr string = (CustomStringExpr) s -> s == scope ? "same" : "other";
        ExtensibleDynamicExpr dynamic = (CustomDynamicExpr) s -> s == scope ? same : other;
        assertTrue(bool.evaluate(scope));
        assertEquals(1, number.evaluate(scope));
        assertEquals("same", string.evaluate(scope));
        assertSame(same, dynamic.evaluate(scope));
    }

    @Test
    void refusesAScopeThatIsNotTheRuntimes() {
        CustomStringExpr expr = s -> "unreached";
        // An anonymous IScope that is not a runtime Scope.
        IScope foreign = new IScope() {};
        // The lambda body is never reached, because the foreign scope is refused first.
        var e = assertThrows(IllegalArgumentException.class, () -> expr.evaluate(foreign));
        // The message is expected to name both the expression's class and the foreign scope's
        // class.
        assertTrue(e.getMessage().contains(expr.getClass().getName()));
        assertTrue(e.getMessage().contains(foreign.getClass().getName()));
    }
}
