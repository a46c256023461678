/*
 * Runs TypeMatcher.match on two callable signatures with several argument lists, printing each
 * outcome through check, then evaluates a runtime CustomNumberExpr through the AST's
 * ExtensibleNumberExpr interface against a fresh runtime Scope.
 */
import java.util.List;
import java.util.Set;

import dev.dorvario.muscript.ast.context.IScope;
import dev.dorvario.muscript.ast.extensible.ExtensibleNumberExpr;
import dev.dorvario.muscript.data.additional.context.Scope;
import dev.dorvario.muscript.data.dynamic.type.DType;
import dev.dorvario.muscript.data.dynamic.type.DTypeCallable;
import dev.dorvario.muscript.data.dynamic.type.DTypeCallable.Arg;
import dev.dorvario.muscript.data.dynamic.type.DTypeList;
import dev.dorvario.muscript.data.dynamic.type.DTypeSum;
import dev.dorvario.muscript.data.dynamic.type.TypeMatcher;
import dev.dorvario.muscript.runtime.context.CustomNumberExpr;

import static dev.dorvario.muscript.data.dynamic.type.DTypePrimitive.NUMBER;
import static dev.dorvario.muscript.data.dynamic.type.DTypePrimitive.STRING;

public class Example {
    public static void main(String[] args) {
        var add = new DTypeCallable(List.of(new Arg(NUMBER, false), new Arg(NUMBER, false)), NUMBER);
        // The list of strings fills the first parameter, and the variadic second parameter takes
        // the remaining strings, two in the call below.
        var join = new DTypeCallable(List.of(new Arg(new DTypeList(STRING), false), new Arg(STRING, true)), STRING);
        var numberOrString = new DTypeSum(Set.of(NUMBER, STRING));
        check("add(number, number)", add, List.of(NUMBER, NUMBER));
        check("add(number, string)", add, List.of(NUMBER, STRING));
        // A provided sum meets a plain NUMBER parameter, and the tests expect a plain parameter to
        // reject a sum.
        check("add(number, number | string)", add, List.of(NUMBER, numberOrString));
        check("join([string], string, string)", join, List.of(new DTypeList(STRING), STRING, STRING));

        // The lambda ignores its scope and yields 42.
        CustomNumberExpr answer = scope -> 6 * 7;
        ExtensibleNumberExpr asTheAstSeesIt = answer;
        IScope scope = new Scope();
        // Evaluation goes through the AST-facing interface, as the AST would call it.
        System.out.println("custom expression = " + asTheAstSeesIt.evaluate(scope));
    }

    /**
     * Prints the call text beside whether fn accepts the given argument types.
     */
    static void check(String call, DType fn, List<DType> args) {
        System.out.println(call + " matches: " + TypeMatcher.match(fn, args));
    }
}
