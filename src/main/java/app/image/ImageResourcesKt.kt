/*
 * Loads a drawable resource as a Compose ImageBitmap; the cast fails unless the resource resolves
 * to a BitmapDrawable.
 */
package app.image

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ImageBitmap.Companion.loadImageBitmap(resources: Resources, id: Int): ImageBitmap =
    (resources.getDrawable(id, null) as BitmapDrawable).bitmap.asImageBitmap()
