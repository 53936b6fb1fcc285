/*
 * Draws the inner content of a save button: a small 16dp spinner while isLoaded reports true for
 * the shared saving flag, and otherwise the 保存 (save) label.
 */
package app.customer.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SaveButtonContent(private val savingFlag: MutableState<Boolean>) {
	@Composable
	fun RowScope.draw() {
		if (isLoaded(savingFlag)) CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(16.dp))
		else Text("保存")
	}
}
