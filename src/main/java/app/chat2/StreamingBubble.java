/*
 * Holds a streamed bubble's data as an immutable value: four required strings, a boolean and a
 * nullable avatarUrl. Updates are made by copying with changed fields, through copy or through
 * copy$default, whose bit mask chooses which fields keep their old value. equals and hashCode
 * cover all six fields, so BubbleState.Streaming wrappers compare equal only when every field
 * matches.
 */
package app.chat2;

import T2.DefaultConstructorMarker;
import T2.Intrinsics;

public final class StreamingBubble {
    public final String jobId;
    public final String agentId;
    public final String agentName;
    public final String text;
    public final boolean isFinal;
    /**
     * The only field that may be null; hashCode and toString handle that case.
     */
    public final String avatarUrl;

    /**
     * The four string fields go through Intrinsics.h; isFinal and avatarUrl are stored without it.
     */
    public StreamingBubble(String jobId, String agentId, String agentName, String text, boolean isFinal, String avatarUrl) {
        Intrinsics.h(jobId, "jobId");
        Intrinsics.h(agentId, "agentId");
        Intrinsics.h(agentName, "agentName");
        Intrinsics.h(text, "text");
        this.jobId = jobId;
        this.agentId = agentId;
        this.agentName = agentName;
        this.text = text;
        this.isFinal = isFinal;
        this.avatarUrl = avatarUrl;
    }

    // Only isFinal and avatarUrl have defaults, selected by bits 16 and 32 of the mask.
    public StreamingBubble(String jobId, String agentId, String agentName, String text, boolean isFinal, String avatarUrl, int mask, DefaultConstructorMarker marker) {
        // With mask 48 (16 + 32), the result always has isFinal false and avatarUrl null, whatever
        // was passed for them.
        this(jobId, agentId, agentName, text, (mask & 16) != 0 ? false : isFinal, (mask & 32) != 0 ? null : avatarUrl);
    }

    public final String getJobId() {
        return this.jobId;
    }

    public final String getAgentId() {
        return this.agentId;
    }

    public final String getAgentName() {
        return this.agentName;
    }

    public final String getText() {
        return this.text;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    // Each set mask bit keeps the corresponding value of the given bubble.
    public static StreamingBubble copy$default(StreamingBubble bubble, String jobId, String agentId, String agentName, String text, boolean isFinal, String avatarUrl, int mask, Object marker) {
        // To replace only the text, pass mask 55 (1 + 2 + 4 + 16 + 32): every other field comes
        // from bubble and the text from the argument. marker is not read.
        return bubble.copy((mask & 1) != 0 ? bubble.jobId : jobId, (mask & 2) != 0 ? bubble.agentId : agentId,
                (mask & 4) != 0 ? bubble.agentName : agentName, (mask & 8) != 0 ? bubble.text : text,
                (mask & 16) != 0 ? bubble.isFinal : isFinal, (mask & 32) != 0 ? bubble.avatarUrl : avatarUrl);
    }

    /**
     * Builds a new instance instead of changing this one, so references held elsewhere keep seeing
     * the old text.
     */
    public final StreamingBubble copy(String jobId, String agentId, String agentName, String text, boolean isFinal, String avatarUrl) {
        Intrinsics.h(jobId, "jobId");
        Intrinsics.h(agentId, "agentId");
        Intrinsics.h(agentName, "agentName");
        Intrinsics.h(text, "text");
        return new StreamingBubble(jobId, agentId, agentName, text, isFinal, avatarUrl);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamingBubble)) {
            return false;
        }
        StreamingBubble streamingBubble = (StreamingBubble) obj;
        if (!Intrinsics.c(this.jobId, streamingBubble.jobId)) {
            return false;
        }
        if (!Intrinsics.c(this.agentId, streamingBubble.agentId)) {
            return false;
        }
        if (!Intrinsics.c(this.agentName, streamingBubble.agentName)) {
            return false;
        }
        if (!Intrinsics.c(this.text, streamingBubble.text)) {
            return false;
        }
        // isFinal is compared, so marking the same text final yields an unequal bubble.
        if (this.isFinal != streamingBubble.isFinal) {
            return false;
        }
        if (!Intrinsics.c(this.avatarUrl, streamingBubble.avatarUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31; the avatar term is added after the last
        // multiply.
        int hash = ((((((((this.jobId.hashCode() * 31) + this.agentId.hashCode()) * 31) + this.agentName.hashCode()) * 31) + this.text.hashCode()) * 31) + Boolean.hashCode(this.isFinal)) * 31;
        String avatarUrl = this.avatarUrl;
        // A null avatarUrl adds 0 instead of calling hashCode on null.
        return hash + (avatarUrl == null ? 0 : avatarUrl.hashCode());
    }

    @Override
    public String toString() {
        String jobId = this.jobId;
        String agentId = this.agentId;
        String agentName = this.agentName;
        String text = this.text;
        boolean isFinal = this.isFinal;
        String avatarUrl = this.avatarUrl;
        // Prints all six fields, including the full text; a missing avatar prints as "null".
        return "StreamingBubble(jobId=" + jobId + ", agentId=" + agentId + ", agentName=" + agentName + ", text=" + text + ", isFinal=" + isFinal + ", avatarUrl=" + avatarUrl + ")";
    }
}
