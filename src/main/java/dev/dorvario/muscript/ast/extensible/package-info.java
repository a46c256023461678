/**
 * Types in this package are non-null unless annotated Nullable.
 */
@NullMarked
package dev.dorvario.muscript.ast.extensible;

import org.jspecify.annotations.NullMarked;
