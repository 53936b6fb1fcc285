/*
 * Implements a swipe-to-reveal row: a horizontal drag slides the content left to uncover a pin
 * button and a delete button fixed at the right edge beneath it. The drag position is an
 * Animatable holding pixels, clamped between zero and minus the width of both buttons. On release
 * the row settles fully open or closed. The caller owns which row is open through openId and
 * onOpenedChange, and a row animates itself shut when openId names another row.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Width of one button; two of them make the revealed strip, 156dp in all.
 */
val ActionWidth = 78.dp

@Composable
fun ActionButton(
  icon: ImageVector,
  text: String,
  color: Color,
  onClick: () -> Unit,
) {
  // Filling the row height lets the button colour cover the whole revealed strip, and the full
  // column takes the click.
  Column(
    modifier = Modifier
      .width(ActionWidth)
      .fillMaxHeight()
      .background(color)
      .clickable(onClick = onClick),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Icon(icon, text, tint = Color.White)
    Text(text, color = Color.White, fontSize = 13.sp)
  }
}

@Composable
fun SwipeActionRow(
  id: String,
  openId: String?,
  onOpenedChange: (String?) -> Unit,
  pinned: Boolean,
  onTogglePin: () -> Unit,
  onDelete: () -> Unit,
  content: @Composable () -> Unit,
) {
  val actionsWidth = ActionWidth * 2
  val density = LocalDensity.current
  // Reveal width in pixels, used both as the drag limit and as the open target; at density 2 it is
  // 312px.
  val actionsPx = with(density) { actionsWidth.toPx() }
  // Offset in pixels, where 0 is closed and -actionsPx is fully open.
  val offset = remember { Animatable(0f) }
  val scope = rememberCoroutineScope()
  // Lets settle, which runs in a coroutine, read the newest openId instead of the value captured
  // when it was defined.
  val latestOpenId = rememberUpdatedState(openId)

  // Close this row when another row becomes the open one.
  LaunchedEffect(openId) {
    if (openId != id && offset.value != 0f) {
      offset.animateTo(0f)
    }
  }

  // Snap fully open past a third of the actions width, otherwise close.
  fun settle() {
    scope.launch {
      // With 312px the threshold is -104px, so a release at -150 opens and a release at -80
      // closes.
      val open = offset.value < -actionsPx / 3
      offset.animateTo(if (open) -actionsPx else 0f)
      val currentOpenId = latestOpenId.value
      // When closing, the shared id is cleared only if it still names this row, so another row's
      // claim is kept.
      onOpenedChange(if (open) id else if (currentOpenId == id) null else currentOpenId)
    }
  }

  Box(Modifier.background(Color.White)) {
    Row(
      Modifier.matchParentSize(),
      horizontalArrangement = Arrangement.End,
    ) {
      ActionButton(Icons.Outlined.PushPin, if (pinned) "取消置顶" else "置顶", Color(0xFF3B6FE0), {
        onTogglePin()
        // Pinning is reported at once, and the close animation follows afterwards.
        scope.launch { offset.animateTo(0f); onOpenedChange(null) }
      })
      ActionButton(Icons.Outlined.Delete, "删除", Color(0xFFC62828), {
        // The close animation is launched but not awaited, so onDelete runs straight away.
        scope.launch { offset.animateTo(0f); onOpenedChange(null) }
        onDelete()
      })
    }

    Box(
      Modifier
        .offset { IntOffset(offset.value.roundToInt(), 0) }
        .pointerInput(actionsPx) {
          detectHorizontalDragGestures(
            onDragStart = { onOpenedChange(id) },
            onDragEnd = { settle() },
            onDragCancel = { settle() },
            onHorizontalDrag = { change, delta ->
              change.consume()
              scope.launch {
                // Each delta is clamped, so the content can never move right of closed or left
                // past the buttons.
                offset.snapTo((offset.value + delta).coerceIn(-actionsPx, 0f))
              }
            },
          )
        }
        .background(Color.White),
    ) {
      content()
      // While the row is open, a tap on the content closes it instead of reaching the content.
      if (offset.value < -1f) {
        Box(
          Modifier
            .matchParentSize()
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = {
                scope.launch { offset.animateTo(0f); onOpenedChange(null) }
              },
            ),
        )
      }
    }
  }
}
