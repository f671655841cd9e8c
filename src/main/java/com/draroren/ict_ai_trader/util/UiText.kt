/*
 * Wraps a string resource id with its format arguments. The sealed type makes asString's when
 * exhaustive, so a new subtype needs its own branch.
 */
package com.draroren.ict_ai_trader.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text that view models hand to the screens as a resource id, resolved only when shown.
 */
sealed class UiText {
    class StringResource(@StringRes val id: Int, vararg val args: Any) : UiText()

    @Composable
    fun asString(): String = when (this) {
        is StringResource -> stringResource(id, *args)
    }
}
