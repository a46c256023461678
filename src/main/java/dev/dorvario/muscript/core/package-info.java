/**
 * Types in this package are non-null unless annotated Nullable.
 */
@NullMarked
package dev.dorvario.muscript.core;

import org.jspecify.annotations.NullMarked;
