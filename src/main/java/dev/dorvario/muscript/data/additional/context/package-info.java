/**
 * Types in this package are non-null unless annotated Nullable.
 */
@NullMarked
package dev.dorvario.muscript.data.additional.context;

import org.jspecify.annotations.NullMarked;
