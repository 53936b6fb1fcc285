/*
 * Dispatches each ChatEvent from a flow to a ChatViewModel handler, handling Hello in a new
 * coroutine and the others inline during emit.
 */
package app.chat2

import androidx.lifecycle.viewModelScope
import com.garmevex.work.core.ws.ChatEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChatEventCollector(
    private val viewModel: ChatViewModel
) : FlowCollector<ChatEvent> {

    override suspend fun emit(value: ChatEvent) {
        when (value) {
            is ChatEvent.Hello -> {
                // Not awaited, so emit returns at once and later Delta or Message events may be
                // handled before handleHello finishes.
                viewModel.viewModelScope.launch {
                    viewModel.handleHello()
                }
            }

            is ChatEvent.Delta -> {
                viewModel.handleDelta(value)
            }

            is ChatEvent.Message -> {
                viewModel.handleMessage(value.message)
            }

            // The view model's own collector drops the cancelled stream.
            is ChatEvent.Cancelled -> Unit
        }
    }
}
