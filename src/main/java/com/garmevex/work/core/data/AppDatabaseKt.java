/*
 * Converts between cached MessageEntity rows and network MessageDto objects by copying each field
 * across. The mention list becomes the mentions_json text column and is read back from it through
 * one shared Json instance. toEntity stamps the row with the current time, and toDto drops that
 * stamp.
 */
package com.garmevex.work.core.data;

import com.garmevex.work.core.net.MentionDto;
import com.garmevex.work.core.net.MessageDto;

import java.util.List;

import bind.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import bind.JsonKt;

public final class AppDatabaseKt {
    /**
     * Shared by both conversions: unknown keys in stored mention JSON are ignored instead of
     * failing the decode, and properties still at their default values are left out of the encoded
     * text.
     */
    private static final Json ioJson = JsonKt.Json$default(null, AppDatabaseKt::ioJson$lambda$0, 1, null);

    private static final Unit ioJson$lambda$0(JsonBuilder $this$Json) {
        $this$Json.setIgnoreUnknownKeys(true);
        $this$Json.setEncodeDefaults(false);
        return Unit.INSTANCE;
    }

    public static final MessageDto toDto(MessageEntity $this$toDto) {
        Object o;
        String messageId = $this$toDto.getMessageId();
        String conversationId = $this$toDto.getConversationId();
        long seq = $this$toDto.getSeq();
        String senderId = $this$toDto.getSenderId();
        String senderType = $this$toDto.getSenderType();
        String content = $this$toDto.getContent();
        String messageType = $this$toDto.getMessageType();
        boolean mentionAll = $this$toDto.getMentionAll();
        String attachmentUrl = $this$toDto.getAttachmentUrl();
        String senderName = $this$toDto.getSenderName();
        String senderAvatar = $this$toDto.getSenderAvatar();
        double createdAt = $this$toDto.getCreatedAt();
        // Malformed mention JSON falls back to an empty list
        try {
            Result.Companion $this$runCatching$iv = Result.Companion;
            Json json = ioJson;
            String mentionsJson = $this$toDto.getMentionsJson();
            json.getSerializersModule();
            List list = (List) json.decodeFromString(new ArrayListSerializer(MentionDto.Companion.serializer()), mentionsJson);
            o = Result.b(list);
        } catch (Throwable it) {
            Result.Companion $this$runCatching$iv2 = Result.Companion;
            o = Result.b(ResultKt.createFailure(it));
        }
        // Fields go to the constructor in the same order as the entity getters above, with the
        // decoded or empty mention list placed after createdAt.
        return new MessageDto(messageId, conversationId, seq, senderId, senderType, content, messageType, mentionAll, attachmentUrl, senderName, senderAvatar, createdAt, (List) (Result.g(o) ? CollectionsKt.emptyList() : o), null);
    }

    /**
     * The reverse of toDto, except that encoding is not wrapped, so a serialization failure
     * reaches the caller.
     */
    public static final MessageEntity toEntity(MessageDto $this$toEntity) {
        String messageId = $this$toEntity.getMessageId();
        String conversationId = $this$toEntity.getConversationId();
        long seq = $this$toEntity.getSeq();
        String senderId = $this$toEntity.getSenderId();
        String senderType = $this$toEntity.getSenderType();
        String content = $this$toEntity.getContent();
        String messageType = $this$toEntity.getMessageType();
        boolean mentionAll = $this$toEntity.getMentionAll();
        String attachmentUrl = $this$toEntity.getAttachmentUrl();
        String senderName = $this$toEntity.getSenderName();
        String senderAvatar = $this$toEntity.getSenderAvatar();
        double createdAt = $this$toEntity.getCreatedAt();
        Json json = ioJson;
        List<MentionDto> mentions = $this$toEntity.getMentions();
        json.getSerializersModule();
        // An empty mention list encodes as [], which keeps the NOT NULL mentions_json column
        // filled.
        String mentionsJson = json.encodeToString(new ArrayListSerializer(MentionDto.Companion.serializer()), mentions);
        // cached_at takes System.currentTimeMillis(), so converting the same DTO again gives a
        // newer stamp.
        return new MessageEntity(messageId, conversationId, seq, senderId, senderType, content, messageType, mentionAll, attachmentUrl, senderName, senderAvatar, createdAt, mentionsJson, System.currentTimeMillis());
    }
}
