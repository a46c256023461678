/*
 * Tests TypeMatcher.match, which decides whether a callable type, or a DTypeAnd of overloads,
 * accepts a list of argument types. The helpers build non-variadic and variadic Args and callables
 * with a null return type, so most cases compare parameters only. Where a callable is itself
 * passed as an argument, its return type is what gets compared.
 */
package dev.dorvario.muscript.data.dynamic.type;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import dev.dorvario.muscript.data.dynamic.type.DTypeCallable.Arg;

import static dev.dorvario.muscript.data.dynamic.type.DTypePrimitive.BOOL;
import static dev.dorvario.muscript.data.dynamic.type.DTypePrimitive.NUMBER;
import static dev.dorvario.muscript.data.dynamic.type.DTypePrimitive.STRING;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TypeMatcherTest {
    static Arg arg(DType type) {
        return new Arg(type, false);
    }

    static Arg variadic(DType type) {
        return new Arg(type, true);
    }

    /**
     * The return type is left null, which accepts any type.
     */
    static DTypeCallable fn(Arg... from) {
        return new DTypeCallable(List.of(from), null);
    }

    static boolean accepts(DTypeCallable fn, DType... args) {
        return TypeMatcher.match(fn, List.of(args));
    }

    @Test
    void matchesArgumentTypesAgainstASignature() {
        // One required string, then any number of strings. In the second call, NUMBER falls to the
        // variadic parameter and fails.
        DType concat = new DTypeCallable(List.of(arg(STRING), variadic(STRING)), STRING);
        assertTrue(TypeMatcher.match(concat, List.of(STRING, STRING, STRING)));
        assertFalse(TypeMatcher.match(concat, List.of(STRING, NUMBER)));
    }

    @Test
    void positionalParameters() {
        var fn = fn(arg(NUMBER), arg(STRING));
        assertTrue(accepts(fn, NUMBER, STRING));
        // Order matters. Both a missing and an extra argument fail, since no parameter is
        // variadic.
        assertFalse(accepts(fn, STRING, NUMBER));
        assertFalse(accepts(fn, NUMBER));
        assertFalse(accepts(fn, NUMBER, STRING, STRING));
    }

    @Test
    void nullParameterListAndTypeAcceptAnything() {
        // A null parameter list accepts any count, a null Arg type accepts any single type, and a
        // null variadic type accepts any run of arguments.
        assertTrue(accepts(new DTypeCallable(null, null), NUMBER, STRING));
        assertTrue(accepts(fn(new Arg(null, false), arg(NUMBER)), STRING, NUMBER));
        assertTrue(accepts(fn(new Arg(null, true)), STRING, BOOL));
    }

    @Test
    void variadics() {
        var fn = fn(variadic(NUMBER), arg(STRING));
        // The variadic parameter may take zero arguments, which leaves STRING for the positional
        // parameter.
        assertTrue(accepts(fn, STRING));
        assertTrue(accepts(fn, NUMBER, NUMBER, STRING));
        // One mismatched element, BOOL, inside the variadic run fails the whole call.
        assertFalse(accepts(fn, NUMBER, BOOL, STRING));
        // A lone NUMBER goes to the variadic parameter, and the required string parameter is left
        // unfilled.
        assertFalse(accepts(fn, NUMBER));
    }

    @Test
    void generics() {
        var t = new DTypeGeneric(0);
        // t binds to NUMBER from the first argument, so the list parameter then requires a list of
        // NUMBER.
        assertTrue(accepts(fn(arg(t), arg(new DTypeList(t))), NUMBER, new DTypeList(NUMBER)));
        // A bound generic that meets another type widens its binding to the sum of both.
        assertTrue(accepts(fn(arg(t), arg(t), arg(t)), NUMBER, STRING, NUMBER));
        // The variadic run widens t the same way, across three different primitives.
        assertTrue(accepts(fn(variadic(t)), NUMBER, STRING, BOOL));
        // The members of a provided sum must agree on each binding.
        assertFalse(accepts(fn(arg(new DTypeList(t))),
                new DTypeSum(Set.of(new DTypeList(NUMBER), new DTypeList(STRING)))));
    }

    @Test
    void sums() {
        var numberOrString = new DTypeSum(Set.of(NUMBER, STRING));
        // A sum parameter accepts any one of its members.
        assertTrue(accepts(fn(arg(numberOrString)), STRING));
        assertFalse(accepts(fn(arg(numberOrString)), BOOL));
        // A provided sum fits when each of its members does, whatever order its set was built in.
        assertTrue(accepts(fn(arg(numberOrString)), new DTypeSum(Set.of(STRING, NUMBER))));
        // A plain parameter rejects a sum, because one member, STRING, does not fit NUMBER.
        assertFalse(accepts(fn(arg(NUMBER)), numberOrString));
    }

    @Test
    void overloads() {
        // The call matches when any one overload does. A lone STRING fits neither, since the
        // second overload needs two strings.
        DType overloads = new DTypeAnd(Set.of(fn(arg(NUMBER)), fn(arg(STRING), arg(STRING))));
        assertTrue(TypeMatcher.match(overloads, List.of(NUMBER)));
        assertTrue(TypeMatcher.match(overloads, List.of(STRING, STRING)));
        assertFalse(TypeMatcher.match(overloads, List.of(STRING)));
        // A type that is not callable is expected to match nothing, even with no arguments.
        assertFalse(TypeMatcher.match(NUMBER, List.of()));
    }

    @Test
    void listAndObjectElementTypes() {
        assertTrue(accepts(fn(arg(new DTypeList(NUMBER))), new DTypeList(NUMBER)));
        assertFalse(accepts(fn(arg(new DTypeList(NUMBER))), new DTypeList(STRING)));
        // A list never fits an object parameter, even with the same element type.
        assertFalse(accepts(fn(arg(new DTypeList(NUMBER))), new DTypeObject(NUMBER)));
        // A null element type accepts any element type.
        assertTrue(accepts(fn(arg(new DTypeObject(null))), new DTypeObject(STRING)));
        assertFalse(accepts(fn(arg(new DTypeObject(NUMBER))), new DTypeObject(STRING)));
    }

    @Test
    void callablesMatchByReturnType() {
        // The parameter lists of passed callables are ignored. One taking STRING still fits this
        // NUMBER predicate as long as it returns BOOL.
        var takesPredicate = fn(arg(new DTypeCallable(List.of(arg(NUMBER)), BOOL)));
        assertTrue(accepts(takesPredicate, new DTypeCallable(List.of(arg(STRING)), BOOL)));
        // Returning NUMBER fails, whether the parameter list is empty or null.
        assertFalse(accepts(takesPredicate, new DTypeCallable(List.of(), NUMBER)));
        assertFalse(accepts(takesPredicate, new DTypeCallable(null, NUMBER)));
        // A plain BOOL is not callable, so it fails.
        assertFalse(accepts(takesPredicate, BOOL));
        // An overloaded callable fits when one of its overloads does.
        assertTrue(accepts(takesPredicate, new DTypeAnd(Set.of(
                new DTypeCallable(List.of(), NUMBER), new DTypeCallable(List.of(), BOOL)))));
    }
}
