/*
 * Decides whether a callable type accepts a list of argument types. It matches declared parameters
 * left to right against provided types and treats numbered generics as variables to be bound. The
 * list matcher recurses on what is left of both lists, branching over variadic splits and over
 * each candidate binding. The single-type matcher returns a three-way Result, whose PossibleMatch
 * lists alternative bindings of generic indices. Bindings live in an immutable MatchScope that is
 * forked rather than changed, so each branch of the search sees only its own choices.
 */
package dev.dorvario.muscript.data.dynamic.type;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jspecify.annotations.Nullable;

public class TypeMatcher {
    /**
     * An intersection is treated as a set of overloads: the arguments are accepted when any one
     * member accepts them. Any type that is neither an intersection nor a callable accepts
     * nothing.
     */
    public static boolean match(DType fn, List<DType> args) {
        if (fn instanceof DTypeAnd(Set<DType> elements)) {
            for (var element : elements) {
                if (match(element, args)) return true;
            }
            return false;
        } else if (fn instanceof DTypeCallable callable) {
            return match(callable, args);
        } else {
            return false;
        }
    }

    public static boolean match(DTypeCallable fn, List<DType> args) {
        // A callable with no parameter list accepts any arguments, including none.
        return fn.from() == null || match(fn.from(), args);
    }

    public static boolean match(List<DTypeCallable.Arg> declared, List<DType> provided) {
        // The search starts with no generic bound.
        return match(declared, provided, new MatchScope());
    }

    // only safe to call with empty (nonnull) list or nonempty list
    private static boolean match(List<DTypeCallable.Arg> declared, List<DType> provided, MatchScope scope) {
        // An empty parameter list accepts only an empty argument list. Leftover parameters are
        // acceptable only if all are variadic, since each variadic may take zero arguments.
        if (declared.isEmpty()) {
            return provided.isEmpty();
        } else if (provided.isEmpty()) {
            return declared.stream().allMatch(DTypeCallable.Arg::variadic);
        }

        // A fixed parameter consumes exactly one argument. A null parameter type accepts any
        // argument and just advances both lists.
        if (!declared.getFirst().variadic()) {
            DType ct = declared.getFirst().type();
            DType pt = provided.getFirst();
            declared = declared.subList(1, declared.size());
            provided = provided.subList(1, provided.size());
            if (ct == null) return match(declared, provided, scope);
            var r = match(ct, pt, scope);
            if (r == Result.MATCH) {
                return match(declared, provided, scope);
            } else if (r == Result.FAILED) {
                return false;
            } else if (r instanceof Result.PossibleMatch(Set<Map<Integer, DType>> possibleHydrations)) {
                for (var hydration : possibleHydrations) {
                    if (match(declared, provided, scope.fork(hydration))) return true;
                }
            }
            return false;
        } else {
            DType cArg = declared.getFirst().type();
            var nextDeclared = declared.subList(1, declared.size());

            while (!provided.isEmpty()) {
                if (match(nextDeclared, provided, scope)) return true;
                var dt = provided.getFirst();
                provided = provided.subList(1, provided.size());
                if (cArg == null) continue;
                var r = match(cArg, dt, scope);
                if (r == Result.FAILED) {
                    return false;
                }
                else if (r == Result.MATCH) continue;
                else if (r instanceof Result.PossibleMatch(Set<Map<Integer, DType>> possibleHydrations)) {
                    for (var hydration : possibleHydrations) {
                        // The variadic stays at the head here, so under the chosen binding it can
                        // keep taking the remaining arguments.
                        if (match(declared, provided, scope.fork(hydration))) return true;
                    }
                }
                return false;
            }

            // With every argument taken, the parameters after the variadic must accept an empty
            // list.
            return match(nextDeclared, provided, scope);
        }
    }

