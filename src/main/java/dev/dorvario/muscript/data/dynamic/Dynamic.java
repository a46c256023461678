package dev.dorvario.muscript.data.dynamic;

import dev.dorvario.muscript.core.IDynamic;

/**
 * A dynamic value of the runtime.
 */
public interface Dynamic extends IDynamic {
}
