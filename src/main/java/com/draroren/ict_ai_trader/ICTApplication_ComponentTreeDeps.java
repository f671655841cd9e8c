/*
 * Empty marker class with no members, state or behavior.
 */
package com.draroren.ict_ai_trader;

public final class ICTApplication_ComponentTreeDeps {
}