    /**
     * Compares one declared type with one provided type under the current bindings. Generics are
     * resolved before the provided type is unpacked, so an unbound generic binds to a whole sum or
     * intersection rather than to one of its members.
     */
    private static Result match(@Nullable DType declared, @Nullable DType provided, MatchScope scope) {
        if (declared instanceof DTypeGeneric(int idx)) {
            // A bound generic is checked against its binding. If that fails, the result offers to
            // widen the binding to DType.or of the bound and provided types instead of failing.
            if (scope.hydrations.containsKey(idx)) {
                var r = match(scope.hydrations.get(idx), provided, scope);
                if (r != Result.FAILED) return r;
                if (provided == null) return Result.MATCH;
                // still, possible match
                return new Result.PossibleMatch(Set.of(Map.of(idx, scope.hydrations.get(idx).or(provided))));
            }
            // An unbound generic always gives a possible match: bind it to the provided type, or
            // use an empty binding when no type is provided.
            return new Result.PossibleMatch(provided == null ? Set.of(Map.of()) : Set.of(Map.of(idx, provided)));
        } else if (provided instanceof DTypeSum(Set<DType> elements)) {
            Result currentResult = Result.MATCH;
            for (var element : elements) {
                currentResult = currentResult.and(match(declared, element, scope), scope);
            }
            return currentResult;
        } else if (provided instanceof DTypeAnd(Set<DType> elements) && !(declared instanceof DTypeAnd)) {
            Result currentResult = Result.FAILED;
            for (var element : elements) {
                currentResult = currentResult.or(match(declared, element, scope), scope);
            }
            return currentResult;
        }
        // Callables are compared only by return type, and a missing return type on either side
        // matches.
        if (declared instanceof DTypeCallable(List<DTypeCallable.Arg> declaredFrom, DType declaredTo)) {
            if (provided instanceof DTypeCallable(List<DTypeCallable.Arg> providedFrom, DType providedTo)) {
                //TODO this needs checking with a bigger brain
                if (declaredTo == null) return Result.MATCH;
                else if (providedTo == null) return Result.MATCH;
                else return Result.MATCH.and(match(declaredTo, providedTo, scope), scope);
            }
            return Result.FAILED;
        }
        // Lists and objects compare their element types. A null declared element type accepts any
        // element, including a null one.
        if (declared instanceof DTypeList(DType declaredType)) {
            if (provided instanceof DTypeList(DType providedType)) {
                if (declaredType == null) return Result.MATCH;
                else return match(declaredType, providedType, scope);
            }
            return Result.FAILED;
        }
        if (declared instanceof DTypeObject(DType declaredType)) {
            if (provided instanceof DTypeObject(DType providedType)) {
                if (declaredType == null) return Result.MATCH;
                else return match(declaredType, providedType, scope);
            }
            return Result.FAILED;
        }
        if (declared instanceof DTypePrimitive declaredPrimitive) {
            if (provided instanceof DTypePrimitive providedPrimitive) {
                // Primitives match only when they are the same constant.
                return declaredPrimitive == providedPrimitive ? Result.MATCH : Result.FAILED;
            }
            return Result.FAILED;
        }
        // A declared sum accepts the provided type if any member does; a declared intersection
        // accepts it only if every member does.
        if (declared instanceof DTypeSum(Set<DType> elements)) {
            Result currentResult = Result.FAILED;
            for (var element : elements) {
                currentResult = currentResult.or(match(element, provided, scope), scope);
            }
            return currentResult;
        }
        if (declared instanceof DTypeAnd(Set<DType> elements)) {
            Result currentResult = Result.MATCH;
            for (var element : elements) {
                currentResult = currentResult.and(match(element, provided, scope), scope);
            }
            return currentResult;
        }
        // A null declared type ends up here unless the provided type was a sum or an intersection.
        throw new IllegalArgumentException("Unexpected DType implementation: " + (declared == null ? null : declared.getClass()));
    }

    /**
     * Immutable map from generic index to its bound type.
     */
    private record MatchScope(Map<Integer, DType> hydrations) {
        public MatchScope() {
            this(Map.of());
        }

        /**
         * Returns a new scope with the extra bindings laid over the current ones, replacing any
         * that share an index. The receiver is left unchanged.
         */
        public MatchScope fork(Map<Integer, DType> additional) {
            var fork = new LinkedHashMap<>(hydrations);
            fork.putAll(additional);
            return new MatchScope(Map.copyOf(fork));
        }
    }
    /**
     * Outcome of matching one type: definite success, definite failure, or success under any one
     * of several binding choices.
     */
    private sealed interface Result {
        /**
         * For the constants, and fails if either side fails and otherwise keeps the other side,
         * while or succeeds if either side matches and otherwise keeps the other side. A
         * PossibleMatch operand always takes over the combination.
         */
        default Result and(Result other, MatchScope scope) {
            if (other instanceof PossibleMatch pm) return pm.and(this, scope);
            else if (other == FAILED) return FAILED;
            else if (other == MATCH) return this;
            else throw new IllegalArgumentException("Unexpected Result implementation");
        }
        default Result or(Result other, MatchScope scope) {
            if (other instanceof PossibleMatch pm) return pm.or(this, scope);
            else if (other == FAILED) return this;
            else if (other == MATCH) return MATCH;
            else throw new IllegalArgumentException("Unexpected Result implementation");
        }

        enum Const implements Result {
            FAILED, MATCH
        }

        Const FAILED = Const.FAILED;
        Const MATCH = Const.MATCH;

        /**
         * Represents a type match that matches if any of the specified variables is replaced
         * @param possibleHydrations the variables to hydrate
         */
        record PossibleMatch(Set<Map<Integer, DType>> possibleHydrations) implements Result {
            /**
             * Keeps those bindings of this result that agree, on every index they share, with at
             * least one binding of the other; agreeing means the two bound types match outright.
             * Example: this {0:A},{0:B} and the other {0:A}, with A and B distinct primitives,
             * leave {0:A}. If nothing is left, the result is FAILED.
             */
            @Override
            public Result and(Result result, MatchScope scope) {
                if (result == FAILED) return FAILED;
                else if (result == MATCH) return this;
                var neu = ((PossibleMatch) result).possibleHydrations.stream()
                        .flatMap(left -> possibleHydrations.stream()
                                .filter(right -> Stream.concat(left.keySet().stream(), right.keySet().stream())
                                        .filter(left::containsKey)
                                        .filter(right::containsKey)
                                        .allMatch(s -> {
                                            // A comparison that itself needs new bindings is not
                                            // resolved by this merge and throws.
                                            var r = TypeMatcher.match(left.get(s), right.get(s), scope);
                                            if (r == FAILED) return false;
                                            else if (r == Result.MATCH) return true;
                                            else throw new IllegalArgumentException("Unexpected post-match Result implementation");
                                        })))
                        .collect(Collectors.toCollection(LinkedHashSet::new));
                if (neu.isEmpty()) return FAILED;
                else return new PossibleMatch(neu);
            }

            @Override
            public Result or(Result other, MatchScope scope) {
                if (other == FAILED) return this;
                // MATCH contributes an empty binding, which succeeds without binding anything. The
                // union keeps insertion order and drops duplicates.
                var oth = other == MATCH ? Stream.of(Map.<Integer, DType>of()) : ((PossibleMatch) other).possibleHydrations.stream();
                return new PossibleMatch(Stream.concat(possibleHydrations.stream(), oth).collect(Collectors.toCollection(LinkedHashSet::new)));
            }
        }
    }
}
