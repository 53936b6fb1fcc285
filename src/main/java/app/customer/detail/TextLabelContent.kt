/*
 * Shows an Option's label through a private Text overload that forwards it to the material Text.
 */
package app.customer.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun Text(label: Option) {
    Text(text = label.label)
}
