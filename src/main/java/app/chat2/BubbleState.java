/*
 * Models one chat bubble as either a streaming entry or a saved message. Each is a final nested
 * subclass whose equality and hash defer to the single object it wraps. describe builds a short
 * key from the wrapped object's id, prefixed by the variant. Streaming equality defers to
 * StreamingBubble, which compares all six of its fields, so any change to streamed text gives a
 * state that is not equal to the previous one.
 */
package app.chat2;

import T2.DefaultConstructorMarker;
import T2.Intrinsics;

import com.garmevex.work.core.net.MessageDto;

public abstract class BubbleState {
    /**
     * Subclasses pass null to super, and the null argument selects this overload. It only forwards
     * to the no-argument constructor.
     */
    public BubbleState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract String describe();

    public BubbleState() {
    }

    public static final class Streaming extends BubbleState {
        public final StreamingBubble bubble;

        public Streaming(StreamingBubble bubble) {
            super(null);
            Intrinsics.h(bubble, "bubble");
            this.bubble = bubble;
        }

        public final StreamingBubble getBubble() {
            return this.bubble;
        }

        @Override
        public String describe() {
            // For a bubble whose jobId is "j7" this gives "stream:j7". The prefix keeps it
            // distinct from "saved:j7" even when ids coincide.
            return "stream:" + this.bubble.getJobId();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Streaming)) {
                return false;
            }
            Streaming streaming = (Streaming) obj;
            if (!Intrinsics.c(this.bubble, streaming.bubble)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.bubble.hashCode();
        }

        @Override
        public String toString() {
            return "Streaming(bubble=" + this.bubble + ")";
        }
    }

    public static final class Saved extends BubbleState {
        public static final int $stable = MessageDto.$stable;
        public final MessageDto message;

        public Saved(MessageDto message) {
            super(null);
            Intrinsics.h(message, "message");
            this.message = message;
        }

        public final MessageDto getMessage() {
            return this.message;
        }

        @Override
        public String describe() {
            return "saved:" + this.message.getMessageId();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Saved)) {
                return false;
            }
            Saved saved = (Saved) obj;
            // Equality and the hash both defer to MessageDto, so two Saved states match exactly
            // when their messages do.
            if (!Intrinsics.c(this.message, saved.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Saved(message=" + this.message + ")";
        }
    }
}
